/*
 * Application subclass that builds the app-wide dependency graph at startup and wires up network,
 * lifecycle and broadcast listeners. The Bluetooth service setup lives in static fields guarded by
 * the class lock. initDependencies must run before initBluetooth, because the service
 * configuration reads the static lockSync. A delayed TimerTask, once expired, drops the account
 * listeners and starts watching movement. The getters at the bottom hand screens their component
 * builders, each filled with fresh collaborators.
 */
package com.nortafen.kevo.util;

import android.app.Application;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;
import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.ConnectionManager;
import com.nortafen.apiandroidclient.NetworkService;
import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.model.DeviceInfo;
import com.nortafen.kevo.AppConfig;
import com.nortafen.kevo.R;
import com.nortafen.kevo.activities.ActivityComponent;
import com.nortafen.kevo.activities.SecurityQuestionsComponentBuilder;
import com.nortafen.kevo.activities.SplashComponentBuilder;
import com.nortafen.kevo.activities.WelcomeComponentBuilder;
import com.nortafen.kevo.fragments.bluetooth.EnableFragment;
import com.nortafen.kevo.fragments.bluetooth.FragmentAttacher;
import com.nortafen.kevo.fragments.lockdetail.injection.LockDetailInjectorProvider;
import com.nortafen.kevo.fragments.welcome.MarketingComponent;
import com.nortafen.kevo.fragments.welcome.WelcomeFragmentFactoryImpl;
import com.nortafen.kevo.help.compatibility.ChecklistComponentBuilder;
import com.nortafen.kevo.help.compatibility.DefaultResidentialChecklistFragment;
import com.nortafen.kevo.integrations.ThermostatNotifier;
import com.nortafen.kevo.lockdetail.dashboard.BoltJamDialogProvider;
import com.nortafen.kevo.lockdetail.dashboard.LockDashboardComponentBuilder;
import com.nortafen.kevo.locklist.LockListComponentBuilder;
import com.nortafen.kevo.locklist.LockListFragment;
import com.nortafen.kevo.locksetup.DialogComponentBuilder;
import com.nortafen.kevo.locksetup.LockSetupDialogFactory;
import com.nortafen.kevo.lockservice.ConnectionFactory;
import com.nortafen.kevo.lockservice.LockBroadcaster;
import com.nortafen.kevo.lockservice.LockConnection;
import com.nortafen.kevo.lockservice.LockConnectionParams;
import com.nortafen.kevo.lockupdate.LockUpdateInjectorBuilder;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.network.DefaultRequest;
import com.nortafen.kevo.util.icon.DefaultIconMapper;
import com.nortafen.kevo.util.notification.InjectorComponent;
import com.nortafen.lockstore.DeviceInfoStore;
import com.nortafen.lockstore.LockStatusHandler;
import com.nortafen.support.bluetooth.advertising.DefaultAdvertiseSettings;
import com.nortafen.support.bluetooth.exceptions.ConfigurationException;
import com.nortafen.support.bluetooth.foreground.NotificationConfig;
import com.nortafen.support.bluetooth.foreground.NotificationConfigBuilder;
import com.nortafen.support.bluetooth.scan.LowLatencyScanSettings;
import com.nortafen.support.bluetooth.service.ServiceConfiguration;
import com.nortafen.support.bluetooth.service.ServiceLauncher;
import com.nortafen.support.callback.EventBus;
import com.nortafen.support.crypto2.CryptoProvider;
import com.nortafen.support.crypto2.DefaultCryptoProvider;
import com.nortafen.support.crypto2.SecureDevice;

