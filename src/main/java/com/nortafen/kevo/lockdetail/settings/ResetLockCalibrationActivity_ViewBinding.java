package com.nortafen.kevo.lockdetail.settings;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.kevo.R;

/**
 * Wires the activity's annotated fields and click handlers to the views under source. unbind() undoes
 * the view part and may run only once.
 */
public class ResetLockCalibrationActivity_ViewBinding implements Unbinder {
  private ResetLockCalibrationActivity target;

  private View view2131755360;

  private View view2131755359;

  public ResetLockCalibrationActivity_ViewBinding(final ResetLockCalibrationActivity target,
      View source) {
    this.target = target;

    View view;
    target.calTroubleShootingButton = Utils.castView(view = Utils.findRequiredView(source, R.id.calibration_troubleshooting, "field 'calTroubleShootingButton' and method 'onCalTroubleShootingButtonClicked'"), R.id.calibration_troubleshooting, "field 'calTroubleShootingButton'", Button.class);
    // Each clickable view is kept so its listener can be cleared in unbind().
    view2131755360 = view;
    view.setOnClickListener(new CalTroubleShootingClickListener(this, target));
    target.resetCalDescription = Utils.findRequiredViewAsType(source, R.id.reset_cal_description, "field 'resetCalDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_cal, "method 'onResetCalButtonClicked'");
    view2131755359 = view;
    view.setOnClickListener(new ResetCalClickListener(this, target));
    Context context = source.getContext();
    Resources res = context.getResources();
    // String fields are filled straight from resources, so they stay set after unbind() clears the view
    // fields.
    target.appName = res.getString(R.string.app_name);
    target.resetCalDescriptionText = res.getString(R.string.reset_cal_description);
    target.calTroubleshootingText = res.getString(R.string.cal_troubleshooting_text);
    target.calTroubleshootingUrl = res.getString(R.string.cal_troubleshooting_url);
  }

  @Override
  public void unbind() {
    ResetLockCalibrationActivity target = this.target;
    // target is nulled on the first call, so a second unbind() call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calTroubleShootingButton = null;
    target.resetCalDescription = null;

    view2131755360.setOnClickListener(null);
    view2131755360 = null;
    view2131755359.setOnClickListener(null);
    view2131755359 = null;
  }
}
