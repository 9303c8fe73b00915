/*
 * Lets ButterKnife.apply give one click listener to each view in a list; the index is ignored.
 */
package com.nortafen.kevo.locksetup.lockmodelselect;

import android.view.View;

import butterknife.ButterKnife;

final class ClickListenerSetter implements ButterKnife.Setter<View, View.OnClickListener> {
    @Override
    public void set(View view, View.OnClickListener value, int index) {
        view.setOnClickListener(value);
    }
}
