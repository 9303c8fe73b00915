/*
 * Declares the hook that injects dependencies into a MarketingActivity instance.
 */
package com.nortafen.kevo.fragments.welcome;

import com.nortafen.kevo.activities.MarketingActivity;

public interface MarketingActivityInjector {
    void inject(MarketingActivity activity);
}
