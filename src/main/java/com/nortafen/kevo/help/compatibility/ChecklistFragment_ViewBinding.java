/*
 * Wires a ChecklistFragment's eight item fields and its three-section list to views found by id
 * under a source view, and clears them again on unbind. The constructor fills every field at once.
 * unbind nulls the same fields and the stored target, so a second unbind throws.
 */
package com.nortafen.kevo.help.compatibility;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.kevo.R;
import com.nortafen.presentation.compatibility.CompatibilityChecklistItem;
import com.nortafen.presentation.compatibility.CompatibilitySection;

public final class ChecklistFragment_ViewBinding implements Unbinder {
  private ChecklistFragment target;

  public ChecklistFragment_ViewBinding(ChecklistFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout must contain every one of these views.
    target.lockInHomeCheck = Utils.findRequiredViewAsType(source, R.id.lock_and_unlock_locks, "field 'lockInHomeCheck'", CompatibilityChecklistItem.class);
    target.ttoCheck = Utils.findRequiredViewAsType(source, R.id.feature_tto, "field 'ttoCheck'", CompatibilityChecklistItem.class);
    target.lockSetupCheck = Utils.findRequiredViewAsType(source, R.id.setup_locks_in_app, "field 'lockSetupCheck'", CompatibilityChecklistItem.class);
    target.lockUpdateCheck = Utils.findRequiredViewAsType(source, R.id.update_locks, "field 'lockUpdateCheck'", CompatibilityChecklistItem.class);
    target.gatewaySetupCheck = Utils.findRequiredViewAsType(source, R.id.setup_gateway, "field 'gatewaySetupCheck'", CompatibilityChecklistItem.class);
    target.convertSetupCheck = Utils.findRequiredViewAsType(source, R.id.setup_convert_in_app, "field 'convertSetupCheck'", CompatibilityChecklistItem.class);
    target.convertUpdateCheck = Utils.findRequiredViewAsType(source, R.id.update_convert, "field 'convertUpdateCheck'", CompatibilityChecklistItem.class);
    target.convertInHomeCheck = Utils.findRequiredViewAsType(source, R.id.lock_and_unlock_convert, "field 'convertInHomeCheck'", CompatibilityChecklistItem.class);
    // The list order is lock, gateway, convert, and this order is the index a Setter receives when
    // ButterKnife.apply walks the list.
    target.sections = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.lock_section, "field 'sections'", CompatibilitySection.class),
        Utils.findRequiredViewAsType(source, R.id.gateway_section, "field 'sections'", CompatibilitySection.class),
        Utils.findRequiredViewAsType(source, R.id.convert_section, "field 'sections'", CompatibilitySection.class)
       );
  }

  @Override
  public void unbind() {
    ChecklistFragment target = this.target;
    // The target field doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its reference to the fragment.
    this.target = null;

    target.lockInHomeCheck = null;
    target.ttoCheck = null;
    target.lockSetupCheck = null;
    target.lockUpdateCheck = null;
    target.gatewaySetupCheck = null;
    target.convertSetupCheck = null;
    target.convertUpdateCheck = null;
    target.convertInHomeCheck = null;
    target.sections = null;
  }
}
