/*
 * Builder contract that takes an account listener module and yields the welcome injector.
 */
package com.nortafen.kevo.activities;

import com.nortafen.kevo.util.AccountListener;

public interface WelcomeComponentBuilder {
    WelcomeActivityMembersInjector build();

    WelcomeComponentBuilder withModule(AccountListener accountListener);
}
