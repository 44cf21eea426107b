/*
 * Lets the user pick the language for the current home's notification messages and save it through
 * the SDK. Creating the view binds the widgets and calls initData. initData either builds the
 * choices at once from LocalHelper.languageMap, or shows a loading overlay and waits for a
 * LanguageUpdataEvent of the finished type, which then triggers lazyLoadData. lazyLoadData fills
 * two parallel lists and picks the starting selection held in currentKey, which the picker dialog
 * changes and toSave sends. The fragment also handles panel command results for the message
 * template and language commands, and onDestroyView releases the device callback, the view
 * bindings and the EventBus registration.
 */
package com.syvazo.module.settting.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.syvazo.common.HomeManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.model.LanguageUpdataEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.event.NotificationLanguageChangeEvent;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.LocalHelper;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMessageFragment extends BaseFragment implements IDeviceCallBack {

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.btn_save)
    LocalCustomButton commonBarLeft;
    @BindView(R.id.common_title_bar)
    RelativeLayout commonTitleBar;
    @BindView(R.id.change_message_type)
    LocalTextView changeMessageType;

    @BindView(R.id.change_message_chooess_nor)
    ImageView changeMessageChooessNor;
    @BindView(R.id.change_message_chooess_hint)
    LocalTextView changeMessageChooessHint;
    @BindView(R.id.change_message_hint)
    LocalTextView changeMessageHint;


    /**
     * Bundle keys written by newInstance and read back in lazyLoadData.
     */
    private static String KEY = "key";
    private static String IS_CAN_BACK = "isCanBack";

    private Unbinder unbinder;

    private Device mPanelDevice;
    /**
     * Gate for onCmdCallBack: a panel result is handled only while this is true, and it is reset
     * to false after that, so a later result for the same command is ignored.
     */
    private boolean isSelfOperate;

    /**
     * The "Language" string of the selected entry, which toSave sends to the SDK.
     */
    private String currentKey;
    private boolean isCanBack;

    /**
     * Both lists are filled in the same loop, so index i in each refers to the same entry:
     * languageData holds each entry's "Language" string and languageValue holds the map key shown
     * to the user.
     */
    private final ArrayList<String> languageData = new ArrayList<>();
    private final ArrayList<String> languageValue = new ArrayList<>();
    /**
     * Set on the first load so the event handler does not load a second time and append duplicate
     * entries to the lists.
     */
    private boolean isHasLoadData;

    /**
     * With isCanBack false, the screen hides the back arrow, shows an extra hint and consumes the
     * back key. key is the "Language" value to preselect; if it is null or empty, it falls back to
     * "default".
     */
    public static ChangeMessageFragment newInstance(boolean isCanBack, String key) {

        ChangeMessageFragment fragment = new ChangeMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, key);
        bundle.putBoolean(IS_CAN_BACK, isCanBack);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.change_message_layout, container, false);
        // Binding must come before initData, because initData writes to the bound views.
        unbinder = ButterKnife.bind(this, v);

        initData();
        return v;
    }


    /**
     * Looks up the current panel by id and registers this fragment for its command results. If the
     * id is empty or no device is found, mPanelDevice stays null, and onCmdCallBack then returns
     * early.
     */
    private void findPanel() {

        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        if (!TextUtils.isEmpty(panelId) && DinHome.getInstance().getDevice(panelId) != null) {
            mPanelDevice = DinHome.getInstance().getDevice(panelId);
            mPanelDevice.registerDeviceCallBack(this);
        }
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
    }

    @Override
    public void initData() {
        super.initData();
        this.commonBarTitle.setLocalText(getResources().getString(R.string.device_managent_sos_message));
        this.changeMessageChooessHint.setLocalText(getResources().getString(R.string.change_message_chooess_hint_text));
        this.commonBarLeft.setLocalText(getString(R.string.save));

        // The lists live on the fragment rather than the view, so they are cleared each time the
        // view is rebuilt to avoid stacking old entries.
        languageData.clear();
        languageValue.clear();
        // Registered before waiting so the finished event can reach onEventMainThread; paired with
        // the unregister call in onDestroyView.
        EventBus.getDefault().register(this);

        // A null languageMap means the language data is not ready yet; the overlay stays up until
        // lazyLoadData closes it.
        if (LocalHelper.languageMap != null) {
            i("not null lazyload");
            lazyLoadData();
        } else {
            i("null watting");
            this.showTimeOutLoadinFramgment();
        }
    }

    /**
     * Reads the "Data" map, where each key is a display name and each value is a map holding
     * "Language". The selection order is: the entry whose Language equals currentKey, else the
     * entry equal to LocalHelper.systemKey, else the first entry. Example: with key "fr" and
     * entries English→"en" and Français→"fr", currentKey stays "fr" and Français is shown; with an
     * empty key, currentKey becomes "default", and if systemKey is "en", English is shown and
     * currentKey becomes "en".
     */
    public void lazyLoadData() {
        isHasLoadData = true;
        Map<String, Object> dataMap = (Map<String, Object>) LocalHelper.languageMap.get("Data");
        isCanBack = getArguments().getBoolean(IS_CAN_BACK);
        // Hidden first, then shown again only in the no-back mode.
        changeMessageHint.setVisibility(View.GONE);
        if (!isCanBack) {
            commonBarBack.setVisibility(View.INVISIBLE);
            changeMessageHint.setLocalText(getResources().getString(R.string.change_message_hint));
            changeMessageHint.setVisibility(View.VISIBLE);
        }

        Iterator<Map.Entry<String, Object>> iter = dataMap.entrySet().iterator();

        boolean hasKey = false;
        boolean hasSystemKey = false;
        int systemKeyIndex = 0;

        currentKey = getArguments().getString(KEY);
        if (TextUtils.isEmpty(currentKey)) {
            currentKey = "default";
        }
        while (iter.hasNext()) {
            Map.Entry<String, Object> entry = iter.next();
            String key = entry.getKey();
            Map<String, Object> entryValue = (Map<String, Object>) entry.getValue();
            languageValue.add(key);
            String language = (String) entryValue.get("Language");
            languageData.add(language);

            // An exact match takes priority. Because of the else-if, the system-language index is
            // recorded only for non-matching entries, and if several entries equal systemKey, the
            // last one's index wins.
            if (currentKey.equals(language)) {
                hasKey = true;
                changeMessageType.setText(key);
            } else if (language.equals(LocalHelper.systemKey)) {
                hasSystemKey = true;
                systemKeyIndex = languageData.size() - 1;
            }
        }

        // This fallback needs at least one entry in "Data"; with an empty map, the get(0) call
        // throws IndexOutOfBoundsException.
        if (!hasKey) {
            if (hasSystemKey) {
                currentKey = languageData.get(systemKeyIndex);
                changeMessageType.setText(languageValue.get(systemKeyIndex));
            } else {
                currentKey = languageData.get(0);
                changeMessageType.setText(languageValue.get(0));
            }
        }

        // Closes the loading overlay shown by initData while the data was missing.
        closeTimeOutLoadinFramgmentWithErrorAlert();

    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }

    @OnClick(R.id.btn_save)
    public void toSave() {

        // The overlay covers the screen until one of the callbacks below closes it.
        showTimeOutLoadinFramgmentWithErrorAlert();

        // On success, it posts NotificationLanguageChangeEvent for subscribers, closes the
        // overlay, shows success and removes this screen. On error, it logs the code and message
        // and shows a toast, leaving the screen open so the user can try again.
        DinSDK.getHomeInstance().setHomeNotificationLanguage(HomeManager.getInstance().getCurrentHome().getHomeID(), currentKey, new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new NotificationLanguageChangeEvent());
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showSuccess();
                removeSelf();
            }

            @Override
            public void onError(int i, String s) {
                DDLog.e(TAG, "Error, " + "i: " + i + ", " + "s: " + s);
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        });

    }

    /**
     * For each listed string resource, puts an entry named by the resource text whose value is
     * that text's translation in local, or the text itself when local has none (via getValue). It
     * fills the caller's jsonObject in place, and a JSONException stops the filling at the failing
     * entry and is only printed.
     */
    public void GetSaveKeyJsonList(Map<String, String> local, JSONObject jsonObject) {
        try {

            jsonObject.put(getResources().getString(R.string.device_text_alarm), getValue(local, getResources().getString(R.string.device_text_alarm)));
            jsonObject.put(getResources().getString(R.string.device_text_status), getValue(local, getResources().getString(R.string.device_text_status)));
            jsonObject.put(getResources().getString(R.string.device_text_password), getValue(local, getResources().getString(R.string.device_text_password)));
            jsonObject.put(getResources().getString(R.string.device_text_lowbettery), getValue(local, getResources().getString(R.string.device_text_lowbettery)));
            jsonObject.put(getResources().getString(R.string.device_text_lowpower), getValue(local, getResources().getString(R.string.device_text_lowpower)));
            jsonObject.put(getResources().getString(R.string.device_text_auth_change), getValue(local, getResources().getString(R.string.device_text_auth_change)));
            jsonObject.put(getResources().getString(R.string.device_text_plug), getValue(local, getResources().getString(R.string.device_text_plug)));
            jsonObject.put(getResources().getString(R.string.device_text_plug_user), getValue(local, getResources().getString(R.string.device_text_plug_user)));

            // Arm Home disarm
            jsonObject.put(getResources().getString(R.string.toolbar_arm_text), getValue(local, getResources().getString(R.string.toolbar_arm_text)));
            jsonObject.put(getResources().getString(R.string.toolbar_disarm_text), getValue(local, getResources().getString(R.string.toolbar_disarm_text)));
            jsonObject.put(getResources().getString(R.string.toolbar_homearm_text), getValue(local, getResources().getString(R.string.toolbar_homearm_text)));

            jsonObject.put(getResources().getString(R.string.change_permission_admin), getValue(local, getResources().getString(R.string.change_permission_admin)));
            jsonObject.put(getResources().getString(R.string.change_permission_user), getValue(local, getResources().getString(R.string.change_permission_user)));
            jsonObject.put(getResources().getString(R.string.change_permission_guest), getValue(local, getResources().getString(R.string.change_permission_guest)));

            jsonObject.put(getResources().getString(R.string.had_removed_device), getValue(local, getResources().getString(R.string.had_removed_device)));

            jsonObject.put(getResources().getString(R.string.device_pluged_in), getValue(local, getResources().getString(R.string.device_pluged_in)));
            jsonObject.put(getResources().getString(R.string.device_power_disconnect), getValue(local, getResources().getString(R.string.device_power_disconnect)));
            jsonObject.put(getResources().getString(R.string.device_plug_power_low), getValue(local, getResources().getString(R.string.device_plug_power_low)));
            jsonObject.put(getResources().getString(R.string.device_text_reset), getValue(local, getResources().getString(R.string.device_text_reset)));

            jsonObject.put(getResources().getString(R.string.device_text_alarm), getValue(local, getResources().getString(R.string.device_text_alarm)));

            jsonObject.put(getResources().getString(R.string.device_status), getValue(local, getResources().getString(R.string.device_status)));
            jsonObject.put(getResources().getString(R.string.device_offline), getValue(local, getResources().getString(R.string.device_offline)));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the mapped value, or the key itself when it is absent or mapped to null. Example: if
     * local has no entry for "Alarm", the result is "Alarm".
     */
    private String getValue(Map<String, String> local, String key) {
        if (local.get(key) == null)
            return key;
        else
            return local.get(key);
    }

    /**
     * Returning true consumes the back press, so a screen opened with isCanBack false cannot be
     * dismissed with the back key.
     */
    @Override
    public boolean onBackPressed() {
        if (!isCanBack) {
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Delivered on the main thread because lazyLoadData updates views. The isHasLoadData check
     * skips loading when initData has already loaded the data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LanguageUpdataEvent ev) {
        if (LocalHelper.EVENT_FINISHED.equals(ev.getEventType()) && !isHasLoadData) {
            i("finish lazyload");
            lazyLoadData();
        }
    }

    @OnClick(R.id.ll_content)
    public void toChangeLanguage() {
        // The dialog lists languageValue in order, so the clicked position i also indexes
        // languageData, keeping the shown text and currentKey paired; nothing is saved until
        // toSave.
        String[] data = languageValue.toArray(new String[languageValue.size()]);
        AlertDialog.Builder listDialog = new AlertDialog.Builder(getDelegateActivity());
        listDialog.setItems(data, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                changeMessageType.setText(languageValue.get(i));
                currentKey = languageData.get(i);
            }
        });
        listDialog.show();
    }

    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the panel before dropping the reference, so the device stops calling
        // back into a fragment with no view.
        if (mPanelDevice != null) {
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }
        unbinder.unbind();
        // Stops later LanguageUpdataEvent deliveries from calling lazyLoadData on views that
        // unbind has just cleared.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map result) {
        // Ignores results with an empty device id or command, and any result that arrives while no
        // panel is registered.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd) || mPanelDevice == null) {
            return;
        }

        // A missing status defaults to 0, which onSetPanelPushMessage treats as failure.
        int status = DeviceHelper.getInt(result, "status", 0);
        switch (cmd) {

            case "set_message_template":
            case "set_message_language":
                if (isSelfOperate) {
                    onSetPanelPushMessage(status, result);
                    isSelfOperate = false;
                }
                break;
        }
    }

    /**
     * A status of 1 means success; any other value shows an error toast and keeps the screen. On
     * success, it marks "isMessageSet" true in the device's info map when that map exists, then
     * removes the screen.
     */
    private void onSetPanelPushMessage(int status, Map result) {
        DDLog.i(TAG, "onSetPanelPushMessage, status: " + status + ", result: " + result);
        closeTimeOutLoadinFramgmentWithErrorAlert();
        if (1 != status) {
            showErrorToast();
            return;
        }

        if (mPanelDevice.getInfo() != null) {
            mPanelDevice.getInfo().put("isMessageSet", true);
        }

        removeSelf();
    }


}
