/*
 * Fluent builder that takes a DialogFactory and produces an ActivityInjector.
 */
package com.nortafen.kevo.locksetup;

public interface DialogComponentBuilder {
    DialogComponentBuilder setDialogFactory(DialogFactory factory);
    ActivityInjector build();
}
