package com.nortafen.kevo.fragments.bluetooth;

/** Prompts the user for permission to enable Bluetooth at the OS level. */
class EnablePrompt implements StateListener, ResultListener, ConfirmListener
{
	/**
	 * declined stops start() from prompting again until the adapter goes from enabled to disabled.
	 */
	private final EnableRequester requester;
	private BluetoothStateMonitor monitor;
	private boolean declined;
	private boolean wasEnabled;

	/**
	 * @param requester An interface with which this component can request that Bluetooth be enabled.
	 */
	EnablePrompt(final EnableRequester requester)
	{
		this.requester = requester;
	}

	/**
	 * Example: the adapter is enabled at attach and the user turns it off while stopped. On the
	 * next start justDisabled is true, so an earlier decline is cleared and the prompt shows
	 * again.
	 */
	private void refreshEnabled()
	{
		// Detect transition from enabled to disabled. Reset declined status on transition.
		boolean justDisabled = wasEnabled && !monitor.isEnabled();
		wasEnabled = monitor.isEnabled();
		if (justDisabled) declined = false;
	}

	/**
	 * Callback invoked when state changes while we're listening for changes.
	 */
	@Override
	public void onStateChanged()
	{
		// This asks again on every reported change. The declined flag and the current state are
		// not consulted here.
		requester.requestConfirm(this);
	}

	/**
	 * Must run before start(), because start() and stop() dereference monitor.
	 */
	void attach(final BluetoothStateMonitor monitor)
	{
		this.monitor = monitor;
		wasEnabled = this.monitor.isEnabled();
	}

	@Override
	public void onResult(final boolean result)
	{
		// A refused OS enable request counts as a decline, the same as answering no in the dialog.
		if (!result) declined = true;
	}

	/**
	 * Start listening for changes in adapter state, and start prompt for adapter enable if the
	 * adapter is not enabled.
	 */
	void start()
	{
		// Refresh first, so a disable that happened while stopped can clear declined before the
		// check below.
		refreshEnabled();

		if (!wasEnabled && !declined) {
			requester.requestConfirm(this);
		}

		// Registering happens on every start and is undone by stop(), so start and stop must
		// alternate.
		monitor.register(this);
	}

	@Override
	public void onConfirm(final boolean result)
	{
		// Only a positive answer goes on to the OS request, and its result comes back through
		// onResult.
		if (result) requester.requestEnable(this);
		else declined = true;
	}

	/**
	 * Stop listening for changes in adapter state.
	 */
	void stop()
	{
		monitor.unregister();
	}
}
