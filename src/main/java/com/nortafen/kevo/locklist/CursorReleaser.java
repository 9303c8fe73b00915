package com.nortafen.kevo.locklist;

import android.widget.CursorAdapter;

import com.nortafen.kevo.rx.Refreshable;

import java.lang.ref.WeakReference;

/**
 * Releases the cursor of a CursorAdapter when refreshed.
 */
class CursorReleaser implements Refreshable
{
    private WeakReference<CursorAdapter> adapterRef;

    /*
     * We use a weak reference to the adapter. This allows normal reclamation of
     * the adapter and its views if this CursorReleaser outlives them.
     */
    CursorReleaser(CursorAdapter adapter) {
        adapterRef = new WeakReference<>(adapter);
    }

    @Override
    public void refresh() {
        // If the adapter has already been collected there is nothing to release, so this does
        // nothing.
        CursorAdapter adapter = adapterRef.get();
        // changeCursor closes the old cursor, unlike swapCursor, so the adapter's rows are empty
        // afterwards.
        if(adapter != null)
            adapter.changeCursor(null);
    }
}
