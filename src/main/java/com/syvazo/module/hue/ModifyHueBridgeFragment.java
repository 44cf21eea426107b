/*
 * Edits or deletes a Hue bridge record on the app server for the current device. The bridge id and
 * name arrive as arguments, and the name field gates the save button. Saving sends the new name
 * with Retrofit, then updates the name held by BridgeModule and closes the page. Deleting asks for
 * confirmation, removes the bridge on the server and announces it with a HueBridgeDelEvent on
 * EventBus.
 */
package com.syvazo.module.hue;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.dinnet.databinding.FragmentModifyHueBinding;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.util.CommonDataUtil;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyHueBridgeFragment extends MyBaseFragment<FragmentModifyHueBinding> {
    private String bridgeId;
    private String bridgeName;

    public static ModifyHueBridgeFragment newInstance(String bridgeId, String bridgeName) {

        Bundle args = new Bundle();
        args.putString("bridgeId", bridgeId);
        args.putString("bridgeName", bridgeName);
        ModifyHueBridgeFragment fragment = new ModifyHueBridgeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_modify_hue;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        mBinding.commonBarTitle.setLocalText(getResources().getString(R.string.modify_plugs_title));
        // Back closes the page without saving.
        mBinding.commonBarBack.setOnClickListener(v -> removeSelf());

        mBinding.btnSave.setLocalText(getString(R.string.save));
        mBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post();
            }
        });

        mBinding.modifyNameDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptDel();
            }
        });

        // Read here, before setText below fills the field with the current name.
        bridgeId = getArguments().getString("bridgeId");
        bridgeName = getArguments().getString("bridgeName");
        Log.d(TAG, "initView: " + bridgeName);
        mBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Names shorter than 4 characters disable and dim save, so post is never reached
                // with one; e.g. "Hue" (3) disables and "Hall" (4) enables.
                if (s.toString().length() < 4) {
                    mBinding.btnSave.setEnabled(false);
                    mBinding.btnSave.setAlpha(.5f);
                } else {
                    mBinding.btnSave.setEnabled(true);
                    mBinding.btnSave.setAlpha(1f);
                }
            }
        });
        // Prefixed with "ID:" here, while the light page shows the bare id.
        mBinding.tvId.setText("ID:" + bridgeId);
        mBinding.tvType.setLocalText(getString(R.string.philips_hue));

        // Set after the watcher is attached, so the initial name also decides the save button
        // state; a null name shows as empty and leaves save disabled.
        mBinding.etName.setText(bridgeName);
    }

    private void post() {
        // The loading overlay stays up until one of the Retrofit callbacks closes it.
        showLoadingFragment(0);
        String newName = mBinding.etName.getText().toString();
        postNewNameToServer(newName);
    }

    private void postNewNameToServer(String newName) {
        Log.d(TAG, "postNewNameToServer: " + newName);
        // Sent with the current device id from CommonDataUtil alongside the bridge id.
        DinsafeAPI.getApi().setPhilipsHueName(CommonDataUtil.getInstance().getCurrentDeviceId(), bridgeId, newName).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                // Retrofit calls onResponse for any HTTP reply; this branch does not read the body
                // and updates the BridgeModule name before closing the page.
                BridgeModule.getInstance().updateCurrentBridgeName(newName);
                closeLoadingFragment();
                removeSelf();
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                closeLoadingFragment();
                // On a network failure the page stays open with the entered name.
                showErrorToast();
            }
        });
    }

    /**
     * del runs only from the dialog's OK listener.
     */
    private void attemptDel() {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        del();
                    }
                }).preBuilder().show();
    }

    private void del() {
        showLoadingFragment(0);
        DinsafeAPI.getApi().delPhilipsHue(CommonDataUtil.getInstance().getCurrentDeviceId(), bridgeId)
                .enqueue(new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        closeLoadingFragment();
                        removeSelf();
                        // Posted after the page is removed, carrying the deleted bridge id.
                        EventBus.getDefault().post(new HueBridgeDelEvent(bridgeId));
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        closeLoadingFragment();
                        showErrorToast();
                    }
                });
    }
}
