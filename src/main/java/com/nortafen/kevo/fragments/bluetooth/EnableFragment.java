package com.nortafen.kevo.fragments.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nortafen.kevo.view.ConfirmDialogBuilder;

/**
 * EnableFragment asks that Bluetooth adapter be enabled when device is in a state that user should
 * assume Bluetooth is enabled.
 */
public class EnableFragment extends Fragment implements EnableRequester
{
	private EnablePrompt prompt;
	private ResultListener resultListener;

	public EnableFragment()
	{
		// The prompt is created once per fragment instance, so the declined state lasts as long as
		// this fragment, not the activity.
		prompt = new EnablePrompt(this);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		// Supply result of request to active listener.
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked. Any result other than RESULT_OK, including cancel, reports
		// false and marks the prompt declined.
		resultListener.onResult(resultCode == Activity.RESULT_OK);
	}

	@Override
	public void onAttach(final Context context)
	{
		super.onAttach(context);

		// A new monitor is built on every attach and replaces the one the prompt held before.
		BluetoothStateMonitor monitor = new AdapterStateMonitor(getActivity());
		prompt.attach(monitor);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The prompt starts after the superclass call.
		prompt.start();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The prompt's receiver is unregistered each time this runs, pairing with the start above.
		prompt.stop();
	}

	@Override
	public void requestEnable(final ResultListener listener)
	{
		// Notify requester of the result of the request, when result is available.
		resultListener = listener;
		// The listener is stored before launching so onActivityResult can report back to it.
		Intent bluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

		if (getActivity() != null) {
			startActivityForResult(bluetoothIntent, 0);
		}
	}

	@Override
	public void requestConfirm(final ConfirmListener listener)
	{
		// Receive user's response to the dialog prompt asking if they want to enable bluetooth.
		ConfirmDialogBuilder.createConfirmDialog(getActivity(),
			new ConfirmListenerAdapter(this, listener)).create().show();
	}
}
