/*
 * Binds LockModelSelectFragment's annotated view fields to views in the inflated layout and clears
 * them again on unbind. The constructor looks up each id with findRequiredView, which throws if
 * the view is missing, and looks up the grid with a type check. ButterKnife.bind in onCreateView
 * returns this object as the Unbinder, and onDestroy calls unbind.
 */
package com.nortafen.kevo.locksetup.lockmodelselect;

import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.kevo.R;

public class LockModelSelectFragment_ViewBinding implements Unbinder {
    private LockModelSelectFragment target;

    public LockModelSelectFragment_ViewBinding(LockModelSelectFragment target, View source) {
        this.target = target;

        target.kevoConvert = Utils.findRequiredView(source, R.id.kevo_convert, "field 'kevoConvert'");
        target.kevo1 = Utils.findRequiredView(source, R.id.kevo_1, "field 'kevo1'");
        target.kevo2 = Utils.findRequiredView(source, R.id.kevo_2, "field 'kevo2'");
        target.kevoRpu = Utils.findRequiredView(source, R.id.kevo_rpu, "field 'kevoRpu'");
        target.fob = Utils.findRequiredView(source, R.id.fob, "field 'fob'");
        target.baldwinEvolved = Utils.findRequiredView(source, R.id.baldwin_evolved, "field 'baldwinEvolved'");
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
        // Each id is looked up again, so the list holds the same view objects as kevo1, kevo2,
        // kevoRpu and baldwinEvolved.
        target.productViews = Utils.listOf(
                Utils.findRequiredView(source, R.id.kevo_1, "field 'productViews'"), 
                Utils.findRequiredView(source, R.id.kevo_2, "field 'productViews'"), 
                Utils.findRequiredView(source, R.id.kevo_rpu, "field 'productViews'"), 
                Utils.findRequiredView(source, R.id.baldwin_evolved, "field 'productViews'"));
    }

    @Override
    public void unbind() {
        LockModelSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared on the first call, so a second unbind hits the check above and throws.
        this.target = null;

        target.kevoConvert = null;
        target.kevo1 = null;
        target.kevo2 = null;
        target.kevoRpu = null;
        target.fob = null;
        target.baldwinEvolved = null;
        target.gridLayout = null;
        target.productViews = null;
    }
}
