/*
 * Shows a text input and a save button for a lock being set up, taking the lock details from the
 * fragment arguments or, if there are none, from the saved state. onCreateView fetches that bundle
 * first and then calls bindViews. bindViews builds the input's hint from the bundle's product id
 * and gives the save button a NameSaveClickListener that holds this fragment. submitLockSetup
 * reads certificates, zip code, version and time zone offset from a bundle and sends them,
 * together with a nickname and brand, as a PersistOrLogRequest.
 */
package com.nortafen.kevo.locksetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;
import com.nortafen.kevo.network.PersistOrLogRequest;

public class LockDetailFragment extends ActionFragment {

    /**
     * Set in onCreateView before bindViews reads it, and never null after that, because
     * onCreateView throws instead.
     */
    Bundle lockBundle;

    EditText productIdInput;

    private Button actionButton = null;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        lockBundle = getArguments();
        if (lockBundle == null) {
            lockBundle = savedInstanceState;
        }

        // Neither arguments nor saved state were given, so no view is inflated.
        if (lockBundle == null) {
            throw new IllegalStateException("Missing bundle containing lock detail.");
        }

        View view = inflater.inflate(R.layout.fragment_lock_detail, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Works only after bindViews has run; before that actionButton is null.
     */
    public void setActionEnabled(boolean enabled) {
        actionButton.setEnabled(enabled);
    }

    void bindViews(View view) {
        productIdInput = (EditText) view.findViewById(R.id.lock_nickname_input);
        // Falls back to the R.string.kevo text when the key is missing or maps to null.
        String productId = lockBundle.getString("com.nortafen.kevo.PRODUCT_ID_KEY", getString(R.string.kevo));
        // input_product_id is a format string that takes the product id as its argument.
        productIdInput.setHint(getString(R.string.input_product_id, productId));

        actionButton = (Button) view.findViewById(R.id.name_lock_save);
        actionButton.setOnClickListener(new NameSaveClickListener(LockDetailFragment.this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The lock details are not written to the saved state.
        Bundle bundle = lockBundle;
    }

    /**
     * Reads from the bundle passed in, not from lockBundle.
     */
    void submitLockSetup(String nickname, Bundle bundle) {
        String lockZipCode = bundle.getString("com.nortafen.kevo.LOCK_ZIP_CODE_KEY");
        String lockVersion = bundle.getString("com.nortafen.kevo.LOCK_VERSION_KEY");
        String deviceCert = bundle.getString("com.nortafen.kevo.LOCK_DEVICE_CERT_KEY");
        String hardwareCert = bundle.getString("com.nortafen.kevo.LOCK_HARDWARE_CERT_KEY");
        String sessionCert = bundle.getString("com.nortafen.kevo.LOCK_SESSION_CERT_KEY");
        // getDouble gives 0.0 when the key is absent.
        double timeZoneOffset = bundle.getDouble("com.nortafen.kevo.LOCK_EVENT_TIMEZONE_OFFEST");

        String brandName = bundle.getString("com.nortafen.kevo.BRAND_NAME_KEY");

        // Baldwin locks are sent under the kwikset brand. A null brand passes through unchanged,
        // because equals is called on the literal.
        if ("baldwin".equals(brandName)) {
            brandName = "kwikset";
        }

        SocketConnector.executeRequest(getActivity(), new PersistOrLogRequest(nickname, brandName, lockZipCode, lockVersion, deviceCert, hardwareCert, sessionCert, timeZoneOffset));
    }

}
