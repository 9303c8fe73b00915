/*
 * Click handler that the view binding attaches to the reset calibration button. The butterknife
 * base class drops rapid repeat clicks before doClick calls the activity's reset handler.
 */
package com.nortafen.kevo.lockdetail.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetCalClickListener extends DebouncingOnClickListener {
  final ResetLockCalibrationActivity_ViewBinding binding;

  final ResetLockCalibrationActivity activity;

  ResetCalClickListener(ResetLockCalibrationActivity_ViewBinding binding,
      ResetLockCalibrationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onResetCalButtonClicked();
  }
}
