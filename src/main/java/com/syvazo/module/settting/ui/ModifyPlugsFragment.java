/*
 * Shows a screen for naming an accessory that is being added, or for renaming, deleting or
 * configuring one that is already paired. The factory methods pack the mode flags, id, name and
 * optional Plugin into the arguments, and onCreateView reads them, builds the view, then looks up
 * a Device by QR code or id and subscribes to its replies. In add mode, saving gives the named
 * Plugin to the plugin activator and waits for onBindResult. In edit mode, saving submits a rename
 * to the Device, and deleting submits a delete; both are answered through onCmdCallBack. The
 * isSelfOperate flag ties each submitted request to its reply, and onDestroyView drops both
 * subscriptions.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dinsafe.Dinsafe;
import com.syvazo.dincore.activtor.api.base.IPluginBindCallBack;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.model.PlugsNameChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.event.PluginDeleteEvent;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.RandomStringUtils;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both callback interfaces so one instance receives device command replies
 * (onCmdCallBack) and bind results (onBindResult). It registers for bind results in onCreateView
 * and for device replies in findDevice.
 */
public class ModifyPlugsFragment extends BaseFragment implements IDeviceCallBack, IPluginBindCallBack {
    @BindView(R.id.modify_plugs_input)
    EditText modifyPlugsInput;
    @BindView(R.id.modify_plugs_id)
    TextView modifyPlugsId;
    @BindView(R.id.modify_plugs_type)
    LocalTextView modifyPlugsType;
    @BindView(R.id.btn_save)
    LocalCustomButton commonBarLeftIcon;
    @BindView(R.id.common_bar_right_icon)
    ImageView commonBarTitleRightIcon;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.siren_setting)
    LocalTextView sirenSetting;
    @BindView(R.id.modify_plugs_network)
    LocalTextView modifyPlugsNetwork;
    @BindView(R.id.modify_plugs_hint)
    LocalTextView modifyPlugsHint;
    /**
     * Argument keys written by the factory methods and read back in onCreateView, initData and
     * findDevice. ID holds either a raw id or, for official accessories, a JSON text whose "id"
     * field is the real id.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String ISADD = "isAdd";
    /**
     * Controls whether the top-bar more icon, which leads to the delete action, is visible. Most
     * factories set it to the opposite of ISADD.
     */
    public static final String Delete = "delete";
    public static final String ISSHOWWAVE = "iswave";
    public static final String ISOFFICAL = "isoffical";
    public static final String SIRENDATA = "sirendata";
    public static final int ONE = 0x31;
    public static final String MESSAGEID = "messageid";
    public static final String QRCODE = "qrcode";
    private Unbinder unbinder;
    /**
     * Optional listener told about a successful rename or delete. It is cleared in onDestroyView
     * so it is not held after the view is gone.
     */
    private ICallBack callBack;
    /**
     * Resolved accessory id. For private accessories it equals the ID argument; for official ones
     * it is the JSON "id" field. Set in initData and read by findDevice, checkIsPlugs, the siren
     * check and the delete event.
     */
    private String id;
    /**
     * Capability JSON for official accessories: the raw ID text when it has no "t" field, a
     * rebuilt object when it does, or null when parsing failed.
     */
    private String ipcData;
    /**
     * Siren settings text. It starts from the SIRENDATA argument and is replaced by matching
     * change_siren_setting pushes, so SirenSettingFragment opens with the latest data.
     */
    private String sirenData;

    public ICallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Set by findDevice. It is null when neither a QR code nor an id is given or when the home has
     * no such device; rename and delete then show an error instead of submitting.
     */
    private Device mPluginDevice;

    /**
     * Set just before this screen submits a rename or delete, so the next reply for this device is
     * treated as the answer to that request and the flag is cleared. All other replies take the
     * push branch.
     */
    private boolean isSelfOperate;
    /**
     * Regenerated on each edit-mode save in toSave.
     */
    private String messageId;

    /**
     * Add mode for a private accessory: no delete icon, and the type label comes from STYPE
     * instead of a parsed id. Without a Plugin argument, mAddPlugin stays null, so toSave in add
     * mode shows the error toast.
     */
    public static ModifyPlugsFragment newAddNotOfficalInstance(String name, String id, String stype) {
        ModifyPlugsFragment modifyPlugsFragment = new ModifyPlugsFragment();
        Bundle args = new Bundle();
        args.putString(ModifyPlugsFragment.ID, id);
        args.putString(ModifyPlugsFragment.NAME, name);
        args.putBoolean(ModifyPlugsFragment.ISADD, true);
        args.putBoolean(ModifyPlugsFragment.Delete, false);
        args.putBoolean(ModifyPlugsFragment.ISOFFICAL, false);
        args.putString(STYPE, stype);
        modifyPlugsFragment.setArguments(args);
        return modifyPlugsFragment;
    }

    /**
     * Same as the overload above, but also stores the Plugin that toSave names and passes to
     * bindDevice.
     */
    public static ModifyPlugsFragment newAddNotOfficalInstance(String name, String id, String stype, Plugin plugin) {
        ModifyPlugsFragment modifyPlugsFragment = new ModifyPlugsFragment();
        Bundle args = new Bundle();
        args.putString(ModifyPlugsFragment.ID, id);
        args.putString(ModifyPlugsFragment.NAME, name);
        args.putBoolean(ModifyPlugsFragment.ISADD, true);
        args.putBoolean(ModifyPlugsFragment.Delete, false);
        args.putBoolean(ModifyPlugsFragment.ISOFFICAL, false);
        args.putString(STYPE, stype);
        args.putSerializable(KEY_PLUGIN_INFO, plugin);
        modifyPlugsFragment.setArguments(args);
        return modifyPlugsFragment;
    }

    /**
     * Edit mode for a private accessory. Save is hidden, tapping the name opens the rename dialog,
     * and the delete icon is shown.
     */
    public static ModifyPlugsFragment newChangeNotOfficalInstance(String name, String id, String stype) {
        ModifyPlugsFragment modifyPlugsFragment = new ModifyPlugsFragment();
        Bundle args = new Bundle();
        args.putString(ModifyPlugsFragment.ID, id);
        args.putString(ModifyPlugsFragment.NAME, name);
        args.putBoolean(ModifyPlugsFragment.ISADD, false);
        args.putBoolean(ModifyPlugsFragment.Delete, true);
        args.putBoolean(ModifyPlugsFragment.ISOFFICAL, false);
        args.putString(STYPE, stype);
        modifyPlugsFragment.setArguments(args);
        return modifyPlugsFragment;
    }

    /**
     * Official accessory with Delete set to the inverse of isadd, so an accessory being added gets
     * no delete icon and an existing one does.
     */
    public static ModifyPlugsFragment newInstance(String name, String id, boolean isadd, boolean isoffical) {
        ModifyPlugsFragment modifyPlugsFragment = new ModifyPlugsFragment();
        Bundle args = new Bundle();
        args.putString(ModifyPlugsFragment.ID, id);
        args.putString(ModifyPlugsFragment.NAME, name);
        args.putBoolean(ModifyPlugsFragment.ISADD, isadd);
        args.putBoolean(ModifyPlugsFragment.Delete, !isadd);
        args.putBoolean(ModifyPlugsFragment.ISOFFICAL, isoffical);
        modifyPlugsFragment.setArguments(args);
        return modifyPlugsFragment;
    }

    public static ModifyPlugsFragment newInstance(String name, String id, boolean isadd, boolean isoffical, Plugin plugin) {
        ModifyPlugsFragment modifyPlugsFragment = new ModifyPlugsFragment();
        Bundle args = new Bundle();
        args.putString(ModifyPlugsFragment.ID, id);
        args.putString(ModifyPlugsFragment.NAME, name);
        args.putBoolean(ModifyPlugsFragment.ISADD, isadd);
        args.putBoolean(ModifyPlugsFragment.Delete, !isadd);
        args.putBoolean(ModifyPlugsFragment.ISOFFICAL, isoffical);
        args.putSerializable(KEY_PLUGIN_INFO, plugin);
        modifyPlugsFragment.setArguments(args);
        return modifyPlugsFragment;
    }

    /**
     * Also stores a QR code. When it is non-empty it is shown on the ID line and used instead of
     * id in findDevice.
     */
    public static ModifyPlugsFragment newInstance(String name, String qrcode, String id, boolean isadd, boolean isoffical) {
        ModifyPlugsFragment modifyPlugsFragment = new ModifyPlugsFragment();
        Bundle args = new Bundle();
        args.putString(ModifyPlugsFragment.ID, id);
        args.putString(ModifyPlugsFragment.QRCODE, qrcode);
        args.putString(ModifyPlugsFragment.NAME, name);
        args.putBoolean(ModifyPlugsFragment.ISADD, isadd);
        args.putBoolean(ModifyPlugsFragment.Delete, !isadd);
        args.putBoolean(ModifyPlugsFragment.ISOFFICAL, isoffical);
        modifyPlugsFragment.setArguments(args);
        return modifyPlugsFragment;
    }

    public static ModifyPlugsFragment newInstance(String name, String qrcode, String id, boolean isadd, boolean isoffical, Plugin plugin) {
        ModifyPlugsFragment modifyPlugsFragment = new ModifyPlugsFragment();
        Bundle args = new Bundle();
        args.putString(ModifyPlugsFragment.ID, id);
        args.putString(ModifyPlugsFragment.QRCODE, qrcode);
        args.putString(ModifyPlugsFragment.NAME, name);
        args.putBoolean(ModifyPlugsFragment.ISADD, isadd);
        args.putBoolean(ModifyPlugsFragment.Delete, !isadd);
        args.putBoolean(ModifyPlugsFragment.ISOFFICAL, isoffical);
        args.putSerializable(KEY_PLUGIN_INFO, plugin);
        modifyPlugsFragment.setArguments(args);
        return modifyPlugsFragment;
    }

    /**
     * Also stores siren settings text, which toSirenSetting later hands to SirenSettingFragment.
     */
    public static ModifyPlugsFragment newInstance(String name, String qrcode, String id, boolean isadd, String sirendata, boolean isoffical) {
        ModifyPlugsFragment modifyPlugsFragment = new ModifyPlugsFragment();
        Bundle args = new Bundle();
        args.putString(ModifyPlugsFragment.ID, id);
        args.putString(ModifyPlugsFragment.QRCODE, qrcode);
        args.putString(ModifyPlugsFragment.NAME, name);
        args.putBoolean(ModifyPlugsFragment.ISADD, isadd);
        args.putBoolean(ModifyPlugsFragment.Delete, !isadd);
        args.putString(ModifyPlugsFragment.SIRENDATA, sirendata);
        args.putBoolean(ModifyPlugsFragment.ISOFFICAL, isoffical);
        modifyPlugsFragment.setArguments(args);
        return modifyPlugsFragment;
    }

    public static ModifyPlugsFragment newInstance(String name, String id, boolean isadd, String sirendata, boolean isoffical) {
        ModifyPlugsFragment modifyPlugsFragment = new ModifyPlugsFragment();
        Bundle args = new Bundle();
        args.putString(ModifyPlugsFragment.ID, id);
        args.putString(ModifyPlugsFragment.NAME, name);
        args.putBoolean(ModifyPlugsFragment.ISADD, isadd);
        args.putBoolean(ModifyPlugsFragment.Delete, !isadd);
        args.putString(ModifyPlugsFragment.SIRENDATA, sirendata);
        args.putBoolean(ModifyPlugsFragment.ISOFFICAL, isoffical);
        modifyPlugsFragment.setArguments(args);
        return modifyPlugsFragment;
    }

    /**
     * Here the delete icon is set independently of isadd. ISSHOWWAVE lets the network row appear
     * for an id JSON that has no "t" field and has wave equal to 1.
     */
    public static ModifyPlugsFragment newInstance(String name, String id, boolean isadd, boolean isShowDelet, boolean isoffical, boolean iswave) {
        ModifyPlugsFragment modifyPlugsFragment = new ModifyPlugsFragment();
        Bundle args = new Bundle();
        args.putString(ModifyPlugsFragment.ID, id);
        args.putString(ModifyPlugsFragment.NAME, name);
        args.putBoolean(ModifyPlugsFragment.ISADD, isadd);
        args.putBoolean(ModifyPlugsFragment.Delete, isShowDelet);
        args.putBoolean(ModifyPlugsFragment.ISOFFICAL, isoffical);
        args.putBoolean(ModifyPlugsFragment.ISSHOWWAVE, iswave);
        modifyPlugsFragment.setArguments(args);
        return modifyPlugsFragment;
    }

    public static ModifyPlugsFragment newInstance(String name, String qrcode, String id, boolean isadd, boolean isShowDelet, boolean isoffical, boolean iswave) {
        ModifyPlugsFragment modifyPlugsFragment = new ModifyPlugsFragment();
        Bundle args = new Bundle();
        args.putString(ModifyPlugsFragment.ID, id);
        args.putString(ModifyPlugsFragment.QRCODE, qrcode);
        args.putString(ModifyPlugsFragment.NAME, name);
        args.putBoolean(ModifyPlugsFragment.ISADD, isadd);
        args.putBoolean(ModifyPlugsFragment.Delete, isShowDelet);
        args.putBoolean(ModifyPlugsFragment.ISOFFICAL, isoffical);
        args.putBoolean(ModifyPlugsFragment.ISSHOWWAVE, iswave);
        modifyPlugsFragment.setArguments(args);
        return modifyPlugsFragment;
    }

    /**
     * Key for the Serializable Plugin. Factories that do not take a Plugin leave it out, which
     * gives a null mAddPlugin.
     */
    private static final String KEY_PLUGIN_INFO = "PLUGIN_INFO";
    private static final String STYPE = "stype";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View inflateView = inflater.inflate(R.layout.modify_plugs_layout, container, false);
        // Views must be bound before initView and initData touch them.
        unbinder = ButterKnife.bind(this, inflateView);

        mAddPlugin = (Plugin) getArguments().getSerializable(KEY_PLUGIN_INFO);

        // Only add mode waits for a bind result, so only it subscribes here; onDestroyView removes
        // the subscription.
        if (getArguments().getBoolean(ISADD)) {
            DinSDK.getPluginActivtor().addBindCallBack(this);
        }

        // Order matters: initData sets id, and findDevice reads it, so findDevice must run after
        // initData.
        initView(inflateView, savedInstanceState);
        initData();
        findDevice();
        return inflateView;
    }

    private void findDevice() {
        String pluginId = id;
        // A non-empty QR code takes priority over the resolved id for the device lookup.
        if (!TextUtils.isEmpty(getArguments().getString(ModifyPlugsFragment.QRCODE))) {
            pluginId = getArguments().getString(ModifyPlugsFragment.QRCODE);
        }
        if (!TextUtils.isEmpty(pluginId)) {
            mPluginDevice = DinHome.getInstance().getDevice(pluginId);
            if (mPluginDevice != null) {
                // Registration lets replies to submit reach onCmdCallBack. It is undone in
                // onDestroyView.
                mPluginDevice.registerDeviceCallBack(this);
            }
        }
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        // Save starts disabled. The watcher enables it whenever the field holds at least one
        // character, including text that initData sets.
        commonBarLeftIcon.setEnabled(false);

        modifyPlugsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                commonBarLeftIcon.setEnabled(s.length() > 0);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.modify_plugs_title));
        commonBarLeftIcon.setLocalText(getString(R.string.save));
        modifyPlugsInput.setHint(Local.s(getResources().getString(R.string.modifyaccessoryhint)));

        String infoText = getArguments().getString(ModifyPlugsFragment.ID);
        boolean isOffical = getArguments().getBoolean(ModifyPlugsFragment.ISOFFICAL);
        sirenData = getArguments().getString(ModifyPlugsFragment.SIRENDATA);
        // The more icon appears only when the Delete argument is true.
        if (getArguments().getBoolean(ModifyPlugsFragment.Delete)) {
            commonBarTitleRightIcon.setVisibility(View.VISIBLE);
        } else {
            commonBarTitleRightIcon.setVisibility(View.GONE);
        }
        // Add mode shows Save and edits the field directly. Edit mode hides Save and turns the
        // field into a tap target for the rename dialog.
        if (getArguments().getBoolean(ModifyPlugsFragment.ISADD)) {
            // 添加设备
            commonBarLeftIcon.setVisibility(View.VISIBLE);
        } else {
            commonBarLeftIcon.setVisibility(View.GONE);
            // 修改设备名字
            modifyPlugsInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_nav_edit, 0);

            // Taking focus away stops direct typing, so in edit mode a new name only arrives
            // through the dialog, which then calls toSave.
            modifyPlugsInput.setFocusable(false);
            modifyPlugsInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showChangeNameDialog();
                }
            });
        }
        // The raw argument is the default id. For official accessories it is overwritten only if
        // the "id" field parses.
        id = infoText;
        if (isOffical) {// 是官方配件
            try {
                // Text that is not JSON, or a missing "id" or "wave" field, throws into the catch.
                // The catch hides the network row and clears ipcData, and id keeps the raw text.
                JSONObject jsonObject = new JSONObject(infoText);
                id = jsonObject.getString("id");
                String t = DDJSONUtil.getString(jsonObject, "t");
                // Without a "t" field, the whole text becomes ipcData. The network row shows only
                // when wave is 1 and ISSHOWWAVE is set; otherwise both the row and the hint are
                // hidden.
                if (TextUtils.isEmpty(t)) {
                    ipcData = infoText;
                    if (jsonObject.getInt("wave") == 1 && getArguments().getBoolean(ModifyPlugsFragment.ISSHOWWAVE)) {
                        modifyPlugsNetwork.setLocalText(getResources().getString(R.string.modify_plugs_network));
                        modifyPlugsHint.setVisibility(View.GONE);
                    } else {
                        modifyPlugsNetwork.setVisibility(View.GONE);
                        modifyPlugsHint.setLocalText(getResources().getString(R.string.modify_plugs_hint));
                        modifyPlugsHint.setVisibility(View.GONE);
                    }
                } else {
                    // With a "t" field, a compact object is rebuilt from key, id and five flags
                    // taken from the bits of t read as hex.
                    JSONObject object = new JSONObject();
                    object.put("key", DDJSONUtil.getString(jsonObject, "key"));
                    object.put("id", DDJSONUtil.getString(jsonObject, "id"));
                    // Example: t "15" is hex 0x15, which is 21, binary "10101". That gives move 1,
                    // monitor 0, talk 1, wifi 0 and wave 1.
                    int t1 = Integer.valueOf(DDJSONUtil.getString(jsonObject, "t"), 16);
                    String toBinary = Integer.toBinaryString(t1);
                    // Left-pads to five characters so each position maps to a fixed bit. For
                    // example, t "3" gives "11", padded to "00011", which means wifi 1 and wave 1.
                    // For t1 of 32 or more, the string is longer and the first five characters are
                    // its highest bits.
                    while (toBinary.length() < 5) {
                        toBinary = "0" + toBinary;
                    }
                    if (toBinary.charAt(0) == '1') {
                        object.put("move", 1);
                    } else {
                        object.put("move", 0);
                    }
                    if (toBinary.charAt(1) == '1') {
                        object.put("monitor", 1);
                    } else {
                        object.put("monitor", 0);
                    }
                    if (toBinary.charAt(2) == '1') {
                        object.put("talk", 1);
                    } else {
                        object.put("talk", 0);
                    }
                    if (toBinary.charAt(3) == '1') {
                        object.put("wifi", 1);
                    } else {
                        object.put("wifi", 0);
                    }
                    if (toBinary.charAt(4) == '1') {
                        object.put("wave", 1);
                    } else {
                        object.put("wave", 0);
                    }
                    ipcData = object.toString();
                    // In this branch the wave flag alone decides whether the network row shows;
                    // ISSHOWWAVE is not checked.
                    if (object.getInt("wave") == 1) {
                        modifyPlugsNetwork.setLocalText(getResources().getString(R.string.modify_plugs_network));
                    } else {
                        modifyPlugsNetwork.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                modifyPlugsNetwork.setVisibility(View.GONE);
                ipcData = null;
            }
            // Only a valid id gets a type label. An invalid id shows a toast and closes the
            // screen.
            if (checkIsPlugs()) {
                String sType = CommonDataUtil.getInstance().getSTypeByID(id);
                modifyPlugsType.setLocalText(sType);
            } else {
                showToast(getResources().getString(R.string.illegal_ID));
                removeSelf();
            }
            // The siren settings row appears only for an existing accessory whose id is a siren,
            // never while adding.
            if (CommonDataUtil.getInstance().checkIsSiren(id) && !getArguments().getBoolean(ModifyPlugsFragment.ISADD)) {
                sirenSetting.setLocalText(getResources().getString(R.string.siren_setting));
                sirenSetting.setVisibility(View.VISIBLE);
            } else {
                sirenSetting.setVisibility(View.GONE);
            }
            // The ID line shows the QR code when there is one, otherwise the resolved id.
            if (!TextUtils.isEmpty(getArguments().getString(ModifyPlugsFragment.QRCODE))) {
                modifyPlugsId.setText("ID:" + getArguments().getString(ModifyPlugsFragment.QRCODE));
            } else {
                modifyPlugsId.setText("ID:" + id);
            }
            if (!TextUtils.isEmpty(getArguments().getString(ModifyPlugsFragment.NAME))) {
                modifyPlugsInput.setText(getArguments().getString(ModifyPlugsFragment.NAME));
            }

        } else {// 是私接配件
            // Private accessories never show the network, ID or siren rows.
            modifyPlugsNetwork.setVisibility(View.GONE);
            modifyPlugsId.setVisibility(View.GONE);
            sirenSetting.setVisibility(View.GONE);

            String stype = getArguments().getString(STYPE);
            modifyPlugsType.setLocalText(CommonDataUtil.getInstance().getSType(stype));

            if (!TextUtils.isEmpty(getArguments().getString(ModifyPlugsFragment.NAME))) {
                modifyPlugsInput.setText(getArguments().getString(ModifyPlugsFragment.NAME));
            }
        }
    }

    /**
     * Converts id to a hex string with the imported library's helper and accepts it only if it is
     * 11 or 15 characters long, its first character parses as a decimal digit, and the next two
     * characters are a key known to CommonDataUtil. A leading hex letter makes parseInt throw, and
     * any exception returns false.
     */
    public boolean checkIsPlugs() {
        try {
            String hex = Dinsafe.str64ToHexStr(id);
            if (hex.length() == 0x0b || hex.length() == 0x0f) {
                String code = hex.substring(1, 3);
                int type = Integer.parseInt(hex.substring(0, 1));
                if (!(type >= 0 && type <= 9)) {
                    return false;
                }
                return CommonDataUtil.getInstance().checkHasKey(code);
            } else {
                return false;
            }
        } catch (Exception e1) {
            return false;
        }
    }

    @OnClick(R.id.common_bar_left_icon)
    public void toClose() {
        // Removes this fragment together with its data from the hosting activity.
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    @OnClick(R.id.common_bar_right_icon)
    public void clickMore() {
        showMoreActionDialog();
    }

    @OnClick(R.id.modify_plugs_network)
    public void toNetWork() {
        // Opens the network settings screen for the resolved id, passing false and an empty string
        // as they stand.
        getDelegateActivity().addCommonFragment(ModifyPlugsNetWorkFragment.newInstance(id, false, ""));
    }

    @OnClick(R.id.siren_setting)
    public void toSirenSetting() {
        // Passes the current sirenData, which may have been refreshed by a push in onCmdCallBack.
        getDelegateActivity().addCommonFragment(SirenSettingFragment.newInstance(sirenData, id));
    }


    @OnClick(R.id.btn_save)
    public void toSave() {
        // Uses the same trim-and-legal-name check as the rename dialog, so both paths reject the
        // same input.
        String inputText = modifyPlugsInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputText) || !RegxUtil.isLegalName(inputText)) {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
            return;
        }

        if (getArguments().getBoolean(ModifyPlugsFragment.ISADD)) {
            if (mAddPlugin == null) {
                DDLog.e(TAG, "Error!!! Empty plugin info.");
                showErrorToast();
                return;
            }
            // Add mode: the loading view stays up until onBindResult, which closes it and reports
            // the outcome.
            showLoadingFragment(0, "");
            mAddPlugin.setPluginName(inputText);
            DinSDK.getPluginActivtor().bindDevice(mAddPlugin);
        } else {
            // Edit mode: a timeout loading view is shown first, and toChangePluginName or the
            // rename reply in onCmdCallBack closes it.
            showTimeOutLoadinFramgmentWithErrorAlert();
            this.messageId = RandomStringUtils.getMessageId();
            toChangePluginName();
        }
    }


    /**
     * Sets isSelfOperate before submitting so the following plugin_setname reply is matched to
     * this request. With no device, it closes the loading view and shows an error at once.
     */
    public void toChangePluginName() {
        DDLog.i(TAG, "toChangePluginName");
        if (null != mPluginDevice) {
            DDLog.i(TAG, "修改名字");
            isSelfOperate = true;
            mPluginDevice.submit(PanelParamsHelper.setPluginName(modifyPlugsInput.getText().toString().trim()));
        } else {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
        }
    }


    /**
     * Asks for confirmation. Only OK submits the delete, and its reply is handled in the
     * plugin_delete branch of onCmdCallBack.
     */
    public void toDeleteItem() {
        AlertDialog.createBuilder(getDelegateActivity()).setOk(getResources().getString(R.string.smart_plugs_list_delete_yes)).setCancel(getResources().getString(R.string.smart_plugs_list_delete_no)).setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        if (null != mPluginDevice) {
                            showLoadingFragment(0, "");
                            isSelfOperate = true;
                            mPluginDevice.submit(PanelParamsHelper.deletePlugin());
                        } else {
                            DDLog.e(TAG, "Null plugin device");
                            showErrorToast();
                        }

                    }

                }).preBuilder().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called whether or not add mode registered the bind callback.
        DinSDK.getPluginActivtor().removeBindCallBack(this);
        if (null != mPluginDevice) {
            // Unregisters before clearing the field, so no later device reply reaches a fragment
            // without views.
            mPluginDevice.unregisterDeviceCallBack(this);
            mPluginDevice = null;
        }
        // Unbinding comes after the callbacks are removed, so callbacks cannot touch views that
        // are already unbound.
        this.unbinder.unbind();
        if (null != this.callBack) {
            this.callBack = null;
        }
    }

    /**
     * Plugin from the KEY_PLUGIN_INFO argument. toSave sets its name and passes it to bindDevice;
     * it is null when no factory argument supplied it.
     */
    private Plugin mAddPlugin;

    /**
     * Auto-dismiss is off, so the OK callback dismisses the dialog itself on both the rejected and
     * accepted paths. A valid name is written into the field, and toSave then runs the edit-mode
     * rename, because this dialog is only wired up in edit mode.
     */
    public void showChangeNameDialog() {
        EdittextDialog.createBuilder(getDelegateActivity()).setOk(getResources().getString(R.string.Confirm)).setCancel(getResources().getString(R.string.Cancel)).setDefaultName(modifyPlugsInput.getText().toString()).setContent(getResources().getString(R.string.rename_accessory)).setAutoDismiss(false).setOKListener(new EdittextDialog.AlertOkClickCallback() {
            @Override
            public void onOkClick(EdittextDialog dialog, String result) {
                if (TextUtils.isEmpty(result) || !RegxUtil.isLegalName(result)) {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
                    dialog.dismiss();
                    return;
                }
                dialog.dismiss();
                modifyPlugsInput.setText(result);
                toSave();
            }

        }).preBuilder().show();
    }


    /**
     * Implemented by the opener to learn the outcome: the resolved id after a delete, and the name
     * returned by the device after a rename.
     */
    public interface ICallBack {
        void onDeletePlug(String pluginId);
        void onChangeName(String name);
    }

    /**
     * 通用方法，回调设备数据
     *
     * @param deviceId ：设备ID
     * @param cmd      ：Action Name
     * @param map      ：商定Json
     */
    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        // Replies without a device id or command name are ignored.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd)) {
            return;
        }

        // Replies for any device other than the one found in findDevice are ignored, as are all
        // replies when no device was found.
        if (null == mPluginDevice || !deviceId.equals(mPluginDevice.getId())) {
            // 非本地插座的指令，不作处理
            return;
        }
        DDLog.i(TAG, "onCmdCallBack, map: " + map);
        // A missing status defaults to 0, which is treated as a failure.
        int status = DeviceHelper.getInt(map, "status", 0);
        if (isSelfOperate) {
            isSelfOperate = false;
            // The loading view is closed for every self-initiated reply before success or failure
            // is decided.
            closeTimeOutLoadinFramgmentWithErrorAlert();

            if (1 != status) {
                showErrorToast();
            } else {
                // The new name is read from the plugin_item_name field of the JSON result. A parse
                // error is only logged, and the screen stays open with the loading view already
                // closed.
                if ("plugin_setname".equals(cmd)) {
                    try {
                        String resultStr = DeviceHelper.getString(map, "result", "");
                        JSONObject resultObj = new JSONObject(resultStr);
                        String name = resultObj.getString("plugin_item_name");
                        // Posts the change on the event bus and also tells the direct listener, if
                        // one is set.
                        EventBus.getDefault().post(new PlugsNameChangeEvent(name));
                        removeSelf();
                        if (null != callBack) {
                            this.callBack.onChangeName(name);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("plugin_delete".equals(cmd)) {
                    // On a successful delete, the screen closes, the listener is notified with id,
                    // and PluginDeleteEvent is posted for other subscribers.
                    removeSelf();
                    showSuccess();
                    if (null != callBack) {
                        this.callBack.onDeletePlug(id);
                    }
                    EventBus.getDefault().post(new PluginDeleteEvent(id));
                }
            }
        } else {
            // Push branch: failed replies are dropped, and only a successful change_siren_setting
            // is used.
            String result = DeviceHelper.getString(map, "result", null);

            if (1 != status) {
                return;
            } else {
                if ("change_siren_setting".equals(cmd)) {
                    DDLog.i(TAG, "CHANGE_SIREN_SETTING");
                    try {
                        JSONObject object = new JSONObject(result);

                        String action = DDJSONUtil.getString(object, "operationCMD");

                        // The stored siren settings are updated only for the advanced-setting
                        // operation and only when its pluginid equals this screen's id.
                        if ("SET_WIRELESS_SIREN_ADVANCED_SETTING".equals(action)) {
                            String pluginid = object.getString("pluginid");
                            if (id.equals(pluginid)) {
                                sirenData = object.getString("plugin_item_wireless_siren_advanced_setting");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onBindResult(int code, String err) {
        DDLog.i(TAG, "onBindResult, code: " + code + ", msg: " + err);
        closeTimeOutLoadinFramgmentWithErrorAlert();
        // Code 1 is success and closes the screen. Code -101 means the id is already bound, so the
        // screen closes and says so. Code -105 and any other code show the generic error.
        if (code == 1) {
            removeSelf();
        } else if (-105 == code) {
            showErrorToast();
        } else if (-101 == code) {
            // id 已经被绑定
            removeSelf();
            showToast(getResources().getString(R.string.tiggle_has_plug));
        } else {
            // 操作失败
            showErrorToast();
        }
    }

    public void showMoreActionDialog() {
        // Builds an action sheet with a single extra button, Delete, shown in the delete text
        // color and dismissable by touching outside it.
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager()).setTitle(false).setCancelButtonTitle(Local.s(getResources().getString(R.string.cancel))).setOtherButtonTitles(Local.s(getResources().getString(R.string.delete))).setLastButtonTextColor(getContext().getResources().getColor(R.color.color_del_button_text)).setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // Index 0 is the only extra button, so it is the only case handled.
                switch (index) {
                    case 0:
                        toDeleteItem();
                        break;
                }
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }
        }).show();
    }
}
