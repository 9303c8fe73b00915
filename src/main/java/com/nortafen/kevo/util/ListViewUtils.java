package com.nortafen.kevo.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Utility methods for interacting with a ListView.
 */
public class ListViewUtils {

    /**
     * Fills the list to avoid scrolling; useful when there are other views unrelated to
     * the ListView sharing scroll space.
     *
     * @param listView The list view to resize.
     * @return False if resizing the list was impossible, true otherwise.
     */
    @SuppressWarnings("UnusedReturnValue")
    public static boolean fitListViewToContent(ListView listView) {
        // Returns false only when no adapter is set.
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int count = adapter.getCount();
            // There are n - 1 dividers between n items.
            int divisions = Math.max(count - 1, 0);

            int height = 0;
            for (int i = 0; i < count; i++) {
                // Builds each row without a recycled view and measures it with UNSPECIFIED width
                // and height.
                View item = adapter.getView(i, null, listView);
                item.measure(0, 0);
                height += item.getMeasuredHeight();
            }

            // Example: 4 rows of 50px with a 2px divider give 200 + 3 * 2 = 206px.
            int divisionHeight = listView.getDividerHeight() * divisions;
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = height + divisionHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;
        } else {
            return false;
        }
    }
}
