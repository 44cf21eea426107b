/*
 * Wires a plugin row holder to its views and clears them again. The constructor finds each of the
 * four views by id in the inflated row and assigns it to the holder's field; a missing view or
 * wrong type makes findRequired* throw. unbind nulls those fields and the target reference.
 */
package com.syvazo.caremode;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class CareModePluginAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CareModePluginAdapter.ViewHolder target;

  public CareModePluginAdapter$ViewHolder_ViewBinding(CareModePluginAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.pluginName = Utils.findRequiredViewAsType(source, R.id.plugin_name, "field 'pluginName'", LocalTextView.class);
    target.pluginChoose = Utils.findRequiredViewAsType(source, R.id.plugin_choose, "field 'pluginChoose'", ImageView.class);
    target.pluginLineMargin = Utils.findRequiredView(source, R.id.plugin_line_margin, "field 'pluginLineMargin'");
    target.pluginLineEnd = Utils.findRequiredView(source, R.id.plugin_line_end, "field 'pluginLineEnd'");
  }

  @Override
  public void unbind() {
    CareModePluginAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pluginName = null;
    target.pluginChoose = null;
    target.pluginLineMargin = null;
    target.pluginLineEnd = null;
  }
}
