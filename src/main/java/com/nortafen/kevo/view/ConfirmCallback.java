/*
 * Yes/no outcome callback; the confirm dialog sends true for yes, false for no.
 */
package com.nortafen.kevo.view;

public interface ConfirmCallback {
    void onResult(boolean isConfirmed);
}
