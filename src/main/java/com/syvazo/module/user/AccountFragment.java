/*
 * Hosts the login and sign-up pages in a swipeable pager, with a bottom line of text whose
 * tappable part switches to the other page. Page index and operationType share values: login is
 * added at 0 and sign-up at 1, so onPageSelected can store the position directly. updateBottomHint
 * rebuilds the hint from operationType after every page change. Taps on the hint and
 * LoginFromSignUpEvent both go through changeOperateType. initView registers with EventBus and
 * turns on hide-keyboard-on-blank-touch, and onDestroyView undoes both.
 */
package com.syvazo.module.user;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.syvazo.SyvaZoApplication;
import com.syvazo.dinnet.databinding.FragmentAccountBinding;
import com.syvazo.model.event.LoginFromSignUpEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.main.adapter.CommonPagerAdapter;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.StringStyle;
import com.iget.m5.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountFragment extends MyBaseFragment<FragmentAccountBinding>{

    /**
     * These values double as pager positions, so they must match the order in which initView adds
     * the fragments.
     */
    private static final int OPERATION_TYPE_LOGIN = 0;
    private static final int OPERATION_TYPE_SIGN_UP = 1;

    private int operationType = OPERATION_TYPE_LOGIN;
    private ArrayList<BaseFragment> mFragments;
    private CommonPagerAdapter mAdapter;

    public static AccountFragment newInstance(){
        return new AccountFragment();
    }

    


    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        EventBus.getDefault().register(this);
        getMainActivity().setHideKeyboardOnTouchBlank(true);
        mFragments = new ArrayList<>();
        // Order matters: index 0 is login and index 1 is sign-up, matching the operation type
        // constants.
        mFragments.add(LoginFragment.newInstance());
        mFragments.add(SignUpFragment.newInstance());
        mAdapter = new CommonPagerAdapter(getChildFragmentManager(), mFragments);
        mBinding.vpAccount.setCanSlide(true);
        mBinding.vpAccount.setAdapter(mAdapter);
        mBinding.vpAccount.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and programmatic moves both land here, keeping operationType and the hint
                // in step with the visible page.
                operationType = position;
                updateBottomHint();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // LinkMovementMethod is what routes taps to the ClickableSpan, and the highlight colour
        // tints the link while it is pressed.
        mBinding.tvBottomHint.setHighlightColor(getResources().getColor(R.color.text_blue_1));
        mBinding.tvBottomHint.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the first hint for the login page, since no page change has fired yet.
        updateBottomHint();
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The upgrade check waits until the enter animation has ended.
        getMainActivity().checkAppUpgrade();
    }

    private void updateBottomHint(){
        CharSequence hint;
        // The hint always offers the other page: the login page shows the sign-up link, and the
        // sign-up page shows the login link.
        if (operationType == OPERATION_TYPE_LOGIN){
            hint = getSignUpSpannable();
        }else {
            hint = getGoLoginSpannable();
        }
        mBinding.tvBottomHint.setText(hint);
    }

    private void changeOperateType(int type){
        // Values other than 0 and 1 are logged and ignored, and a request for the page already
        // shown does nothing.
        if (type != OPERATION_TYPE_LOGIN && OPERATION_TYPE_SIGN_UP != type){
            DDLog.e(TAG,"不支持的操作类型: " + type);
            return;
        }
        if (operationType == type){
            return;
        }
        // ViewPager reports the change to onPageSelected, which stores the type and refreshes the
        // hint. The assignment below repeats that store.
        mBinding.vpAccount.setCurrentItem(type,true);
        operationType = type;
    }
    private CharSequence getGoLoginSpannable(){
        String text = SyvaZoApplication.getAppContext().getResources().getString(R.string.already_have_account);
        String clickableText = SyvaZoApplication.getAppContext().getString(R.string.login);
        ClickableSpan clickableSpan = new ClickableSpan() {

            // Replaces the span's default link colour with the brand colour.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(SyvaZoApplication.getAppContext().getResources().getColor(R.color.color_brand_text));
                //去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                changeOperateType(OPERATION_TYPE_LOGIN);
            }
        };

        return createSpannable(text,clickableText,clickableSpan);
    }



    private CharSequence getSignUpSpannable(){
        String text = SyvaZoApplication.getAppContext().getResources().getString(R.string.first_time_user);
        String clickableText = SyvaZoApplication.getAppContext().getString(R.string.sign_up);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(SyvaZoApplication.getAppContext().getResources().getColor(R.color.color_brand_text));
                //去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                changeOperateType(OPERATION_TYPE_SIGN_UP);
            }
        };

        return createSpannable(text,clickableText,clickableSpan);
    }

    private CharSequence createSpannable(@NonNull final String text,@NonNull final String clickableText,@NonNull final  ClickableSpan clickableSpan){
        // Both strings pass through Local.s and are then styled. The ClickableSpan covers the
        // whole styled link, from index 0 to its length. The result is normal text, a space, then
        // the link, and only the characters after the space respond to taps.
        CharSequence hint2 = StringStyle.format(SyvaZoApplication.getAppContext(), Local.s(clickableText), R.style.accountClickableTextStyle);
        SpannableString spStr = new SpannableString(hint2);
        spStr.setSpan(clickableSpan,0,hint2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return new SpannableStringBuilder().append(StringStyle.format(SyvaZoApplication.getAppContext(), Local.s(text), R.style.accountNormalTextStyle)).append(" ").append(spStr);
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press, whichever page is shown.
        return true;
    }

    @Override
    public void onDestroyView() {
        // Undoes what initView set up before the view goes away. Unregistering here pairs with the
        // register call, since EventBus rejects registering the same subscriber twice.
        getMainActivity().setHideKeyboardOnTouchBlank(false);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    /**
     * Delivered on the main thread, this moves the pager back to the login page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFromSignUpEvent event){
        changeOperateType(OPERATION_TYPE_LOGIN);
    }
}
