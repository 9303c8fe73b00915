/*
 * Lets the user pick an access type for the shared Ekey and then leaves through
 * dispatchSave(null). onAttach takes the Ekey from ekeyProvider, and onCreateView binds three list
 * items whose action icons call onClick. The time-limited and free items set the type at once. The
 * admin item opens a yes/no dialog, and onAlertButtonClick sets "Guest" or "Admin" from the button
 * code. Every Ekey setter publishes on its change subject, so each choice also reaches that
 * subject's subscribers.
 */
package com.nortafen.kevo.sendekey.access;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.kevo.R;
import com.nortafen.kevo.sendekey.EkeyProviderFragment;
import com.nortafen.kevo.sendekey.model.Ekey;
import com.nortafen.kevo.view.ConfigurableListItem;
import com.nortafen.presentation.dialog.AlertButtonListener;
import com.nortafen.presentation.dialog2.ActionDialogBuilder;
import com.nortafen.presentation.dialog2.BaseDialogBuilder;

public class AccessOptionsFragment extends EkeyProviderFragment
        implements View.OnClickListener, AlertButtonListener {

    public static final String TAG = AccessOptionsFragment.class.getSimpleName();

    private Ekey ekey;
    private ConfigurableListItem adminItem;
    private ConfigurableListItem timeLimitedItem;
    private ConfigurableListItem freeItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_access_options, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The Ekey is read after super.onAttach returns and before onCreateView binds the
        // clickable items, so every click handler finds it already set.
        ekey = ekeyProvider.getEkey();
    }

    @Override
    public void onAlertButtonClick(int i, String s, Bundle bundle) {
        // Code -1 stores "Guest" and code 1 stores "Admin". Any other code leaves the access type
        // unchanged, but returnToPrevious still runs.
        switch (i) {
            case -1:
                ekey.setAccessType("Guest");
                break;
            case 1:
                ekey.setAccessType("Admin");
                break;
            default:
                break;
        }
        returnToPrevious();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Views are matched by id against the three bound items. A view whose id matches none of
        // them is ignored.
        if (id == adminItem.getId()) {
            // No access type is set here. The choice waits for the dialog button, which
            // onAlertButtonClick handles.
            showAccessDialog();
        } else if (id == timeLimitedItem.getId()) {
            ekey.setAccessType("TimeLimited");
            returnToPrevious();
        } else if (id == freeItem.getId()) {
            ekey.setAccessType("Free");
            returnToPrevious();
        }
    }

    private void returnToPrevious() {
        dispatchSave(null);
    }

    private void showAccessDialog() {
        String msg = "Allow your recipient to be able to send and manage eKeys?";
        String okText = getString(R.string.button_yes);
        String noText = getString(R.string.button_no);
        final BaseDialogBuilder dialogBuilder = new ActionDialogBuilder()
                .setPositiveText(okText)
                .setNegativeText(noText)
                .setTitle(msg);

        DialogFragment dialog = dialogBuilder.build();
        // Makes this fragment the dialog's target with request code -1, so the dialog can send its
        // button result back to this fragment.
        dialog.setTargetFragment(this, -1);
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Each item gets this fragment as its action icon listener and the same gray tint. If the
     * layout lacks one of the ids, findViewById returns null and the next call throws a
     * NullPointerException.
     */
    private void bindViews(View view) {
        adminItem = (ConfigurableListItem) view.findViewById(R.id.admin_key_option);
        adminItem.setActionIconListener(this);
        adminItem.setActionIconTint(R.color.keyFobGray);

        timeLimitedItem = (ConfigurableListItem) view.findViewById(R.id.timelimited_key_option);
        timeLimitedItem.setActionIconListener(this);
        timeLimitedItem.setActionIconTint(R.color.keyFobGray);

        freeItem = (ConfigurableListItem) view.findViewById(R.id.guest_key_option);
        freeItem.setActionIconListener(this);
        freeItem.setActionIconTint(R.color.keyFobGray);
    }
}
