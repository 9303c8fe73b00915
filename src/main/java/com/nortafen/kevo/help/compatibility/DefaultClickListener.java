/*
 * Forwards a click to the fragment's onClick$app_kwiksetProductionExternalRelease. The
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick is reached.
 */
package com.nortafen.kevo.help.compatibility;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DefaultClickListener extends DebouncingOnClickListener
{
	final DefaultResidentialChecklistFragment_ViewBinding binding;
	final DefaultResidentialChecklistFragment target;

	DefaultClickListener(DefaultResidentialChecklistFragment_ViewBinding viewBinding, DefaultResidentialChecklistFragment fragment)
	{
		super();
		binding = viewBinding;
		target = fragment;
	}

	@Override
	public void doClick(View view)
	{
		target.onClick$app_kwiksetProductionExternalRelease(view);
	}
}
