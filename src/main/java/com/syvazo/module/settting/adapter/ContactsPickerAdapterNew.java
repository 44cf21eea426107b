/*
 * Lists contacts as rows with a name, a phone number and a checkbox. The check state lives in each
 * ContactBean's isCheck field, so it survives view reuse. Tapping anywhere on the row layout flips
 * that field and the checkbox together without redrawing the list. refreshList swaps in a new list
 * and redraws.
 */
package com.syvazo.module.settting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.model.ContactBean;
import com.iget.m5.R;

import java.util.ArrayList;

public class ContactsPickerAdapterNew extends BaseAdapter {
    private ArrayList<ContactBean> list;

    /**
     * Stores the given list as is; a null list shows no rows.
     */
    public void refreshList(ArrayList<ContactBean> data) {
        this.list = data;
        notifyDataSetChanged();

    }

    public ContactsPickerAdapterNew(ArrayList<ContactBean> data) {
        this.list = data;
    }

    @Override
    public int getCount() {
        if (list != null)
            return list.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_picker_item, null);
                holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            try {
                holder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final ViewHolder finalHolder = holder;
        ContactBean bean = list.get(position);

        if (holder != null) {
            // The check state is restored from the bean on each bind, because the row view may
            // have shown another contact before.
            holder.contactPickerCheckbox.setChecked(bean.isCheck);
            holder.contactPickerPhone.setText(bean.getPhone());
            holder.contactPickerName.setText(bean.getName());
            // The listener is replaced on each bind and captures this bind's bean and holder, so a
            // reused view toggles the contact it now shows.
            holder.contactPickLayout.setOnClickListener(view -> {
                bean.isCheck = !bean.isCheck;
                finalHolder.contactPickerCheckbox.setChecked(bean.isCheck);
            });
        } else {
            // Reached only when the tag of a reused view could not be cast to ViewHolder.
            throw new AssertionError();
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.contact_picker_name)
        TextView contactPickerName;
        @BindView(R.id.contact_picker_phone)
        TextView contactPickerPhone;
        @BindView(R.id.contact_picker_checkbox)
        CheckBox contactPickerCheckbox;
        @BindView(R.id.contact_picker_layout)
        RelativeLayout contactPickLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
