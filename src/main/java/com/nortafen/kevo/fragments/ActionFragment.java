/*
 * Stores an ActionListener and a PageNavigator given from outside, and forwards data with that
 * navigator through dispatchSave and completion through notifyDone. Both calls do nothing until
 * setListener has supplied a non-null listener.
 */
package com.nortafen.kevo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nortafen.kevo.views.PageNavigator;

/**
 * Fragment that hands its data and its completion to an {@link ActionListener}.
 */
public class ActionFragment extends Fragment {
    private ActionListener listener;
    private PageNavigator view;

    public ActionFragment() {

    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setView(PageNavigator view) {
        this.view = view;
    }

    public void dispatchSave(Bundle data) {
        if(listener != null) {
            // view is whatever setView last stored, so it may be null.
            listener.onDataReady(data, view);
        }
    }

    public void notifyDone() {
        if(listener != null) {
            listener.onFinished();
        }
    }
}
