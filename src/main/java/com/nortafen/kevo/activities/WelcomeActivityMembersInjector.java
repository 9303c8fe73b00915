/*
 * Single-method contract for injecting dependencies into a welcome activity.
 */
package com.nortafen.kevo.activities;

public interface WelcomeActivityMembersInjector {
    void inject(WelcomeActivity welcomeActivity);
}
