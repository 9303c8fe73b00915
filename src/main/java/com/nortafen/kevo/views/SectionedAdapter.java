/*
 * Flattens titled sections into one RecyclerView list and uses null entries as markers. A null at
 * a position recorded in headers is a section header; any other null is a footer row between two
 * items. setSections rebuilds both structures and notifies. getItemViewType reads the markers,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills items through the item
 * factory and headers through HeaderViewHolder.
 */
package com.nortafen.kevo.views;

import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.kevo.R;

import java.util.ArrayList;
import java.util.List;

/** Generic adapter that shows sections and items. */
public class SectionedAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int FOOTER = 2;

    private ViewHolderFactory itemFactory;
    private ViewHolderFactory footerFactory;
    /**
     * Items plus null placeholders for header and footer rows, so its size is the row count.
     */
    protected ArrayList<T> items = new ArrayList<>();
    /**
     * Maps a row position to the title of the header at that position.
     */
    private ArrayMap<Integer, String> headers = new ArrayMap<>();

    public SectionedAdapter(ViewHolderFactory itemFactory, ViewHolderFactory footerFactory, List<Pair<String, T[]>> sections) {
        this.itemFactory = itemFactory;
        this.footerFactory = footerFactory;
        setSections(sections);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        } else {
            int type = holder.getItemViewType();
            if (type == ITEM) {
                // Footer rows are not bound here; the footer factory only creates their views.
                T item = items.get(position);
                itemFactory.bindViewHolder(holder, item);

            } else if (type == HEADER) {
                String headerTitle = headers.get(position);
                // The cast holds because onCreateViewHolder makes a HeaderViewHolder for every
                // HEADER row.
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                headerHolder.setTitle(headerTitle);

            }
        }
    }

    public void setSections(List<Pair<String, T[]>> sections) {
        headers.clear();
        items.clear();
        if (sections != null) {
            for (Pair<String, T[]> pair : sections) {
                int position = items.size();
                T[] itemsInSection = pair.second;
                // Example: ("A", [x, y]), ("B", []), ("C", [z]) yields [null, x, null, y, null, z]
                // with headers {0: "A", 4: "C"}; position 2 is a footer, and the empty section B
                // adds no rows.
                if (itemsInSection.length > 0) {
                    headers.put(position, pair.first);
                    items.add(null);

                    int itemCount = itemsInSection.length;
                    for (int i = 0;  i < itemCount; i++) {
                        items.add(itemsInSection[i]);
                        if (i < itemCount-1) {
                            items.add(null);
                        } // Ignore the last one
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = HEADER;
        // A null element inside a section array also lands here and is shown as a footer.
        if (items.get(position) == null) {
            if (headers.containsKey(position)) {
                viewType = HEADER;
            } else {
                viewType = FOOTER;
            }
        } else {
            viewType = ITEM;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int i) {
        RecyclerView.ViewHolder vh = null;
        if (i == ITEM) {
            vh = itemFactory.createViewHolder(vg);
        } else if (i == HEADER) {
            View root = LayoutInflater.from(vg.getContext()).inflate(R.layout.listitem_section_header, vg, false);
            vh = new HeaderViewHolder(root);
        } else if (i == FOOTER) {
            vh = footerFactory.createViewHolder(vg);
        }
        // Null for any view type other than the three constants.
        return vh;
    }
}
