/*
 * Preference activity base holding a boolean flag that starts false; setFlag stores it, and
 * getDelegate returns it boxed as a Boolean.
 */
package com.nortafen.kevo.activities;

import com.nortafen.kevo.util.DelegatingPreferenceActivity;

public abstract class ToggleableActivity extends DelegatingPreferenceActivity
{
    private Boolean flag;

    public ToggleableActivity()
    {
        flag = false;
    }

    public Boolean getDelegate()
    {
        return this.flag;
    }

    public void setFlag(boolean newFlag)
    {
        this.flag = newFlag;
    }
}
