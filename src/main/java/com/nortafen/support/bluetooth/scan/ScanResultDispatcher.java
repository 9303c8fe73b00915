/*
 * Scan callback that bridges platform scan events to one replaceable ScanResultListener.
 * setListener and result delivery share the instance lock, so swapping the listener never
 * interleaves with a delivery in progress.
 */
package com.nortafen.support.bluetooth.scan;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.nortafen.support.logging.Logger;

/**
 * Forwards scan results to the registered listener and logs scan failures.
 */
@SuppressWarnings("WeakerAccess")
public class ScanResultDispatcher extends ScanCallback {

    /**
     * Null until set; results that arrive while it is null are dropped.
     */
    private ScanResultListener listener;

    public void setListener(ScanResultListener listener) {
        synchronized (this) {
            this.listener = listener;
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        synchronized (this) {
            String error;
            switch (errorCode) {
                // Unlisted codes fall to the default and are logged as an unknown error; failures
                // are only logged and never reach the listener.
                case SCAN_FAILED_ALREADY_STARTED:
                    error = "Already started";
                    break;
                case SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                    error = "Registration failed";
                    break;
                case SCAN_FAILED_INTERNAL_ERROR:
                    error = "Internal error";
                    break;
                case SCAN_FAILED_FEATURE_UNSUPPORTED:
                    error = "Feature unsupported";
                    break;
                default:
                    error = "Unknown error";
            }
            Logger.error(String.format("Scan Failed: %s", error));
        }

    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        synchronized (this) {
            if (listener != null) {
                listener.onResult(result);
            }
        }
    }
}
