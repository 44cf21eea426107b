/*
 * Shows function shortcuts in rows of three, each tile opening a screen chosen by the item's type.
 * Positions past the data become hidden placeholder tiles. Real items get a name, an icon and a
 * background colour, and an enabled state that follows edit mode and the helper's function flag.
 * The smart-widget type gathers the current Tuya plugs and bulbs and converts them to widget info
 * objects. It then starts the widget plugin through the bridge with the home, panel, user token,
 * server address and language maps.
 */
package com.syvazo.module.main.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.SyvaZoApplication;
import com.syvazo.caremode.CareModeFragment;
import com.syvazo.common.HomeManager;
import com.syvazo.config.APIKey;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity;
import com.syvazo.model.TuyaItem;
import com.syvazo.model.panel.MainPanelFunctionItem;
import com.syvazo.model.panel.MainPanelFunctionItemViewHolder;
import com.syvazo.model.panel.MainPanelHelper;
import com.syvazo.module.iap.PrimeServicesFragment;
import com.syvazo.module.main.view.EventListFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.IPCSosRecordListFragment;
import com.syvazo.module.settting.ui.SimplePlugsListFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.plugin.widget.SmartWidgetBuilder;
import com.syvazo.plugin.widget.model.TuyaBlubInfo;
import com.syvazo.plugin.widget.model.TuyaPlugInfo;
import com.syvazo.tuya.TuyaManager;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.LocalHelper;
import com.iget.m5.R;
import com.lorrarel.apis.ISmartWidget;
import com.lorrarel.bridge.Bridge;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName MainPanelFunctionSection
 * @Description 主页Panel分区 - 展示”function“相关的分区
 */
public class MainPanelFunctionSection extends MainPanelBaseSection<MainPanelFunctionItem> {
  /**
   * 弱引用-主页Activity
   */
  private WeakReference<MainActivity> mWeakMainActivity;

  /**
   * 当前分区的行展示个数
   */
  private final int ROW_ITEM_COUNT = 3;

  public MainPanelFunctionSection(MainActivity mainActivity, String tittle, ArrayList<MainPanelFunctionItem> datas) {
    super(mainActivity, SectionParameters.builder()
            .itemResourceId(R.layout.main_section_panel_item_function)
            .headerResourceId(R.layout.main_section_panel_item_header)
            .build(), tittle, datas);

    // The activity also serves as the base class's Context; a weak copy is kept for click
    // handlers, which can run after the activity is gone.
    mWeakMainActivity = new WeakReference<>(mainActivity);
  }

  @Override
  public int getRowItemCount() {
    return ROW_ITEM_COUNT;
  }

  @Override
  public RecyclerView.ViewHolder getItemViewHolder(View view) {
    return new MainPanelFunctionItemViewHolder(view);
  }

  /**
   * Bind Item
   *
   * @param holder   RecyclerView.ViewHolder
   * @param position Bind位置
   */
  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    MainPanelFunctionItemViewHolder itemHolder = (MainPanelFunctionItemViewHolder) holder;

