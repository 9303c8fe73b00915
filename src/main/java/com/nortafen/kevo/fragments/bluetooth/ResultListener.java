package com.nortafen.kevo.fragments.bluetooth;

/** Receives results of requests */
public interface ResultListener
{
	/**
	 * Reports the result of request.
	 *
	 * @param result true, if request was successful; false otherwise.
	 */
	void onResult(final boolean result);
}
