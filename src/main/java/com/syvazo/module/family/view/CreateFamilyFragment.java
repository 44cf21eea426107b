/*
 * Lets the user create a new family (home): it proposes a default name that is not already taken,
 * validates the entered or default name, and asks the home SDK to create it. The caller passes the
 * existing family names through the arguments bundle. initParams reads them and derives the
 * default name before initView shows that name as the input hint. Save triggers
 * requestCreateFamily, which shows a loading overlay during the asynchronous call. On success it
 * broadcasts the change, switches to the new family and returns to the home screen.
 */
package com.syvazo.module.family.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.syvazo.common.HomeManager;
import com.syvazo.config.ErrorCode;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dinnet.databinding.FragmentCreateFamilyBinding;
import com.syvazo.model.family.FamilyListChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.bean.Home;
import com.syvazo.util.Local;
import com.syvazo.util.LocalHelper;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CreateFamilyFragment extends BaseFragment {

    private FragmentCreateFamilyBinding mBinding;
    private static final String KEY_FAMILY_LIST = "family_list";
    /**
     * Names of the families that already exist; this is never null after initParams, which falls
     * back to an empty list.
     */
    private ArrayList<String> mCurrentFamilyList;
    /**
     * Name used when the input is left empty, and also shown as the input hint.
     */
    private String defaultFamilyName;

    /**
     * The given names travel in the arguments bundle so that initParams can read them back when
     * the view is created.
     */
    public static CreateFamilyFragment newInstance(ArrayList<String> familyList) {

        Bundle args = new Bundle();
        args.putStringArrayList(KEY_FAMILY_LIST, familyList);
        CreateFamilyFragment fragment = new CreateFamilyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_family, container, false);
        // This must run before initView, because initView sets the hint from defaultFamilyName.
        initParams();
        initView(mBinding.getRoot(), savedInstanceState);
        return mBinding.getRoot();
    }

    private void initParams() {
        mCurrentFamilyList = getArguments().getStringArrayList(KEY_FAMILY_LIST);
        if (mCurrentFamilyList == null) {
            mCurrentFamilyList = new ArrayList<>();
        }
        String familyNamePrefix = Local.s(getString(R.string.default_family_name));
        // The plain prefix is used unless it is already taken; otherwise numbered names are tried
        // in order. For example, with prefix P and list [P, P 01], "P 01" is taken and "P 02" is
        // chosen. The loop tries as many candidates as the list has entries, and one entry is P
        // itself, so at least one candidate is always free.
        if (mCurrentFamilyList.size() > 0 && mCurrentFamilyList.contains(familyNamePrefix)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mCurrentFamilyList.size(); i++) {
                sb.delete(0, sb.length());
                sb.append(familyNamePrefix).append(" ");
                // This pads single-digit numbers, giving "01" through "09" and then "10" onward.
                if (i < 9) {
                    sb.append("0");
                }
                sb.append(i + 1);
                String tempName = sb.toString();
                if (!mCurrentFamilyList.contains(tempName)) {
                    defaultFamilyName = tempName;
                    break;
                }
            }
        } else {
            defaultFamilyName = familyNamePrefix;
        }
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.tvCreateFamilyHint.setLocalText(getString(R.string.create_a_family));
        mBinding.btnSave.setLocalText(getString(R.string.save));
        mBinding.etFamilyName.setHint(defaultFamilyName);
        mBinding.ivBack.setOnClickListener(v -> removeSelf());

        mBinding.btnSave.setOnClickListener(v -> requestCreateFamily());

    }

    private void requestCreateFamily() {
        String inputFamilyName = mBinding.etFamilyName.getText().toString();
        String familyName;
        // An empty input falls back to the computed default name.
        if (TextUtils.isEmpty(inputFamilyName)) {
            familyName = defaultFamilyName;
        } else {
            familyName = inputFamilyName;
        }
        if (TextUtils.isEmpty(familyName) || !RegxUtil.isLegalName(familyName)) {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) +
                    getString(R.string.name_format_error_char));
            return;
        }
        // The overlay stays up until one of the callbacks below closes it.
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinSDK.getHomeInstance().createHome(familyName, LocalHelper.getCurrentLangKey(), new IDefaultCallBack2<Home>() {
            @Override
            public void onSuccess(Home home) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                // The fragment is removed first, and then the success steps run.
                removeSelf();
                notifyCreateFamilySuccess(home.getHomeID());
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                i("create  home fail:" + errorCode + " s:" + errorMessage);
                closeTimeOutLoadinFramgmentWithErrorAlert();
                // The family limit error gets its own message; every other error shows the generic
                // error toast.
                if (ErrorCode.ERROR_REACH_MAX_AMOUNT_OF_FAMILY == errorCode) {
                    showToast(getString(R.string.reach_max_amount_of_family));
                } else {
                    showErrorToast();
                }
            }
        });
    }

    private void notifyCreateFamilySuccess(String familyId) {
        // Listeners are told that the family list changed. Then the new family becomes current,
        // all common fragments are cleared, and the app scrolls back to the home view behind a
        // loading fragment.
        EventBus.getDefault().post(new FamilyListChangeEvent());
        HomeManager.getInstance().changeFamily(familyId);
        getMainActivity().removeAllCommonFragment();
        getMainActivity().smoothToHome();
        getMainActivity().showLoadingFragment(0, "");
    }
}
