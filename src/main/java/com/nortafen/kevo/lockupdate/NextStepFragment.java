package com.nortafen.kevo.lockupdate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;

/**
 * The last page of the lock update, with
 * a button that moves on to the next step.
 * 
 */
public class NextStepFragment extends ActionFragment {

	/**
	 * One listener instance serves this fragment for its whole life.
	 */
	private View.OnClickListener clickListener = new NextStepClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.lockupdate_next_step, container, false);

		// The cast assumes next_button in this layout is a Button.
		final Button nextButton = (Button) v.findViewById(R.id.next_button);
		// The click moves on with no data, as every page in this update does.
		nextButton.setOnClickListener(clickListener);
		return v;
	}
}
