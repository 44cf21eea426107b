/*
 * Shows a six-digit PIN pad and checks the typed digits against the string DBUtil.SGet returns for
 * "app_password". Each digit or delete tap goes through onClick, which edits the shared password
 * buffer and then calls updataPasswordLayout to redraw one indicator dot per entered digit. When a
 * sixth digit arrives, a match reports onSuccess to the registered callback and removes the
 * fragment. A mismatch plays a shake whose stop listener empties the buffer, and taps are ignored
 * until it stops. After five mismatches the callback gets onFail and the fragment is removed.
 */
package com.syvazo.module.app.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DBUtil;
import com.syvazo.util.viewanimator.AnimationBuilder;
import com.syvazo.util.viewanimator.AnimationListener;
import com.syvazo.util.viewanimator.ViewAnimator;
import com.iget.m5.R;

/**
 * Create it through newInstance: onCreateView reads the isFromStartApp argument from
 * getArguments(), so the arguments bundle must already be set.
 */
public class PasswordActivity extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views
     * and the click listeners live only between those two calls.
     */
    private Unbinder unbinder;
    /**
     * Six indicator dots; updataPasswordLayout gives dot n blue_circle once the buffer holds at
     * least n digits, else blue_nor_circle.
     */
    @BindView(R.id.pasword_check_one)
    View paswordCheckOne;
    @BindView(R.id.pasword_check_two)
    View paswordCheckTwo;
    @BindView(R.id.pasword_check_three)
    View paswordCheckThree;
    @BindView(R.id.pasword_check_four)
    View paswordCheckFour;
    @BindView(R.id.pasword_check_five)
    View paswordCheckFive;
    @BindView(R.id.pasword_check_six)
    View paswordCheckSix;
    @BindView(R.id.password_check_delete)
    LocalTextView passwordCheckDelete;
    @BindView(R.id.button_one)
    Button buttonOne;
    @BindView(R.id.button_two)
    Button buttonTwo;
    @BindView(R.id.button_three)
    Button buttonThree;
    @BindView(R.id.button_four)
    Button buttonFour;
    @BindView(R.id.button_five)
    Button buttonFive;
    @BindView(R.id.button_six)
    Button buttonSix;
    @BindView(R.id.button_seven)
    Button buttonSeven;
    @BindView(R.id.button_eight)
    Button buttonEight;
    @BindView(R.id.button_nine)
    Button buttonNine;
    @BindView(R.id.button_zero)
    Button buttonZero;
    @BindView(R.id.password_check_layout)
    RelativeLayout passwordCheckLayout;
    @BindView(R.id.password_check_title)
    LocalTextView passwordCheckTitle;

    /**
     * Built once per view creation and started again on every wrong six-digit entry.
     */
    private AnimationBuilder anim;
    /**
     * Digits typed so far, as characters; onClick appends and deletes, and the shake's stop
     * listener empties it.
     */
    private StringBuilder password = new StringBuilder();
    /**
     * True from the shake's start callback until its stop callback; onClick returns early while it
     * is set, so no digits are taken mid-shake.
     */
    private boolean isAnim = false;
    /**
     * Counts mismatched six-digit entries for this instance; it is only ever incremented, so the
     * fifth mismatch ends the check.
     */
    private int mWrongCount = 0;
    private IPasswordCallBack callBack;
    private boolean isFromStartApp;

    /**
     * Stores the flag under "isFromStartApp", the same key onCreateView reads back.
     */
    public static PasswordActivity newInstance(boolean isFromStartApp) {
        PasswordActivity fragment = new PasswordActivity();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromStartApp", isFromStartApp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.password_check_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read after binding; getArguments() is non-null only when the fragment came from
        // newInstance.
        isFromStartApp = getArguments().getBoolean("isFromStartApp");

        passwordCheckTitle.setLocalText(getResources().getString(R.string.password_check_title));
        passwordCheckDelete.setLocalText(getResources().getString(R.string.password_check_del));

        // The translationX keyframes swing right and left with shrinking amplitude (25, 15, 6) and
        // end at 0, so the layout is back in place after 600 ms.
        anim = ViewAnimator.animate(passwordCheckLayout).duration(600).translationX(0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        isAnim = true;
                    }
                })
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // The stop callback may arrive when the fragment is no longer added; this
                        // check keeps it from touching views and resources then.
                        if (isAdded()) {
                            // Emptying the buffer and redrawing clears all six dots before input
                            // is accepted again.
                            password.delete(0, password.length());
                            updataPasswordLayout();
                            isAnim = false;
                        }
                    }
                });
        return view;
    }

    public IPasswordCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(IPasswordCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the fragment was created with isFromStartApp set, false
        // otherwise.
        if (isFromStartApp) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so any later callback that touches views relies on
        // the isAdded check.
        unbinder.unbind();
    }


    /**
     * Example: buffer "12", tap button_three gives "123" and three filled dots; tap delete gives
     * "12" again; delete on an empty buffer changes nothing.
     */
    @OnClick({R.id.button_zero, R.id.button_one, R.id.button_two, R.id.button_three, R.id.button_four, R.id.button_five,
            R.id.button_six, R.id.button_seven, R.id.button_eight, R.id.button_nine, R.id.password_check_delete})
    public void onClick(View view) {
        if (isAnim)
            return;
        // Every accepted tap restores the normal title, replacing the wrong-password message from
        // a failed attempt.
        passwordCheckTitle.setLocalText(getResources().getString(R.string.password_check_title));
        switch (view.getId()) {
            case R.id.button_one:
                password.append(1);
                break;
            case R.id.button_two:
                password.append(2);
                break;
            case R.id.button_three:
                password.append(3);
                break;
            case R.id.button_four:
                password.append(4);
                break;
            case R.id.button_five:
                password.append(5);
                break;
            case R.id.button_six:
                password.append(6);
                break;
            case R.id.button_seven:
                password.append(7);
                break;
            case R.id.button_eight:
                password.append(8);
                break;
            case R.id.button_nine:
                password.append(9);
                break;
            case R.id.button_zero:
                password.append(0);
                break;
            case R.id.password_check_delete:
                if (password.length() > 0) {
                    password.deleteCharAt(password.length() - 1);
                }
                break;
        }
        // Runs after every tap, delete included, so the dots follow the buffer length and the
        // sixth digit triggers the check.
        updataPasswordLayout();
    }

    /**
     * 更新密码界面
     */
    private void updataPasswordLayout() {
        // Dot n is filled when length > n - 1; for example, length 4 fills dots one to four and
        // clears five and six.
        if (password.length() > 0) {
            paswordCheckOne.setBackground(getResources().getDrawable(R.drawable.blue_circle));
        } else {
            paswordCheckOne.setBackground(getResources().getDrawable(R.drawable.blue_nor_circle));
        }
        if (password.length() > 1) {
            paswordCheckTwo.setBackground(getResources().getDrawable(R.drawable.blue_circle));
        } else {
            paswordCheckTwo.setBackground(getResources().getDrawable(R.drawable.blue_nor_circle));
        }
        if (password.length() > 2) {
            paswordCheckThree.setBackground(getResources().getDrawable(R.drawable.blue_circle));
        } else {
            paswordCheckThree.setBackground(getResources().getDrawable(R.drawable.blue_nor_circle));
        }
        if (password.length() > 3) {
            paswordCheckFour.setBackground(getResources().getDrawable(R.drawable.blue_circle));
        } else {
            paswordCheckFour.setBackground(getResources().getDrawable(R.drawable.blue_nor_circle));
        }
        if (password.length() > 4) {
            paswordCheckFive.setBackground(getResources().getDrawable(R.drawable.blue_circle));
        } else {
            paswordCheckFive.setBackground(getResources().getDrawable(R.drawable.blue_nor_circle));
        }
        // The comparison runs only once six or more digits are present; with fewer the method just
        // redraws.
        if (password.length() > 5) {
            paswordCheckSix.setBackground(getResources().getDrawable(R.drawable.blue_circle));

            // A match notifies the callback, when one is set, before the fragment removes itself.
            if (password.toString().equals(DBUtil.SGet("app_password"))) {
                if (callBack != null)
                    callBack.onSuccess();
                removeSelf();
            } else {
                passwordCheckTitle.setLocalText(getResources().getString(R.string.password_check_wrong_title));
                // The buffer is not cleared here; the shake's stop listener clears it, and onClick
                // ignores taps until then.
                anim.start();
                mWrongCount++;
                // Attempts one to four only shake; the fifth mismatch notifies onFail, removes the
                // fragment and shows the relogin toast.
                if (mWrongCount >= 5) {
                    if (callBack != null)
                        callBack.onFail();
                    removeSelf();
                    showToast(getResources().getString(R.string.password_wrong_relogin));
                }
            }
        } else {

            paswordCheckSix.setBackground(getResources().getDrawable(R.drawable.blue_nor_circle));
        }

    }

    /**
     * Registered through setCallBack; onSuccess follows a correct code and onFail the fifth wrong
     * one, each called only when a callback is set.
     */
    public interface IPasswordCallBack {
        void onSuccess();

        void onFail();
    }


}
