/*
 * First wizard page: inflates the start layout and wires its start button to a listener that hands
 * this fragment's arguments to dispatchSave.
 */
package com.nortafen.kevo.locksetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;

public class StartFragment extends ActionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_start, container, false);
        Button startButton = (Button) layout.findViewById(R.id.StartButton);
        // Arguments are captured once, at view creation, and may be null if none were set.
        Bundle args = this.getArguments();
        startButton.setOnClickListener(new StartClickListener(this, args));
        return layout;
    }
}
