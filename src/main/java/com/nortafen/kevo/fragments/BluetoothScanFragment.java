/*
 * Runs a background administration scan while this instruction screen is shown for a central
 * enrollment. onCreateView reads the enrollment flag from the fragment arguments. Only when that
 * flag is true does it call setScanning, which starts the scan through ServiceLauncher. Saving
 * instance state, destroying the view and destroying the fragment each stop the scan again. Start
 * and stop are synchronized on the fragment, do nothing for a null context, and log a
 * ConfigurationException instead of rethrowing it, so a failed scan never interrupts the screen.
 */
package com.nortafen.kevo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.analytics.Logger;
import com.nortafen.support.bluetooth.exceptions.ConfigurationException;
import com.nortafen.support.bluetooth.service.ServiceLauncher;

/**
 * Implementation of the VideoInstructionFragment, which starts scanning for administration requests
 * when the view is created for a central enrollment.
 */

public class BluetoothScanFragment extends VideoInstructionFragment
{

    /**
     * A null context makes this a no-op, which is what getContext() returns once the fragment is
     * detached.
     */
    private synchronized void startScanning(Context context)
    {
        if (context != null)
        {
            try
            {
                ServiceLauncher.startAdminScan(context);
            }
            catch (ConfigurationException e)
            {
                Logger.logFailure("Unable to start scanning.", e);
            }
        }
    }
    /**
     * Called from three lifecycle callbacks, so it can run several times for one scan, and each
     * call asks ServiceLauncher to stop again.
     */
    private synchronized void stopScanning(Context context)
    {
        if (context != null)
        {
            try
            {
                ServiceLauncher.stopScan(context);
            }
            catch (ConfigurationException e)
            {
                Logger.logFailure("Unable to start scanning.", e);
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // A missing key reads as false, so a fragment created without this flag never scans.
            boolean isAutolockAdmin = bundle.getBoolean("com.nortafen.kevo.IS_CENTRAL_ENROLLMENT_KEY",false);

            if (isAutolockAdmin)
            {
                // isAutolockAdmin is always true at this point, so this path only ever starts a
                // scan.
                setScanning(inflater.getContext(),isAutolockAdmin);
            }

        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Start or stop performing bluetooth scans in the background.
     */
    public void setScanning(Context context, boolean isAccessRequest)
    {
        if (isAccessRequest)
        {
            startScanning(context);
        }
        else
        {
            stopScanning(context);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Nothing here restarts the scan on resume; only a later onCreateView call starts it
        // again.
        stopScanning(getContext());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView()
    {
        stopScanning(getContext());
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        stopScanning(getContext());
        super.onDestroy();
    }
}
