/*
 * Last page of the send flow. It shows a description of the pending eKey, takes notes text, sends
 * through SendEkeyController and reports the result in dialogs. The Ekey comes from the provider
 * at attach, and the controller is rebuilt in onCreate with a broadcast-backed event source;
 * onStart and onStop open and close its subscriptions. While attached, the controller calls back
 * through the SendEkeyFragmentView methods here: showProgress on send, then dismissProgress,
 * setSendEnabled, and showSuccess or showFailure when the result arrives. onAlertButtonClick turns
 * a dialog button into dispatchSave or notifyDone.
 */
package com.nortafen.kevo.sendekey.send;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.sendekey.EkeyProviderFragment;
import com.nortafen.kevo.sendekey.model.Ekey;
import com.nortafen.presentation.dialog.AlertButtonListener;
import com.nortafen.presentation.dialog2.ActionDialogBuilder;
import com.nortafen.presentation.dialog2.MessageDialogBuilder;

/**
 * Final sendEkey flow view. Presents the send button and displays operation status.
 */

public class SendEkeyFragment extends EkeyProviderFragment implements SendEkeyFragmentView, AlertButtonListener
{
    public static final String TAG = SendEkeyFragment.class.getSimpleName();

    /**
     * Package-private so SendClickListener can read it and the notes field.
     */
    Ekey ekey;
    /**
     * Created without an event source; onCreate(Bundle) replaces it with one built on NetworkEventSource.
     */
    SendEkeyController presenter = new SendEkeyController(null);

    private TextView statusText;
    private DialogFragment progressDialog;
    private Button sendButton;
    EditText recipientField;

    private void bindViews(View view)
    {
        statusText = (TextView) view.findViewById(R.id.status_text);
        recipientField = (EditText) view.findViewById(R.id.send_ekey_recipient);
        sendButton = (Button) view.findViewById(R.id.send_ekey_button);
        sendButton.setOnClickListener(new SendClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.send_ekey_layout, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // super.onAttach(context) sets ekeyProvider first, as in RecipientInputFragment.
        ekey = ekeyProvider.getEkey();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Built here rather than at the field, because NetworkEventSource needs the Context that
        // getContext supplies once the fragment is attached.
        presenter = new SendEkeyController(new NetworkEventSource(getContext()));
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Subscriptions opened here are closed by dispose in onStop(), so updates reach this view only
        // in between.
        presenter.attachView(this, ekey);
    }

    @Override
    public void setSendEnabled(boolean enabled)
    {
        sendButton.setEnabled(enabled);
    }

    @Override
    public void dismissProgress()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showSuccess()
    {
        // The first value comes from getRecipient, where RecipientInputFragment stored the entered
        // email. The second comes from getLockName, which the presenter set to the lock name.
        String message = String.format("eKey sent to %s for lock %s", ekey.getRecipient(), ekey.getLockName());
        DialogFragment dlg = new ActionDialogBuilder()
            .setPositiveText(getString(android.R.string.ok))
            .setTitle("eKey Sent")
            .setMessage(message)
            .build();
        // The dialog gets this fragment as its target; onAlertButtonClick below handles the button
        // values.
        dlg.setTargetFragment(this, -1);
        dlg.show(getFragmentManager(), null);
    }

    @Override
    public void showFailure()
    {
        // Unlike in showSuccess, the message is left unset and the OK text goes on the negative
        // button, with empty positive and neutral texts.
        DialogFragment dlg = new ActionDialogBuilder()
            .setNegativeText(getString(android.R.string.ok))
            .setPositiveText("")
            .setNeutralText("")
            .setTitle("Failed to send eKey")
            .build();
        dlg.setTargetFragment(this, -1);
        dlg.show(getFragmentManager(), null);
    }

    @Override
    public void showProgress()
    {
        // One dialog instance is built lazily and reused for every send. dismissProgress does
        // nothing before the first one exists.
        if (progressDialog == null)
        {
            progressDialog = new MessageDialogBuilder()
                .setMessage("Sending eKey ...")
                .setCancelable(false)
                .build();
        }
        progressDialog.show(getFragmentManager(), "PROGRESS_DIALOG_TAG");
    }

    @Override
    public void setStatusText(String text)
    {
        // DescriptionUpdater calls this on every Ekey change while subscribed, so statusText must
        // already be bound.
        statusText.setText(text);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Pairs with attachView in onStart(); both subscriptions must exist by now.
        presenter.dispose();
    }

    @Override
    public void onAlertButtonClick(int button, String tag, Bundle extras)
    {
        // Both showSuccess and showFailure target this fragment. A button value of 1 saves with no
        // data, and any other value calls notifyDone.
        if (button == 1)
        {
            dispatchSave((Bundle) null);
        }
        else
        {
            notifyDone();
        }
    }
}
