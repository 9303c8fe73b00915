/*
 * Extends the base lock list by hooking its add button to a FragmentClickListener built around
 * this fragment. The base class builds the view, and a null view or missing button throws here.
 */
package com.nortafen.kevo.locklist

import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortafen.kevo.R
import java.util.Objects

internal class LockListFragment : BaseLockListFragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = Objects.requireNonNull<View>(super.onCreateView(inflater, container, savedInstanceState))
        val fab = view.findViewById<View>(R.id.lockListAddFab) as FloatingActionButton
        fab.setOnClickListener(FragmentClickListener(this))
        return view
    }

}
