/*
 * Callbacks that SendEkeyController and its handlers use to drive the send page; getContext
 * supplies the request's Context.
 */
package com.nortafen.kevo.sendekey.send;

import android.content.Context;

interface SendEkeyFragmentView
{
    void setSendEnabled(boolean enabled);
    void dismissProgress();
    void showProgress();
    void showSuccess();
    void showFailure();
    void setStatusText(String description);
    Context getContext();
}
