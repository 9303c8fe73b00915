/*
 * Binds four checklist item fields of a DefaultResidentialChecklistFragment by numeric id and
 * attaches a debounced click listener to one more view. That view is kept so unbind can detach its
 * listener. unbind clears the fields and the target, so a repeat call throws.
 */
package com.nortafen.kevo.help.compatibility;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.presentation.compatibility.CompatibilityChecklistItem;

public final class DefaultResidentialChecklistFragment_ViewBinding
        implements Unbinder
{
    private View clickView;
    private DefaultResidentialChecklistFragment target;

    public DefaultResidentialChecklistFragment_ViewBinding(DefaultResidentialChecklistFragment fragment, View source)
    {
        target = fragment;
        fragment.lockInHomeCheck = Utils.findRequiredViewAsType(source, 2131755198, "field 'lockInHomeCheck'", CompatibilityChecklistItem.class);
        fragment.ttoCheck = Utils.findRequiredViewAsType(source, 2131755195, "field 'ttoCheck'", CompatibilityChecklistItem.class);
        fragment.lockSetupCheck = Utils.findRequiredViewAsType(source, 2131755196, "field 'lockSetupCheck'", CompatibilityChecklistItem.class);
        fragment.lockUpdateCheck = Utils.findRequiredViewAsType(source, 2131755197, "field 'lockUpdateCheck'", CompatibilityChecklistItem.class);
        // The source parameter is reassigned to the clicked view, so any lookup after this line
        // searches that view rather than the original root.
        source = Utils.findRequiredView(source, 2131755475, "method 'onClick$app_vendorProductionExternalRelease'");
        clickView = source;
        source.setOnClickListener(new DefaultClickListener(this, fragment));
    }

    @Override
    public final void unbind()
    {
        DefaultResidentialChecklistFragment fragment = target;
        // A null target marks bindings as already cleared.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        fragment.lockInHomeCheck = null;
        fragment.ttoCheck = null;
        fragment.lockSetupCheck = null;
        fragment.lockUpdateCheck = null;
        // Detaching the listener drops the view's reference back to this binding and the fragment,
        // held through DefaultClickListener.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
