// Stand-in for SectionedRecyclerViewAdapter (not the real one): a RecyclerView adapter whose rows come from
// sections kept in order under their tags; hidden sections take no rows.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM_LOADED = 2;
    private static final int VIEW_TYPE_QTY = 6;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    /** Each section's first view type, given when it is added and never given again (the pool's holders keep their type). */
    private final Map<Section, Integer> viewTypes = new IdentityHashMap<>();
    private final Map<Integer, Section> byViewType = new HashMap<>();
    private int viewTypeCount;

    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    public void addSection(String tag, Section section) {
        Section old = sections.put(tag, section);
        if (old != null) {
            byViewType.remove(viewTypes.remove(old));
        }
        viewTypes.put(section, viewTypeCount);
        byViewType.put(viewTypeCount, section);
        viewTypeCount += VIEW_TYPE_QTY;
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    public void removeSection(String tag) {
        Section section = sections.remove(tag);
        if (section != null) {
            byViewType.remove(viewTypes.remove(section));
        }
    }

    public void removeAllSections() {
        sections.clear();
        viewTypes.clear();
        byViewType.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            if (section.isVisible()) {
                count += section.getSectionItemsTotal();
            }
        }
        return count;
    }

    /** The section showing the row at position. */
    public Section getSectionForPosition(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            if (!section.isVisible()) {
                continue;
            }
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                return section;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /** VIEW_TYPE_HEADER or VIEW_TYPE_ITEM_LOADED for the row at position. */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            if (!section.isVisible()) {
                continue;
            }
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int base = viewTypes.get(section);
                // This stub only ever gives the header or loaded-item type, while the library also
                // gives a section's last row the footer type and uses loading, failed or empty
                // types for a section that is not loaded.
                return base + (section.hasHeader() && position == start ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM_LOADED);
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = byViewType.get(viewType - viewType % VIEW_TYPE_QTY);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every type other than the header gets an item view here, whereas the library also
        // inflates footer, loading, failed and empty views.
        if (viewType % VIEW_TYPE_QTY == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(section.getHeaderResourceId(), parent, false);
            return section.getHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.getItemResourceId(), parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Section section = getSectionForPosition(position);
        int inSection = position - getSectionPosition(section);
        if (section.hasHeader()) {
            if (inSection == 0) {
                section.onBindHeaderViewHolder(holder);
                return;
            }
            inSection--;
        }
        // Every row after the header binds as an item in this stub, while the library binds footer
        // and state rows on their own.
        section.onBindItemViewHolder(holder, inSection);
    }

    /** Refreshes the item at position (counted among the section's items) of the section under tag. */
    public void notifyItemChangedInSection(String tag, int position) {
        Section section = sections.get(tag);
        if (section == null || !section.isVisible()) {
            return;
        }
        notifyItemChanged(getSectionPosition(section) + (section.hasHeader() ? 1 : 0) + position);
    }

    private int getSectionPosition(Section target) {
        int start = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            if (section == target) {
                return start;
            }
            if (section.isVisible()) {
                start += section.getSectionItemsTotal();
            }
        }
        throw new IllegalArgumentException("Section is not in the adapter");
    }
}
