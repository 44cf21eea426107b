/*
 * Fills a ListView from a list of ContactItem rows and picks the layout by each item's type: type
 * 0 gets the header layout with a clickable add view, and every other type gets the plain row
 * layout. getView reuses recycled views and sets the name again on each call. For headers, it
 * wires the add click to whatever listener is set at the moment of the click.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iget.m5.R;
import com.syvazo.model.ContactItem;

import java.util.ArrayList;

/**
 * The home's contact list: header rows (type 0) with an add button, member rows (type 1) and
 * phone contact rows (type 2).
 */
public class ContactsListAdapter extends BaseAdapter {

    public interface OnHeaderAddClickListener {
        void onAddClick(View view, String tittle);
    }

    private final Activity mActivity;
    private final ArrayList<ContactItem> mData;
    private OnHeaderAddClickListener onHeaderAddClickListener;

    public ContactsListAdapter(Activity activity, ArrayList<ContactItem> data) {
        mActivity = activity;
        mData = data;
    }

    public void setOnHeaderAddClickListener(OnHeaderAddClickListener listener) {
        onHeaderAddClickListener = listener;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Types 1 and 2 share the plain row layout, so they map to one view type. This keeps a
     * recycled header view from being handed to a contact row, which matters because getView
     * inflates only when convertView is null.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType() == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactItem item = mData.get(position);
        boolean header = item.getType() == 0;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(header
                    ? R.layout.contacts_list_header_item : R.layout.contacts_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.contacts_item_name)).setText(item.getName());
        // Header rows get a new click listener on each bind, and the listener field is read only
        // at click time. Other rows show the phone for type 2 and the uid for any other type, such
        // as 1.
        if (header) {
            convertView.findViewById(R.id.contacts_item_add).setOnClickListener(v -> {
                if (onHeaderAddClickListener != null) {
                    onHeaderAddClickListener.onAddClick(v, item.getName());
                }
            });
        } else {
            ((TextView) convertView.findViewById(R.id.contacts_item_phone))
                    .setText(item.getType() == 2 ? item.getPhone() : item.getUid());
        }
        return convertView;
    }
}
