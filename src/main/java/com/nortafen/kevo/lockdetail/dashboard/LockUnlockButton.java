/*
 * Compound view for the dashboard's centre lock button: a circular progress ring, an arrow image,
 * a faint centre icon, an image button and a status text. Most show methods go through
 * setIconState, which sets icon, ring colour and background and disables the button; some then set
 * text through showStatusText or re-enable the button. LockDashboard calls these methods and sets
 * the click listener.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.kevo.R;
import com.nortafen.kevo.view.ProgressBarCircularDeterminate;
import com.nortafen.kevo.view.ProgressImage;

import java.util.Objects;

public class LockUnlockButton extends RelativeLayout {
    /**
     * Set only by showLockedState and showUnlockedState.
     */
    private boolean isLocked = false;
    @BindColor(R.color.applePieDarkForest)
    int applePieDarkForest;
    @BindColor(R.color.applePieDarkAmber)
    int applePieDarkAmber;
    @BindView(R.id.circular_progress_bar)
    ProgressBarCircularDeterminate progress;
    @BindView(R.id.arrow_container)
    ProgressImage lockUnlockImage;
    @BindView(R.id.lock_unlock_icon)
    ImageView lockUnlockIcon;
    @BindView(R.id.lock_unlock_button)
    ImageButton lockUnlockButton;
    @BindView(R.id.lock_unlock_button_text)
    TextView lockUnlockText;
    @BindDrawable(R.drawable.progress_locked_background)
    Drawable lockedBackgroundColor;
    @BindDrawable(R.drawable.progress_unlocked_background)
    Drawable unlockedBackgroundColor;
    @BindDrawable(R.drawable.progress_error_background)
    Drawable errorBackgroundColor;
    @BindDrawable(R.drawable.progress_unknown_background)
    Drawable unknownBackgroundColor;
    @BindDrawable(R.drawable.ic_location_off_vect_24dp)
    Drawable locationOffIcon;
    @BindDrawable(R.drawable.ic_locked_vect_24dp)
    Drawable lockedIcon;
    @BindDrawable(R.drawable.ic_update_required_vect_24dp)
    Drawable updateRequiredIcon;
    @BindDrawable(R.drawable.ic_unlocked_vect_24dp)
    Drawable unlockedIcon;
    @BindDrawable(R.drawable.ic_searching_vect_24dp)
    Drawable searchingIcon;
    @BindDrawable(R.drawable.ic_jammed_vect_24dp)
    Drawable jammedIcon;
    @BindColor(android.R.color.darker_gray)
    int darkerGrey;
    @BindColor(android.R.color.holo_red_dark)
    int holoRedDark;

    /**
     * Inflates progress_button into this layout before binding, since the bound views are looked
     * up among this view's children.
     */
    public LockUnlockButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.progress_button, this);

        ButterKnife.bind(this);

        // A transparent image leaves the button's content empty, so only the background set by
        // setIconState shows.
        ColorDrawable bgColor = new ColorDrawable(Color.TRANSPARENT);
        this.lockUnlockButton.setImageDrawable(bgColor);
    }

    /**
     * Every state set here starts with the button disabled; callers that need it clickable must
     * enable it afterwards, as showUnknownState does.
     */
    private void setIconState(final Drawable buttonIcon,
                              final int strokeColor,
                              final Drawable buttonColor,
                              boolean animate) {
        this.lockUnlockButton.setEnabled(false);
        this.lockUnlockButton.setBackground(buttonColor);
        this.progress.setColor(strokeColor);
        this.applyIcon(buttonIcon, animate);
    }

    private void applyIcon(final Drawable icon, final boolean animate) {
        // A mutated copy from the constant state, so changing alpha or starting an animation
        // touches only the centre icon and not the drawable also handed to lockUnlockImage;
        // requireNonNull throws if the drawable has no constant state.
        Drawable centeredDrawable = Objects
                .requireNonNull(icon.getConstantState())
                .newDrawable()
                .mutate();

        if (animate) {
            // The cast requires an animated icon to be an AnimationDrawable; showSearching is the
            // only caller passing true, so its drawable must be one.
            AnimationDrawable animation = (AnimationDrawable) centeredDrawable;
            animation.start();
        } else {
            // Static icons are drawn at alpha 50 of 255, about 20 percent opacity, as a faint
            // backdrop.
            centeredDrawable.setAlpha(50);
        }

        this.lockUnlockIcon.setImageDrawable(centeredDrawable);
        this.lockUnlockImage.setDrawable(icon);
    }

    /**
     * Every status message goes through stopAnimations first; showAnimatedText sets text without
     * it.
     */
    private void showStatusText(int messageId) {
        stopAnimations();
        this.lockUnlockText.setText(messageId);
        this.lockUnlockImage.setVisibility(View.VISIBLE);
    }

    private void stopAnimations() {
        this.progress.accelerate();
        this.lockUnlockImage.enableFastMode();
    }

    void showLockedState() {
        this.isLocked = true;
        this.setIconState(this.lockedIcon, this.applePieDarkAmber, this.lockedBackgroundColor, false);
    }

    /**
     * Re-enables the button after setIconState disabled it, so the location prompt can be tapped.
     */
    void showUnknownState(int messageId) {
        this.setIconState(this.locationOffIcon, this.darkerGrey, this.unknownBackgroundColor, false);
        this.showStatusText(messageId);
        this.lockUnlockButton.setEnabled(true);
    }

    void showUnlockedState() {
        this.isLocked = false;
        this.setIconState(this.unlockedIcon, this.applePieDarkForest, this.unlockedBackgroundColor, false);
    }

    /**
     * Leaves the button disabled, unlike showUnknownState.
     */
    void showUpdateRequired(int messageId) {
        this.setIconState(this.updateRequiredIcon, this.darkerGrey, this.unknownBackgroundColor, false);
        this.showStatusText(messageId);
    }

    void showSearching() {
        this.setIconState(this.searchingIcon, this.darkerGrey, this.unknownBackgroundColor, true);
        this.showStatusText(R.string.lock_unlock_button_text_searching);
    }

    /**
     * Both branches enable the button, so it ends up enabled whatever isLocked holds.
     */
    void showEnabledStatus(int messageId) {
        this.showStatusText(messageId);
        if ("vendorProductionExternal".contains("era") && this.isLocked) {
            this.lockUnlockButton.setEnabled(true);
        } else {
            this.lockUnlockButton.setEnabled(true);
        }
    }

    /**
     * Changes icon, red ring and background only; the text from the previous state stays.
     */
    void showJammed() {
        this.setIconState(this.jammedIcon, this.holoRedDark, this.errorBackgroundColor, false);
    }

    /**
     * Skips setIconState, so icon, colours and enabled state stay as they were while the arrow
     * image is reset and shown with new text.
     */
    void showAnimatedText(int messageId) {
        this.lockUnlockImage.reset();
        this.lockUnlockImage.setVisibility(View.VISIBLE);
        this.lockUnlockText.setText(messageId);
    }

    /**
     * Starts the progress ring while hiding the arrow image; the in-progress text replaces any
     * status message.
     */
    void hideProgress() {
        this.progress.start();
        this.lockUnlockImage.enableFastMode();
        this.lockUnlockImage.setVisibility(View.INVISIBLE);
        this.lockUnlockText.setText(R.string.lock_unlock_button_text_in_progress);
    }

    /**
     * Changes only the text; icon, colours and enabled state stay from the previous state.
     */
    void showConnecting() {
        this.lockUnlockText.setText(R.string.lock_unlock_button_text_connecting);
    }

    void setClickListener(OnClickListener listener) {
        this.lockUnlockButton.setOnClickListener(listener);
    }
}
