/*
 * Final page of the gateway setup flow: it inflates the closing layout and wires its button to a
 * listener that asks the hosting activity to finish.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;

public class CloseFragment extends ActionFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gateway_close, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The lock list page looks up this same button id, so both layouts must define it.
		Button closeButton = (Button)view.findViewById(R.id.button_closeGLL);
		closeButton.setOnClickListener(new CloseFragmentClickListener(this));
	}
}
