/*
 * Renames or deletes a single Hue light directly on the bridge through BridgeModule, reusing the
 * bridge edit layout. Despite the argument names, bridgeId is handed to getLightByIdentifier, so
 * it holds the light's identifier, and bridgeName seeds the name field. Saving calls
 * changeLightName, and deleting calls deleteLight after confirmation. Each shows a loading overlay
 * that the BridgeModule callback closes, and a successful delete posts a HueLightDeleteEvent.
 */
package com.syvazo.module.hue;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.dinnet.databinding.FragmentModifyHueBinding;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.util.CommonDataUtil;
import com.iget.m5.R;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyHueLightFragment extends MyBaseFragment<FragmentModifyHueBinding> {
    /**
     * Used as the light identifier for BridgeModule lookups and in the delete event.
     */
    private String bridgeId;
    private String bridgeName;

    public static ModifyHueLightFragment newInstance(String bridgeId, String bridgeName) {

        Bundle args = new Bundle();
        args.putString("bridgeId", bridgeId);
        args.putString("bridgeName", bridgeName);
        ModifyHueLightFragment fragment = new ModifyHueLightFragment();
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

        bridgeId = getArguments().getString("bridgeId");
        bridgeName = getArguments().getString("bridgeName");
        mBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the bridge page: fewer than 4 characters disables and dims save.
                if (s.toString().length() < 4) {
                    mBinding.btnSave.setEnabled(false);
                    mBinding.btnSave.setAlpha(.5f);
                } else {
                    mBinding.btnSave.setEnabled(true);
                    mBinding.btnSave.setAlpha(1f);
                }
            }
        });
        // Shows the bare identifier, without the "ID:" prefix the bridge page adds.
        mBinding.tvId.setText(bridgeId);
        mBinding.tvType.setLocalText(getString(R.string.philips_hue));

        // Set after the watcher is attached, so the starting name decides the save button state.
        mBinding.etName.setText(bridgeName);
    }

    private void post() {
        showLoadingFragment(0);
        String newName = mBinding.etName.getText().toString();
        // The light is looked up at save time, so the rename targets the bridge's current
        // LightPoint; the result comes back through OnBridgeActionCallback rather than Retrofit.
        BridgeModule.getInstance().changeLightName(BridgeModule.getInstance().getLightByIdentifier(bridgeId), newName, new BridgeModule.OnBridgeActionCallback() {
            @Override
            public void onSuccess() {
                closeLoadingFragment();
                removeSelf();
            }

            @Override
            public void onFail(ReturnCode returnCode, List<HueError> errorList) {
                // Failure keeps the page open and shows the generic error toast.
                closeLoadingFragment();
                showErrorToast();
            }
        });
    }

    private void postNewNameToServer(String newName) {
        DinsafeAPI.getApi().setPhilipsHueName(CommonDataUtil.getInstance().getCurrentDeviceId(), bridgeId, newName).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                closeLoadingFragment();
                removeSelf();
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                closeLoadingFragment();
                showErrorToast();
            }
        });
    }

    private void attemptDel() {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // Only the dialog's OK path reaches del.
                        del();
                    }
                }).preBuilder().show();
    }

    private void del() {
        showLoadingFragment(0);

        // Deletion goes to the bridge through deleteLight, not through DinsafeAPI as on the bridge
        // page.
        BridgeModule.getInstance().deleteLight(BridgeModule.getInstance().getLightByIdentifier(bridgeId), new BridgeModule.OnBridgeActionCallback() {
            @Override
            public void onSuccess() {
                // Posted only on success and before the page is removed, with the light
                // identifier.
                EventBus.getDefault().post(new HueLightDeleteEvent(bridgeId));
                closeLoadingFragment();
                removeSelf();
            }

            @Override
            public void onFail(ReturnCode returnCode, List<HueError> errorList) {
                // On failure no event is posted and the page stays open.
                closeLoadingFragment();
                showErrorToast();
            }
        });
    }
}
