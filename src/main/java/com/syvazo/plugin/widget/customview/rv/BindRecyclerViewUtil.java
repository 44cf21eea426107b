/*
 * Stacks the views of several bind models in one vertical LinearLayout, returning null when the
 * context or list is null. Each model builds its view through getView with no parent, and
 * RecyclerView layout params let the result sit inside a RecyclerView.
 */
package com.syvazo.plugin.widget.customview.rv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BindRecyclerViewUtil {

    public static View getModelView(Context context, List<BindModel> data) {
        if (context == null || data == null) {
            return null;
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        for (BindModel bindModel : data) {
            linearLayout.addView(bindModel.getView());
        }
        return linearLayout;
    }
}
