/*
 * Edits the anti-interference setting of the current device, which is an on/off switch plus a
 * message text. After the enter animation, getData loads the stored conf under the key
 * "ANTINTERER", parses its JSON with Gson, and fills in the switch and the text. Flipping the
 * switch sends the new state at once with the remembered text and flips the switch back if the
 * request fails. Save sends both values and closes the screen on success. A shared TextWatcher
 * changes the alpha of the title bar's right item depending on whether the text is empty.
 */
package com.syvazo.plugin.widget.view.anit.interfere;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.IOSSwitch;
import com.syvazo.plugin.widget.databinding.LayoutAntiInterfereBinding;
import com.syvazo.plugin.widget.model.AntiInterfereInfo;
import com.syvazo.plugin.widget.model.OneConfInfo;
import com.syvazo.plugin.widget.model.StringResponseEntry;
import com.syvazo.plugin.widget.net.DinsafeAPI;
import com.syvazo.plugin.widget.util.Info;
import com.syvazo.plugin.widget.util.Local;
import com.syvazo.plugin.widget.view.base.BaseFragment;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AntiInterfereFragment extends BaseFragment<LayoutAntiInterfereBinding> {
    /**
     * Last non-empty message text; it is sent with switch changes, so an emptied field still sends
     * the previous text.
     */
    private String content;
    public static AntiInterfereFragment newInstance() {
        return new AntiInterfereFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_anti_interfere;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.smartCommonBar.smartCommonBarTitle.setLocalText(getResources().getString(R.string.smart_anti_interfere));
        mBinding.tvDescripe.setLocalText(getResources().getString(R.string.smart_anti_interfere_descripe));
        mBinding.tvTip.setLocalText(getResources().getString(R.string.smart_anti_interfere_tips));
        // The localized preset is the default content and also the starting value of content.
        mBinding.tvContent.setText(Local.s(getResources().getString(R.string.smart_anti_interfere_content)));
        mBinding.btnSave.setLocalText(getResources().getString(R.string.save));
        content = mBinding.tvContent.getText().toString();
        // The switch starts off until getData applies the stored state.
        mBinding.switchOpen.setOn(false);
        mBinding.switchOpen.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean open) {
                // Example: the field held "A", the user clears it and flips the switch; content
                // stays "A" and the request sends "A".
                if(!mBinding.tvContent.getText().toString().equals("")){
                    content = mBinding.tvContent.getText().toString();
                }
                showTimeOutLoadinFramgmentWithErrorAlert();
                // The request carries the new state from the callback, and a reply status of 1
                // counts as success.
                DinsafeAPI.getApi().modifyAntiInterfere(Info.getInstance().getDeviceId(), open, content).enqueue(new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        StringResponseEntry stringResponseEntry = response.body();
                        // A null body, which Retrofit returns for non-2xx responses, is handled
                        // like a rejected status.
                        if (stringResponseEntry != null && stringResponseEntry.getStatus() == 1) {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                        } else {
                            showErrorToast();
                            // Puts the switch back to the state it had before the tap.
                            mBinding.switchOpen.setOn(!mBinding.switchOpen.isOn());
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        showErrorToast();
                        mBinding.switchOpen.setOn(!mBinding.switchOpen.isOn());
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                    }
                });
            }
        });
        mBinding.smartCommonBar.smartCommonBarBack.setOnClickListener(v -> {
            toBack();
        });
        mBinding.smartCommonBar.smartCommonBarRight.setVisibility(View.INVISIBLE);
        mBinding.btnSave.setOnClickListener(v -> {
            toSave();
        });
        //检测内容编辑
        mBinding.tvContent.addTextChangedListener(textWatcher);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void toBack() {
        removeSelf();
    }

    public void toSave() {
        // Empty text ends here with no request and no message.
        if(mBinding.tvContent.getText().toString().equals("")){
            return;
        }
        showTimeOutLoadinFramgmentWithErrorAlert();
        // Saves the current switch state and the field text exactly as typed, rather than the
        // remembered content.
        DinsafeAPI.getApi().modifyAntiInterfere(Info.getInstance().getDeviceId(), mBinding.switchOpen.isOn(), mBinding.tvContent.getText().toString()).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                StringResponseEntry stringResponseEntry = response.body();
                if (stringResponseEntry == null) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                    return;
                }
                if (stringResponseEntry.getStatus() == 1) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showTopToast(getString(R.string.success));
                    // The screen closes only after a status-1 reply; on any other outcome it stays
                    // open.
                    removeSelf();
                } else {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        });
    }

    /**
     * The stored conf comes back as a JSON string in getResult().getConf(), which Gson maps onto
     * AntiInterfereInfo to give the enable flag and the message.
     */
    private void getData() {
        showTimeOutLoadinFramgment();
        DinsafeAPI.getApi().getOneConfCall(Info.getInstance().getDeviceId(), "ANTINTERER").enqueue(new Callback<OneConfInfo>() {
            @Override
            public void onResponse(Call<OneConfInfo> call, Response<OneConfInfo> response) {

                OneConfInfo oneConfInfo = response.body();
                // No body: close loading and keep the defaults set in initView.
                if(oneConfInfo == null){
                    closeLoadingFragment();
                    mBinding.tvContent.addTextChangedListener(textWatcher);
                    return;
                }
                try{
                    Gson gson = new Gson();
                    AntiInterfereInfo antiInterfereInfo = gson.fromJson(oneConfInfo.getResult().getConf(), AntiInterfereInfo.class);
                    mBinding.switchOpen.setOn(antiInterfereInfo.isEnable());
                    // Setting the text fires any watcher already attached, so the right item's
                    // alpha follows the loaded message.
                    mBinding.tvContent.setText(antiInterfereInfo.getMessage());
                    mBinding.tvContent.addTextChangedListener(textWatcher);
                    closeLoadingFragment();
                }catch (Exception e){
                    closeLoadingFragment();
                }
            }

            @Override
            public void onFailure(Call<OneConfInfo> call, Throwable t) {
                closeLoadingFragment();
                mBinding.tvContent.addTextChangedListener(textWatcher);
            }
        });
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The load starts only when the enter animation has finished, not from initData.
        getData();
    }

    /**
     * Because this is a field initializer, the watcher already exists when initView attaches it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Alpha depends only on whether the field is empty: 76 when empty, 255 otherwise.
            if (mBinding.tvContent.getText().toString().equals("")) {
                    mBinding.smartCommonBar.smartCommonBarRight.setAlpha(76);
            } else {
                    mBinding.smartCommonBar.smartCommonBarRight.setAlpha(255);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
