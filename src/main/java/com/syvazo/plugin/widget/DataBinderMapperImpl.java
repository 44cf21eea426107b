/*
 * Maps this module's 27 layouts to their data-binding classes, in both directions. A layout
 * resource id is turned into a small local number through a sparse table. A switch on that number
 * then checks the root view's tag against the expected "layout/<name>_0" string and builds the
 * matching binding. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString turns a binding-variable id into its name. All tables are static, filled
 * once in static initializers and only read after that.
 */
package com.syvazo.plugin.widget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.databinding.ActivitySmartWidgetBindingImpl;
import com.syvazo.plugin.widget.databinding.DatabindingItemBindingImpl;
import com.syvazo.plugin.widget.databinding.ItemAiFollowBindingImpl;
import com.syvazo.plugin.widget.databinding.ItemAiFollowPluginBindingImpl;
import com.syvazo.plugin.widget.databinding.ItemAiFollowPluginEditBindingImpl;
import com.syvazo.plugin.widget.databinding.ItemAiFollowPluginEditNoSetBindingImpl;
import com.syvazo.plugin.widget.databinding.ItemAiHeaderBindingImpl;
import com.syvazo.plugin.widget.databinding.ItemPluginBindingImpl;
import com.syvazo.plugin.widget.databinding.ItemTimeTaskBindingImpl;
import com.syvazo.plugin.widget.databinding.ItemTimeTaskPluginBindingImpl;
import com.syvazo.plugin.widget.databinding.ItemTimeTaskPluginEditBindingImpl;
import com.syvazo.plugin.widget.databinding.LayoutAiFollowBindingImpl;
import com.syvazo.plugin.widget.databinding.LayoutAiFollowPluginEditListBindingImpl;
import com.syvazo.plugin.widget.databinding.LayoutAiFollowPluginListBindingImpl;
import com.syvazo.plugin.widget.databinding.LayoutAntiInterfereBindingImpl;
import com.syvazo.plugin.widget.databinding.LayoutListBindingImpl;
import com.syvazo.plugin.widget.databinding.LayoutListEmptyViewBindingImpl;
import com.syvazo.plugin.widget.databinding.LayoutSecurityStatusBindingImpl;
import com.syvazo.plugin.widget.databinding.LayoutTimePickerApmBindingImpl;
import com.syvazo.plugin.widget.databinding.LayoutTimeTaskBindingImpl;
import com.syvazo.plugin.widget.databinding.LayoutTimeTaskSetColorBindingImpl;
import com.syvazo.plugin.widget.databinding.LayoutTimeTaskSetDayBindingImpl;
import com.syvazo.plugin.widget.databinding.LayoutTimeTaskSetTimeBindingImpl;
import com.syvazo.plugin.widget.databinding.PluginWidgetFragmentToolsBindingImpl;
import com.syvazo.plugin.widget.databinding.PluginWidgetItemFragmentToolsBindingImpl;
import com.syvazo.plugin.widget.databinding.SmartCommonTitleBarBindingImpl;
import com.syvazo.plugin.widget.databinding.SmartLodingLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers one lookup the data-binding runtime makes when a layout is inflated or
 * bound; a result of null or 0 means this mapper does not handle the request.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 27 with no gaps, and 0 is never used. SparseIntArray.get returns 0 for
   * a missing key, so getDataBinder treats any value not above 0 as a layout that belongs
   * elsewhere.
   */
  private static final int LAYOUT_ACTIVITYSMARTWIDGET = 1;

  private static final int LAYOUT_DATABINDINGITEM = 2;

  private static final int LAYOUT_ITEMAIFOLLOW = 3;

  private static final int LAYOUT_ITEMAIFOLLOWPLUGIN = 4;

  private static final int LAYOUT_ITEMAIFOLLOWPLUGINEDIT = 5;

  private static final int LAYOUT_ITEMAIFOLLOWPLUGINEDITNOSET = 6;

  private static final int LAYOUT_ITEMAIHEADER = 7;

  private static final int LAYOUT_ITEMPLUGIN = 8;

  private static final int LAYOUT_ITEMTIMETASK = 9;

  private static final int LAYOUT_ITEMTIMETASKPLUGIN = 10;

  private static final int LAYOUT_ITEMTIMETASKPLUGINEDIT = 11;

  private static final int LAYOUT_LAYOUTAIFOLLOW = 12;

  private static final int LAYOUT_LAYOUTAIFOLLOWPLUGINEDITLIST = 13;

  private static final int LAYOUT_LAYOUTAIFOLLOWPLUGINLIST = 14;

  private static final int LAYOUT_LAYOUTANTIINTERFERE = 15;

  private static final int LAYOUT_LAYOUTLIST = 16;

  private static final int LAYOUT_LAYOUTLISTEMPTYVIEW = 17;

  private static final int LAYOUT_LAYOUTSECURITYSTATUS = 18;

  private static final int LAYOUT_LAYOUTTIMEPICKERAPM = 19;

  private static final int LAYOUT_LAYOUTTIMETASK = 20;

  private static final int LAYOUT_LAYOUTTIMETASKSETCOLOR = 21;

  private static final int LAYOUT_LAYOUTTIMETASKSETDAY = 22;

  private static final int LAYOUT_LAYOUTTIMETASKSETTIME = 23;

  private static final int LAYOUT_PLUGINWIDGETFRAGMENTTOOLS = 24;

  private static final int LAYOUT_PLUGINWIDGETITEMFRAGMENTTOOLS = 25;

  private static final int LAYOUT_SMARTCOMMONTITLEBAR = 26;

  private static final int LAYOUT_SMARTLODINGLAYOUT = 27;

  /**
   * The capacity of 27 matches the put calls below. Keys are R.layout resource ids and values are
   * the LAYOUT_ constants. Adding a layout takes four edits that must agree: a new constant, an
   * entry here, a case in the switch, and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each entry pairs a resource id with its local number; a layout missing here is never bound
    // by this mapper, even if it has a case below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_widget, LAYOUT_ACTIVITYSMARTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.databinding_item, LAYOUT_DATABINDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_follow, LAYOUT_ITEMAIFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_follow_plugin, LAYOUT_ITEMAIFOLLOWPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_follow_plugin_edit, LAYOUT_ITEMAIFOLLOWPLUGINEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_follow_plugin_edit_no_set, LAYOUT_ITEMAIFOLLOWPLUGINEDITNOSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_header, LAYOUT_ITEMAIHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plugin, LAYOUT_ITEMPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_task, LAYOUT_ITEMTIMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_task_plugin, LAYOUT_ITEMTIMETASKPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_task_plugin_edit, LAYOUT_ITEMTIMETASKPLUGINEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ai_follow, LAYOUT_LAYOUTAIFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ai_follow_plugin_edit_list, LAYOUT_LAYOUTAIFOLLOWPLUGINEDITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ai_follow_plugin_list, LAYOUT_LAYOUTAIFOLLOWPLUGINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_anti_interfere, LAYOUT_LAYOUTANTIINTERFERE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list, LAYOUT_LAYOUTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_empty_view, LAYOUT_LAYOUTLISTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_security_status, LAYOUT_LAYOUTSECURITYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_time_picker_apm, LAYOUT_LAYOUTTIMEPICKERAPM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_time_task, LAYOUT_LAYOUTTIMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_time_task_set_color, LAYOUT_LAYOUTTIMETASKSETCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_time_task_set_day, LAYOUT_LAYOUTTIMETASKSETDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_time_task_set_time, LAYOUT_LAYOUTTIMETASKSETTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plugin_widget_fragment_tools, LAYOUT_PLUGINWIDGETFRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plugin_widget_item_fragment_tools, LAYOUT_PLUGINWIDGETITEMFRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_common_title_bar, LAYOUT_SMARTCOMMONTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_loding_layout, LAYOUT_SMARTLODINGLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_plugin gives 8 (LAYOUT_ITEMPLUGIN) and reaches that case. A resource
    // id from another module has no key, so get returns 0, the if is skipped, and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. For such a layout a missing
      // tag is an error and throws; it is not treated as "not found".
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with "expected".equals(tag), which is false for a tag that is not a
      // String. Such a tag ends in IllegalArgumentException, not a ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSMARTWIDGET: {
          // Only the "_0" form of each tag is accepted. Any other tag text on a known layout
          // throws instead of returning null.
          if ("layout/activity_smart_widget_0".equals(tag)) {
            return new ActivitySmartWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDINGITEM: {
          if ("layout/databinding_item_0".equals(tag)) {
            return new DatabindingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for databinding_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIFOLLOW: {
          if ("layout/item_ai_follow_0".equals(tag)) {
            return new ItemAiFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIFOLLOWPLUGIN: {
          if ("layout/item_ai_follow_plugin_0".equals(tag)) {
            return new ItemAiFollowPluginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_follow_plugin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIFOLLOWPLUGINEDIT: {
          if ("layout/item_ai_follow_plugin_edit_0".equals(tag)) {
            return new ItemAiFollowPluginEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_follow_plugin_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIFOLLOWPLUGINEDITNOSET: {
          if ("layout/item_ai_follow_plugin_edit_no_set_0".equals(tag)) {
            return new ItemAiFollowPluginEditNoSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_follow_plugin_edit_no_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIHEADER: {
          if ("layout/item_ai_header_0".equals(tag)) {
            return new ItemAiHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLUGIN: {
          if ("layout/item_plugin_0".equals(tag)) {
            return new ItemPluginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plugin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMETASK: {
          if ("layout/item_time_task_0".equals(tag)) {
            return new ItemTimeTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_time_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMETASKPLUGIN: {
          if ("layout/item_time_task_plugin_0".equals(tag)) {
            return new ItemTimeTaskPluginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_time_task_plugin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMETASKPLUGINEDIT: {
          if ("layout/item_time_task_plugin_edit_0".equals(tag)) {
            return new ItemTimeTaskPluginEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_time_task_plugin_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAIFOLLOW: {
          if ("layout/layout_ai_follow_0".equals(tag)) {
            return new LayoutAiFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ai_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAIFOLLOWPLUGINEDITLIST: {
          if ("layout/layout_ai_follow_plugin_edit_list_0".equals(tag)) {
            return new LayoutAiFollowPluginEditListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ai_follow_plugin_edit_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAIFOLLOWPLUGINLIST: {
          if ("layout/layout_ai_follow_plugin_list_0".equals(tag)) {
            return new LayoutAiFollowPluginListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ai_follow_plugin_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTANTIINTERFERE: {
          if ("layout/layout_anti_interfere_0".equals(tag)) {
            return new LayoutAntiInterfereBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_anti_interfere is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIST: {
          if ("layout/layout_list_0".equals(tag)) {
            return new LayoutListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTEMPTYVIEW: {
          if ("layout/layout_list_empty_view_0".equals(tag)) {
            return new LayoutListEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSECURITYSTATUS: {
          if ("layout/layout_security_status_0".equals(tag)) {
            return new LayoutSecurityStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_security_status is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTIMEPICKERAPM: {
          if ("layout/layout_time_picker_apm_0".equals(tag)) {
            return new LayoutTimePickerApmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_time_picker_apm is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTIMETASK: {
          if ("layout/layout_time_task_0".equals(tag)) {
            return new LayoutTimeTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_time_task is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTIMETASKSETCOLOR: {
          if ("layout/layout_time_task_set_color_0".equals(tag)) {
            return new LayoutTimeTaskSetColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_time_task_set_color is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTIMETASKSETDAY: {
          if ("layout/layout_time_task_set_day_0".equals(tag)) {
            return new LayoutTimeTaskSetDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_time_task_set_day is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTIMETASKSETTIME: {
          if ("layout/layout_time_task_set_time_0".equals(tag)) {
            return new LayoutTimeTaskSetTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_time_task_set_time is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUGINWIDGETFRAGMENTTOOLS: {
          if ("layout/plugin_widget_fragment_tools_0".equals(tag)) {
            return new PluginWidgetFragmentToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plugin_widget_fragment_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUGINWIDGETITEMFRAGMENTTOOLS: {
          if ("layout/plugin_widget_item_fragment_tools_0".equals(tag)) {
            return new PluginWidgetItemFragmentToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plugin_widget_item_fragment_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTCOMMONTITLEBAR: {
          if ("layout/smart_common_title_bar_0".equals(tag)) {
            return new SmartCommonTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_common_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTLODINGLAYOUT: {
          if ("layout/smart_loding_layout_0".equals(tag)) {
            return new SmartLodingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_loding_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Every one of the 27 local
    // ids has a case that either returns or throws.
    return null;
  }

  /**
   * Multi-root form, where views holds the layout's root views. A null or empty array returns null
   * at once. For a known layout, the first view must carry a tag or a RuntimeException is thrown.
   * No path here builds a binding, so the result is null unless an exception is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the tags of later roots are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * A null tag returns 0 before the map is touched. A tag not in the map also returns 0, the same
   * "not found" value SparseIntArray gives above. Example: "layout/item_plugin_0" returns
   * R.layout.item_plugin.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag cannot cause a
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids 0 to 3 give the names in InnerBrLookup. Any other id gives null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call. The single entry is the mapper from
   * androidx.databinding.library.baseAdapters, so the runtime can also consult that mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested static class, its table is built the first time sKeys is used, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is paired with "_all". Ids 1 to 3 name the binding variables childClick, itemClick
      // and model.
      sKeys.put(0, "_all");
      sKeys.put(1, "childClick");
      sKeys.put(2, "itemClick");
      sKeys.put(3, "model");
    }
  }

  /**
   * The reverse of the switch's tag checks. Each key must match, character for character, the
   * string its case compares against, or getLayoutId and getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      sKeys.put("layout/activity_smart_widget_0", R.layout.activity_smart_widget);
      sKeys.put("layout/databinding_item_0", R.layout.databinding_item);
      sKeys.put("layout/item_ai_follow_0", R.layout.item_ai_follow);
      sKeys.put("layout/item_ai_follow_plugin_0", R.layout.item_ai_follow_plugin);
      sKeys.put("layout/item_ai_follow_plugin_edit_0", R.layout.item_ai_follow_plugin_edit);
      sKeys.put("layout/item_ai_follow_plugin_edit_no_set_0", R.layout.item_ai_follow_plugin_edit_no_set);
      sKeys.put("layout/item_ai_header_0", R.layout.item_ai_header);
      sKeys.put("layout/item_plugin_0", R.layout.item_plugin);
      sKeys.put("layout/item_time_task_0", R.layout.item_time_task);
      sKeys.put("layout/item_time_task_plugin_0", R.layout.item_time_task_plugin);
      sKeys.put("layout/item_time_task_plugin_edit_0", R.layout.item_time_task_plugin_edit);
      sKeys.put("layout/layout_ai_follow_0", R.layout.layout_ai_follow);
      sKeys.put("layout/layout_ai_follow_plugin_edit_list_0", R.layout.layout_ai_follow_plugin_edit_list);
      sKeys.put("layout/layout_ai_follow_plugin_list_0", R.layout.layout_ai_follow_plugin_list);
      sKeys.put("layout/layout_anti_interfere_0", R.layout.layout_anti_interfere);
      sKeys.put("layout/layout_list_0", R.layout.layout_list);
      sKeys.put("layout/layout_list_empty_view_0", R.layout.layout_list_empty_view);
      sKeys.put("layout/layout_security_status_0", R.layout.layout_security_status);
      sKeys.put("layout/layout_time_picker_apm_0", R.layout.layout_time_picker_apm);
      sKeys.put("layout/layout_time_task_0", R.layout.layout_time_task);
      sKeys.put("layout/layout_time_task_set_color_0", R.layout.layout_time_task_set_color);
      sKeys.put("layout/layout_time_task_set_day_0", R.layout.layout_time_task_set_day);
      sKeys.put("layout/layout_time_task_set_time_0", R.layout.layout_time_task_set_time);
      sKeys.put("layout/plugin_widget_fragment_tools_0", R.layout.plugin_widget_fragment_tools);
      sKeys.put("layout/plugin_widget_item_fragment_tools_0", R.layout.plugin_widget_item_fragment_tools);
      sKeys.put("layout/smart_common_title_bar_0", R.layout.smart_common_title_bar);
      sKeys.put("layout/smart_loding_layout_0", R.layout.smart_loding_layout);
    }
  }
}
