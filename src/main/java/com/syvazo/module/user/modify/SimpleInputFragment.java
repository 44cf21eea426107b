/*
 * Abstract base for a one-field input screen that shows either a plain text field or a masked
 * password field with a show/hide icon, plus a "next" button whose enabled state follows the
 * trimmed input. Subclasses give the title and the click handling, may override the enable rule,
 * and pick the mode with setContentInputHint or setPasswordInputHint, which swap the visible
 * field, set hint and button label, and apply a length limit. The shared inputType decides which
 * field getInputContent and setInputMaxLength touch, so the mode switch runs before the length
 * filter. One text watcher on both fields recomputes the button state after every edit.
 */
package com.syvazo.module.user.modify;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.syvazo.dinnet.databinding.FragmentSimpleInputBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

public abstract class SimpleInputFragment extends MyBaseFragment<FragmentSimpleInputBinding> {

    protected static final int INPUT_TYPE_CONTENT = 0;
    protected static final int INPUT_TYPE_PASSWORD = 1;

    /**
     * Starts as the plain-content mode; since changeContentViewType skips a call for the mode
     * already stored, the hint setters pass mustChange true so the field visibility is applied
     * even on the first call.
     */
    private int inputType = INPUT_TYPE_CONTENT;


    protected void changeContentViewType(int type, boolean mustChange) {
        // Any value other than the two mode constants is logged and ignored, so inputType only
        // ever holds one of them.
        if (type != INPUT_TYPE_CONTENT && INPUT_TYPE_PASSWORD != type) {
            DDLog.e(TAG, "不支持的类型: " + type);
            return;
        }
        // With mustChange false, a call for the current mode does nothing, not even refreshing
        // visibility or the button state.
        if (inputType == type && !mustChange) {
            return;
        }

        if (INPUT_TYPE_PASSWORD == type) {
            mBinding.etContent.setVisibility(View.GONE);
            mBinding.loginPassLayout.setVisibility(View.VISIBLE);

        } else {
            mBinding.etContent.setVisibility(View.VISIBLE);
            mBinding.loginPassLayout.setVisibility(View.GONE);
        }

        // The mode is stored before the button refresh so that updateBtnStateEnable reads the
        // field that has just become visible.
        inputType = type;
        updateBtnStateEnable();
    }

    private void updateBtnStateEnable() {
        boolean enable = isNextEnableForInput(getInputContent());
        setNextBtnEnable(enable);
    }


    /**
     * Replaces the whole filter array of the active field with a single length filter, so any
     * other filter set on it is dropped; the shorter hint overloads pass Integer.MAX_VALUE.
     */
    protected void setInputMaxLength(int maxLength) {
        if (inputType == INPUT_TYPE_CONTENT) {
            mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else if (INPUT_TYPE_PASSWORD == inputType) {
            mBinding.etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * Returns the active field's text with surrounding spaces removed, for example "  ab " gives
     * "ab"; the field itself keeps its spaces.
     */
    protected String getInputContent() {
        String input = null;
        if (inputType == INPUT_TYPE_CONTENT) {
            input = mBinding.etContent.getText().toString().trim();
        } else if (INPUT_TYPE_PASSWORD == inputType) {
            input = mBinding.etPwd.getText().toString().trim();
        }

        return input;
    }

    protected void setNextBtnEnable(final boolean enable) {
        // A disabled button is drawn at half opacity.
        mBinding.btnNext.setAlpha(enable ? 1.0f : 0.5f);
        mBinding.btnNext.setEnabled(enable);
    }

    protected void setContentInputHint(final String hint, final String btnNext) {
        setContentInputHint(hint, btnNext, Integer.MAX_VALUE);
    }

    protected void setContentInputHint(final String hint, final String btnNext, int maxLength) {
        setContentInputHint(hint, btnNext, maxLength, true);
    }

    /**
     * With needLocaling false the hint and label are shown as given; otherwise both go through
     * Local.s first.
     */
    protected void setContentInputHint(final String hint, final String btnNext, int maxLength, boolean needLocaling) {
        changeContentViewType(INPUT_TYPE_CONTENT, true);
        mBinding.etContent.setHint(needLocaling ? Local.s(hint) : hint);
        mBinding.btnNext.setText(needLocaling ? Local.s(btnNext) : btnNext);
        setInputMaxLength(maxLength);
    }

    protected void setPasswordInputHint(final String hint, final String btnNext) {
        setPasswordInputHint(hint, btnNext, Integer.MAX_VALUE);
    }

    /**
     * Unlike the content overload, the password variant always passes hint and label through
     * Local.s.
     */
    protected void setPasswordInputHint(final String hint, final String btnNext, int maxLength) {
        changeContentViewType(INPUT_TYPE_PASSWORD, true);
        mBinding.etPwd.setHint(Local.s(hint));
        mBinding.btnNext.setText(Local.s(btnNext));
        setInputMaxLength(maxLength);
    }

    protected void setTopHint(final String hint) {
        // A null or empty hint hides the top hint view instead of showing blank text.
        if (TextUtils.isEmpty(hint)) {
            mBinding.tvHint.setVisibility(View.GONE);
        } else {
            mBinding.tvHint.setVisibility(View.VISIBLE);
            mBinding.tvHint.setLocalText(hint);
        }
    }

    protected abstract String provideTittle();

    protected abstract void onNextClick(final String inputContent);

    /**
     * Shared by both fields; only afterTextChanged acts, re-evaluating the next button.
     */
    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateBtnStateEnable();
        }
    };

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.commonTitleBar.commonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.commonTitleBar.commonBarTitle.setLocalText(provideTittle());
        mBinding.btnNext.setOnClickListener(v -> {
            // The button is disabled before handing the input to onNextClick, so repeated taps do
            // not trigger it again; it comes back when a subclass calls setNextBtnEnable(true) or
            // the text changes.
            setNextBtnEnable(false);
            onNextClick(getInputContent());
        });

        mBinding.etContent.addTextChangedListener(mWatcher);
        mBinding.etPwd.addTextChangedListener(mWatcher);
        mBinding.ivPsdIcon.setOnClickListener(v -> changePassShow());

        // The password field starts masked with the hidden icon.
        changePassShow(false);
    }

    /**
     * 切换密码显示
     */
    protected void changePassShow(boolean show) {
        if (show) {
            mBinding.ivPsdIcon.setImageResource(R.drawable.icon_form_show);
            mBinding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        } else {
            mBinding.ivPsdIcon.setImageResource(R.drawable.icon_form_hide);
            mBinding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation method is replaced.
        mBinding.etPwd.setSelection(mBinding.etPwd.getText().length());
    }

    /**
     * 切换密码显示
     */
    protected void changePassShow() {
        // Compares by identity with the shared masking instance; any other transformation method
        // falls into the else branch and gets masked.
        if (PasswordTransformationMethod.getInstance() == mBinding.etPwd.getTransformationMethod()) {
            mBinding.ivPsdIcon.setImageResource(R.drawable.icon_form_show);
            mBinding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mBinding.ivPsdIcon.setImageResource(R.drawable.icon_form_hide);
            mBinding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mBinding.etPwd.setSelection(mBinding.etPwd.getText().length());
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_simple_input;
    }


    /**
     * Default rule: the button is enabled for any non-empty trimmed input; subclasses can override
     * this with stricter checks.
     */
    protected boolean isNextEnableForInput(final String inputContent) {
        return !TextUtils.isEmpty(inputContent);
    }

}
