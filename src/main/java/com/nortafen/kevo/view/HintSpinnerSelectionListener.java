/*
 * Internal selection listener of HintSpinner. It recolors the selected row's text, using the hint
 * color at position 0 and the normal color elsewhere, then forwards the event to any listener the
 * spinner has stored.
 */
package com.nortafen.kevo.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nortafen.kevo.R;

class HintSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    final HintSpinner spinner;

    HintSpinnerSelectionListener(HintSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected view can be null, in which case only forwarding happens. When present, it
        // must contain a TextView with id android.R.id.text1, as the standard spinner item layouts
        // do.
        if( view != null ) {
            TextView tv = (TextView) view.findViewById(android.R.id.text1);
            Resources r = view.getResources();
            // The first entry is the hint and is shown in the hint color
            if( position == 0 ) {
                tv.setTextColor(r.getColor(R.color.hint_text_color ));
            } else {
                tv.setTextColor(r.getColor(R.color.normal_text_color ));
            }
        }
        if(spinner.externalListener != null) {
            spinner.externalListener.onItemSelected(parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if(spinner.externalListener != null) {
            spinner.externalListener.onNothingSelected(parent);
        }
    }
}
