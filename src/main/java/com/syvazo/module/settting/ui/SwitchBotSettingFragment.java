/*
 * Settings screen for a switch-bot accessory that shows an editable name, sends a rename request
 * to the server, and opens an advanced-settings screen whose mode changes it passes back. The
 * caller builds it with newInstance, which stores a Builder in the arguments, and initData reads
 * that Builder back to fill the name field. toChangeName validates the text, calls
 * setSwitchBotNameCall asynchronously and, on success, reports to the SettingListener before
 * closing. Mode changes arrive in onChangeMode from the advanced fragment, update the Builder and
 * go to the same listener, so setSettingListener has to be called before the user can rename.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.syvazo.util.RandomStringUtils;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AdvanceSettingListener so the advanced fragment it opens can call back into
 * onChangeMode here.
 */
public class SwitchBotSettingFragment extends BaseFragment implements SwitchBotAdvanceSettingFragment.AdvanceSettingListener {
    @BindView(R.id.plugin_status_hint)
    LocalTextView pluginStatusHint;
    @BindView(R.id.modify_plugs_type)
    LocalTextView modifyPlugsType;
    @BindView(R.id.modify_plugs_id)
    TextView modifyPlugsId;
    @BindView(R.id.modify_plugs_input)
    EditText modifyPlugsInput;
    @BindView(R.id.modify_plugs_hint)
    LocalTextView modifyPlugsHint;
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_left_icon)
    ImageView commonBarLeftIcon;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.modify_plugs_network)
    LocalTextView modifyPlugsNetwork;
    @BindView(R.id.siren_test)
    LocalCustomButton sirenTest;
    @BindView(R.id.siren_help)
    LocalTextView sirenHelp;
    @BindView(R.id.siren_setting)
    LocalTextView sirenSetting;
    @BindView(R.id.siren_test_layout)
    LinearLayout sirenTestLayout;
    private Unbinder unbinder;

    /**
     * Accessory data read from the "data" argument: it supplies the id used in requests and the
     * current button mode, and it is updated in place when the mode changes.
     */
    private Builder builder;
    /**
     * Receives rename and mode results; toChangeName calls it without a null check, while
     * onChangeMode skips it when it is null.
     */
    private SettingListener settingListener;

    /**
     * Stores the Builder under the "data" key, the same key initData reads, so the accessory data
     * travels with the fragment arguments.
     */
    public static SwitchBotSettingFragment newInstance(Builder builder) {
        SwitchBotSettingFragment switchBotSettingFragment = new SwitchBotSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", builder);
        switchBotSettingFragment.setArguments(bundle);
        return switchBotSettingFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.modify_plugs_layout, container, false);
        // Binding has to come before initData, because initData uses the bound views; the returned
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.tuya_color_light_setting));
        modifyPlugsInput.setHint(Local.s(getResources().getString(R.string.modifyaccessoryhint)));
        // Default name shown when the Builder carries no name; the check further down replaces it
        // when one is present.
        modifyPlugsInput.setText(Local.s(getResources().getString(R.string.switch_bot)));
        modifyPlugsType.setLocalText(getResources().getString(R.string.switch_bot));
        modifyPlugsNetwork.setLocalText(getResources().getString(R.string.ipc_setting_advance_setting));
        modifyPlugsId.setVisibility(View.GONE);
        // Read only after the defaults are set; without a "data" argument, builder is null and the
        // getName call below fails.
        builder = getArguments().getParcelable("data");

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) modifyPlugsType.getLayoutParams();
        // The type label and the input both get the same 30 dp top margin, converted to pixels by
        // DensityUtils.
        layoutParams.topMargin = DensityUtils.dp2px(getContext(), 30);
        modifyPlugsType.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) modifyPlugsInput.getLayoutParams();
        layoutParams1.topMargin = DensityUtils.dp2px(getContext(), 30);
        modifyPlugsInput.setLayoutParams(layoutParams1);
        // A null or empty stored name keeps the default text set above.
        if (!TextUtils.isEmpty(builder.getName())) {
            modifyPlugsInput.setText(builder.getName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; a second unbind throws from the
        // binding class.
        unbinder.unbind();
    }

    @OnClick(R.id.common_bar_back)
    public void toBack() {
        removeSelf();
    }

    @OnClick(R.id.common_bar_left_icon)
    public void toChangeName() {
        // The text is trimmed, so a name made only of spaces counts as empty and is rejected.
        final String inputName = modifyPlugsInput.getText().toString().trim();
        // Both checks must pass; otherwise the error toast is shown and no request is sent.
        if (!TextUtils.isEmpty(inputName) && RegxUtil.isLegalName(inputName)) {

            // The loading indicator stays up until one of the callback paths below closes it.
            showLoadingFragment(0, "");

            RandomStringUtils.getMessageId();

            // The request carries the accessory id, the current device id and the new name.
            Call<StringResponseEntry> call = DinsafeAPI.getApi().setSwitchBotNameCall(builder.getId(), CommonDataUtil.getInstance().getCurrentDeviceId(), inputName);

            if (call != null) {
                call.enqueue(new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        // Only a body whose status is 1 counts as success; a null body or any
                        // other status goes to the error branch.
                        if (response.body() != null && response.body().getStatus() == 1) {
                            // The listener is told before the screen closes, so it can update its
                            // own copy of the name.
                            settingListener.onChangeName(builder.getId(), inputName);
                            closeLoadingFragment();
                            removeSelf();
                        } else {
                            closeLoadingFragment();
                            showErrorToast();
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        closeLoadingFragment();
                        showErrorToast();
                    }
                });
            }
        } else {
            // The message is the localized prefix followed by the allowed-characters string, which
            // is not passed through Local.s.
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
            return;
        }
    }

    @OnClick(R.id.modify_plugs_network)
    public void toAdvanceSetting() {
        // Passes the mode currently held in the Builder, so the advanced screen opens with the
        // value left by any earlier change.
        SwitchBotAdvanceSettingFragment switchBotAdvanceSettingFragment = SwitchBotAdvanceSettingFragment.newInstance(builder.getId(), builder.isBtnOne());
        // Registers this fragment so the result from the advanced screen reaches onChangeMode.
        switchBotAdvanceSettingFragment.setAdvanceSettingListener(this);
        getDelegateActivity().addCommonFragment(switchBotAdvanceSettingFragment);

    }


    public void setSettingListener(SettingListener settingListener) {
        this.settingListener = settingListener;
    }


    /**
     * Callbacks the host uses to learn of a renamed accessory or a changed button mode; both are
     * keyed by accessory id.
     */
    public interface SettingListener {
        void onChangeName(String id, String name);

        void onChangeMode(String id, boolean mode);
    }

    @Override
    public void onChangeMode(String id, boolean mode) {
        // The Builder is updated first, so reopening the advanced screen shows the new mode even
        // when no listener is set.
        this.builder.setBtnOne(mode);
        if (settingListener != null) {
            settingListener.onChangeMode(id, mode);
        }
    }
}
