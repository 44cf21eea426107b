/*
 * Screen for naming a doorbell accessory, either while adding a new one or while renaming an
 * existing one; the ISADD argument chooses the mode. initData fills the views from the arguments
 * and, in add mode, registers this fragment for bind results. toSave validates the typed name,
 * then either binds the Plugin passed in the arguments under that name or submits a rename to the
 * Device found by id. A loading overlay is shown before either request, and onBindResult closes it
 * and decides whether to leave the screen. onDestroyView removes the bind callback and releases
 * the view bindings.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.common.Device;
import com.syvazo.module.BaseFragment;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

public class ModifyDoorBellFragment extends BaseFragment implements IPluginBindCallBack {

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.modify_plugs_id)
    TextView modifyPlugsId;
    @BindView(R.id.modify_plugs_input)
    EditText modifyPlugsInput;
    @BindView(R.id.modify_plugs_type)
    LocalTextView modifyPlugsType;
    @BindView(R.id.modify_plugs_network)
    LocalTextView modifyPlugsNetwork;
    @BindView(R.id.siren_setting)
    LocalTextView sirenSetting;
    @BindView(R.id.modify_plugs_hint)
    LocalTextView modifyPlugsHint;

    private Unbinder unbinder;

    public static final String NAME = "name";
    public static final String ID = "id";
    public static final String MESSAGEID = "messageid";
    public static final String INDEX = "index";
    public static final String ASKDATA = "askdata";
    public static final String ISADD = "isAdd";

    private String id;
    private ModifyASKPlugsFragment.ICallBack callBack;

    private static final String KEY_PLUGIN_INFO = "PLUGIN_INFO";
    private Plugin mAddPlugin;


    /**
     * Creates the fragment without a Plugin, so KEY_PLUGIN_INFO is absent and mAddPlugin reads as
     * null. In add mode, toAdd then stops with an error toast.
     */
    public static ModifyDoorBellFragment newInstance(int index, String name, String id, boolean isAdd, String askData) {
        ModifyDoorBellFragment modifyPlugsFragment = new ModifyDoorBellFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(INDEX, index);
        arguments.putString(ID, id);
        arguments.putString(NAME, name);
        arguments.putBoolean(ISADD, isAdd);
        arguments.putString(ASKDATA, askData);
        modifyPlugsFragment.setArguments(arguments);
        return modifyPlugsFragment;
    }

    public static ModifyDoorBellFragment newInstance(int index, String name, String id, boolean isAdd, String askData, Plugin info) {
        ModifyDoorBellFragment modifyPlugsFragment = new ModifyDoorBellFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(INDEX, index);
        arguments.putString(ID, id);
        arguments.putString(NAME, name);
        arguments.putBoolean(ISADD, isAdd);
        arguments.putString(ASKDATA, askData);
        arguments.putSerializable(KEY_PLUGIN_INFO, info);
        modifyPlugsFragment.setArguments(arguments);
        return modifyPlugsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.modify_plugs_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Read before initData, so toAdd sees the Plugin passed by the second newInstance.
        mAddPlugin = (Plugin) this.getArguments().getSerializable(KEY_PLUGIN_INFO);

        initData();
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.modify_plugs_title));
        modifyPlugsInput.setHint(Local.s(getResources().getString(R.string.modifyaccessoryhint)));
        String id = this.getArguments().getString(ID);
        // The network, hint and siren rows are hidden in both modes; only the type, id and name
        // views are used here.
        modifyPlugsNetwork.setVisibility(View.GONE);
        modifyPlugsHint.setVisibility(View.GONE);
        sirenSetting.setVisibility(View.GONE);
        this.id = id;
        if (this.getArguments().getBoolean(ISADD)) {
            // Registered only in add mode, so bind results reach onBindResult; onDestroyView
            // removes the registration.
            DinSDK.getPluginActivtor().addBindCallBack(this);
            modifyPlugsType.setLocalText(getResources().getString(R.string.device_managent_doorbell));
            modifyPlugsId.setText("ID:" + this.id);
            if (!TextUtils.isEmpty(this.getArguments().getString(NAME))) {
                modifyPlugsInput.setText(this.getArguments().getString(NAME));
            }
        } else {
            modifyPlugsId.setText("ID:" + id);
            modifyPlugsType.setLocalText(getResources().getString(R.string.device_managent_doorbell));
            if (!TextUtils.isEmpty(this.getArguments().getString(NAME))) {
                modifyPlugsInput.setText(this.getArguments().getString(NAME));
            }
        }
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @OnClick(R.id.common_bar_left_icon)
    public void toSave() {
        String input = modifyPlugsInput.getText().toString().trim();
        // Both paths need a trimmed name that is non-empty and passes RegxUtil.isLegalName. For
        // example, input made only of spaces trims to empty and gets the format-error toast
        // instead of a request.
        if (!TextUtils.isEmpty(input) && RegxUtil.isLegalName(input)) {
            if (!this.getArguments().getBoolean(ISADD)) {
                toChangeName();
            } else {
                toAdd();
            }
        } else {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
        }
    }

    private void toAdd() {
        // Repeats the emptiness check from toSave, so a direct call with blank input does nothing.
        if (TextUtils.isEmpty(modifyPlugsInput.getText().toString().trim())) {
            return;
        }

        if (mAddPlugin == null) {
            DDLog.e(TAG, "Error!!! Empty plugin info.");
            showErrorToast();
            return;
        }

        // The loading overlay is shown before the name is set and bindDevice is called, and
        // onBindResult closes it.
        showTimeOutLoadinFramgmentWithErrorAlert();

        mAddPlugin.setPluginName(modifyPlugsInput.getText().toString().trim());
        DinSDK.getPluginActivtor().bindDevice(mAddPlugin);
    }

    private void toChangeName() {
        String input = modifyPlugsInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            return;
        }

        showTimeOutLoadinFramgmentWithErrorAlert();
        DDLog.i(TAG, "toChangePluginName");
        // Looks up the existing device by the id argument. If no device is found, the overlay just
        // shown is closed again and an error toast appears.
        Device device = DinHome.getInstance().getDevice(this.id);
        if (device != null) {
            DDLog.i(TAG, "修改名字");
            device.submit(PanelParamsHelper.setPluginName(input));
        } else {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
        }
    }

    /**
     * The callback is stored and returned as is, and onDestroyView drops the reference.
     */
    public ModifyASKPlugsFragment.ICallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ModifyASKPlugsFragment.ICallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs in both modes, matching the registration that initData makes when ISADD is true.
        DinSDK.getPluginActivtor().removeBindCallBack(this);
        // Releases the views bound in onCreateView. A second unbind on the same binding throws, so
        // it is called only here.
        unbinder.unbind();
        if (this.callBack != null) {
            this.callBack = null;
        }
    }

    @Override
    public void onBindResult(int code, String msg) {
        DDLog.i(TAG, "onBindResult, code: " + code + ", msg: " + msg);
        // The overlay is closed before branching, so every result code ends the loading state.
        closeTimeOutLoadinFramgmentWithErrorAlert();

        // Code 1 closes the screen, and -101 closes it and shows the tiggle_has_plug message. For
        // -105 and any other code the screen stays open and shows an error toast.
        if (code == 1) {
            removeSelf();
        } else if (-105 == code) {
            showErrorToast();
        } else if(-101 == code){
            removeSelf();
            showToast(getResources().getString(R.string.tiggle_has_plug));
        }else {
            showErrorToast();
        }
    }
}
