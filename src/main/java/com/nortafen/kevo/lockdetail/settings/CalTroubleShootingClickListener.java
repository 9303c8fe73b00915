/*
 * Click handler that the view binding attaches to the calibration troubleshooting button. The
 * butterknife base class drops rapid repeat clicks, then doClick forwards to the activity's
 * troubleshooting handler.
 */
package com.nortafen.kevo.lockdetail.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CalTroubleShootingClickListener extends DebouncingOnClickListener {
  final ResetLockCalibrationActivity_ViewBinding binding;

  final ResetLockCalibrationActivity activity;

  CalTroubleShootingClickListener(ResetLockCalibrationActivity_ViewBinding binding,
      ResetLockCalibrationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onCalTroubleShootingButtonClicked();
  }
}
