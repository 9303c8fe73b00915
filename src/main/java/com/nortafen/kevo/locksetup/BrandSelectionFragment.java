/*
 * Shows three brand buttons and passes the chosen brand onward. All three buttons share one click
 * handler, which maps the clicked view's id to a lowercase brand string and hands it to
 * dispatchSave in a Bundle under BRAND_NAME_KEY.
 */
package com.nortafen.kevo.locksetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;

public class BrandSelectionFragment extends ActionFragment implements OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment
        // framework adds the returned view itself.
        View brandSelectView = inflater.inflate(R.layout.fragment_brand_select, container, false);
        brandSelectView.findViewById(R.id.brand_weiser).setOnClickListener(this);
        brandSelectView.findViewById(R.id.brand_kwikset).setOnClickListener(this);
        brandSelectView.findViewById(R.id.brand_baldwin).setOnClickListener(this);
        return brandSelectView;
    }

    @Override
    public void onClick(View v) {
        String lockBrand;

        switch (v.getId()) {
            case R.id.brand_weiser:
                lockBrand = "weiser";
                break;
            case R.id.brand_kwikset:
                lockBrand = "kwikset";
                break;
            case R.id.brand_baldwin:
                lockBrand = "baldwin";
                break;
            default:
                // Any other view id yields an empty string rather than null, so the Bundle still
                // carries the brand key.
                lockBrand = "";
                break;
        }

        Bundle data = new Bundle();
        data.putString("com.nortafen.kevo.BRAND_NAME_KEY", lockBrand);
        dispatchSave(data);
    }
}
