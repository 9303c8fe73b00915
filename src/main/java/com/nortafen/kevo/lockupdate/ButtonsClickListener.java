package com.nortafen.kevo.lockupdate;

import android.view.View;

import com.nortafen.kevo.R;

/**
 * A simple onClick implementation for 
 * the ButtonsFragment two Button clicks.
 * <br><br>
 * The begin button moves on to the next
 * page; any other button ends the update.
 * 
 * 
 */
class ButtonsClickListener implements View.OnClickListener {
	final ButtonsFragment fragment;
	ButtonsClickListener(ButtonsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		 // Only beginBuild moves on. The cancel button and any other id end the update.
		 switch (v.getId()) {
		 case R.id.beginBuild:
		 	fragment.dispatchSave(null);
		 	break;
		 	
		 default:
		 	fragment.notifyDone();
		 	break;
		 }
	}
}
