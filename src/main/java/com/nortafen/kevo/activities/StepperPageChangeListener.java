/*
 * Pager listener that keeps a stepper indicator on the same step as the selected page; scroll
 * callbacks do nothing.
 */
package com.nortafen.kevo.activities;

import android.support.v4.view.ViewPager;

import com.badoualy.stepperindicator.StepperIndicator;

class StepperPageChangeListener implements ViewPager.OnPageChangeListener
{
    final StepperIndicator stepper;
    final MarketingActivity activity;

    StepperPageChangeListener(MarketingActivity activity, StepperIndicator stepper)
    {
        this.activity = activity;
        this.stepper = stepper;
    }

    /**
     * The step is set only when it differs; for example, selecting page 2 while the stepper
     * already shows step 2 makes no call.
     */
    private void syncStepToPage(int page)
    {
        if(stepper.getCurrentStep() != page)
            stepper.setCurrentStep(page);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2)
    {

    }

    @Override
    public void onPageSelected(int i)
    {
        syncStepToPage(i);
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {

    }
}
