/*
 * Lets the user set an app passcode by typing it twice into a GridPasswordView. onTextChanged
 * hides one placeholder view per typed character. onInputFinish drives a two-step state held in
 * firstPassword: the first full entry is kept and the grid cleared for confirmation, then the
 * second is compared with it. A match stores the passcode with DBUtil under app_password and
 * closes the fragment, while a mismatch returns to the first step with a toast.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DBUtil;
import com.iget.m5.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class AppPasswordFragment extends BaseFragment implements GridPasswordView.OnPasswordChangedListener {
   @BindView(R.id.common_bar_title)
   LocalTextView commonBarTitle;
   @BindView(R.id.app_password_input)
   GridPasswordView appPasswordInput;
   /**
    * These six placeholder views, one per grid position, stay visible while that position is
    * empty.
    */
   @BindView(R.id.app_password_one)
   View appPasswordOne;
   @BindView(R.id.app_password_two)
   View appPasswordTwo;
   @BindView(R.id.app_password_three)
   View appPasswordThree;
   @BindView(R.id.app_password_four)
   View appPasswordFour;
   @BindView(R.id.app_password_five)
   View appPasswordFive;
   @BindView(R.id.app_password_six)
   View appPasswordSix;
   @BindView(R.id.app_password_title)
   LocalTextView appPasswordTitle;
   private Unbinder unbinder;
   /**
    * Null or empty means the first entry is still awaited. It is set by the first onInputFinish
    * and reset to empty on a mismatch.
    */
   private String firstPassword;
   private String confirmPassword;

   public static AppPasswordFragment newInstance() {
      return new AppPasswordFragment();
   }


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      View view = inflater.inflate(R.layout.app_password_setting_layout, container, false);
      unbinder = ButterKnife.bind(this, view);
      initData();
      return view;
   }

   @Override
   public void initData() {
      commonBarTitle.setLocalText(getResources().getString(R.string.app_password_setting));
      appPasswordTitle.setLocalText(getResources().getString(R.string.app_password_setting_one));
      appPasswordInput.setOnPasswordChangedListener(this);
      appPasswordInput.requestFocus();
      toOpenInput();
   }

   @OnClick(R.id.common_bar_back)
   public void close() {
      // The back arrow removes the fragment through removeCommonFragmentAndData without saving
      // anything.
      getDelegateActivity().removeCommonFragmentAndData(this, true);
   }

   @Override
   public void onDestroyView() {
      appPasswordInput.clearFocus();
      super.onDestroyView();
      unbinder.unbind();
   }

   @Override
   public void onTextChanged(String psw) {
      // View k is hidden once more than k-1 characters are typed. For example, length 3 hides
      // views one to three and shows four to six.
      if (psw.length() > 0) {
         appPasswordOne.setVisibility(View.INVISIBLE);
      } else {
         appPasswordOne.setVisibility(View.VISIBLE);
      }
      if (psw.length() > 1) {
         appPasswordTwo.setVisibility(View.INVISIBLE);
      } else {
         appPasswordTwo.setVisibility(View.VISIBLE);
      }
      if (psw.length() > 2) {
         appPasswordThree.setVisibility(View.INVISIBLE);
      } else {
         appPasswordThree.setVisibility(View.VISIBLE);
      }
      if (psw.length() > 3) {
         appPasswordFour.setVisibility(View.INVISIBLE);
      } else {
         appPasswordFour.setVisibility(View.VISIBLE);
      }
      if (psw.length() > 4) {
         appPasswordFive.setVisibility(View.INVISIBLE);
      } else {
         appPasswordFive.setVisibility(View.VISIBLE);
      }
      if (psw.length() > 5) {
         appPasswordSix.setVisibility(View.INVISIBLE);
      } else {
         appPasswordSix.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onInputFinish(String psw) {
      // All placeholders return to visible, since the grid is cleared below or the fragment
      // closes.
      appPasswordOne.setVisibility(View.VISIBLE);
      appPasswordTwo.setVisibility(View.VISIBLE);
      appPasswordThree.setVisibility(View.VISIBLE);
      appPasswordFour.setVisibility(View.VISIBLE);
      appPasswordFive.setVisibility(View.VISIBLE);
      appPasswordSix.setVisibility(View.VISIBLE);
      // First completed entry: remember it, switch the title to the confirm prompt and clear the
      // grid for the second entry.
      if (TextUtils.isEmpty(firstPassword)) {
         firstPassword = psw;
         appPasswordTitle.setLocalText(getResources().getString(R.string.app_password_setting_confirm));
         appPasswordInput.clearPassword();
      } else {
         confirmPassword = psw;
         // Only an exact match is persisted. Any difference resets both fields and restarts from
         // the first step.
         if (firstPassword.equals(psw)) {
            DBUtil.SPut("app_password", firstPassword);
            removeSelf();
         } else {
            appPasswordTitle.setLocalText(getResources().getString(R.string.app_password_setting_one));
            appPasswordInput.clearPassword();
            firstPassword = "";
            confirmPassword = "";
            showToast("Passcodes did not match. Try again.");
         }
      }
   }
}
