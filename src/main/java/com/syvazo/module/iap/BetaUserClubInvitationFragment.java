/*
 * Shows the reward details of a beta invitation task and lets the user accept or ignore it.
 * Accepting opens the email entry screen for the same task. initData reads the task id and loads
 * the title, description and gift cards into the list; an empty id closes the screen at once.
 * Between initView and onDestroyView the fragment listens on EventBus for
 * BetaUserInviteSuccessEvent and removes itself when one arrives. The event can come either from a
 * successful email submit or from its own ignore action.
 */
package com.syvazo.module.iap;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.dinnet.databinding.FragmentBetaUserClubInvitationBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.util.DBUtil;
import com.iget.m5.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BetaUserClubInvitationFragment extends MyBaseFragment<FragmentBetaUserClubInvitationBinding> {


    private String taskId;
    /**
     * Holds the gift cards from the task detail; on each successful load setNewData replaces the
     * whole list.
     */
    private BindMultiAdapter<GiftCardModel> adapter = new BindMultiAdapter<>();

    public static BetaUserClubInvitationFragment newInstance(String taskId) {
        Bundle args = new Bundle();
        args.putString("taskId", taskId);
        BetaUserClubInvitationFragment fragment = new BetaUserClubInvitationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_beta_user_club_invitation;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // This registration is paired with the unregister in onDestroyView, so each view creation
        // registers the fragment once.
        EventBus.getDefault().register(this);
        // 没有title
        mBinding.title.vDivider.setVisibility(View.GONE);
        mBinding.title.commonBarTitle.setLocalText("");
        mBinding.title.commonBarBack.setOnClickListener(v -> {
            removeSelf();
        });

        mBinding.btnOk.setOnClickListener(v -> {
            // The task id is read from the arguments rather than the field, so this click does not
            // depend on initData having already run.
            getDelegateActivity().addCommonFragment(BetaUserCloudInviteInputEmailFragment.newInstance(getArguments().getString("taskId")));
        });

        mBinding.rvGiftCard.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvGiftCard.setAdapter(adapter);

        mBinding.tvIgnore.setOnClickListener(v -> {

            // temp save the taskId to ignore the alert with this taskId.
            JSONArray jsonArray;
            try {
                // Ignored ids are kept per user as a JSON array string, under a key that ends in
                // the user id. If the stored value cannot be parsed, it is replaced by an empty
                // array and the earlier ids are discarded.
                if (DBUtil.Exists("KEY_IGNORE_TASK_ID_" + UserManager.getInstance().getUser().getUser_id())) {
                    jsonArray = new JSONArray(DBUtil.Str("KEY_IGNORE_TASK_ID_" + UserManager.getInstance().getUser().getUser_id()));
                } else {
                    jsonArray = new JSONArray();
                }
            } catch (Exception e) {
                e.printStackTrace();
                jsonArray = new JSONArray();
            }
            // The id is appended without checking for duplicates, so ignoring the same task twice
            // stores it twice, as in ["t1","t1"].
            jsonArray.put(taskId);
            DBUtil.Put("KEY_IGNORE_TASK_ID_" + UserManager.getInstance().getUser().getUser_id(), jsonArray.toString());

            // The posted event also reaches this fragment's own subscriber, and that is how
            // ignoring closes the screen.
            EventBus.getDefault().post(new BetaUserInviteSuccessEvent());
        });
    }


    @Override
    public void initData() {
        super.initData();
        taskId = getArguments().getString("taskId");
        // Without a task id there is nothing to load, so the screen closes before any request is
        // made or loading overlay shown.
        if (TextUtils.isEmpty(taskId)) {
            removeSelf();
            return;
        }
        showBlueTimeOutLoadinFramgment();
        requestGiftCard();
    }

    private void requestGiftCard() {
        DinsafeAPI.getApi().getTaskDetail(taskId).enqueue(new Callback<GetTaskDetailResponse>() {
            @Override
            public void onResponse(Call<GetTaskDetailResponse> call, Response<GetTaskDetailResponse> response) {
                // Success needs a body, a result and status 1; anything else shows an error toast
                // and leaves the list as it was. The loading overlay is closed after either
                // branch.
                if (response != null && response.body() != null && response.body().getResult() != null && response.body().getStatus() == 1) {
                    GetTaskDetailResponse.ResultBean resultBean = response.body().getResult();
                    mBinding.tvTitle.setText(resultBean.getRwd_title_txt());
                    mBinding.tvDes.setText(resultBean.getRwd_desc_txt());
                    List<GiftCardModel> modelList = resultBean.getRwd_card_list();
                    adapter.setNewData(modelList);
                } else {
                    showErrorToast();
                }
                closeLoadingFragment();
            }

            @Override
            public void onFailure(Call<GetTaskDetailResponse> call, Throwable t) {
                closeLoadingFragment();
                showErrorToast();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onBetaUserInviteSuccessEvent(BetaUserInviteSuccessEvent betaUserInviteSuccessEvent) {
        removeSelf();
    }
}
