/*
 * Declares one operation that injects dependencies into a CompatibilityActivity.
 */
package com.nortafen.kevo.help.compatibility;

import com.nortafen.presentation.compatibility.CompatibilityActivity;

public interface ChecklistComponent {

    void inject(CompatibilityActivity activity);
}
