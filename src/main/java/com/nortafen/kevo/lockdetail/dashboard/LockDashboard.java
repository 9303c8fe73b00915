/*
 * Fragment that shows one lock's state and lets the user switch between a remote and a local
 * connection mode. onCreateView binds views and builds a component from the lock id argument to
 * inject the lock, presenter and worker providers. It then calls updateLockModeUi, which picks a
 * LockStateMachine once and wires the centre button to it. The chosen worker lives in
 * bluetoothWorker: onPause stops it, onResume resets it, and onDestroyView stops and drops it
 * along with the poll timer, presenter subscription and view bindings. A missing location
 * permission is requested from checkLocationPermission, and once it is granted
 * onRequestPermissionsResult reruns updateLockModeUi.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.ConnectionManager;
import com.nortafen.kevo.R;
import com.nortafen.kevo.bluetooth.BluetoothLockController;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.kevo.util.LockDevice;
import com.nortafen.kevo.util.LockStateListener;
import com.nortafen.kevo.util.LockStateMachine;
import com.nortafen.kevo.util.icon.IconMapper;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockDetails;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public class LockDashboard extends Fragment implements LockNameSink {
    /**
     * Parsed once at class load; used as the tint of the remote-mode button while remote mode is
     * selected.
     */
    private static final int KEVO_PLUS_GREEN = Color.parseColor("#00d40a");
    /**
     * The active worker; null until updateLockModeUi picks one and reset to null only in
     * onDestroyView, so a pick sticks for the life of the view.
     */
    LockStateMachine bluetoothWorker;
    /**
     * Created in the constructor and again in onCreateView if onDestroyView cleared it, so each
     * new view hands a live listener to the component builder.
     */
    private LockStateListener bluetoothListener;
    IconMapper dashboardComponent;
    @BindDrawable(R.drawable.ic_kevo_plus_logo_vect_24dp)
    Drawable kevoPlusLogo;
    ConnectionManager apiClient;
    @BindView(R.id.dashboard_local_mode_select)
    ImageButton localModeSelect;
    @BindView(R.id.dashboard_local_remote_icon)
    ImageView localRemoteModeIcon;
    @BindView(R.id.dashboard_logo)
    ImageView lockLogo;
    boolean initialized;
    Lock2 lockState;
    @BindView(R.id.dashboard_center_button)
    LockUnlockButton lockUnlockButton;
    Provider<BluetoothLockController> localWorkerProvider;
    @BindView(R.id.dashboard_remote_mode_select)
    ImageButton remoteModeSelect;
    /**
     * Passed to updateLockModeUi as the flag that allows the remote worker, and checked by
     * refreshBluetooth before sending an action.
     */
    boolean remoteModeActive;
    /**
     * Handle on the poll started in the remote branch of updateLockModeUi; disposed in
     * onDestroyView.
     */
    private Disposable timerSubscription;
    @BindView(R.id.dashboard_timestamp)
    TextView timestampLabel;
    @BindColor(R.color.uniKeeApLightBlue)
    int uniKeyApLightBlue;
    boolean kevoPlusEnabled;
    Provider<LockDevice> remoteWorkerProvider;
    /**
     * Returned by ButterKnife.bind in onCreateView; unbind() in onDestroyView nulls the bound view
     * fields.
     */
    private Unbinder unbinder;
    @BindString(R.string.updated_just_now)
    String updatedJustNow;
    /**
     * Format string that receives the whole number of minutes computed in updateTimestamp.
     */
    @BindString(R.string.updated_x_minutes_ago)
    String updatedXMinutesAgo;
    LockStatusSubscription presenter;
    Context appContext;
    DialogProvider dialogProvider;

    public LockDashboard() {
        this.initialized = false;
        this.remoteModeActive = false;
        this.bluetoothWorker = null;
        this.bluetoothListener = new LockUpdateHandler(this);
    }

    /**
     * Hides the button, queues a redraw with postInvalidate and shows it again, so the state just
     * set on it is drawn anew.
     */
    private void refreshLockUnlockButton() {
        this.lockUnlockButton.setVisibility(View.INVISIBLE);
        this.lockUnlockButton.postInvalidate();
        this.lockUnlockButton.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses a worker only while bluetoothWorker is null: the remote worker when kevoPlusEnabled
     * and shouldPerformAction are both true, otherwise the local worker when feature 32 is present
     * and location permission is granted. Once a worker is set, later calls skip the choice and
     * only rewire the centre button.
     */
    void updateLockModeUi(Activity activity, boolean shouldPerformAction) {
        LockStateMachine localBluetoothWorker = null;
        // Checked first because it may fire a permission request; its result both gates the local
        // worker and picks the fallback button state below.
        boolean locationPermissionEnabled = checkLocationPermission(activity);

        // Hidden here and shown again only by the remote branch, so the timestamp appears only
        // while polling.
        this.timestampLabel.setVisibility(View.INVISIBLE);
        int iconRes = this.dashboardComponent.getIconResource(this.lockState.getUpgradeStatus());
        this.lockLogo.setImageDrawable(ContextCompat.getDrawable(activity, iconRes));

        if (this.bluetoothWorker == null) {
            if (this.kevoPlusEnabled && shouldPerformAction) {
                // After taking the remote worker, the poll starts with delay 0, so
                // LockPollObserver runs at once and then at 10, 20, 30 seconds and so on.
                localBluetoothWorker = this.remoteWorkerProvider.get();

                // poll the lock state every 10 seconds on the main thread
                this.timerSubscription = io.reactivex.Observable
                        .interval(0L, 10L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LockPollObserver(this));
                this.timestampLabel.setVisibility(View.VISIBLE);
                this.lockLogo.setImageDrawable(this.kevoPlusLogo);

                // The selected mode button is tinted and disabled so it cannot be picked again
                // while the other is cleared and enabled; the local branch does the reverse with
                // the light-blue colour.
                ColorStateList green = ColorStateList.valueOf(KEVO_PLUS_GREEN);
                this.remoteModeSelect.setBackgroundTintList(green);
                this.remoteModeSelect.setEnabled(false);
                this.localModeSelect.setBackgroundTintList(null);
                this.localModeSelect.setEnabled(true);

            } else if (this.lockState.hasFeature(32)) {
                if (locationPermissionEnabled) {
                    localBluetoothWorker = this.localWorkerProvider.get();
                }

                ColorStateList apLightBlue = ColorStateList.valueOf(this.uniKeyApLightBlue);
                this.localModeSelect.setBackgroundTintList(apLightBlue);
                this.localModeSelect.setEnabled(false);
                this.remoteModeSelect.setBackgroundTintList(null);
                this.remoteModeSelect.setEnabled(true);

            }

            // Null when no branch chose a worker or permission was missing; only a real worker is
            // stored and reset before the button is wired to it.
            if (localBluetoothWorker != null) {
                this.bluetoothWorker = localBluetoothWorker;
                this.bluetoothWorker.resetState();
            }
        }

        // Three outcomes: a worker gets RetryClickListener; no worker with permission shows update
        // required and leaves the button disabled; no permission shows the location prompt,
        // enabled, with ContextClickListener.
        if (this.bluetoothWorker != null) {
            this.lockUnlockButton.setClickListener(new RetryClickListener(this));
        } else if (locationPermissionEnabled) {
            this.lockUnlockButton.showUpdateRequired(R.string.lock_unlock_button_text_update_required);
        } else {
            this.lockUnlockButton.showUnknownState(R.string.lock_unlock_button_text_enable_location_services);
            this.lockUnlockButton.setClickListener(new ContextClickListener(this));
        }

        this.refreshLockUnlockButton();
    }

    /**
     * Does nothing when detached from an activity or after unbind has nulled the label; a lock
     * without details clears the text.
     */
    void updateTimestamp(Lock2 lock) {
        Activity activity = this.getActivity();
        if (activity != null) {
            LockDetails details = lock.getDetails();

            if (this.timestampLabel != null) {
                if (details != null) {
                    long updatedSecAgo = details.getUpdatedAt(); // the time in seconds that this update was received.
                    // Seconds become whole minutes by truncation: 150 s gives 2.5, shown as 2;
                    // anything up to 120 s shows the just-now text instead, for example 300 s
                    // shows 5 minutes.
                    long minutesAgo = (long) (0.016666666666666666 * (double) updatedSecAgo);
                    this.timestampLabel.setText(updatedSecAgo <= 120L
                                                       ? this.updatedJustNow
                                                       : String.format(this.updatedXMinutesAgo, minutesAgo));
                } else {
                    this.timestampLabel.setText("");
                }
            }

        }
    }

    /**
     * Stops only a worker that reports itself started, so a second call, or a call with null, is a
     * no-op.
     */
    private void stopBluetoothWorker(LockStateMachine mgr) {
        if (mgr != null && mgr.isStarted()) {
            Logger.logVerbose("shutting down bluetooth worker");
            mgr.stop();
        }
    }

    /**
     * May be called from any thread: ConfirmDialogTask builds the dialog on the UI thread, and
     * nothing is shown when the fragment has no activity.
     */
    void showDialog(final String title, final String message, final DialogInterface.OnDismissListener dismiss) {
        final Activity activity = this.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ConfirmDialogTask(this, activity, title, message, dismiss));
        }
    }

    private void showErrorDialog() {
        this.showDialog(this.getString(R.string.dialog_title_connection_error),
                        this.getString(R.string.dialog_message_connection_error),
                        (DialogInterface.OnDismissListener) null);
    }

    /**
     * No-op without a worker; in remote mode with the API client disconnected it shows the
     * connection-error dialog instead of sending the pending action.
     */
    final void refreshBluetooth() {
        if (this.bluetoothWorker != null) {
            if (this.remoteModeActive && !this.apiClient.isConnected()) {
                this.showErrorDialog();
            } else {
                this.bluetoothWorker.performPendingAction();
            }
        }
    }

    /**
     * Brings a stopped worker back by calling resetState; a worker that reports itself started is
     * left alone.
     */
    private void startBluetoothWorker(LockStateMachine mgr) {
        if (mgr != null && !mgr.isStarted()) {
            Logger.logVerbose("initializing bluetooth worker");
            mgr.resetState();
        }
    }

    /**
     * Returns true below API level 23 or when coarse location is granted; otherwise it requests
     * the permission with request code 2 and returns false, and the answer arrives later in
     * onRequestPermissionsResult.
     */
    boolean checkLocationPermission(Context context) {
        boolean locationPermissionEnabled = false;

        int locationPermissionState = ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
        if (Build.VERSION.SDK_INT >= 23 && locationPermissionState != PackageManager.PERMISSION_GRANTED) {
            this.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 2);
        } else {
            locationPermissionEnabled = true;
        }

        return locationPermissionEnabled;
    }

    /**
     * Order matters: views are bound before any are touched, injectMembers sets lockState and
     * presenter before either is read, and the mode flags are set before updateLockModeUi uses
     * them. Without arguments the view is returned with no worker or presenter.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_lock_dashboard, container, false);
        this.unbinder = ButterKnife.bind(this, root);

        Activity activity = this.getActivity();
        if (activity != null) {
            this.appContext = activity.getApplicationContext();
        }

        // Stays hidden until the remote branch of updateLockModeUi shows it.
        this.timestampLabel.setVisibility(View.GONE);

        if (this.bluetoothListener == null) {
            this.bluetoothListener = new LockUpdateHandler(this);
        }

        Bundle args = this.getArguments();

        if (args != null) {
            // The lock id scopes the component, and this fragment is passed as the LockNameSink so
            // setLockName calls come back here.
            String lockKey = args.getString("com.nortafen.kevo.LOCK_ID_KEY");
            ((KevoApplication) this.getActivity().getApplication()).getLockDashboardComponentBuilder()
                    .setLockId(lockKey)
                    .setListener(this.bluetoothListener)
                    .setLockNameSink(this)
                    .build()
                    .injectMembers(this);

            // Subscribes only after injectMembers has set presenter; onDestroyView unsubscribes
            // it.
            this.presenter.subscribe();

            this.kevoPlusEnabled = this.lockState.hasFeature(2);

            // Upgrade status 5 forces local mode even when kevoPlusEnabled is true; otherwise
            // remote mode follows kevoPlusEnabled.
            if (this.lockState.getUpgradeStatus() == 5) {
                this.remoteModeActive = false;
            } else {
                this.remoteModeActive = kevoPlusEnabled;
            }

            // With kevoPlusEnabled both mode buttons share one LockToggleClickListener; without it
            // they are hidden, the single mode icon is shown and remote mode stays off.
            if (this.kevoPlusEnabled) {
                this.localRemoteModeIcon.setVisibility(View.GONE);

                LockToggleClickListener listener = new LockToggleClickListener(this, activity);
                this.localModeSelect.setOnClickListener(listener);
                this.remoteModeSelect.setOnClickListener(listener);
            } else {
                this.remoteModeActive = false;
                this.localModeSelect.setVisibility(View.GONE);
                this.remoteModeSelect.setVisibility(View.GONE);
                this.localRemoteModeIcon.setVisibility(View.VISIBLE);
            }

            this.updateLockModeUi(activity, this.remoteModeActive);
        }

        return root;
    }

    /**
     * Reruns updateLockModeUi once, on the first granted coarse-location entry, whatever the
     * request code; denials and a detached fragment change nothing.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        FragmentActivity activity = this.getActivity();
        for (int i = 0; i < permissions.length; i++) {
            int result = grantResults[i];
            if ("android.permission.ACCESS_COARSE_LOCATION".equals(permissions[i])
                    && result == PackageManager.PERMISSION_GRANTED && activity != null) {
                this.updateLockModeUi(activity, this.remoteModeActive);
                break;
            }
        }
    }

    @Override
    public void setLockName(String name) {
        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(new TitleUpdateTask(this, name));
    }

    /**
     * Tears down in this order: stops and drops the worker so the next view picks a fresh one,
     * drops the listener, disposes the poll timer, unsubscribes the presenter, then unbinds the
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.bluetoothWorker != null) {
            this.bluetoothWorker.stop();
            this.bluetoothWorker = null;
        }
        this.bluetoothListener = null;
        if (this.timerSubscription != null) {
            // A failure while disposing is logged and does not stop the rest of the teardown.
            try {
                this.timerSubscription.dispose();
            } catch (Exception e) {
                Logger.logError(e.getMessage());
            }
        }
        if (this.presenter != null) {
            this.presenter.unsubscribe();
        }
        this.unbinder.unbind();
    }

    /**
     * Runs after onCreateView, so a worker chosen there is reset here too unless it already
     * reports itself started.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.bluetoothWorker != null) {
            this.startBluetoothWorker(this.bluetoothWorker);
        }
    }

    /**
     * Stops the worker but keeps it, so onResume() can restart it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.bluetoothWorker != null) {
            this.stopBluetoothWorker(this.bluetoothWorker);
        }
    }

}
