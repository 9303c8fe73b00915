/*
 * First setup page: it shows instruction text parsed from HTML markup in a string resource, and an
 * OK button that moves the flow forward.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;

public class InstructionsFragment extends ActionFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gateway_instructions, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		TextView instructions = (TextView)view.findViewById(R.id.text_instructionsGI);
		Resources res = view.getResources();
		String bodyText = res.getString(R.string.instructions_txt);
		// Html.fromHtml turns the resource's markup into styled text; setting the raw string would
		// show the tags literally.
		instructions.setText(Html.fromHtml(bodyText));

		Button okButton = (Button)view.findViewById(R.id.action_okGI);
		okButton.setOnClickListener(new InstructionsClickListener(this));
	}
}