import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import io.fabric.sdk.android.Fabric;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class KevoApplication extends Application {

    /**
     * Set in initDependencies; bundles the shared connection, crypto provider and event bus.
     */
    protected static LockConnectionParams lockRepository;

    /**
     * Guarded by the KevoApplication class lock. initBluetooth sets it and shutdownBluetooth
     * clears it, so setup runs again only after a shutdown.
     */
    private static boolean bluetoothInitialized = false;

    private static SecureDevice bleHelper;
    private static CryptoProvider bleDeviceCache;
    /**
     * Used by initBluetooth as the protocol machine builder; it stays null until initDependencies
     * has run.
     */
    private static ConnectionFactory lockSync;

    /**
     * May be null; enableListeners and disableListeners skip the account calls when it is.
     */
    ConnectionManager accountManager;

    /**
     * Created in onCreate and read by DelayedStartTask on the timer thread.
     */
    MovementSensorSource sensorHelper;
    /**
     * Written on the timer thread in DelayedStartTask.run and reset in stopTimer; volatile makes
     * the write visible across threads.
     */
    volatile boolean timerExpired;

    /**
     * Delay, in milliseconds, between startTimer and the DelayedStartTask firing.
     */
    private final long startDelayMs = 2000;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Built in onCreate; every component getter below dereferences it, so they must be called only
     * after onCreate.
     */
    private AppComponent2 component;

    private LockStatusHandler networkListener;
    private LockCommandHandler lockCommandHandler;

    /**
     * Guarded by this object's lock. It makes enableListeners add the listeners only once until
     * disableListeners resets it.
     */
    private boolean listening = false;

    private SensorEventListener sensorListener = null;

    private LockBroadcaster dataSyncer;
    private EventBus bleState;
    /**
     * Registered in onCreate and unregistered in onTerminate.
     */
    private static LockSafetyReceiver powerSaveReceiver;

    /**
     * Starts Kevo.
     */
    public static void start(Context context) {
        startWithIntent(context, null, null);
    }

    /**
     * Starts Kevo with explicit data.
     */
    public static void start(Context context, Uri data) {
        startWithIntent(context, data, null);
    }

    /**
     * Starts Kevo with explicit extras.
     */
    public static void start(Context context, Bundle extras) {
        startWithIntent(context, null, extras);
    }

    /**
     * Relaunches the app's launch activity. It stops advertising first, then attaches the optional
     * data Uri and extras, with CLEAR_TOP set. A null context does nothing.
     */
    private static void startWithIntent(Context context, Uri data,
                                        Bundle extras) {
        if (context != null) {
            // Also resets bluetoothInitialized, so the next initBluetooth call configures the
            // service again.
            shutdownBluetooth(context);
            Intent relaunch = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            if (data != null) {
                relaunch.setData(data);
            }
            if (extras != null) {
                relaunch.putExtras(extras);
            }
            // If the launch activity is already in the task, the activities above it are finished
            // rather than a new copy being stacked.
            relaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(relaunch);
        }
    }

    /**
     * Sets up the Bluetooth service and starts advertising once per process, until
     * shutdownBluetooth clears the flag. It reads the static lockSync, so initDependencies must
     * have run first.
     */
    static void initBluetooth(Context context) {
        synchronized (KevoApplication.class) {
            if(!bluetoothInitialized) {
                //Instantiate the service
                Logger.logError("INITIALIZE THAT BLUETOOTH!");
                // Set at the start under the class lock, so a concurrent or later caller skips
                // setup even if advertising fails below.
                bluetoothInitialized = true;
                String name = context.getResources().getString(R.string.app_name);
                NotificationConfig config = new NotificationConfigBuilder()
                        .setNotificationId(NotificationBuilder.nextNotificationId())
                        .setProvider(new LockNotificationFactory(name))
                        .build();

                SharedPrefsUserStore deviceInfoStore = new SharedPrefsUserStore(context);
                DeviceInfoStore infoStore = new DeviceInfoStore(deviceInfoStore);
                DeviceInfo deviceInfo = infoStore.get();
                boolean isEmployee = false;
                // With no stored device info, isEmployee stays false and the service runs without
                // the slow-device setting.
                if(deviceInfo != null){
                    isEmployee = deviceInfo.hasLimitationWithType(3);
                }


                // Advertises a single GATT service UUID and uses the connection factory from
                // initDependencies to build the protocol machine.
                ServiceConfiguration s = ServiceConfiguration.createDefault()
                        .setGattServiceUUIDs(Collections.singletonList(UUID.fromString("86130247-E942-4FE5-AA46-E30768A0C1B0")))
                        .setNotificationConfiguration(config)
                        .setProtocolMachineBuilder(lockSync)
                        .setAdvertiseSettingsBuilder(new DefaultAdvertiseSettings(new AdvertiseSettings.Builder()))
                        .setScanSettingsBuilder(new LowLatencyScanSettings(new ScanSettings.Builder()))
                        .setSlowDevice(isEmployee)
                        .build();

                ServiceLauncher.setConfiguration(s);
                // A ConfigurationException is only logged, and the flag stays true, so advertising
                // is not retried until shutdownBluetooth runs.
                try {
                    ServiceLauncher.startAdvertising(context.getApplicationContext());
                } catch (ConfigurationException e) {
                    Logger.logError(e.toString());
                }
            }
        }
    }

    /**
     * Creates one EventBus and hands that same bus to LockConnection, LockConnectionParams and
     * LockBroadcaster, so they all publish to and observe the bus returned by getBleState. It also
     * fills the static fields that initBluetooth reads.
     */
    private void initDependencies(Context context) {
        bleState = new EventBus();
        bleHelper = new LockConnection(context, bleState);
        bleDeviceCache = new DefaultCryptoProvider();
        lockRepository = new LockConnectionParams(
                bleHelper,
                bleDeviceCache,
                bleState
        );

        lockSync = new ConnectionFactory(lockRepository);

        dataSyncer = new LockBroadcaster(this, bleState);
    }

    /**
     * Clears the initialized flag before stopping advertising, under the same lock initBluetooth
     * uses, so the two cannot interleave.
     */
    private static void shutdownBluetooth(Context context) {
        synchronized (KevoApplication.class) {
            bluetoothInitialized = false;
            try {
                ServiceLauncher.stopAdvertising(context.getApplicationContext());
            } catch (ConfigurationException e) {
                Logger.logError(e.toString());
            }
        }
    }


    /**
     * Unregisters the listener if one is set and always leaves the field null.
     */
    final void unregisterSensor() {
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        sensorListener = null;
    }

    /**
     * Does nothing while already listening. Otherwise it creates the network listener on first use
     * and adds it, together with lockCommandHandler, to the account manager.
     */
    public void enableListeners() {
        synchronized (this) {
            if (!listening) {
                listening = true;
                if (networkListener == null) {
                    networkListener = new LockStatusHandler(this, new com.nortafen.kevo.network.AccountProvider());
                }

                if (accountManager != null) {
                    accountManager.addListener(networkListener);
                    accountManager.addListener(lockCommandHandler);
                }
            }
        }
    }

    /**
     * Runs whether or not listening is set. It removes both listeners, disconnects the account
     * manager and drops networkListener, so the next enableListeners builds a new one.
     */
    public void disableListeners() {
        synchronized (this) {
            if (accountManager != null) {
                accountManager.removeListener(networkListener);
                accountManager.removeListener(lockCommandHandler);
                accountManager.disconnect();
            }

            networkListener = null;
            listening = false;
        }
    }

    /**
     * Each call makes a new Timer and task; the task fires once, startDelayMs (2000 ms) later, on
     * that timer's own thread.
     */
    public void startTimer() {
        timer = new Timer();
        timerTask = new DelayedStartTask(this);
        timer.schedule(timerTask, startDelayMs);
    }

    /**
     * Cancels the task first, which disposes any movement subscription, then stops the timer
     * thread. Failures are logged, not thrown. timerExpired is left as it is.
     */
    public void cancelTimer() {
        if (timerTask != null) {
            try {
                timerTask.cancel();
            } catch (Exception e) {
                Logger.logError(e.toString());
            }
        }
        if (timer != null) {
            try {
                timer.cancel();
            } catch (Exception e) {
                Logger.logError(e.toString());
            }
        }
    }

    /**
     * Unlike cancelTimer, this also clears timerExpired.
     */
    public void stopTimer() {
        cancelTimer();
        timerExpired = false;
    }

    /**
     * Null until onCreate has run initDependencies.
     */
    public EventBus getBleState() {
        return bleState;
    }

    public ActivityComponent getMainActivitySubcomponent() {
        // Each call builds the component with a new LockListFragment.
        return component.getActivityComponent().withFragment(new LockListFragment());
    }

    public SecurityQuestionsComponentBuilder securityQuestionsComponentBuilder(){
        return component.getSecurityQuestionsComponentBuilder();
    }

    public WelcomeComponentBuilder welcomeComponentBuilder() {
        return  component.getWelcomeComponentBuilder();
    }

    public LockListComponentBuilder lockListComponentBuilder(){
        return component.getLockListComponentBuilder();
    }

    public LockDashboardComponentBuilder getLockDashboardComponentBuilder(){
        // Each call supplies a new DefaultIconMapper and BoltJamDialogProvider.
        return component.getLockDashboardComponentBuilder().setEventSource(new DefaultIconMapper())
                .setLogger(new BoltJamDialogProvider());
    }

    public LockUpdateInjectorBuilder getLockUpdateInjectorBuilder(){
        return component.getLockUpdateInjectorBuilder();
    }

    public SplashComponentBuilder splashComponentBuilder(){
        return component.getSplashComponentBuilder();
    }

    public InjectorComponent getInjectorComponent(){
        return component.getInjectorComponent();
    }

    public final LockDetailInjectorProvider getLockDetailInjectorProvider() {
        return component.getLockDetailInjectorProvider();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Built and injected first, because later steps and all the builder getters rely on it.
        component = AppComponent.builder().withContext(this).build();
        component.inject(this);

        com.squareup.leakcanary.LeakCanary.install(this);
        SocketConnector.setAuthProvider(new AppConfig());
        NetworkService.setDependencies(
                new AppConfig(),
                new AccountProvider(),
                new SyncCallback(this)
        );
        Fabric.with(this, new Crashlytics());
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("SourceSansPro-Regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        AppPreferences prefsHandler = new AppPreferences(this);
        new LockEventReceiverRegistrar(LocalBroadcastManager.getInstance(this), prefsHandler).register();

        ThermostatNotifier.init(this);

        sensorHelper = new MovementSensorSource((SensorManager) getSystemService(SENSOR_SERVICE));
        // Must come before initBluetooth below, which reads the static lockSync set here.
        initDependencies(this);

        // Bluetooth starts right away only when an account is already stored
        try {
            KevoAccountManager.getAccount(this);
            initBluetooth(this);
        } catch (AccountLoadException exception) {
            // Without a stored account, Bluetooth stays uninitialized; the exception is only
            // logged.
            Logger.logError(exception.toString());
        }

        // Created after the account check and registered for lifecycle events so it can track the
        // resumed activity; enableListeners also adds it as an account listener.
        lockCommandHandler = new LockCommandHandler(this);
        registerActivityLifecycleCallbacks(lockCommandHandler);
        registerActivityLifecycleCallbacks(new ForegroundTracker());

        powerSaveReceiver = new LockSafetyReceiver();

        IntentFilter filter = new IntentFilter();
        // The receiver is notified when the system power-save mode turns on or off.
        filter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);

        registerReceiver(powerSaveReceiver, filter);

        registerActivityLifecycleCallbacks(new ActivityFragmentCallbacks(new RateKevoFragment()));
        registerActivityLifecycleCallbacks(new FragmentAttacher(new EnableFragment()));
        registerActivityLifecycleCallbacks(new SessionLifecycleCallbacks(this));
        // Sends one DefaultRequest at every process start.
        SocketConnector.executeRequest(this, new DefaultRequest());
    }


    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments.
        shutdownBluetooth(this);
        unregisterSensor();
        ThermostatNotifier.release(this);
        unregisterActivityLifecycleCallbacks(lockCommandHandler);

        unregisterReceiver(powerSaveReceiver);

        super.onTerminate();
    }

    public ChecklistComponentBuilder getChecklistComponentBuilder() {
        // Each call supplies a new checklist fragment, just as the marketing and lock-setup
        // getters below supply a new factory.
        return component.getChecklistComponentBuilder().fragment(new DefaultResidentialChecklistFragment());
    }

    public MarketingComponent getMarketingActivityComponent() {
        return component.getMarketingComponent().setFragmentFactory(new WelcomeFragmentFactoryImpl());
    }

    public DialogComponentBuilder getLockSetupComponentBuilder() {
        return component.getDialogComponentBuilder()
                .setDialogFactory(new LockSetupDialogFactory());
    }
}