    // Positions from mData.size() up to the padded total are placeholders added by the base. For
    // example, 7 items in rows of 3 give 9 positions, so positions 7 and 8 take this branch.
    if (position >= mData.size()) {
      // 数据为空的样式impl
      itemHolder.setBackgroundColor(mContext.getResources().getColor(R.color.bgColorPage));
      // The placeholder is flagged empty and hidden, and it takes the page background, so the row
      // keeps its cell count without showing content.
      itemHolder.setViewDataEmpty(true);
      itemHolder.setRootViewEnable(true);
      itemHolder.setRootViewVisible(false);
    } else {
      itemHolder.setRootViewVisible(true);
      // 数据为非空时的样式
      MainPanelFunctionItem itemData = mData.get(position);

      // RootView支持点击
      itemHolder.setRootViewClickListener(v -> {
        if (mWeakMainActivity.get() == null) {
          DDLog.e(TAG, "MainActivity is empty.");
          return;
        }
        MainActivity mainActivity = mWeakMainActivity.get();
        // Types not listed here do nothing on click.
        switch (itemData.getType()) {
          case MainPanelHelper.FUNCTION_TYPE_EXTRA_SECURITY:
            mainActivity.addCommonFragment(PrimeServicesFragment.newInstance());
            break;
          case MainPanelHelper.FUNCTION_TYPE_VIDEO_LIST:
            mainActivity.addCommonFragment(IPCSosRecordListFragment.newInstance());
            break;
          case MainPanelHelper.FUNCTION_TYPE_SMART_WIDGET:
            toSmartWidget();
            break;
          case MainPanelHelper.FUNCTION_TYPE_SMART_BUTTON:
            // The title for the plug list comes from the activity's resources at click time.
            mainActivity.addCommonFragment(SimplePlugsListFragment.newInstance(5,
                    mainActivity.getResources().getString(R.string.smart_button_name)));
            break;
          case MainPanelHelper.FUNCTION_TYPE_CARE_MODE:
            mainActivity.addCommonFragment(CareModeFragment.newInstance());
            break;
          case MainPanelHelper.FUNCTION_TYPE_ADD_EVENT_LIST:
            mainActivity.addCommonFragment(EventListFragment.newInstance());
            break;
          case MainPanelHelper.FUNCTION_TYPE_VIDEO_TIME_LINE:
            MotionRecordTimelinePlayerActivity.start(mainActivity);
            // The timeline branch sets the not-need-to-login flag after starting its activity;
            // toSmartWidget sets the same flag before it launches.
            mainActivity.setNotNeedToLogin(true);
            break;
        }
      });

      itemHolder.setViewDataEmpty(false);
      // The enabled state is worked out at bind time, so a change of edit mode or function flag
      // shows only after the adapter rebinds.
      itemHolder.setRootViewEnable(getViewEnableState(itemData.getType()));
      itemHolder.setNormalData(
              itemData.getName(),
              itemData.getIconResId(),
              mContext.getResources().getColor(itemData.getEnableBgColorResId()));
    }
  }

  private boolean getViewEnableState(int type) {
    // Edit mode wins over everything: every tile is disabled, including the types that are
    // otherwise always enabled.
    if (MainPanelHelper.getInstance().isPanelEditMode()) {
      return false;
    }
    switch (type) {
      case MainPanelHelper.FUNCTION_TYPE_EXTRA_SECURITY:
      case MainPanelHelper.FUNCTION_TYPE_VIDEO_LIST:
      case MainPanelHelper.FUNCTION_TYPE_VIDEO_TIME_LINE:
      case MainPanelHelper.FUNCTION_TYPE_ADD_EVENT_LIST:
        return true;
      default:
        // The remaining types, such as smart widget, smart button and care mode, follow the
        // helper's global function-enable flag.
        return MainPanelHelper.getInstance().isFunctionEnable();
    }
  }

  private void toSmartWidget() {
    // Unlike the click handler, this check also covers a null field and returns without logging.
    if (mWeakMainActivity == null || mWeakMainActivity.get() == null) {
      return;
    }
    // The flag is set before the lists are built or the widget is started.
    mWeakMainActivity.get().setNotNeedToLogin(true);
    List<TuyaItem> tuyaItems = getTuyaPluginList();

    List<TuyaPlugInfo> plugInfos = new ArrayList<>();
    for (int j = 0; j < tuyaItems.size(); j++) {
      TuyaPlugInfo tuyaPlugInfo = new TuyaPlugInfo(tuyaItems.get(j).getId(), tuyaItems.get(j).getName(), tuyaItems.get(j).isOn());
      // A pid exists only when getTuyaPluginList found a product id that isTuyaPidSwitch1 accepts,
      // so only those plugs get setIsNewCode.
      if (!TextUtils.isEmpty(tuyaItems.get(j).getPid())) {
        tuyaPlugInfo.setIsNewCode();
      }
      plugInfos.add(tuyaPlugInfo);
    }

    List<TuyaItem> tuyaItemsBulb = getTuyaLightList();
    List<TuyaBlubInfo> plugInfosBulb = new ArrayList<>();
    // Bulbs carry only their id, name and on state, with no pid handling.
    for (int j = 0; j < tuyaItemsBulb.size(); j++) {
      plugInfosBulb.add(new TuyaBlubInfo(tuyaItemsBulb.get(j).getId(), tuyaItemsBulb.get(j).getName(), tuyaItemsBulb.get(j).isOn()));
    }

    Bridge bridge = Bridge.getInstance();
    // The server host is resolved through the application's HTTP DNS helper; both the resolved IP
    // and the host name go to the builder.
    String ip = SyvaZoApplication.getHttpdns().getIpByHostAsync(APIKey.SERVER_IP);
    // The widget is launched through the bridge's ISmartWidget plugin with the still-referenced
    // activity and the configured builder.
    bridge.plugin(ISmartWidget.class).start(
            mWeakMainActivity.get(),
            new SmartWidgetBuilder()
                    .setAppId("YOUR_SMART_WIDGET_APP_ID")
                    .setHomeId(HomeManager.getInstance().getCurrentHome().getHomeID())
                    .setDeviceId(CommonDataUtil.getInstance().getCurrentPanelID())
                    .setUserToken(DinSDK.getUserInstance().getUser().getToken())
                    .setIp(ip)
                    .setDomain(APIKey.SERVER_IP)
                    .setTuya_plug(plugInfos)
                    .setTuya_blub(plugInfosBulb)
                    .setCurrentLangMap(LocalHelper.currentLangMap)
                    .setDefaultLangMap(LocalHelper.defaultLangMap)
                    .setCurrentSystemLangsMap(LocalHelper.currentSystemLangsMap)
                    .setConfigAssertFileName("widgetConfig.json")
    );
  }

  private List<TuyaItem> getTuyaPluginList() {
    // Takes the full plug list from TuyaManager and keeps only devices matching the smart-plugin
    // product id. Each one is mapped to a TuyaItem, with an empty name and off state as defaults
    // when those fields are absent.
    List<Device> data = TuyaManager.getInstance().getTuyaPlugsList();
    List<Device> mSmartPluginList = CommonDataUtil.getInstance().getTuyaDataByType(APIKey.TUYA_SMART_PLUGIN_PRODUCTID, data);
    List<TuyaItem> needData = new ArrayList<>();
    for (int i = 0; i < mSmartPluginList.size(); i++) {
      Device device = mSmartPluginList.get(i);
      TuyaItem tuyaItem = new TuyaItem(
              device.getId(),
              DeviceHelper.getString(device, "name", ""),
              DeviceHelper.getBoolean(device, "isOn", false)
      );

      // Only product ids accepted by isTuyaPidSwitch1 are copied into the pid; other items keep no
      // pid.
      if (CommonDataUtil.getInstance().isTuyaPidSwitch1(DeviceHelper.getString(device, "productId", ""))) {
        tuyaItem.setPid(DeviceHelper.getString(device, "productId", ""));
      }
      needData.add(tuyaItem);
    }
    return needData;
  }

  private List<TuyaItem> getTuyaLightList() {
    // Same mapping as the plug list, but filtered by the colour-light product id, and no pid is
    // set.
    List<Device> data = TuyaManager.getInstance().getTuyaBulbList();
    List<Device> mSmartLightList = CommonDataUtil.getInstance().getTuyaDataByType(APIKey.TUYA_COLOR_LIGHT_PRODUCTID, data);
    List<TuyaItem> needData = new ArrayList<>();
    for (int i = 0; i < mSmartLightList.size(); i++) {
      Device device = mSmartLightList.get(i);
      TuyaItem tuyaItem = new TuyaItem(
              device.getId(),
              DeviceHelper.getString(device, "name", ""),
              DeviceHelper.getBoolean(device, "isOn", false)
      );
      needData.add(tuyaItem);
    }
    return needData;
  }
}
