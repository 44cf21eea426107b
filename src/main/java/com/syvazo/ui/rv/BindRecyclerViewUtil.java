/*
 * Stacks the root views of a list of BindModels into one vertical LinearLayout sized as a
 * RecyclerView child; a null context or list yields null.
 */
package com.syvazo.ui.rv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BindRecyclerViewUtil {
    public static View getModelView(Context context, List<BindModel> data) {

        if (null == context || null == data) {
            return null;
        }

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        for (BindModel bindModel : data) {
            View view = bindModel.getView();
            // Each model returns the same cached root, so a root still inside a previous container
            // is removed first, since a view can have only one parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            linearLayout.addView(view);
        }

        return linearLayout;
    }
}
