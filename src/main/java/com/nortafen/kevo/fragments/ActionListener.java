/*
 * Callbacks that ActionFragment invokes: onDataReady from dispatchSave, and onFinished from
 * notifyDone.
 */
package com.nortafen.kevo.fragments;

import android.os.Bundle;

import com.nortafen.kevo.views.PageNavigator;

public interface ActionListener {
    public void onDataReady(Bundle data, PageNavigator view);

    public void onFinished();
}
