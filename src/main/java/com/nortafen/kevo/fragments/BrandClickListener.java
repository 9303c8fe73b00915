/*
 * Click handler that opens a support page for a fixed brand and product, using the owning
 * fragment's activity as context.
 */
package com.nortafen.kevo.fragments;

import android.view.View;

import com.nortafen.kevo.util.SupportLinkOpener;

class BrandClickListener implements View.OnClickListener {
    final String brand;
    final String product;
    final VideoInstructionFragment owner;

    BrandClickListener(VideoInstructionFragment owner, String brand, String product) {
        this.owner = owner;
        this.brand = brand;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // The activity is read at click time rather than stored, so it is whatever the fragment is
        // attached to then.
        SupportLinkOpener opener = new SupportLinkOpener(owner.getActivity());
        opener.openSupportPage(brand, product);
    }
}
