package com.nortafen.kevo.fragments.bluetooth;

/** Accepts user's confirmation of intent to enable Bluetooth */
public interface ConfirmListener
{
	/** Determines whether to pass along enable request (to OS) depending on user's input. */
	void onConfirm(final boolean positive);
}
