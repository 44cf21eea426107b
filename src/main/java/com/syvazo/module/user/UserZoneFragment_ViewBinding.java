/*
 * Wires a UserZoneFragment to its inflated layout. The constructor looks up each required child
 * view of source by resource id, casts it to the field's type and stores it on the target. It also
 * attaches debounced click listeners that forward four taps (logout text, avatar, back arrow,
 * name) to the fragment's methods. unbind() reverses this once: it nulls every view field on the
 * target, detaches the four listeners and drops its own references, so the fragment no longer
 * holds the view hierarchy. The constructor must run before the fragment touches its view fields,
 * and unbind() may run only once per binding.
 */
package com.syvazo.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.CircularView;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.edmodo.cropper.CropImageView;
import com.iget.m5.R;

/**
 * Implements Butterknife's Unbinder, so the owner releases every binding through a single unbind()
 * call.
 */
public class UserZoneFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind() sets it to null, and that null is how a second unbind() call is
   * detected.
   */
  private UserZoneFragment target;

  /**
   * Kept apart from the target's field so unbind() can still remove the click listener after the
   * target's field has been nulled.
   */
  private View viewUserZoneLogoutText;

  /**
   * Same role as viewUserZoneLogoutText, for the avatar's toSetAvatar listener.
   */
  private View viewUserZoneAvatar;

  private View viewCommonBarBack;

  private View viewUserZoneName;

  /**
   * source is the root searched for every id. Each lookup throws, naming the field from its
   * description string, if the id is missing or the view has another class. A layout change that
   * drops or retypes one of these views therefore fails here instead of leaving a null field.
   */
  public UserZoneFragment_ViewBinding(final UserZoneFragment target, View source) {
    this.target = target;

    View view;
    target.userZoneFaqHintLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_faq_hint_layout, "field 'userZoneFaqHintLayout'", RelativeLayout.class);
    target.userZoneDeviceHint = Utils.findRequiredViewAsType(source, R.id.user_zone_device_hint, "field 'userZoneDeviceHint'", LocalTextView.class);
    target.userZonePasswordHint = Utils.findRequiredViewAsType(source, R.id.user_zone_password_hint, "field 'userZonePasswordHint'", LocalTextView.class);
    target.userZoneFaqHint = Utils.findRequiredViewAsType(source, R.id.user_zone_faq_hint, "field 'userZoneFaqHint'", LocalTextView.class);
    // Views that also get a click handler are fetched untyped first, so the same View can be cast
    // into the target's field and also kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.user_zone_logout_text, "field 'userZoneLogoutText' and method 'toLogout'");
    target.userZoneLogoutText = Utils.castView(view, R.id.user_zone_logout_text, "field 'userZoneLogoutText'", LocalCustomButton.class);
    viewUserZoneLogoutText = view;
    // Butterknife's debouncing listener drops taps that arrive in quick succession, so a double
    // tap does not call toLogout() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogout();
      }
    });
    target.userZoneCropimage = Utils.findRequiredViewAsType(source, R.id.user_zone_cropimage, "field 'userZoneCropimage'", CropImageView.class);
    target.userZoneCropSave = Utils.findRequiredViewAsType(source, R.id.user_zone_crop_save, "field 'userZoneCropSave'", LocalCustomButton.class);
    target.userZoneCropCancel = Utils.findRequiredViewAsType(source, R.id.user_zone_crop_cancel, "field 'userZoneCropCancel'", LocalCustomButton.class);
    target.userZoneCropLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_crop_layout, "field 'userZoneCropLayout'", RelativeLayout.class);
    target.userZoneCropRota = Utils.findRequiredViewAsType(source, R.id.user_zone_crop_rota, "field 'userZoneCropRota'", LocalCustomButton.class);
    target.userZoneBadgeview = Utils.findRequiredViewAsType(source, R.id.user_zone_badgeview, "field 'userZoneBadgeview'", ImageView.class);
    target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.user_zone_avatar, "field 'userZoneAvatar' and method 'toSetAvatar'");
    target.userZoneAvatar = Utils.castView(view, R.id.user_zone_avatar, "field 'userZoneAvatar'", CircularView.class);
    viewUserZoneAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetAvatar();
      }
    });
    target.userZone = Utils.findRequiredViewAsType(source, R.id.user_zone, "field 'userZone'", RelativeLayout.class);
    // The circle views are bound as plain View with no cast, so any view class in the layout is
    // accepted for them.
    target.userZoneInnerCircle = Utils.findRequiredView(source, R.id.user_zone_inner_circle, "field 'userZoneInnerCircle'");
    target.userZoneMiddleCircle = Utils.findRequiredView(source, R.id.user_zone_middle_circle, "field 'userZoneMiddleCircle'");
    target.userZoneMiddleCircleLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_middle_circle_layout, "field 'userZoneMiddleCircleLayout'", RelativeLayout.class);
    target.userZoneOutCircle = Utils.findRequiredView(source, R.id.user_zone_out_circle, "field 'userZoneOutCircle'");
    target.userZoneOutCircleLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_out_circle_layout, "field 'userZoneOutCircleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'close'");
    target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    viewCommonBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_zone_name, "field 'userZoneName' and method 'toChangeUserName'");
    target.userZoneName = Utils.castView(view, R.id.user_zone_name, "field 'userZoneName'", LocalTextView.class);
    viewUserZoneName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeUserName();
      }
    });
    target.userZonePhoneHint = Utils.findRequiredViewAsType(source, R.id.user_zone_phone_hint, "field 'userZonePhoneHint'", LocalTextView.class);
    target.userZonePhoneHintLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_phone_hint_layout, "field 'userZonePhoneHintLayout'", RelativeLayout.class);
    target.userZoneEmailHint = Utils.findRequiredViewAsType(source, R.id.user_zone_email_hint, "field 'userZoneEmailHint'", LocalTextView.class);
    target.userZoneEmailHintLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_email_hint_layout, "field 'userZoneEmailHintLayout'", RelativeLayout.class);
    target.userZoneDeviceHintLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_device_hint_layout, "field 'userZoneDeviceHintLayout'", RelativeLayout.class);
    target.userZonePasswordHintLayout = Utils.findRequiredViewAsType(source, R.id.user_zone_password_hint_layout, "field 'userZonePasswordHintLayout'", RelativeLayout.class);
    target.userZoneMoreSetting = Utils.findRequiredViewAsType(source, R.id.user_zone_more_setting, "field 'userZoneMoreSetting'", LocalCustomButton.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before nulling this.target, so the field clears below still
    // reach the fragment while the binding is already marked as cleared.
    UserZoneFragment target = this.target;
    // A null target means unbind() already ran. The repeat call fails here, before it reaches the
    // listener holders, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userZoneFaqHintLayout = null;
    target.userZoneDeviceHint = null;
    target.userZonePasswordHint = null;
    target.userZoneFaqHint = null;
    target.userZoneLogoutText = null;
    target.userZoneCropimage = null;
    target.userZoneCropSave = null;
    target.userZoneCropCancel = null;
    target.userZoneCropLayout = null;
    target.userZoneCropRota = null;
    target.userZoneBadgeview = null;
    target.commonBarTitle = null;
    target.userZoneAvatar = null;
    target.userZone = null;
    target.userZoneInnerCircle = null;
    target.userZoneMiddleCircle = null;
    target.userZoneMiddleCircleLayout = null;
    target.userZoneOutCircle = null;
    target.userZoneOutCircleLayout = null;
    target.commonBarBack = null;
    target.userZoneName = null;
    target.userZonePhoneHint = null;
    target.userZonePhoneHintLayout = null;
    target.userZoneEmailHint = null;
    target.userZoneEmailHintLayout = null;
    target.userZoneDeviceHintLayout = null;
    target.userZonePasswordHintLayout = null;
    target.userZoneMoreSetting = null;

    // Listeners are removed through the retained View references because the target's fields were
    // cleared above. Removing them releases the anonymous listeners that capture the fragment.
    viewUserZoneLogoutText.setOnClickListener(null);
    viewUserZoneLogoutText = null;
    viewUserZoneAvatar.setOnClickListener(null);
    viewUserZoneAvatar = null;
    viewCommonBarBack.setOnClickListener(null);
    viewCommonBarBack = null;
    viewUserZoneName.setOnClickListener(null);
    viewUserZoneName = null;
  }
}
