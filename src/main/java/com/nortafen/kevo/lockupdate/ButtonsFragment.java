/*
 * Shows the update description and disclaimer with a begin button and a cancel button, both wired
 * to one ButtonsClickListener. The forced flag comes from the arguments and defaults to false when
 * the arguments or the key are missing. It decides whether cancel is offered.
 */
package com.nortafen.kevo.lockupdate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;

public class ButtonsFragment extends ActionFragment {

	/**
	 * One listener serves both buttons and tells them apart by view id.
	 */
	private View.OnClickListener clickListener = new ButtonsClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.lockupdate_buttons, container, false);
		
		Bundle args = getArguments();
		boolean forced = false;
		if(args != null) {
			forced = args.getBoolean("com.nortafen.kevo.LockUpdateActivity.FORCED_KEY", false);
		}
		
		final Button nextButton = (Button) v.findViewById(R.id.beginBuild);
		final Button cancelButton = (Button) v.findViewById(R.id.cancel);
		
		// A forced update cannot be skipped.
		if(forced) {
			// GONE removes the button from the layout, and it never gets a listener.
			cancelButton.setVisibility(View.GONE);
		} else {
			cancelButton.setOnClickListener(clickListener);
		}
		
		nextButton.setOnClickListener(clickListener);
		
		final TextView updateText = (TextView) v.findViewById(R.id.text_description);
		// The lock name string fills the format string's placeholder, and the disclaimer below is
		// built the same way.
		final String airUpgradeMessage = String.format(getString(R.string.update_text_message), getString(R.string.lock));
		updateText.setText(airUpgradeMessage);
		
		final TextView updateDisclaimer = (TextView) v.findViewById(R.id.text_disclaimer);
		final String airUpgradeDisclaimer = String.format(getString(R.string.update_description_disclaimer), getString(R.string.lock));
		updateDisclaimer.setText(airUpgradeDisclaimer);
		
		return v;
	}
	
	
}
