/*
 * Fills a LockDashboard's fields from seven providers held since construction. injectMembers
 * resolves five of them to instances at call time and stores the other two as providers, so a
 * LockDevice or BluetoothLockController is obtained only when the dashboard itself calls get().
 * The static create method wraps the constructor with the same argument order.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import com.nortafen.apiandroidclient.ConnectionManager;
import com.nortafen.kevo.bluetooth.BluetoothLockController;
import com.nortafen.kevo.util.LockDevice;
import com.nortafen.kevo.util.icon.IconMapper;
import com.nortafen.lockstore.Lock2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LockDashboardMembersInjector implements MembersInjector<LockDashboard> {
  private final Provider<IconMapper> eventSourceProvider;
  
  private final Provider<Lock2> lockProvider;
  
  private final Provider<LockStatusSubscription> subscriptionProvider;
  
  private final Provider<ConnectionManager> apiClientProvider;
  
  private final Provider<LockDevice> sessionStoreProvider;
  
  private final Provider<DialogProvider> logoutListenerProvider;
  
  private final Provider<BluetoothLockController> workerProvider;
  
  public LockDashboardMembersInjector(
      Provider<IconMapper> eventSourceProvider,
      Provider<Lock2> lockProvider,
      Provider<LockStatusSubscription> subscriptionProvider,
      Provider<ConnectionManager> apiClientProvider,
      Provider<LockDevice> sessionStoreProvider,
      Provider<DialogProvider> logoutListenerProvider,
      Provider<BluetoothLockController> workerProvider) {  
    // Each assert rejects a null provider only when assertions are enabled; otherwise the null is
    // stored and the first get() on it throws.
    assert eventSourceProvider != null;
    this.eventSourceProvider = eventSourceProvider;
    assert lockProvider != null;
    this.lockProvider = lockProvider;
    assert subscriptionProvider != null;
    this.subscriptionProvider = subscriptionProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert logoutListenerProvider != null;
    this.logoutListenerProvider = logoutListenerProvider;
    assert workerProvider != null;
    this.workerProvider = workerProvider;
  }

  @Override
  public void injectMembers(LockDashboard instance) {  
    // A null target fails at once with this message, rather than partway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() here runs once per injection, so the five instances reflect the providers at this
    // moment. A second injection overwrites every field.
    instance.dashboardComponent = eventSourceProvider.get();
    instance.lockState = lockProvider.get();
    instance.presenter = subscriptionProvider.get();
    instance.apiClient = apiClientProvider.get();
    // The provider object itself is stored, not a LockDevice; the same holds for
    // localWorkerProvider below.
    instance.remoteWorkerProvider = sessionStoreProvider;
    instance.dialogProvider = logoutListenerProvider.get();
    instance.localWorkerProvider = workerProvider;
  }

  public static MembersInjector<LockDashboard> create(
      Provider<IconMapper> eventSourceProvider,
      Provider<Lock2> lockProvider,
      Provider<LockStatusSubscription> subscriptionProvider,
      Provider<ConnectionManager> apiClientProvider,
      Provider<LockDevice> sessionStoreProvider,
      Provider<DialogProvider> logoutListenerProvider,
      Provider<BluetoothLockController> workerProvider) {    return new LockDashboardMembersInjector(
        eventSourceProvider,
        lockProvider,
        subscriptionProvider,
        apiClientProvider,
        sessionStoreProvider,
        logoutListenerProvider,
        workerProvider);
  }
}
