package com.syvazo.module.settting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvazo.model.RecordFile;

import java.util.List;

/**
 * Rows of a camera's record files, each showing the file's date and name in the given one-text layout.
 */
public class RecordFileAdapter extends ArrayAdapter<RecordFile> {

    public RecordFileAdapter(Context context, int resource, List<RecordFile> files) {
        super(context, resource, files);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        RecordFile file = getItem(position);
        ((TextView) view).setText(file.getDate() + "  " + file.getName());
        return view;
    }
}
