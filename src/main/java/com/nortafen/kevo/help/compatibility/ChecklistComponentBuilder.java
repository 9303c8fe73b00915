/*
 * Fluent builder where intent and fragment return the builder for chaining, and build produces the
 * ChecklistComponent.
 */
package com.nortafen.kevo.help.compatibility;

import android.content.Intent;

public interface ChecklistComponentBuilder {
    ChecklistComponentBuilder intent(Intent intent);
    ChecklistComponentBuilder fragment(AbstractResidentialChecklistFragment abstractResidentialChecklistFragment);
    ChecklistComponent build();
}
