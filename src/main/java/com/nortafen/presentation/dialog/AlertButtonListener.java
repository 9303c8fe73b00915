package com.nortafen.presentation.dialog;

import android.os.Bundle;

/**
 * Because AlertDialogFragments are designed to pass information back and forth to the
 * parent fragment or activity, the button is defined with an interface that is looked up
 * whenever the AlertDialogFragment becomes attached.
 */
public interface AlertButtonListener {
    /**
     * @param whichButton the button that was pressed
     *                    1 is the positive button, 0 is the neutral button, -1 is the negative button
     * @param tag         usually the tag that has been passed into the AlertDialogFragment, this can be null, too
     * @param extraBundle extra information that can be passed to this activity or fragment that implements this interface
     */
    void onAlertButtonClick(int whichButton, String tag, Bundle extraBundle);
}
