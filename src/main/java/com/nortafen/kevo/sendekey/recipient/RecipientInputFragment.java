/*
 * First page of the send flow. It collects the recipient email and writes it into the shared Ekey
 * taken from the provider at attach time. On submit, the RecipientValidator checks the text and
 * reports errors back through showError; only valid text is stored and followed by dispatchSave.
 * The validator is attached in onStart and detached in onStop, so it holds this view while the
 * fragment is started.
 */
package com.nortafen.kevo.sendekey.recipient;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.nortafen.kevo.R;
import com.nortafen.kevo.sendekey.EkeyProviderFragment;
import com.nortafen.kevo.sendekey.model.Ekey;

/**
 * First step in SendEkey flow. Allows email address entry and validation.
 */

public class RecipientInputFragment extends EkeyProviderFragment implements Button.OnClickListener, RecipientErrorView
{
    public static final String TAG = RecipientInputFragment.class.getSimpleName();

    private Ekey ekey;
    private EditText etEmail;
    private Button btSubmit;

    private RecipientValidator validator;

    private String getEmailText()
    {
        return etEmail.getText().toString();
    }

    private void bindViews(View view)
    {
        etEmail = (EditText) view.findViewById(R.id.recipient_email);
        btSubmit = (Button) view.findViewById(R.id.submit_recipient);
        btSubmit.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.recipient_input_layout, container, false);
        bindViews(view);
        return view;
    }

    /**
     * ekeyProvider is assigned in super.onAttach(context), so that call must come first.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        ekey = ekeyProvider.getEkey();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The validator is created once here and attached to this view only between onStart() and onStop().
        // validate needs an attached view.
        super.onCreate(savedInstanceState);
        validator = new RecipientValidator();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        validator.attach(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        validator.detach();
    }

    @Override
    public void onClick(View v)
    {
        // Only the submit button has this fragment as its listener, set in bindViews.
        if (v.getId() == btSubmit.getId())
        {
            String recipient = getEmailText();
            if (validator.validate(recipient))
            {
                // The Ekey is the provider's own object, so later pages read this recipient, for
                // example the send page's description and success message.
                ekey.setRecipient(recipient);
                dispatchSave(null);
            }
        }
    }

    @Override
    public void showError(int errorId)
    {
        // -1 is the validator's signal for valid input. Passing null to setError removes the
        // field's error icon and text.
        if (errorId == -1)
        {
            etEmail.setError(null);
        }
        else
        {
            etEmail.setError(getString(errorId));
        }
    }
}
