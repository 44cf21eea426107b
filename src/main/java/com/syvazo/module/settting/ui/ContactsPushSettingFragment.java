/*
 * Edits which alert channels are on for one contact (app notification, SMS and phone call) and
 * saves them to the server for the current device. newInstance stores the ContactItem in the
 * arguments. initData reads it back, copies its three flags into isPush, isSms and isCall, sets
 * the switches, and lets the switch listeners keep those fields in step. toSave sends the fields.
 * After a status of 1, the ContactItem is updated and the callback notified, both only if a
 * callback is set, and the page closes.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.model.ContactItem;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.interfaces.IUpdataList;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.iget.m5.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactsPushSettingFragment extends BaseFragment {

  @BindView(R.id.common_bar_back)
  ImageView commonBarBack;
  @BindView(R.id.common_bar_title)
  LocalTextView commonBarTitle;
  @BindView(R.id.btn_save)
  LocalCustomButton btnSave;
  @BindView(R.id.contact_push_noti)
  LocalTextView contactPushNoti;
  @BindView(R.id.contact_push_noti_switch)
  IOSSwitch contactPushNotiSwitch;
  @BindView(R.id.contact_push_sms)
  LocalTextView contactPushSms;
  @BindView(R.id.contact_push_sms_switch)
  IOSSwitch contactPushSmsSwitch;
  @BindView(R.id.contact_push_phone)
  LocalTextView contactPushPhone;
  @BindView(R.id.contact_push_phone_switch)
  IOSSwitch contactPushPhoneSwitch;
  @BindView(R.id.contact_push_hint)
  LocalTextView contactPushHint;

  private Unbinder unbinder;

  private ContactItem data;

  /**
   * Working copies of the three flags; the switches change only these, and data is updated from
   * them only after a successful save.
   */
  private boolean isPush, isSms, isCall;

  private IUpdataList callBack;

  /**
   * initData reads the item back under the same key, data, so the two must match.
   */
  public static ContactsPushSettingFragment newInstance(ContactItem data) {
    ContactsPushSettingFragment contactsPickerFragment = new ContactsPushSettingFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("data", data);
    contactsPickerFragment.setArguments(bundle);
    return contactsPickerFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.contact_push_setting_layout, container, false);
    unbinder = ButterKnife.bind(this, view);
    initData();
    return view;
  }

  @Override
  public void initData() {
    commonBarTitle.setLocalText(getResources().getString(R.string.contact_push_title));
    btnSave.setLocalText(getString(R.string.save));
    contactPushNoti.setLocalText(getResources().getString(R.string.contact_push_noti));
    contactPushSms.setLocalText(getResources().getString(R.string.contact_push_sms));
    contactPushPhone.setLocalText(getResources().getString(R.string.contact_push_phone));
    contactPushHint.setLocalText(getResources().getString(R.string.contact_push_hint));
    // The fragment must come from newInstance; without the data argument the reads below fail.
    data = (ContactItem) getArguments().getSerializable("data");
    isPush = data.isPush();
    isSms = data.isSms();
    isCall = data.isCall();

    // Example: an empty phone with isBindPhone false dims the SMS and call rows; a phone number,
    // or isBindPhone true, leaves them at full opacity.
    if (TextUtils.isEmpty(data.getPhone()) && !data.isBindPhone()) {
      toClosePhone();
      toCloseSMS();
    }

    // The same test also shows the hint and disables both text rows and both switches; otherwise
    // all are enabled and the hint is made INVISIBLE, so it still takes its space.
    if (TextUtils.isEmpty(data.getPhone()) && !data.isBindPhone()) {
      contactPushHint.setVisibility(View.VISIBLE);
      contactPushSms.setEnabled(false);
      contactPushPhone.setEnabled(false);
      contactPushSmsSwitch.setEnabled(false);
      contactPushPhoneSwitch.setEnabled(false);
    } else {
      contactPushHint.setVisibility(View.INVISIBLE);
      contactPushSms.setEnabled(true);
      contactPushPhone.setEnabled(true);
      contactPushSmsSwitch.setEnabled(true);
      contactPushPhoneSwitch.setEnabled(true);
    }

    // The switches show the stored values even when disabled, so a contact without a phone can
    // still show SMS or call as on.
    contactPushSmsSwitch.setOn(data.isSms());

    contactPushPhoneSwitch.setOn(data.isCall());

    contactPushNotiSwitch.setOn(data.isPush());
    // The listeners are attached after setOn, so the initial values never pass through them; the
    // fields already hold those values from data.
    contactPushNotiSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
      @Override
      public void onStateSwitched(boolean isOn) {
        isPush = isOn;
      }
    });
    contactPushPhoneSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
      @Override
      public void onStateSwitched(boolean isOn) {
        isCall = isOn;
      }
    });
    contactPushSmsSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
      @Override
      public void onStateSwitched(boolean isOn) {
        isSms = isOn;

      }
    });

  }

  private void toClosePush() {
    contactPushNoti.setAlpha(0.5f);
    contactPushNotiSwitch.setAlpha(0.5f);
  }

  private void toOpenPush() {
    contactPushNoti.setAlpha(1f);
    contactPushNotiSwitch.setAlpha(1f);
  }

  /**
   * These helpers change opacity, and toCloseSMS also disables the SMS switch; the toOpen ones
   * only restore full opacity.
   */
  private void toCloseSMS() {
    contactPushSms.setAlpha(0.5f);
    contactPushSmsSwitch.setAlpha(0.5f);
    contactPushSmsSwitch.setEnabled(false);
  }

  private void toOpenSMS() {
    contactPushSms.setAlpha(1f);
    contactPushSmsSwitch.setAlpha(1f);
  }

  private void toClosePhone() {
    contactPushPhone.setAlpha(0.5f);
    contactPushPhoneSwitch.setAlpha(0.5f);
    contactPushSmsSwitch.setEnabled(false);
  }

  private void toOpenPhone() {
    contactPushPhone.setAlpha(1f);
    contactPushPhoneSwitch.setAlpha(1f);
  }

  @OnClick(R.id.btn_save)
  public void toSave() {
    showTimeOutLoadinFramgment();
    // Sends the current device id, the contact uid and the flags in the order call, SMS, push.
    DinsafeAPI.getApi().getContactsPushTypeCall(CommonDataUtil.getInstance().getCurrentDeviceId(), data.getUid(), isCall, isSms, isPush)
        .enqueue(new Callback<StringResponseEntry>() {
          @Override
          public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
            closeLoadingFragment();
            StringResponseEntry entry = response.body();
            // A missing body or any status other than 1 shows an error toast and keeps the page
            // open for another try; the loading overlay is closed on every path.
            if (entry != null && entry.getStatus() == 1) {
              // Without a callback, data keeps its old flags, though the page still closes.
              if (callBack != null) {
                data.setCall(isCall);
                data.setSms(isSms);
                data.setPush(isPush);
                callBack.updata();
              }
              removeSelf();
            } else {
              showErrorToast();
            }
          }

          @Override
          public void onFailure(Call<StringResponseEntry> call, Throwable t) {
            closeLoadingFragment();
            showErrorToast();
          }
        });
  }

  public IUpdataList getCallBack() {
    return callBack;
  }

  public void setCallBack(IUpdataList callBack) {
    this.callBack = callBack;
  }

  @OnClick(R.id.common_bar_back)
  public void close() {
    getDelegateActivity().removeCommonFragmentAndData(this, true);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    // A save response arriving after the view is destroyed then skips updating data and notifying
    // the caller, but still closes the loading overlay and calls removeSelf.
    callBack = null;
  }
}
