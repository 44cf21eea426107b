/*
 * The main screen's title bar. It inflates a data-bound layout, attaches a badge to the user icon,
 * and forwards clicks to the registered OnTittleLayoutClickListener. Tapping the title or the menu
 * icon opens a popup listing homes from HomeManager. The popup is built on the first open and
 * reused after that. refreshHomeList rebuilds mDeviceList and sets the title to the home at the
 * stored "current_home_index". Choosing a different home reports its position.
 * hideChangeDeviceDialog rotates the menu icon back and calls onHidePopupWindow.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.syvazo.common.HomeManager;
import com.syvazo.dinnet.databinding.MainFragmentTittleBarBinding;
import com.syvazo.module.main.adapter.GroupAdapter;
import com.syvazo.module.main.adapter.GroupItem;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.viewanimator.ViewAnimator;
import com.iget.m5.R;

import java.util.ArrayList;

import q.rorbin.badgeview.QBadgeView;

public class MainTittleLayout extends RelativeLayout implements View.OnClickListener {
    private final String TAG = MainTittleLayout.class.getName();

    private MainFragmentTittleBarBinding mBinding;
    private PopupWindow popupWindow;
    /**
     * refreshHomeList clears and refills this same list instead of replacing it, then notifies the
     * adapter that was given it.
     */
    private ArrayList<GroupItem> mDeviceList;
    private QBadgeView mUserBadge;
    private GroupAdapter groupAdapter;
    private ListView groupListview;
    private RelativeLayout mManageFamily;
    private LocalTextView mManageFamilyText;

    /**
     * Every call to this listener is null-checked, so events are dropped while none is set.
     */
    public interface OnTittleLayoutClickListener {
        void onFaimlyClick(int index);

        void onManageFamilyClick();

        void onUserIconClick();

        void onSettingIconClick();

        void onOpenPopupWindow();

        void onHidePopupWindow();
    }

    private OnTittleLayoutClickListener mTittleClickListener;

    public MainTittleLayout(Context context) {
        super(context);
        init(context);
    }

    public MainTittleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainTittleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        DDLog.d(TAG, "init");

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.main_fragment_tittle_bar, this, true);

        mUserBadge = (QBadgeView) new QBadgeView(getContext()).bindTarget(mBinding.mainBarUser);
        mBinding.mainBarUser.setOnClickListener(this);
        mBinding.mainBarSettting.setOnClickListener(this);
        mBinding.mainBatMenuIcon.setOnClickListener(this);
        mBinding.mainBarTitle.setOnClickListener(this);

        mDeviceList = new ArrayList<>();
        // The list must exist before this call. groupAdapter is still null here, so only the list
        // and the title are updated.
        refreshHomeList();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.main_bar_user) {
            // Closing first means the listener gets onHidePopupWindow before onUserIconClick, even
            // if the popup was never open.
            hideChangeDeviceDialog();
            if (mTittleClickListener != null) {
                mTittleClickListener.onUserIconClick();
            }
        } else if (i == R.id.main_bar_settting) {
            hideChangeDeviceDialog();
            if (mTittleClickListener != null) {
                mTittleClickListener.onSettingIconClick();
            }
        } else if (i == R.id.main_bar_title || i == R.id.main_bat_menu_icon) {
            // The popup is shown before onOpenPopupWindow is called.
            showChangeDeviceDialog();
            if (mTittleClickListener != null) {
                mTittleClickListener.onOpenPopupWindow();
            }
        }
    }

    public void showChangeDeviceDialog() {
        DDLog.d(TAG, "showChangeDeviceDialog");
        // Views, the adapter and the click handlers are created once; later opens only resize the
        // list and show the popup again.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.group_list, null);
            groupListview = (ListView) view.findViewById(R.id.main_family_listview);
            mManageFamily = (RelativeLayout) view.findViewById(R.id.main_family_manage);
            mManageFamilyText = (LocalTextView) view.findViewById(R.id.main_family_manage_text);
            mManageFamilyText.setLocalText(getResources().getString(R.string.group_manage_family));
            groupAdapter = new GroupAdapter(getContext(), mDeviceList);
            groupListview.setAdapter(groupAdapter);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mManageFamily.setOnClickListener(v -> {
                if (mTittleClickListener != null) {
                    mTittleClickListener.onManageFamilyClick();
                }
                hideChangeDeviceDialog();
            });

            groupListview.setOnItemClickListener((parent, view1, position, id) -> {
                // Tapping the home that is already current only closes the popup.
                if (position != DBUtil.Num("current_home_index")) {
                    if (mTittleClickListener != null) {
                        mTittleClickListener.onFaimlyClick(position);
                    }
                }
                hideChangeDeviceDialog();
            });
        }
        // The list height is capped at four rows. For example, 6 homes give four rows and the rest
        // scroll, 2 homes give two rows, and 0 homes give zero height.
        if (groupAdapter.getCount() > 4) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelOffset(R.dimen.group_list_item_width), getResources().getDimensionPixelOffset(R.dimen.group_list_item_height) * 4
            );
            groupListview.setLayoutParams(param);
        } else {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelOffset(R.dimen.group_list_item_width), groupAdapter.getCount() * getResources().getDimensionPixelOffset(R.dimen.group_list_item_height));
            groupListview.setLayoutParams(param);
        }
        // With both set to false, touches outside do not close the popup; it is closed through
        // hideChangeDeviceDialog.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // Centres the list under the bar. For example, a 1080 px bar and a 600 px item width give
        // -300 + 540 = 240. Before the bar is laid out its width is 0, so the offset is just minus
        // half the list width.
        int xOff = -(getResources().getDimensionPixelOffset(R.dimen.group_list_item_width) / 2) + mBinding.mainFragmentBar.getWidth() / 2;
        popupWindow.showAsDropDown(mBinding.mainFragmentBar, xOff, 10);
        // The icon turns 90 degrees while the popup is open; hideChangeDeviceDialog turns it back
        // to 0.
        ViewAnimator.animate(mBinding.mainBatMenuIcon)
                .rotation(90)
                .duration(200)
                .start();
    }

    public void hideChangeDeviceDialog() {
        DDLog.d(TAG, "hideChangeDeviceDialog");
        // The icon rotation and the callback below still run when the popup was never built.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        ViewAnimator.animate(mBinding.mainBatMenuIcon)
                .rotation(0)
                .duration(200)
                .start();
        if (mTittleClickListener != null) {
            mTittleClickListener.onHidePopupWindow();
        }
    }

    public void changeUserBadgeStatus(boolean show) {
        DDLog.d(TAG, "changeUserBadgeStatus, showed: " + show);
        if (show) {
            mUserBadge.setBadgeBackgroundColor(getResources().getColor(R.color.red));
            mUserBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
            mUserBadge.setGravityOffset(10, 0, true);
            // In QBadgeView a negative number shows a plain dot without a count.
            mUserBadge.setBadgeNumber(-1);
        } else {
            mUserBadge.hide(true);
        }
    }

    public void refreshHomeList() {
        DDLog.d(TAG, "refreshHomeList");
        mDeviceList.clear();
        // If the index matches no home, no item is selected and the title keeps its previous text.
        int index = DBUtil.Num("current_home_index");
        if (HomeManager.getInstance().getHomeList() != null && HomeManager.getInstance().getHomeList().size() > 0) {
            for (int i = 0; i < HomeManager.getInstance().getHomeList().size(); i++) {
                GroupItem item = new GroupItem();
                item.setTitle(HomeManager.getInstance().getHomeList().get(i).getHomeName());
                if (i == index) {
                    item.setSelect(true);
                    mBinding.mainBarTitle.setText(item.getTitle());
                } else {
                    item.setSelect(false);
                }
                mDeviceList.add(item);
            }
        } else {
            // With no homes, the title falls back to the generic home string and the list stays
            // empty.
            mBinding.mainBarTitle.setText(getContext().getString(R.string.home));
        }
        // The adapter exists only after the popup's first open; until then the list data simply
        // waits.
        if(groupAdapter!=null) {
            groupAdapter.notifyDataSetChanged();
        }
        DDLog.i(TAG, "index:" + index);
    }

    public void setSettingUserIconEnable(boolean userEnable, boolean settingEnable) {
        DDLog.i(TAG, "setSettingUserIconEnable, userEnable: " + userEnable+", settingEnable: " + settingEnable);
        mBinding.mainBarUser.setEnabled(userEnable);
        mBinding.mainBarSettting.setEnabled(settingEnable);
        mBinding.mainBarUser.setAlpha(userEnable ? 1f : 0.5f);
        // The settings icon is hidden with INVISIBLE so it keeps its space, while the user icon
        // and its badge are only dimmed.
        mBinding.mainBarSettting.setVisibility(settingEnable ? VISIBLE : INVISIBLE);
        mUserBadge.setAlpha(userEnable ? 1f : 0.5f);
    }

    public void updateUI() {
        // The text view exists only once the popup is built, and building it sets the same text.
        if (mManageFamilyText != null) {
            mManageFamilyText.setLocalText(getResources().getString(R.string.group_manage_family));
        }
    }

    public void setTittleClickListener(OnTittleLayoutClickListener listener) {
        this.mTittleClickListener = listener;
    }

    public void setBlurViewAlpha(float alpha) {
        // Alpha is ignored while the view is not visible, so a value sent then is not applied when
        // it is shown again.
        if (mBinding.mainBarBlurView.getVisibility() != VISIBLE) {
            return;
        }
       mBinding.mainBarBlurView.setAlpha(alpha);
    }

    public void setBlurViewVisibility(boolean show) {
        // Visibility is set only when it differs from the requested state.
        if (show && mBinding.mainBarBlurView.getVisibility() != VISIBLE) {
            mBinding.mainBarBlurView.setVisibility(VISIBLE);
        }else if (!show && mBinding.mainBarBlurView.getVisibility() != GONE){
            mBinding.mainBarBlurView.setVisibility(GONE);
        }
    }
}
