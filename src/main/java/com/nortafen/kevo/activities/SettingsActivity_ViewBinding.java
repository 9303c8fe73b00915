/*
 * Wires a SettingsActivity to its inflated layout. The constructor finds each required view and
 * assigns the activity's view fields. It also attaches one listener object per clickable row and
 * resolves the app-name string from the source view's resources. unbind clears the fields and
 * listeners in turn. Eight rows route clicks back to the activity: six to startWebViewActivity and
 * two to startNativeActivity. Each row uses its own listener class, which holds this binding and
 * the activity.
 */
package com.nortafen.kevo.activities;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.kevo.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null so a repeated call can be detected.
   */
  private SettingsActivity target;

  /**
   * These references are kept so unbind can detach each row's listener. Only the first two rows
   * also get an activity field.
   */
  private View passcodeSecurityView;
  private View runInBackgroundView;
  private View notificationsView;
  private View subscriptionsView;
  private View nestView;
  private View honeywellView;
  private View editDetailView;
  private View wearView;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so every one of these
    // views must exist there.
    target.passcodeSecurityRow = view = Utils.findRequiredView(source, R.id.passcode_security_row,
        "field 'passcodeSecurityRow' and method 'startWebViewActivity'");
    passcodeSecurityView = view;
    view.setOnClickListener(new SettingsWebLinkFirstListener(this, target));
    target.runInBackgroundRow = view = Utils.findRequiredView(source, R.id.run_in_background_row,
        "field 'runInBackgroundRow' and method 'startWebViewActivity'");
    runInBackgroundView = view;
    view.setOnClickListener(new SettingsWebLinkSecondListener(this, target));
    target.notificationDescription = Utils.findRequiredViewAsType(source, R.id.notification_description,
        "field 'notificationDescription'", TextView.class);
    target.runInBgDescription = Utils.findRequiredViewAsType(source, R.id.run_in_bg_description_row,
        "field 'runInBgDescription'", TextView.class);
    target.androidWearDescription = Utils.findRequiredViewAsType(source, R.id.wear_row_description,
        "field 'androidWearDescription'", TextView.class);
    target.appVersionDescription = Utils.findRequiredViewAsType(source, R.id.app_version,
        "field 'appVersionDescription'", TextView.class);
    target.copyrightTextView = Utils.findRequiredViewAsType(source, R.id.copyright_view, "field 'copyrightTextView'",
        TextView.class);
    target.userNameLabel = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameLabel'",
        TextView.class);
    // These rows have no activity field, so the binding's own reference is the only handle used to
    // clear their listener later.
    view = Utils.findRequiredView(source, R.id.notification_row, "method 'startWebViewActivity'");
    notificationsView = view;
    view.setOnClickListener(new SettingsWebLinkThirdListener(this, target));
    view = Utils.findRequiredView(source, R.id.subscriptions_row, "method 'startWebViewActivity'");
    subscriptionsView = view;
    view.setOnClickListener(new SettingsWebLinkFourthListener(this, target));
    view = Utils.findRequiredView(source, R.id.nest_row, "method 'startWebViewActivity'");
    nestView = view;
    view.setOnClickListener(new SettingsWebLinkFifthListener(this, target));
    view = Utils.findRequiredView(source, R.id.honeywell_row, "method 'startWebViewActivity'");
    honeywellView = view;
    view.setOnClickListener(new SettingsWebLinkSixthListener(this, target));
    view = Utils.findRequiredView(source, R.id.user_details_text_view,
        "method 'startNativeActivity'");
    editDetailView = view;
    view.setOnClickListener(new SettingsNativeLinkFirstListener(this, target));
    view = Utils.findRequiredView(source, R.id.android_wear_row, "method 'startNativeActivity'");
    wearView = view;
    view.setOnClickListener(new SettingsNativeLinkSecondListener(this, target));

    // The string comes from the source view's context. This means the activity's appName is set
    // during binding, before populateViews reads it.
    Context context = source.getContext();
    target.appName = context.getResources().getString(R.string.app_name__kevo);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Calling unbind twice throws instead of dereferencing the listener views a second time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.passcodeSecurityRow = null;
    target.runInBackgroundRow = null;
    target.notificationDescription = null;
    target.runInBgDescription = null;
    target.androidWearDescription = null;
    target.appVersionDescription = null;
    target.copyrightTextView = null;
    target.userNameLabel = null;

    // Removing each listener drops its references to this binding and the activity.
    passcodeSecurityView.setOnClickListener(null);
    passcodeSecurityView = null;
    runInBackgroundView.setOnClickListener(null);
    runInBackgroundView = null;
    notificationsView.setOnClickListener(null);
    notificationsView = null;
    subscriptionsView.setOnClickListener(null);
    subscriptionsView = null;
    nestView.setOnClickListener(null);
    nestView = null;
    honeywellView.setOnClickListener(null);
    honeywellView = null;
    editDetailView.setOnClickListener(null);
    editDetailView = null;
    wearView.setOnClickListener(null);
    wearView = null;
  }
}
