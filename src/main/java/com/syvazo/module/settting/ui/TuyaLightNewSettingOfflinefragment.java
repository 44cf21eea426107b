/*
 * Shows the screen for a Tuya light that is offline: the title comes from the name argument, the
 * status text reads offline, and the edit icon is visible. It looks up the device by the id
 * argument and listens to its status. When that device reports online, it opens the normal
 * settings screen and removes itself. Edit opens ModifyTuyaFragment for the device and also
 * removes this screen. onDestroyView unregisters the status listener before unbinding.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceStatusListener;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.adapter.CommonPagerAdapter;
import com.syvazo.tuya.TuyaManager;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.Local;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.iget.m5.R;

import java.util.ArrayList;

public class TuyaLightNewSettingOfflinefragment extends BaseFragment implements IDeviceStatusListener
{


    @BindView(R.id.common_bar_right)
    ImageView commonBarRight;
    @BindView(R.id.tuya_light_status)
    LocalTextView tuyaLightStatus;
    @BindView(R.id.layout_offline)
    RelativeLayout layoutOffline;
    @BindView(R.id.tuya_title)
    LocalTextView tuyaTitle;
    @BindView(R.id.setting_back)
    ImageView settingBack;
    private ArrayList<CustomTabEntity> mTabEntities;
    private CommonPagerAdapter mAdapter;
    private Unbinder unbinder;
    private Device mDevice;
    private static final String COLOR_MODE = "colour";
    private static final String WHITE_MODE = "white";
    private String id;

    private String name;


    private String[] mTitles = {Local.s("Colored Mode"), Local.s("White Light Mode")};


    /**
     * initData reads back the "id" and "name" keys, so the fragment must be created through this
     * factory.
     */
    public static TuyaLightNewSettingOfflinefragment newInstance(String id, String name)
    {
        TuyaLightNewSettingOfflinefragment lightSettingagment = new TuyaLightNewSettingOfflinefragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        lightSettingagment.setArguments(bundle);
        return lightSettingagment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.tuya_color_light_settting_offline_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Registration happens in initData, so the listener is removed only when a device was
        // found.
        if (mDevice != null)
        {
            mDevice.unregisterDeviceStatusListener(this);
        }
        unbinder.unbind();
    }

    @Override
    public void initData()
    {
        super.initData();
        id = getArguments().getString("id");
        name=getArguments().getString("name");
        // The same device object is kept for toEdit and for matching ids in online.
        mDevice = TuyaManager.getInstance().getTuyaDevice(id);
        //注册状态监听，刷新界面
        mDevice.registerDeviceStatusListener(this);
        tuyaTitle.setLocalText(name);
        commonBarRight.setVisibility(View.VISIBLE);
        tuyaLightStatus.setLocalText(getResources().getString(R.string.tuya_plugin_offline));
    }

    @OnClick(R.id.setting_back)
    public void toBack()
    {
        removeSelf();
    }

    @OnClick(R.id.common_bar_right)
    public void toEdit()
    {
        // Opens the editor for this id as an existing light with delete shown, using the device's
        // current "name" (or ""). Removing this screen afterwards keeps the offline screen from
        // sitting under the editor.
        getMainActivity().addCommonFragment(ModifyTuyaFragment.newInstance(new Builder().setId(mDevice.getId()).setAdd(false).setType("light").setName(DeviceHelper.getString(mDevice, "name", "")).setShowDelete(true)));
        removeSelf();
    }

    @Override
    public void online(String deviceId)
    {
        // An empty id or another device's id is ignored.
        if(!TextUtils.isEmpty(deviceId)&&deviceId.equals(mDevice.getId())){
            // Passes the id and name the fragment was created with, not a name read again from the
            // device.
            getDelegateActivity().addCommonFragment(TuyaLightNewSettingfragment.newInstance(id,name));
            removeSelf();
        }

    }

    /**
     * Already showing the offline state, so an offline event needs no action.
     */
    @Override
    public void offline(String deviceId, String reason)
    {

    }

}
