/*
 * Binds the fields of SiaProtocolFragment to the views of its layout, which hold labels, edit
 * fields and a switch for the address, port, account and encryption settings, plus the
 * network-type views. Two views, the network type text and its icon, share one handler,
 * onChangeNetworkTypeClick, each through its own debounced listener. unbind nulls every field and
 * detaches both listeners, so the fragment holds no views after its view is gone. Calling unbind a
 * second time throws.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class SiaProtocolFragment_ViewBinding implements Unbinder {
  private SiaProtocolFragment target;

  /**
   * Kept only so that unbind can clear their click listeners; the icon has no field on the
   * fragment, so this is the only reference to it.
   */
  private View mTvNetworkTypeView;
  private View mIvNetworkTypeView;

  @UiThread
  public SiaProtocolFragment_ViewBinding(final SiaProtocolFragment target, View source) {
    // Stored so that unbind can reach the fragment; unbind later sets it to null to mark the
    // binding cleared.
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so the layout and the field types must match.
    target.mPrimaryIpAddressLabel = Utils.findRequiredViewAsType(source, R.id.primary_ip_address_label, "field 'mPrimaryIpAddressLabel'", LocalTextView.class);
    target.mPrimaryIpAddressTitle = Utils.findRequiredViewAsType(source, R.id.primary_ip_address_title, "field 'mPrimaryIpAddressTitle'", LocalTextView.class);
    target.mPrimaryIpAddress = Utils.findRequiredViewAsType(source, R.id.primary_ip_address, "field 'mPrimaryIpAddress'", EditText.class);
    target.mPrimaryPortTitle = Utils.findRequiredViewAsType(source, R.id.primary_port_title, "field 'mPrimaryPortTitle'", LocalTextView.class);
    target.mPrimaryPort = Utils.findRequiredViewAsType(source, R.id.primary_port, "field 'mPrimaryPort'", EditText.class);
    target.mSecondaryIpAddressLabel = Utils.findRequiredViewAsType(source, R.id.secondary_ip_address_label, "field 'mSecondaryIpAddressLabel'", LocalTextView.class);
    target.mSecondaryIpAddressTitle = Utils.findRequiredViewAsType(source, R.id.secondary_ip_address_title, "field 'mSecondaryIpAddressTitle'", LocalTextView.class);
    target.mSecondaryIpAddress = Utils.findRequiredViewAsType(source, R.id.secondary_ip_address, "field 'mSecondaryIpAddress'", EditText.class);
    target.mSecondaryPortTitle = Utils.findRequiredViewAsType(source, R.id.secondary_port_title, "field 'mSecondaryPortTitle'", LocalTextView.class);
    target.mSecondaryPort = Utils.findRequiredViewAsType(source, R.id.secondary_port, "field 'mSecondaryPort'", EditText.class);
    target.mAccountNumberTitle = Utils.findRequiredViewAsType(source, R.id.account_number_title, "field 'mAccountNumberTitle'", LocalTextView.class);
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'mAccountNumber'", EditText.class);
    target.mEncryptionLabel = Utils.findRequiredViewAsType(source, R.id.encryption_label, "field 'mEncryptionLabel'", LocalTextView.class);
    target.mEncryptionTitle = Utils.findRequiredViewAsType(source, R.id.encryption_title, "field 'mEncryptionTitle'", LocalTextView.class);
    target.mSwitchEncrypt = Utils.findRequiredViewAsType(source, R.id.switch_encrypt, "field 'mSwitchEncrypt'", IOSSwitch.class);
    target.mLlSwitchEncrypt = Utils.findRequiredViewAsType(source, R.id.ll_switch_encrypt, "field 'mLlSwitchEncrypt'", LinearLayout.class);
    target.mEncryptionKeyTitle = Utils.findRequiredViewAsType(source, R.id.encryption_key_title, "field 'mEncryptionKeyTitle'", LocalTextView.class);
    target.mEncryptionKey = Utils.findRequiredViewAsType(source, R.id.encryption_key, "field 'mEncryptionKey'", EditText.class);
    // Looked up as a plain View with no cast, so any view type in the layout satisfies this field.
    target.mVNetworkTypeTopLine = Utils.findRequiredView(source, R.id.v_network_type_top_line, "field 'mVNetworkTypeTopLine'");
    view = Utils.findRequiredView(source, R.id.tv_network_type, "field 'mTvNetworkType' and method 'onChangeNetworkTypeClick'");
    target.mTvNetworkType = Utils.castView(view, R.id.tv_network_type, "field 'mTvNetworkType'", LocalTextView.class);
    mTvNetworkTypeView = view;
    // This listener and the icon's listener both call onChangeNetworkTypeClick without the view,
    // so the handler cannot tell which of the two was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNetworkTypeClick();
      }
    });
    target.mRlSelectNetworkType = Utils.findRequiredViewAsType(source, R.id.rl_select_network_type, "field 'mRlSelectNetworkType'", RelativeLayout.class);
    // Looked up only for its listener; the description names just the method because no field
    // depends on this view.
    view = Utils.findRequiredView(source, R.id.iv_network_type, "method 'onChangeNetworkTypeClick'");
    mIvNetworkTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNetworkTypeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiaProtocolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind throws instead of running on fields that
    // are already null.
    this.target = null;

    target.mPrimaryIpAddressLabel = null;
    target.mPrimaryIpAddressTitle = null;
    target.mPrimaryIpAddress = null;
    target.mPrimaryPortTitle = null;
    target.mPrimaryPort = null;
    target.mSecondaryIpAddressLabel = null;
    target.mSecondaryIpAddressTitle = null;
    target.mSecondaryIpAddress = null;
    target.mSecondaryPortTitle = null;
    target.mSecondaryPort = null;
    target.mAccountNumberTitle = null;
    target.mAccountNumber = null;
    target.mEncryptionLabel = null;
    target.mEncryptionTitle = null;
    target.mSwitchEncrypt = null;
    target.mLlSwitchEncrypt = null;
    target.mEncryptionKeyTitle = null;
    target.mEncryptionKey = null;
    target.mVNetworkTypeTopLine = null;
    target.mTvNetworkType = null;
    target.mRlSelectNetworkType = null;

    // Removes the anonymous listeners, which hold the fragment, before dropping the views.
    mTvNetworkTypeView.setOnClickListener(null);
    mTvNetworkTypeView = null;
    mIvNetworkTypeView.setOnClickListener(null);
    mIvNetworkTypeView = null;
  }
}
