/*
 * Binds LockUnlockButton's annotated fields: the constructor finds five required views by id among
 * the button's children and reads four colours and ten drawables through the view's context, one
 * lookup per field. The source passed in is the button itself when ButterKnife.bind(this) runs in
 * its constructor. unbind() then clears the five view fields only; colours and drawables stay
 * assigned.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.kevo.R;
import com.nortafen.kevo.view.ProgressBarCircularDeterminate;
import com.nortafen.kevo.view.ProgressImage;

public class LockUnlockButton_ViewBinding implements Unbinder {
    private LockUnlockButton target;

    public LockUnlockButton_ViewBinding(LockUnlockButton target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name when the id is missing from
        // progress_button or has another type, so layout and field must change together.
        target.progress = Utils.findRequiredViewAsType(source, R.id.circular_progress_bar, "field 'progress'", ProgressBarCircularDeterminate.class);
        target.lockUnlockImage = Utils.findRequiredViewAsType(source, R.id.arrow_container, "field 'lockUnlockImage'", ProgressImage.class);
        target.lockUnlockIcon = Utils.findRequiredViewAsType(source, R.id.lock_unlock_icon, "field 'lockUnlockIcon'", ImageView.class);
        target.lockUnlockText = Utils.findRequiredViewAsType(source, R.id.lock_unlock_button_text, "field 'lockUnlockText'", TextView.class);
        target.lockUnlockButton = Utils.findRequiredViewAsType(source, R.id.lock_unlock_button, "field 'lockUnlockButton'", ImageButton.class);

        Context context = source.getContext();
        // Colours and drawables are resolved once, at bind time, through ContextCompat, which also
        // covers API levels that lack the matching Context getters.
        target.applePieDarkForest = ContextCompat.getColor(context, R.color.applePieDarkForest);
        target.applePieDarkAmber = ContextCompat.getColor(context, R.color.applePieDarkAmber);
        target.darkerGrey = ContextCompat.getColor(context, android.R.color.darker_gray);
        target.holoRedDark = ContextCompat.getColor(context, android.R.color.holo_red_dark);
        // applyIcon works on a mutated copy when it changes alpha or starts an animation, so these
        // loaded instances keep their own state.
        target.lockedBackgroundColor = ContextCompat.getDrawable(context, R.drawable.progress_locked_background);
        target.unlockedBackgroundColor = ContextCompat.getDrawable(context, R.drawable.progress_unlocked_background);
        target.unknownBackgroundColor = ContextCompat.getDrawable(context, R.drawable.progress_unknown_background);
        target.errorBackgroundColor = ContextCompat.getDrawable(context, R.drawable.progress_error_background);
        target.lockedIcon = ContextCompat.getDrawable(context, R.drawable.ic_locked_vect_24dp);
        target.unlockedIcon = ContextCompat.getDrawable(context, R.drawable.ic_unlocked_vect_24dp);
        target.searchingIcon = ContextCompat.getDrawable(context, R.drawable.ic_searching_vect_24dp);
        target.jammedIcon = ContextCompat.getDrawable(context, R.drawable.ic_jammed_vect_24dp);
        target.locationOffIcon = ContextCompat.getDrawable(context, R.drawable.ic_location_off_vect_24dp);
        target.updateRequiredIcon = ContextCompat.getDrawable(context, R.drawable.ic_update_required_vect_24dp);
    }

    @Override
    public void unbind() {
        // Nulling target first means a second unbind throws IllegalStateException.
        LockUnlockButton target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only views are cleared; show methods must not be called on the button after this, since
        // they dereference these fields.
        target.progress = null;
        target.lockUnlockImage = null;
        target.lockUnlockIcon = null;
        target.lockUnlockText = null;
        target.lockUnlockButton = null;
    }
}
