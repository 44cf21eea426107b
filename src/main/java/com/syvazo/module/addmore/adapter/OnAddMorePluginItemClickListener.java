/*
 * Plugin row callbacks for taps on the row root and on the add icon, each given the plugin type.
 */
package com.syvazo.module.addmore.adapter;

import android.view.View;

public interface OnAddMorePluginItemClickListener {
    void onPluginItemClick(View v,int uiPluginType);
    void onAddIconClick(View v,int uiPluginType);
}
