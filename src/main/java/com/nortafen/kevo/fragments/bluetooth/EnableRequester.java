package com.nortafen.kevo.fragments.bluetooth;

/** Abstract interface for requesting that Bluetooth be enabled. */
interface EnableRequester
{
	/** Request that device Bluetooth adapter be enabled. */
	void requestEnable(final ResultListener listener);

	/** Request that user confirm they want Bluetooth enabled. */
	void requestConfirm(final ConfirmListener listener);
}
