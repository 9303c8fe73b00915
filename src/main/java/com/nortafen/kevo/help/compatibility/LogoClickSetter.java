package com.nortafen.kevo.help.compatibility;

import android.view.View;

import butterknife.ButterKnife;

import com.nortafen.presentation.compatibility.CompatibilitySection;

/**
 * {@link butterknife.ButterKnife.Setter} to attach {@code android.view.View.OnClickListener} instances to one or more {@code CompatibilitySection} objects referred to by your {@link butterknife.BindViews} annotation.
 */
final class LogoClickSetter<T extends View, V> implements ButterKnife.Setter<CompatibilitySection, View.OnClickListener> {

    /**
     * Shared raw-typed instance with no state. set uses neither T nor V.
     */
    public static final LogoClickSetter INSTANCE = new LogoClickSetter<>();

    /**
     * Sets {@code value} as the logo click listener of {@code view}.
     *
     * @param view  the section to modify
     * @param value the listener to attach
     * @param index the index of {@code view} in the list
     */
    @Override
    public final void set(CompatibilitySection view, View.OnClickListener value, int index) {
        // index is ignored, so every section gets the same listener.
        view.setLogoClickListener(value);
    }
}
