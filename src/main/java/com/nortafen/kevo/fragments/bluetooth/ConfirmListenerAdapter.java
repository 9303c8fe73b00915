/*
 * Bridges the confirm dialog's ConfirmCallback to a ConfirmListener by passing the boolean result
 * through unchanged, so the dialog's answer reaches the enable-prompt logic.
 */
package com.nortafen.kevo.fragments.bluetooth;

import com.nortafen.kevo.view.ConfirmCallback;

/** Adapts between ConfirmCallback and ConfirmListener interfaces */
class ConfirmListenerAdapter implements ConfirmCallback
{
	final EnableFragment owner;
	final ConfirmListener callback;

	ConfirmListenerAdapter(final EnableFragment owner, final ConfirmListener callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResult(final boolean result)
	{
		callback.onConfirm(result);
	}
}
