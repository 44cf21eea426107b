/*
 * Shows the signed-in user's profile page: an avatar inside rotating circles, five icons that
 * swing into place around it, a logout button and an avatar upload flow. onCreateView binds the
 * layout, initView builds the icons in code, initData fills the texts and the email/phone state,
 * and initAnim prepares AnimationBuilders that startAnim fires on staggered Handler delays. Each
 * time setUserVisibleHint reports the page visible, it replays that entry animation; if the views
 * aren't bound yet, it defers through mPendingStart. An avatar change goes from an ActionSheet
 * choice to the gallery or camera, then through onActivityResult into an in-page crop view, and
 * then into uploadImage. EventBus events from other screens toggle the email and phone icons,
 * refresh the name or reload the texts.
 */
package com.syvazo.module.user;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.config.DDGlobalEnv;
import com.syvazo.dincore.user.UserManager;
import com.syvazo.dincore.user.api.ILogoutCallback;
import com.syvazo.dincore.user.api.IResultCallback2;
import com.syvazo.model.BindEmailSuccessEvent;
import com.syvazo.model.BindPhoneSuccessEvent;
import com.syvazo.model.LanguageUpdataEvent;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.model.UnBindEmail;
import com.syvazo.model.UnBindPhone;
import com.syvazo.model.UserUidChangeEvent;
import com.syvazo.model.event.GetDeviceInfoEvent;
import com.syvazo.model.event.HadLogoutEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.ChangeEmailFragment;
import com.syvazo.module.settting.ui.ChangePhoneFragment;
import com.syvazo.module.settting.ui.ChangeUidFragment;
import com.syvazo.module.settting.ui.MyFamilyFragment;
import com.syvazo.module.settting.ui.UserEmailFragment;
import com.syvazo.module.settting.ui.UserPhoneFragment;
import com.syvazo.module.user.modify.ChangePwdCheckOldPwdFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.CircularView;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDFileUtil;
import com.syvazo.util.DDImageUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.Local;
import com.syvazo.util.viewanimator.AnimationBuilder;
import com.syvazo.util.viewanimator.AnimationListener;
import com.syvazo.util.viewanimator.ViewAnimator;
import com.edmodo.cropper.CropImageView;
import com.iget.m5.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorlebex.lorrarel_annotations.runtime.SaferAspect;

import java.io.File;
import java.util.Random;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements ActionSheet.ActionSheetListener so that toSetAvatar can pass itself as the listener,
 * and onOtherButtonClick then gets the picked image source.
 */
public class UserZoneFragment extends BaseFragment implements ActionSheet.ActionSheetListener {
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;

    @BindView(R.id.user_zone_faq_hint)
    LocalTextView userZoneFaqHint;

    @BindView(R.id.user_zone_phone_hint)
    LocalTextView userZonePhoneHint;
    /**
     * Unlike the bound fields, this and the other unannotated phone, email, device and password
     * views are created in initView, so they exist only after initView has run.
     */
    ImageView userZonePhone;
    RelativeLayout userZonePhoneLayout;
    RelativeLayout userZonePhoneInnerLayout;

    @BindView(R.id.user_zone_email_hint)
    LocalTextView userZoneEmailHint;
    ImageView userZoneEmail;
    RelativeLayout userZoneEmailInnerLayout;
    RelativeLayout userZoneEmailLayout;

    @BindView(R.id.user_zone_device_hint)
    LocalTextView userZoneDeviceHint;
    ImageView userZoneDevice;
    RelativeLayout userZoneDeviceLayout;
    RelativeLayout userZoneDeviceInnerLayout;

    @BindView(R.id.user_zone_password_hint)
    LocalTextView userZonePasswordHint;
    ImageView userZonePassword;
    RelativeLayout userZonePasswordLayout;
    RelativeLayout userZonePasswordInnerLayout;

    @BindView(R.id.user_zone_avatar)
    CircularView userZoneAvatar;
    @BindView(R.id.user_zone_badgeview)
    ImageView userZoneBadgeview;
    @BindView(R.id.user_zone_name)
    LocalTextView userZoneName;

    @BindView(R.id.user_zone_inner_circle)
    View userZoneInnerCircle;
    @BindView(R.id.user_zone_middle_circle)
    View userZoneMiddleCircle;
    @BindView(R.id.user_zone_middle_circle_layout)
    RelativeLayout userZoneMiddleCircleLayout;
    @BindView(R.id.user_zone_out_circle)
    View userZoneOutCircle;
    @BindView(R.id.user_zone_out_circle_layout)
    RelativeLayout userZoneOutCircleLayout;

    @BindView(R.id.user_zone_logout_text)
    LocalCustomButton userZoneLogoutText;
    @BindView(R.id.user_zone)
    RelativeLayout userZone;

    @BindView(R.id.user_zone_crop_save)
    LocalCustomButton userZoneCropSave;
    @BindView(R.id.user_zone_crop_cancel)
    LocalCustomButton userZoneCropCancel;
    @BindView(R.id.user_zone_crop_rota)
    LocalCustomButton userZoneCropRota;
    @BindView(R.id.user_zone_cropimage)
    CropImageView userZoneCropimage;
    @BindView(R.id.user_zone_crop_layout)
    RelativeLayout userZoneCropLayout;
    @BindView(R.id.user_zone_more_setting)
    LocalCustomButton userZoneMoreSetting;

    @BindView(R.id.user_zone_password_hint_layout)
    RelativeLayout userZonePasswordHintLayout;
    @BindView(R.id.user_zone_email_hint_layout)
    RelativeLayout userZoneEmailHintLayout;
    @BindView(R.id.user_zone_phone_hint_layout)
    RelativeLayout userZonePhoneHintLayout;
    @BindView(R.id.user_zone_faq_hint_layout)
    RelativeLayout userZoneFaqHintLayout;
    @BindView(R.id.user_zone_device_hint_layout)
    RelativeLayout userZoneDeviceHintLayout;
    /**
     * Warning badges drawn at the bottom-right of each icon; updateUserNameBody and the bind and
     * unbind events switch them between VISIBLE and INVISIBLE.
     */
    ImageView userZonePhoneWarn;
    ImageView userZoneEmailWarn;
    ImageView userZoneDeviceWarn;
    ImageView userZonePasswordWarn;

    /**
     * Cropped bitmap passed from the crop Save listener to uploadObservable, whose OnSubscribe
     * reads this field at subscribe time, so it must be set before each subscribe.
     */
    private Bitmap mUploadImage;

    //圖片路徑，記錄拍照原相片
    private String capturePath;

    private Unbinder unbinder;
    /**
     * Created anew on each startAnim to post one icon's swing-in; hideAnim clears their pending
     * posts, which stops a half-run sequence from firing when it restarts.
     */
    private Handler phoneHandler;
    private Handler emailHandler;
    private Handler deviceHandler;
    private Handler pwdHandler;
    private Handler faqHandler;

    /**
     * Created once in initAnim; each posts its icon's first warning flash 170 ms after that icon's
     * hint has started flashing.
     */
    Handler mPhoneHandler;
    Handler mEmailHandler;
    Handler mDeviceHandler;
    Handler mPasswordHandler;

    /**
     * Cancelled in onDestroyView when non-null, so a request still pending can't report into a
     * destroyed view.
     */
    private Call<StringResponseEntry> logoutCall;
    /**
     * Request codes for startActivityForResult, echoed back to onActivityResult; the avatar flow
     * sends 500 for the camera and 501 for the gallery, and onActivityResult also tests 502.
     */
    public static final int REQUEST_CODE_CAPTURE_CAMEIA_FROM_AVATAR = 500;
    public static final int REQUEST_CODE_PICK_IMAGE_FROM_AVATAR = 501;
    public static final int REQUEST_CROP_IMAGE = 502;
    public static final int REQUEST_CODE_PICK_IMAGE_FROM_BANNER = 503;
    public static final int REQUEST_CODE_CAPTURE_CAMEIA_FROM_BANNER = 504;


    /**
     * Camera output URI set by getImageFromCamera: a FileProvider content URI from API 24 on, a
     * file URI before that.
     */
    private Uri mPhotoUri;
    Random random = new Random();
    /**
     * Status bar height in px; the hint placement code subtracts it from getLocationOnScreen
     * coordinates before passing them to setY.
     */
    private int mStatusBarHeight;

    public static UserZoneFragment newInstance() {
        return new UserZoneFragment();
    }


    /**
     * Emits the return value of uploadImage once, then completes. Both schedulers are the main
     * thread, because uploadImage shows and hides loading dialogs. The Bitmap is taken from
     * mUploadImage when subscribe runs, not when this field is built.
     */
    private Observable<String> uploadObservable = Observable.create(new Observable.OnSubscribe<String>() {
        @Override
        public void call(Subscriber<? super String> subscriber) {
            subscriber.onNext(uploadImage(mUploadImage));
            subscriber.onCompleted();
        }
    }).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread());


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.user_zone_layout, container, false);
        // Binding must come first: initView adds children to the bound userZone, and every later
        // step reads bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        // Wraps the observable with the base class's bindToLifecycle(), so subscriptions made from
        // the crop Save button follow the fragment lifecycle.
        uploadObservable = uploadObservable.compose(bindToLifecycle());
        getDelegateActivity().setTheme(R.style.ActionSheetStyleiOS7);
        // Read later by the onStop listeners built in initAnim, so it must be set before any
        // animation can finish.
        mStatusBarHeight = DensityUtils.getStatusBarHeight(getContext());
        // Order matters: initView creates the icon and badge views that updateUserName in initData
        // and the builders in initAnim both use.
        initView();
        initData();
        initAnim();
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
        // setUserVisibleHint sets mPendingStart when the page became visible before its views
        // existed; the deferred entry animation starts here now that they exist.
        if (mPendingStart) {
            mPendingStart = false;
            startAnim();
            backAnim.start();
        }
        return rootView;
    }

    /**
     * Extra px around each icon: the outer layout is icon width plus padding on each side, and the
     * padding is also subtracted in the margin formula.
     */
    int padding = 10;

    /**
     * Pixel sizes of the five icons, each converted from FIX_ICON_SIZE dp in initView; initAnim
     * halves them to get rotation pivots.
     */
    private int emailWidth;
    private int phoneWidth;
    private int faqWidth;
    private int deviceWidth;
    private int passwordWidth;

    /**
     * Builds the five icons in code. Each is centred horizontally just above the avatar, with a
     * bottom margin that sets its distance from the avatar: email, phone and the fifth icon use
     * the inner circle size, device and password use the middle circle size. Four of them get an
     * outer layout, an inner layout, the icon and a warning badge.
     */
    private void initView() {
        emailWidth = DisplayUtil.dip2px(getDelegateActivity(), FIX_ICON_SIZE);
        // Centres the icon in the ring gap: (ring size minus avatar size minus icon width minus
        // padding) / 2. For example, a 300 px inner circle, a 150 px avatar and a 96 px icon give
        // (300 - 150 - 96 - 10) / 2 = 22 px.
        emailMargin = (getResources().getDimensionPixelOffset(R.dimen.user_zone_inner_circle_size) - getResources().getDimensionPixelOffset(R.dimen.user_zone_avatar_size) - emailWidth - padding) / 2;
        userZoneEmailLayout = new RelativeLayout(getDelegateActivity());
        // A square of icon width plus padding; this outer layout is what emailAnim rotates about a
        // pivot below it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(emailWidth + padding, emailWidth + padding);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ABOVE, R.id.user_zone_avatar);
        params.setMargins(0, 0, 0, emailMargin);
        userZoneEmailLayout.setLayoutParams(params);

        userZoneEmailInnerLayout = new RelativeLayout(getDelegateActivity());
        // The inner layout fills the outer one so that it can be faded and counter-rotated on its
        // own, keeping the icon upright while the outer layout swings.
        userZoneEmailInnerLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        userZoneEmailLayout.addView(userZoneEmailInnerLayout);

        userZoneEmail = new ImageView(getDelegateActivity());
        RelativeLayout.LayoutParams emailParams = new RelativeLayout.LayoutParams(emailWidth, emailWidth);
        emailParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        userZoneEmail.setLayoutParams(emailParams);
        userZoneEmail.setImageResource(R.drawable.btn_userpage_email_sel);
        userZoneEmailInnerLayout.addView(userZoneEmail);

        userZoneEmailWarn = new ImageView(getDelegateActivity());
        // Badge side is width * 19 / 41 in integer math: a 96 px icon gives 1824 / 41 = 44 px. The
        // trailing division by 1 leaves the value unchanged.
        RelativeLayout.LayoutParams warnIconParams = new RelativeLayout.LayoutParams(emailWidth * MAX_WARN_ICON_SIZE / MAX_ICON_SIZE / 1,
                emailWidth * MAX_WARN_ICON_SIZE / MAX_ICON_SIZE / 1);
        warnIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        warnIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        userZoneEmailWarn.setLayoutParams(warnIconParams);
        userZoneEmailWarn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        userZoneEmailWarn.setImageResource(R.drawable.icon_userpage_warning);
        userZoneEmailInnerLayout.addView(userZoneEmailWarn);


        // Adding to the bound userZone container is what makes the ABOVE rule against
        // user_zone_avatar resolve, since the avatar must be a sibling.
        userZone.addView(userZoneEmailLayout);


        // Same construction as the email icon, with the phone drawable, so both start stacked on
        // the same spot until their animations rotate them apart.
        phoneWidth = DisplayUtil.dip2px(getDelegateActivity(), FIX_ICON_SIZE);
        phoneMargin = (getResources().getDimensionPixelOffset(R.dimen.user_zone_inner_circle_size) - getResources().getDimensionPixelOffset(R.dimen.user_zone_avatar_size) - phoneWidth - padding) / 2;
        userZonePhoneLayout = new RelativeLayout(getDelegateActivity());
        RelativeLayout.LayoutParams phoneParams = new RelativeLayout.LayoutParams(phoneWidth + padding, phoneWidth + padding);
        phoneParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        phoneParams.addRule(RelativeLayout.ABOVE, R.id.user_zone_avatar);
        phoneParams.setMargins(0, 0, 0, phoneMargin);
        userZonePhoneLayout.setLayoutParams(phoneParams);

        userZonePhoneInnerLayout = new RelativeLayout(getDelegateActivity());
        userZonePhoneInnerLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        userZonePhoneLayout.addView(userZonePhoneInnerLayout);

        userZonePhone = new ImageView(getDelegateActivity());
        RelativeLayout.LayoutParams phonePhoneParams = new RelativeLayout.LayoutParams(phoneWidth, phoneWidth);
        phonePhoneParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        userZonePhone.setLayoutParams(phonePhoneParams);
        userZonePhone.setImageResource(R.drawable.btn_userpage_phone_sel);
        userZonePhoneInnerLayout.addView(userZonePhone);

        userZonePhoneWarn = new ImageView(getDelegateActivity());
        RelativeLayout.LayoutParams phoneWarnIconParams = new RelativeLayout.LayoutParams(phoneWidth * MAX_WARN_ICON_SIZE / MAX_ICON_SIZE / 1,
                phoneWidth * MAX_WARN_ICON_SIZE / MAX_ICON_SIZE / 1);
        phoneWarnIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        phoneWarnIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        userZonePhoneWarn.setLayoutParams(phoneWarnIconParams);
        userZonePhoneWarn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        userZonePhoneWarn.setImageResource(R.drawable.icon_userpage_warning);
        userZonePhoneInnerLayout.addView(userZonePhoneWarn);
        userZone.addView(userZonePhoneLayout);


        // The fifth icon differs: its layout wraps its content, it has no inner layout and no
        // warning badge, and faqAnim rotates the layout and fades the icon itself.
        faqWidth = DisplayUtil.dip2px(getDelegateActivity(), FIX_ICON_SIZE);
        faqMargin = (getResources().getDimensionPixelOffset(R.dimen.user_zone_inner_circle_size) - getResources().getDimensionPixelOffset(R.dimen.user_zone_avatar_size) - faqWidth - padding) / 2;
        userZoneFAQLayout = new RelativeLayout(getDelegateActivity());
        RelativeLayout.LayoutParams faqParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        faqParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        faqParams.addRule(RelativeLayout.ABOVE, R.id.user_zone_avatar);
        faqParams.setMargins(0, 0, 0, faqMargin);
        userZoneFAQLayout.setLayoutParams(faqParams);
        userZoneFAQ = new ImageView(getDelegateActivity());
        RelativeLayout.LayoutParams faqIconParams = new RelativeLayout.LayoutParams(faqWidth, faqWidth);
        faqIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        userZoneFAQ.setLayoutParams(faqIconParams);
        userZoneFAQ.setScaleType(ImageView.ScaleType.CENTER_CROP);
        userZoneFAQ.setImageResource(R.drawable.btn_userpage_key_sel);
        userZoneFAQLayout.addView(userZoneFAQ);
        userZone.addView(userZoneFAQLayout);


        deviceWidth = DisplayUtil.dip2px(getDelegateActivity(), FIX_ICON_SIZE);
        // Measured against the middle circle, so the device and password icons sit one ring
        // farther out. For example, a 400 px middle circle with the same avatar and icon gives
        // (400 - 150 - 96 - 10) / 2 = 72 px.
        deviceMargin = (getResources().getDimensionPixelOffset(R.dimen.user_zone_middle_circle_size) - getResources().getDimensionPixelOffset(R.dimen.user_zone_avatar_size) - deviceWidth - padding) / 2;
        userZoneDeviceLayout = new RelativeLayout(getDelegateActivity());
        RelativeLayout.LayoutParams deviceParams = new RelativeLayout.LayoutParams(deviceWidth + padding, deviceWidth + padding);
        deviceParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        deviceParams.addRule(RelativeLayout.ABOVE, R.id.user_zone_avatar);
        deviceParams.setMargins(0, 0, 0, deviceMargin);
        userZoneDeviceLayout.setLayoutParams(deviceParams);

        userZoneDeviceInnerLayout = new RelativeLayout(getDelegateActivity());
        userZoneDeviceInnerLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        userZoneDeviceLayout.addView(userZoneDeviceInnerLayout);

        userZoneDevice = new ImageView(getDelegateActivity());
        RelativeLayout.LayoutParams dpeviceInnerParams = new RelativeLayout.LayoutParams(deviceWidth, deviceWidth);
        dpeviceInnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        userZoneDevice.setLayoutParams(dpeviceInnerParams);
        userZoneDevice.setScaleType(ImageView.ScaleType.CENTER_CROP);
        userZoneDevice.setImageResource(R.drawable.btn_userpage_family_sel);
        userZoneDeviceInnerLayout.addView(userZoneDevice);

        userZoneDeviceWarn = new ImageView(getDelegateActivity());
        RelativeLayout.LayoutParams deviceWarnIconParams = new RelativeLayout.LayoutParams(deviceWidth * MAX_WARN_ICON_SIZE / MAX_ICON_SIZE / 1,
                deviceWidth * MAX_WARN_ICON_SIZE / MAX_ICON_SIZE / 1);
        deviceWarnIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        deviceWarnIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        userZoneDeviceWarn.setLayoutParams(deviceWarnIconParams);
        userZoneDeviceWarn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        userZoneDeviceWarn.setImageResource(R.drawable.icon_userpage_warning);
        userZoneDeviceInnerLayout.addView(userZoneDeviceWarn);


        userZone.addView(userZoneDeviceLayout);


        passwordWidth = DisplayUtil.dip2px(getDelegateActivity(), FIX_ICON_SIZE);
        // The password icon shares the middle ring with the device icon and differs only in
        // drawable and animation angles.
        passwordMargin = (getResources().getDimensionPixelOffset(R.dimen.user_zone_middle_circle_size) - getResources().getDimensionPixelOffset(R.dimen.user_zone_avatar_size) - passwordWidth - padding) / 2;
        userZonePasswordLayout = new RelativeLayout(getDelegateActivity());
        RelativeLayout.LayoutParams passwordParams = new RelativeLayout.LayoutParams(passwordWidth + padding, passwordWidth + padding);
        passwordParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        passwordParams.addRule(RelativeLayout.ABOVE, R.id.user_zone_avatar);
        passwordParams.setMargins(0, 0, 0, passwordMargin);
        userZonePasswordLayout.setLayoutParams(passwordParams);

        userZonePasswordInnerLayout = new RelativeLayout(getDelegateActivity());
        userZonePasswordInnerLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        userZonePasswordLayout.addView(userZonePasswordInnerLayout);

        userZonePassword = new ImageView(getDelegateActivity());
        RelativeLayout.LayoutParams passwordInnerParams = new RelativeLayout.LayoutParams(passwordWidth, passwordWidth);
        passwordInnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        userZonePassword.setLayoutParams(passwordInnerParams);
        userZonePassword.setScaleType(ImageView.ScaleType.CENTER_CROP);
        userZonePassword.setImageResource(R.drawable.btn_userpage_key_sel);
        userZonePasswordInnerLayout.addView(userZonePassword);


        userZonePasswordWarn = new ImageView(getDelegateActivity());
        // Sized from deviceWidth, which holds the same value as passwordWidth because both come
        // from FIX_ICON_SIZE.
        RelativeLayout.LayoutParams passwordWarnParams = new RelativeLayout.LayoutParams(deviceWidth * MAX_WARN_ICON_SIZE / MAX_ICON_SIZE / 1,
                deviceWidth * MAX_WARN_ICON_SIZE / MAX_ICON_SIZE / 1);
        passwordWarnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        passwordWarnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        userZonePasswordWarn.setLayoutParams(passwordWarnParams);
        userZonePasswordWarn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        userZonePasswordWarn.setImageResource(R.drawable.icon_userpage_warning);
        userZonePasswordInnerLayout.addView(userZonePasswordWarn);


        userZone.addView(userZonePasswordLayout);


        // Listeners are attached only after every layout they target has been created above.
        initClick();

    }

    /**
     * Wires the icon taps: password and device open fixed pages, while email and phone choose
     * their page from the current user record at tap time.
     */
    private void initClick() {
        userZonePasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPassword();
            }
        });
        userZoneEmailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no email on the user, the tap opens ChangeEmailFragment to add one;
                // otherwise it opens UserEmailFragment for the existing one.
                if (TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getEmail())) {
                    getDelegateActivity().addCommonFragment(ChangeEmailFragment.newInstance());
                } else {
                    getDelegateActivity().addCommonFragment(UserEmailFragment.newInstance());
                }
            }
        });
        userZonePhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule for the phone: an empty phone opens ChangePhoneFragment, a set one
                // opens UserPhoneFragment.
                if (TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getPhone())) {
                    getDelegateActivity().addCommonFragment(ChangePhoneFragment.newInstance());
                } else {
                    getDelegateActivity().addCommonFragment(UserPhoneFragment.newInstance());
                }
            }
        });
        userZoneDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDelegateActivity().addCommonFragment(MyFamilyFragment.newInstance());
            }
        });

        userZoneFAQLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Also called from the UserUidChangeEvent and GetDeviceInfoEvent handlers; each call
        // simply hides the badge again.
        toUpdataBadge();
    }

    private void toPassword() {
        getDelegateActivity().addCommonFragment(ChangePwdCheckOldPwdFragment.newInstance());
    }

    /**
     * Hides the badge unconditionally; it has no other state to consult.
     */
    public void toUpdataBadge() {
        userZoneBadgeview.setVisibility(View.GONE);
    }

    /**
     * Fills the localized labels, then the name and the email/phone state, then the avatar. It
     * relies on initView having created the icon views first.
     */
    @Override
    public void initData() {
        updateUI();
        updateUserName();
        updateUserAvatar();
    }

    private void updateUI() {
        // Each label takes its text from a string resource through setLocalText; the
        // LanguageUpdataEvent handler reruns this method to relabel the page after a language
        // change.
        commonBarTitle.setLocalText(getResources().getString(R.string.user_zone_title));
        userZonePhoneHint.setLocalText(getResources().getString(R.string.user_zone_phone_hint));
        userZoneEmailHint.setLocalText(getResources().getString(R.string.user_zone_email_hint));
        userZoneDeviceHint.setLocalText(getResources().getString(R.string.user_zone_family_hint));
        userZonePasswordHint.setLocalText(getResources().getString(R.string.user_zone_password_hint));
        userZoneLogoutText.setLocalText(getResources().getString(R.string.user_zone_logout));
        userZoneMoreSetting.setLocalText(getResources().getString(R.string.user_zone_more_setting_text));
        userZoneCropRota.setLocalText(getResources().getString(R.string.Rota));
        userZoneCropSave.setLocalText(getResources().getString(R.string.Confirm));
        userZoneCropCancel.setLocalText(getResources().getString(R.string.Cancel));
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    /**
     * Opens ChangeUidFragment from the more-settings button, which updateUserNameBody hides once
     * the user is logged in.
     */
    @OnClick(R.id.user_zone_more_setting)
    public void toChangeUserName() {
        getDelegateActivity().addCommonFragment(ChangeUidFragment.newInstance());
    }

    private static JoinPoint.StaticPart updateUserNameStaticPart;

    static {
        // Runs once at class load, so updateUserNameStaticPart exists before any instance can call
        // updateUserName.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Builds the static "method-execution" join point describing the private no-argument void
        // updateUserName; every call shares it and adds its own dynamic part.
        Factory factory = new Factory("UserZoneFragment.java", UserZoneFragment.class);
        updateUserNameStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateUserName", "com.syvazo.module.user.UserZoneFragment", "", "", "",
                        "void"), 676);
    }

    // Runs through SaferAspect; the real work is done in updateUserNameBody
    private void updateUserName() {
        // The dynamic join point for this call, with the fragment as both the executing object and
        // the target.
        JoinPoint point = Factory.makeJP(updateUserNameStaticPart, this, this);
        SaferAspect aspect = SaferAspect.aspectOf();
        // The order, fragment first and join point second, must match the casts of slots 0 and 1
        // in UpdateUserNameClosure.run.
        Object[] state = {this, point};
        // Hands the closure to SaferAspect.weaveJoinPoint; the refresh logic runs only when the
        // closure's run calls updateUserNameBody, so edits to that logic belong there.
        aspect.weaveJoinPoint(new UpdateUserNameClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Applies the logged-in user's state to the views of the given fragment. If the user is not
     * logged in, the method returns without touching any view, so the old values stay on screen.
     */
    static final void updateUserNameBody(UserZoneFragment fragment, JoinPoint point) {
        if (DinSDK.getUserInstance().isLogin()) {
            // The displayed name is the user's uid, so a UserUidChangeEvent refreshes it through
            // updateUserName.
            fragment.userZoneName.setText(DinSDK.getUserInstance().getUser().getUid());
            // Hides the button that opens ChangeUidFragment.
            fragment.userZoneMoreSetting.setVisibility(View.GONE);
            // An empty email shows the _nor drawable with a visible badge, and a set email shows
            // _sel with the badge hidden. INVISIBLE keeps the badge's space in the layout.
            if (TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getEmail())) {
                fragment.userZoneEmail.setImageResource(R.drawable.btn_userpage_email_nor);
                fragment.userZoneEmailWarn.setVisibility(View.VISIBLE);
            } else {
                fragment.userZoneEmail.setImageResource(R.drawable.btn_userpage_email_sel);
                fragment.userZoneEmailWarn.setVisibility(View.INVISIBLE);
            }
            if (TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getPhone())) {
                fragment.userZonePhone.setImageResource(R.drawable.btn_userpage_phone_nor);
                fragment.userZonePhoneWarn.setVisibility(View.VISIBLE);
            } else {
                fragment.userZonePhone.setImageResource(R.drawable.btn_userpage_phone_sel);
                fragment.userZonePhoneWarn.setVisibility(View.INVISIBLE);
            }
            // The device and password badges are hidden in both cases; no user field controls them
            // here.
            fragment.userZoneDeviceWarn.setVisibility(View.INVISIBLE);
            fragment.userZonePasswordWarn.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.user_zone_avatar)
    public void toSetAvatar() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false).setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(Local.s(getResources().getString(R.string.user_zone_get_from_media)), Local.s(getResources().getString(R.string.user_zone_get_from_camera)))
                .setCancelableOnTouchOutside(true)
                .setListener(UserZoneFragment.this)
                .show();
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        // The back button returns to the main activity's home view rather than popping this
        // fragment.
        getMainActivity().smoothToHome();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending logout request, if any, before the views its callbacks touch are
        // unbound.
        if (logoutCall != null) {
            logoutCall.cancel();
        }
        // Unbinding nulls the bound fields; setUserVisibleHint's userZoneName test and hideAnim's
        // userZoneAvatar test rely on that null.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Icon sizes in dp. FIX_ICON_SIZE (32) sets every icon; the warning badge uses the ratio
     * MAX_WARN_ICON_SIZE / MAX_ICON_SIZE = 19/41 of the icon width.
     */
    private static final int MIN_ICON_SIZE = 28;
    private static final int MAX_ICON_SIZE = 41;
    private static final int ICON_SIZE_RANGE = MAX_ICON_SIZE - MIN_ICON_SIZE;
    private static final int DEFAULT_ICON_SIZE = 32;
    private static final int FIX_ICON_SIZE = DEFAULT_ICON_SIZE;
    private static final int MAX_WARN_ICON_SIZE = 19;

    /**
     * Angles are in degrees and times in ms. Each icon's outer layout rotates from START to END
     * over TIME, beginning DELAY ms after startAnim.
     */
    private static final float EMAIL_ANGLE_END = 34.0f;
    private static final float EMAIL_ANGLE_START = -45f;
    private static final long EMAIL_DELAY = 450;
    private static final long EMAIL_TIME = 550;
    private static final long AVATAR_TIME = 850;
    private static final long INNER_CIRCLE_TIME = 620;
    private static final float INNER_CIRCLE_ALPHA_END = 0.7f;
    private static final long INNER_CIRCLE_DELAY_TIME = 170;
    private static final float MIDDLE_CIRCLE_ALPHA_END = 0.3f;
    private static final long MIDDLE_CIRCLE_DELAY_TIME = 270;
    /**
     * The middle ring takes 43.7 s per full turn and the outer ring 70.5 s, turning the other way;
     * the *_ALPHA_TIME values only time their fade-ins.
     */
    private static final long MIDDLE_CIRCLE_TIME = 43700;
    private static final long MIDDLE_CIRCLE_ALPHA_TIME = 400;
    private static final long OUT_CIRCLE_DELAY_TIME = 430;
    private static final long OUT_CIRCLE_TIME = 70500;
    private static final long OUT_CIRCLE_ALPHA_TIME = 480;
    private static final float OUT_CIRCLE_ALPHA_END = 0.15f;
    private static final int LINE_MARGIN_TOP = 5;
    private static final float FAQ_ANGLE_END = 265;
    private static final float FAQ_ANGLE_START = 205;
    private static final long FAQ_TIME = 370;
    private static final long FAQ_DELAY = 500;

    private static final float DEVICE_ANGLE_END = 337f;
    private static final float DEVICE_ANGLE_START = 290;
    private static final long DEVICE_DELAY = 1070;
    private static final long DEVICE_TIME = 520;
    private static final float PASSWORD_ANGLE_END = 205.0f;
    private static final float PASSWORD_ANGLE_START = 90f;
    private static final long PASSWORD_DELAY = 800;
    private static final long PASSWORD_TIME = 520;
    private static final long BACK_TIME = 1000;
    private static final float PHONE_ANGLE_END = 130f;
    private static final float PHONE_ANGLE_START = 40f;
    private static final long PHONE_DELAY = 350;
    private static final long PHONE_TIME = 470;

    /**
     * Bottom margins computed in initView; once set, each icon's resting position is fixed and
     * only its rotation moves it.
     */
    int phoneMargin;
    AnimationBuilder phoneWarnAnim;
    int passwordMargin;
    int deviceMargin;
    int emailMargin;
    AnimationBuilder emailHintAnim;
    AnimationBuilder emailWarnAnim;
    AnimationBuilder deviceWarnAnim;
    AnimationBuilder passwordWarnAnim;
    AnimationBuilder phoneHintAnim;
    AnimationBuilder deviceHintAnim;
    AnimationBuilder passwordHintAnim;
    AnimationBuilder faqHintAnim;
    int faqMargin;
    ImageView userZoneFAQ;
    RelativeLayout userZoneFAQLayout;

    /**
     * Creates every AnimationBuilder but starts none. The icon builders swing an outer layout
     * about a pivot near the ring centre while the inner layout fades in and counter-rotates.
     * Their onStop listeners then place and flash the hint bubbles and begin the warning-badge
     * loops.
     */
    private void initAnim() {
        // The int division runs before widening to float: a 97 px icon gives 48, not 48.5.
        float emailLeft = emailWidth / 2;
        float phoneLeft = phoneWidth / 2;
        float faqLeft = faqWidth / 2;
        float deviceLeft = deviceWidth / 2;
        float passwordLeft = passwordWidth / 2;

        // Pivot distance is half the icon plus half the ring: a 96 px icon on a 300 px inner
        // circle gives 48 + 150 = 198 px down from the layout's top.
        float emailR = emailLeft + getResources().getDimensionPixelOffset(R.dimen.user_zone_inner_circle_size) / 2;
        float phoneR = phoneLeft + getResources().getDimensionPixelOffset(R.dimen.user_zone_inner_circle_size) / 2;
        float faqR = faqLeft + getResources().getDimensionPixelOffset(R.dimen.user_zone_inner_circle_size) / 2;
        float deviceR = deviceLeft + getResources().getDimensionPixelOffset(R.dimen.user_zone_middle_circle_size) / 2;
        float passwordR = passwordLeft + getResources().getDimensionPixelOffset(R.dimen.user_zone_middle_circle_size) / 2;

        // Handlers made here bind to the calling thread's Looper; initAnim is called from
        // onCreateView, which runs on the main thread.
        mPhoneHandler = new Handler();
        mEmailHandler = new Handler();
        mDeviceHandler = new Handler();
        mPasswordHandler = new Handler();

        emailHintAnim = ViewAnimator.animate(userZoneEmailHintLayout).duration(130)
                .flash();
        // Warning loop: a 100 ms flash, then onStop schedules the next flash 9000 ms later, so the
        // badge blinks about every 9.1 s.
        emailWarnAnim = ViewAnimator.animate(userZoneEmailWarn).duration(100)
                .flash()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This check ends the loop: once the fragment is hidden or
                                // detached, no further flash is scheduled.
                                if (!isVisible()) {
                                    return;
                                }
                                emailWarnAnim.start();
                            }
                        }, 9000);
                    }
                });
        phoneWarnAnim = ViewAnimator.animate(userZonePhoneWarn).duration(100)
                .flash()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isVisible()) {
                                    return;
                                }
                                phoneWarnAnim.start();
                            }
                        }, 9000);
                    }
                });
        deviceWarnAnim = ViewAnimator.animate(userZoneDeviceWarn).duration(100)
                .flash()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isVisible()) {
                                    return;
                                }
                                deviceWarnAnim.start();
                            }
                        }, 9000);
                    }
                });
        passwordWarnAnim = ViewAnimator.animate(userZonePasswordWarn).duration(100)
                .flash()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isVisible()) {
                                    return;
                                }
                                passwordWarnAnim.start();
                            }
                        }, 9000);
                    }
                });
        deviceHintAnim = ViewAnimator.animate(userZoneDeviceHintLayout).duration(130)
                .flash();
        passwordHintAnim = ViewAnimator.animate(userZonePasswordHintLayout).duration(130)
                .flash();
        faqHintAnim = ViewAnimator.animate(userZoneFaqHintLayout).duration(130)
                .flash();
        // The outer layout rotates from -45 to 34 degrees about (emailLeft, emailR). The inner
        // layout turns from 45 to -34, cancelling that rotation so the icon stays upright while it
        // fades in.
        emailAnim = ViewAnimator.animate(userZoneEmailLayout)
                .rotation(EMAIL_ANGLE_START, EMAIL_ANGLE_END)
                .pivotY(emailR)
                .pivotX(emailLeft)
                .duration(EMAIL_TIME)
                .andAnimate(userZoneEmailInnerLayout)
                .alpha(0.0f, 1.0f)
                .rotation(-1 * EMAIL_ANGLE_START, -1 * EMAIL_ANGLE_END)
                .duration(EMAIL_TIME).onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        if (!isVisible()) {
                            return;
                        }
                        // The hint is placed only after the swing ends, because the icon's final
                        // on-screen position isn't known until then.
                        int[] location = new int[2];
                        userZoneEmailLayout.getLocationOnScreen(location);
                        int emailx = location[0];
                        int emaily = location[1];
                        // Puts the hint 2/5 of an icon width right of the layout's left edge and
                        // 4/5 of the hint's height above its top.
                        emailx = emailx + emailWidth * 2 / 5;
                        emaily = emaily - userZoneEmailHintLayout.getHeight() * 4 / 5 - mStatusBarHeight;
                        // Shrinks a hint that would run off the right edge. For example, a 300 px
                        // hint at x 900 on a 1080 px screen overflows by 120, so it becomes 300 -
                        // 120 - 10 = 170 px and ends at 1070.
                        if (userZoneEmailHintLayout.getWidth() + emailx >= DDSystemUtil.getDeviceWidth(getActivity())) {
                            int tempWidth = userZoneEmailHintLayout.getWidth() + emailx - DDSystemUtil.getDeviceWidth(getActivity());
                            userZoneEmailHint.setWidth(userZoneEmailHint.getWidth() - tempWidth - 10);
                            userZoneEmailHintLayout.getLayoutParams().width = userZoneEmailHintLayout.getWidth() - tempWidth - 10;
                        }
                        userZoneEmailHintLayout.setX(emailx);
                        userZoneEmailHintLayout.setY(emaily);
                        // The hint starts transparent so that the flash animation fades it in.
                        userZoneEmailHintLayout.setAlpha(0);
                        emailHintAnim.start();
                        // The first badge flash follows the hint by 170 ms; after that, the
                        // badge's own onStop loop repeats it.
                        mEmailHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                emailWarnAnim.start();
                            }
                        }, 170);
                    }
                });

        // Avatar and name fade in together over 850 ms; startCircleAnim starts this at time zero.
        avatarAnim = ViewAnimator.animate(userZoneAvatar).alpha(0.0f, 1.0f).duration(AVATAR_TIME)
                .andAnimate(userZoneName).alpha(0.0f, 1.0f).duration(AVATAR_TIME);

        innerCircleAnim = ViewAnimator.animate(userZoneInnerCircle).alpha(0.0f, INNER_CIRCLE_ALPHA_END).duration(INNER_CIRCLE_TIME);
        middleCircleAnim = ViewAnimator.animate(userZoneMiddleCircle).alpha(0.0f, MIDDLE_CIRCLE_ALPHA_END).duration(MIDDLE_CIRCLE_ALPHA_TIME);
        // repeatCount(-1) loops the full turn without end, and the LinearInterpolator keeps the
        // speed constant so there is no easing at each loop boundary.
        middleCircleRotateAnim = ViewAnimator.animate(userZoneMiddleCircleLayout).rotation(0, 360f).duration(MIDDLE_CIRCLE_TIME).interpolator(new LinearInterpolator()).repeatCount(-1);
        outCircleAnim = ViewAnimator.animate(userZoneOutCircle).alpha(0.0f, OUT_CIRCLE_ALPHA_END).duration(OUT_CIRCLE_ALPHA_TIME);
        outCircleRotateAnim = ViewAnimator.animate(userZoneOutCircleLayout).rotation(0, -360f).duration(OUT_CIRCLE_TIME).interpolator(new LinearInterpolator()).repeatCount(-1);

        phoneHintAnim = ViewAnimator.animate(userZonePhoneHintLayout).duration(130)
                .flash();
        // The phone icon sweeps from 40 to 130 degrees on the same inner ring as the email icon,
        // so the two come to rest at different points on it.
        phoneAnim = ViewAnimator.animate(userZonePhoneLayout)
                .rotation(PHONE_ANGLE_START, PHONE_ANGLE_END)
                .pivotY(phoneR)
                .pivotX(phoneLeft)
                .duration(PHONE_TIME)
                .andAnimate(userZonePhoneInnerLayout)
                .alpha(0.0f, 1.0f)
                .rotation(-1 * PHONE_ANGLE_START, -1 * PHONE_ANGLE_END)
                .duration(PHONE_TIME).onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        if (!isVisible()) {
                            return;
                        }
                        int[] location = new int[2];
                        // Logs the device width used for the overflow check below.
                        DDLog.i("width", "" + DDSystemUtil.getDeviceWidth(getActivity()));
                        userZonePhoneLayout.getLocationOnScreen(location);
                        int phonex = location[0];
                        int phoney = location[1];
                        // Moves the hint 3/5 of an icon width left and down from the layout's
                        // corner; for a 96 px icon that is 57 px each way.
                        phonex -= phoneWidth * 3 / 5;
                        phoney += phoneWidth * 3 / 5;

                        phoney -= mStatusBarHeight;
                        if (userZonePhoneHintLayout.getWidth() + phonex >= DDSystemUtil.getDeviceWidth(getActivity())) {
                            int tempWidth = userZonePhoneHintLayout.getWidth() + phonex - DDSystemUtil.getDeviceWidth(getActivity());
                            userZonePhoneHint.setWidth(userZonePhoneHint.getWidth() - tempWidth - 10);
                            userZonePhoneHintLayout.getLayoutParams().width = userZonePhoneHintLayout.getWidth() - tempWidth - 10;
                        }
                        userZonePhoneHintLayout.setX(phonex);
                        userZonePhoneHintLayout.setY(phoney);
                        userZonePhoneHintLayout.setAlpha(0);
                        phoneHintAnim.start();
                        mPhoneHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                phoneWarnAnim.start();
                            }
                        }, 170);
                    }
                });

        // Sweeps from 205 to 265 degrees. The fifth icon has no badge, so its onStop only places
        // and flashes the hint.
        faqAnim = ViewAnimator.animate(userZoneFAQLayout)
                .rotation(FAQ_ANGLE_START, FAQ_ANGLE_END)
                .pivotY(faqR)
                .pivotX(faqLeft)
                .duration(FAQ_TIME)
                .andAnimate(userZoneFAQ)
                .alpha(0.0f, 1.0f)
                .rotation(-1 * FAQ_ANGLE_START, -1 * FAQ_ANGLE_END)
                .duration(FAQ_TIME).onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        if (!isVisible()) {
                            return;
                        }
                        int[] location = new int[2];
                        userZoneFAQLayout.getLocationOnScreen(location);
                        int faqx = location[0];
                        int faqY = location[1];
                        // Shifts the hint left by 4/5 of its own width, so most of it sits to the
                        // left of the icon, at the icon's height.
                        faqx -= userZoneFaqHintLayout.getWidth() * 4 / 5;
                        faqY -= mStatusBarHeight;
                        userZoneFaqHintLayout.setX(faqx);
                        userZoneFaqHintLayout.setY(faqY);
                        userZoneFaqHintLayout.setAlpha(0);
                        faqHintAnim.start();
                    }
                });

        // The device icon sweeps from 290 to 337 degrees around the larger middle-ring pivot
        // computed from deviceR.
        deviceAnim = ViewAnimator.animate(userZoneDeviceLayout)
                .rotation(DEVICE_ANGLE_START, DEVICE_ANGLE_END)
                .pivotY(deviceR)
                .pivotX(deviceLeft)
                .duration(DEVICE_TIME)
                .andAnimate(userZoneDeviceInnerLayout)
                .alpha(0.0f, 1.0f)
                .rotation(-1 * DEVICE_ANGLE_START, -1 * DEVICE_ANGLE_END)
                .duration(DEVICE_TIME).onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        if (!isVisible()) {
                            return;
                        }
                        int[] location = new int[2];
                        userZoneDeviceLayout.getLocationOnScreen(location);
                        int devicex = location[0];
                        int devicey = location[1];
                        // Aligns the hint so it ends a quarter icon width past the icon's left
                        // edge, and raises it by 6/5 of its height so it sits above the icon.
                        devicex = devicex - userZoneDeviceHintLayout.getWidth() + deviceWidth / 4;
                        devicey = devicey - userZoneDeviceHintLayout.getHeight() * 6 / 5 - mStatusBarHeight;
                        userZoneDeviceHintLayout.setX(devicex);
                        userZoneDeviceHintLayout.setY(devicey);
                        userZoneDeviceHintLayout.setAlpha(0);
                        deviceHintAnim.start();
                        mDeviceHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                deviceWarnAnim.start();
                            }
                        }, 170);
                    }
                });

        // The password icon sweeps from 90 to 205 degrees on the middle ring.
        passwordAnim = ViewAnimator.animate(userZonePasswordLayout)
                .rotation(PASSWORD_ANGLE_START, PASSWORD_ANGLE_END)
                .pivotY(passwordR)
                .pivotX(passwordLeft)
                .duration(PASSWORD_TIME)
                .andAnimate(userZonePasswordInnerLayout)
                .alpha(0.0f, 1.0f)
                .rotation(-1 * PASSWORD_ANGLE_START, -1 * PASSWORD_ANGLE_END)
                .duration(PASSWORD_TIME).onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        if (!isVisible()) {
                            return;
                        }
                        int[] location = new int[2];
                        // Measures the inner layout rather than the outer one for this hint's
                        // anchor.
                        userZonePasswordInnerLayout.getLocationOnScreen(location);
                        int passwordx = location[0];
                        int passwordy = location[1];
                        passwordx -= userZonePasswordHintLayout.getWidth() * 4 / 5;
                        // Places the hint one icon width below that anchor and 4/5 of its width to
                        // the left.
                        passwordy += passwordWidth;

                        passwordy -= mStatusBarHeight;
                        userZonePasswordHintLayout.setX(passwordx);
                        userZonePasswordHintLayout.setY(passwordy);
                        userZonePasswordHintLayout.setAlpha(0);
                        passwordHintAnim.start();
                    }
                });
        // Fades in the back arrow over 1 s; onCreateView or setUserVisibleHint starts it next to
        // startAnim.
        backAnim = ViewAnimator.animate(commonBarBack).alpha(0.0f, 1.0f).duration(BACK_TIME);
        // Leaves every animated view transparent, so nothing shows in its final spot before the
        // first startAnim.
        hideAnim();

    }

    /**
     * Resets the page for a replay: it drops the pending swing-in posts and sets every animated
     * view and hint back to alpha 0.
     */
    private void hideAnim() {
        // All four handlers are created together in startAnim, so a non-null emailHandler means
        // the other three exist too; before the first start, there is nothing to clear.
        if (emailHandler != null) {
            emailHandler.removeCallbacksAndMessages(null);
            phoneHandler.removeCallbacksAndMessages(null);
            deviceHandler.removeCallbacksAndMessages(null);
            pwdHandler.removeCallbacksAndMessages(null);
        }
        // Skipped when the views are unbound, as after onDestroyView nulls the bound fields.
        if (userZoneAvatar != null) {
            userZoneFAQ.setAlpha(0);
            userZoneAvatar.setAlpha(0);
            userZoneInnerCircle.setAlpha(0);
            userZoneMiddleCircle.setAlpha(0);
            userZoneOutCircle.setAlpha(0);
            userZoneName.setAlpha(0);

            userZonePhoneHintLayout.setAlpha(0);
            userZoneDeviceHintLayout.setAlpha(0);
            userZoneEmailHintLayout.setAlpha(0);
            userZonePasswordHintLayout.setAlpha(0);
            userZoneFaqHintLayout.setAlpha(0);
            userZoneEmailInnerLayout.setAlpha(0);
            userZoneDeviceInnerLayout.setAlpha(0);
            userZonePasswordInnerLayout.setAlpha(0);
            userZonePhoneInnerLayout.setAlpha(0);
            userZoneFaqHintLayout.setAlpha(0);
        }
    }


    /**
     * Entry timeline from the call: circles from 0 to 430 ms, then phone at 350, email at 450,
     * password at 800 and device at 1070 ms, each icon's hint following its own swing.
     */
    private void startAnim() {
        // Clearing first keeps a repeated start, such as on each visibility change, from
        // overlapping with posts left over from the previous run.
        hideAnim();
        startCircleAnim();
        emailHandler = new Handler();
        emailHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                emailAnim.start();
            }
        }, EMAIL_DELAY);

        phoneHandler = new Handler();
        phoneHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                phoneAnim.start();
            }
        }, PHONE_DELAY);
        deviceHandler = new Handler();
        deviceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                i("start deviceanim");
                deviceAnim.start();
            }
        }, DEVICE_DELAY);
        pwdHandler = new Handler();
        pwdHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                passwordAnim.start();
            }
        }, PASSWORD_DELAY);
    }

    AnimationBuilder deviceAnim;
    AnimationBuilder faqAnim;
    AnimationBuilder passwordAnim;

    /**
     * Starts the avatar fade at once, the inner circle at 170 ms, and the middle and outer rings
     * (fade plus endless rotation) at 270 and 430 ms.
     */
    private void startCircleAnim() {
        avatarAnim.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                innerCircleAnim.start();
            }
        }, INNER_CIRCLE_DELAY_TIME);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                middleCircleAnim.start();
                middleCircleRotateAnim.start();
            }
        }, MIDDLE_CIRCLE_DELAY_TIME);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                outCircleAnim.start();
                outCircleRotateAnim.start();
            }
        }, OUT_CIRCLE_DELAY_TIME);
    }

    AnimationBuilder avatarAnim;
    AnimationBuilder phoneAnim;
    AnimationBuilder innerCircleAnim;
    AnimationBuilder middleCircleAnim;
    AnimationBuilder outCircleAnim;
    AnimationBuilder middleCircleRotateAnim;
    AnimationBuilder outCircleRotateAnim;
    AnimationBuilder emailAnim;
    AnimationBuilder backAnim;
    /**
     * True only while the page is visible but not yet bound; onCreateView consumes it and resets
     * it to false.
     */
    private boolean mPendingStart;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible before onCreateView means userZoneName is still null, so pending becomes true
        // and nothing starts yet. Visible with views bound gives false and refreshes immediately.
        // Not visible always gives false.
        mPendingStart = isVisibleToUser && userZoneName == null;
        if (isVisibleToUser && !mPendingStart) {
            // Re-reads the name, bind state and avatar on each show, so changes made on other
            // pages appear before the animation replays.
            updateUserName();
            updateUserAvatar();
            startAnim();
            if (commonBarBack != null) {
                backAnim.start();
            }
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Index 0 is the gallery entry and index 1 the camera entry, following the order given to
     * setOtherButtonTitles in toSetAvatar.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if (index == 0) {
            // By Java precedence, && binds tighter than ||, so the write check applies only on
            // Marshmallow and up, while the read check applies on every version.
            if (DDSystemUtil.isMarshmallow() && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else {
                getPhotoClick(REQUEST_CODE_PICK_IMAGE_FROM_AVATAR);
            }

        } else if (index == 1) {
            // The camera permission is checked only on Marshmallow and up; on older versions the
            // capture starts directly.
            if (DDSystemUtil.isMarshmallow() && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else {
                getImageFromCamera(REQUEST_CODE_CAPTURE_CAMEIA_FROM_AVATAR);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same flag that getImageFromCamera and getPhotoClick set before leaving for the external
        // activity.
        getMainActivity().setNotNeedToLogin(true);
        /**
         * 使用照相机拍照获取图片
         */
        if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA_FROM_AVATAR) {
            // Instead of the result code, this branch checks for the file at capturePath: if the
            // camera wrote none, it returns quietly.
            try {
                File f = new File(capturePath);
                if (!f.exists()) {
                    return;
                }
                startPhotoZoom(f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CROP_IMAGE) {
            // A cancelled crop result ends here; an OK result does nothing further in this branch
            // either.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }


        } else if (requestCode == REQUEST_CODE_PICK_IMAGE_FROM_AVATAR) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            Bitmap bitmap = null;
            // From API 29 the picked image is decoded straight from its content URI; older
            // versions first resolve the URI to a file path and decode that file.
            if (29 <= Build.VERSION.SDK_INT) {
                bitmap = DDImageUtil.decodeUri(getContext(), uri);
            } else {
                bitmap = DDImageUtil.decodeFile(new File(DDImageUtil.getRealPathFromURI(uri, getContext())));
            }

            // A null bitmap, for example from a deleted image, shows a toast and leaves the crop
            // view closed.
            if (bitmap == null) {
                showToast("您选择的图片已经被删除或者是图片不存在");
                return;
            }
            startPhotoZoom(bitmap);


        }
    }

    /**
     * Compresses the cropped bitmap, saves it as a PNG in the app image folder and uploads that
     * file. The loading dialog opened at the start is closed by the SDK callback. The returned
     * empty string is only what uploadObservable emits.
     */
    private String uploadImage(Bitmap image) {
        showTimeOutLoadinFramgmentWithErrorAlert();
        try {
            // If compression throws, image still holds the cropped bitmap, so the save and upload
            // below go ahead with it.
            image = DDImageUtil.compressImage(image);
        } catch (Exception e) {
            e.printStackTrace();
            closeTimeOutLoadinFramgmentWithErrorAlert();
        }
        if (image != null) {

            // Removes the camera's original photo, whose path is held in capturePath, once a
            // cropped copy is about to be saved.
            DDFileUtil.deleteFile(capturePath);

            // Names the file after the current time in ms, with no extension, so two uploads get
            // separate files; the same name is reused in onSuccess.
            String filename = "" + System.currentTimeMillis();

            DDImageUtil.saveBitmap(image, DDGlobalEnv.getInstance().getImageFolder() + filename, Bitmap.CompressFormat.PNG, true);

            DinSDK.getUserInstance().uploadUserAvatar(DDGlobalEnv.getInstance().getImageFolder() + filename, new IResultCallback2<String>() {
                @Override
                public void onError(int errorCode, String error) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    if (isAdded()) {
                        showErrorToast();

                    }
                }

                @Override
                public void onSuccess(String result) {
                    // Shows the saved local file rather than fetching the new avatar again; the
                    // null check covers a view destroyed during the upload.
                    if (userZoneAvatar != null) {
                        userZoneAvatar.setImageURI(Uri.parse(DDGlobalEnv.getInstance().getImageFolder() + filename));
                    }
                    closeTimeOutLoadinFramgmentWithErrorAlert();

                }
            });

        }
        return "";
    }

    /**
     * Opens the crop view on a gallery bitmap. Each call replaces the Save, Cancel and Rotate
     * listeners, so only the latest image's listeners stay active.
     */
    public void startPhotoZoom(Bitmap bitmap) {

        userZoneCropLayout.setVisibility(View.VISIBLE);

        userZoneCropimage.setGuidelines(2);
        if (bitmap != null) {
            userZoneCropimage.setImageBitmap(bitmap);
        }

        userZoneCropSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                showLoadingFragment(0, getResources().getString(R.string.uploading_hint));
                // Save stays disabled until the upload subscription completes or fails, so
                // repeated taps can't start a second upload.
                userZoneCropSave.setEnabled(false);
                userZoneCropLayout.setVisibility(View.GONE);
                Bitmap bmap = userZoneCropimage.getCroppedImage();
                if (bmap != null) {
                    // The field must be assigned before subscribe, because uploadObservable reads
                    // it only when subscribed.
                    mUploadImage = bmap;
                    uploadObservable.subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            userZoneCropSave.setEnabled(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            userZoneCropSave.setEnabled(true);
                        }

                        @Override
                        public void onNext(String s) {

                        }
                    });
                }


            }
        });
        userZoneCropCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only hides the crop view; the image stays in userZoneCropimage until the
                // next startPhotoZoom replaces it.
                userZoneCropLayout.setVisibility(View.GONE);
            }
        });
        userZoneCropRota.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap turns the crop image a further 90 degrees; four taps return it to its
                // start.
                userZoneCropimage.rotateImage(90);
            }
        });

    }

    /**
     * Camera variant: decodes the photo file and then wires the same crop controls as the Bitmap
     * overload. If decoding fails, the crop view opens without a new image.
     */
    public void startPhotoZoom(File file) {

        userZoneCropLayout.setVisibility(View.VISIBLE);

        userZoneCropimage.setGuidelines(2);
        Bitmap bmap = DDImageUtil.decodeFile(file);
        if (bmap != null) {
            userZoneCropimage.setImageBitmap(bmap);
        }
        userZoneCropSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                showLoadingFragment(0, getResources().getString(R.string.uploading_hint));
                userZoneCropSave.setEnabled(false);
                userZoneCropLayout.setVisibility(View.GONE);

                Bitmap bmap = userZoneCropimage.getCroppedImage();
                if (bmap != null) {
                    mUploadImage = bmap;
                    uploadObservable.subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            userZoneCropSave.setEnabled(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            userZoneCropSave.setEnabled(true);
                        }

                        @Override
                        public void onNext(String s) {

                        }
                    });
                }


            }
        });
        userZoneCropCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userZoneCropLayout.setVisibility(View.GONE);
            }
        });
        userZoneCropRota.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userZoneCropimage.rotateImage(90);
            }
        });

    }


    /**
     * Opens the camera; the photo is written to capturePath.
     */
    protected void getImageFromCamera(int result) {
        // Starts the camera only while external storage is mounted; otherwise nothing launches and
        // no result comes back.
        getMainActivity().setNotNeedToLogin(true);
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            String out_file_path = DDGlobalEnv.getInstance().getImageFolder(); //确定存放采集的图片的路径
            File dir = new File(out_file_path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //给新照的照片文件命名
            capturePath = out_file_path + System.currentTimeMillis() + ".jpg";
            // capturePath was set just above to the image folder plus the current time in ms plus
            // .jpg; onActivityResult and uploadImage read it later.
            File cameraPhoto = new File(capturePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mPhotoUri = FileProvider.getUriForFile(getContext(),
                        getContext().getPackageName() + ".fileProvider", cameraPhoto);
            } else {
                mPhotoUri = Uri.fromFile(cameraPhoto);
            }
            //将照片文件放入intent中
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // The request code given by the caller comes back to onActivityResult; the avatar flow
            // passes 500.
            startActivityForResult(getImageByCamera, result);
        }
    }

    /**
     * Inserts a MediaStore image row named with the current time in ms plus .jpg. The row goes to
     * external storage when it is mounted, otherwise to internal, and the method returns its URI.
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        ContentValues contentValues = new ContentValues();
        String fileName = System.currentTimeMillis() + ".jpg";
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            return getContext().getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
        }
    }

    /**
     * 从手机中获取图片
     */
    public void getPhotoClick(int requestCode) {
        getMainActivity().setNotNeedToLogin(true);

        // Opens a picker over external images; the chosen URI comes back in onActivityResult's
        // data.
        Intent mAddIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(mAddIntent, requestCode);

    }

    /**
     * Loads the remote avatar when the user is logged in and has an avatar key, otherwise shows
     * the add placeholder; it does nothing while the view is unbound.
     */
    public void updateUserAvatar() {
        if (DinSDK.getUserInstance().isLogin() && !TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getAvatar()) && userZoneAvatar != null) {
            ImageLoader.getInstance().displayImage("http://avatar-cdn.example/" + DinSDK.getUserInstance().getUser().getAvatar(), userZoneAvatar);
        } else if (userZoneAvatar != null) {
            userZoneAvatar.setImageResource(R.drawable.btn_userpage_add);
        }
    }

    @Subscribe
    public void onEventMainThread(UserUidChangeEvent event) {
        updateUserName();
        toUpdataBadge();
        if (CommonDataUtil.getInstance().isBind()) {
            startAnim();
        }
    }

    @Subscribe
    public void onEventMainThread(GetDeviceInfoEvent event) {
        // Only a successful device-info fetch re-applies the badge state.
        if (!event.isSuccess()) {
            return;
        }
        toUpdataBadge();
    }

    @Subscribe
    public void onEventMainThread(BindPhoneSuccessEvent event) {
        // Mirrors the phone-set state that updateUserNameBody applies, without re-reading the user
        // record.
        userZonePhone.setImageResource(R.drawable.btn_userpage_phone_sel);
        userZonePhoneWarn.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void onEventMainThread(BindEmailSuccessEvent event) {
        // Mirrors the email-set state: the _sel drawable with the badge hidden.
        userZoneEmail.setImageResource(R.drawable.btn_userpage_email_sel);
        userZoneEmailWarn.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void onEventMainThread(UnBindPhone event) {
        // Returns the phone icon to the unset state: the _nor drawable with the badge shown again.
        userZonePhone.setImageResource(R.drawable.btn_userpage_phone_nor);
        userZonePhoneWarn.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEventMainThread(UnBindEmail event) {
        // Returns the email icon to the unset state, matching the empty-email branch of
        // updateUserNameBody.
        userZoneEmail.setImageResource(R.drawable.btn_userpage_email_nor);
        userZoneEmailWarn.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.user_zone_logout_text)
    public void toLogout() {

        CommonDataUtil.getInstance().unSetAlias();
        showLoadingFragment(0);
        // Must run before logout, because it builds its key from the current user's id.
        clearBannerIgnoreCache();
        if (UserManager.getInstance().getUser() != null) {
            // Disabled while the request is pending; the onSuccess path re-enables it.
            userZoneLogoutText.setEnabled(false);

            DinSDK.getUserInstance().logout(new ILogoutCallback() {
                @Override
                public void onSuccess() {
                    // Clears local data, returns home, closes every common fragment, hides the SOS
                    // layout and closes the socket, then pushes AccountFragment and broadcasts
                    // HadLogoutEvent.
                    CommonDataUtil.getInstance().clearDB();
                    getMainActivity().smoothToHome();
                    getDelegateActivity().removeAllCommonFragment();
                    getMainActivity().showSOSLayout(false);
                    getMainActivity().toCloseWs(true);
                    userZoneLogoutText.setEnabled(true);
                    getDelegateActivity().addCommonFragment(AccountFragment.newInstance());
                    EventBus.getDefault().post(new HadLogoutEvent());
                }
            });
        } else {
            // No current user: the same cleanup and navigation run at once, without a server call.
            CommonDataUtil.getInstance().clearDB();
            getMainActivity().smoothToHome();
            getDelegateActivity().removeAllCommonFragment();
            getMainActivity().showSOSLayout(false);
            getMainActivity().toCloseWs(true);
            userZoneLogoutText.setEnabled(true);
            getDelegateActivity().addCommonFragment(AccountFragment.newInstance());
            EventBus.getDefault().post(new HadLogoutEvent());
        }
    }

    /**
     * Deletes the stored ignore entry for the current user, for example the key
     * KEY_IGNORE_TASK_ID_42 for user id 42. With no user or an empty id it does nothing, and the
     * delete runs only when the key exists.
     */
    private void clearBannerIgnoreCache() {
        String admin_id = null;
        if (UserManager.getInstance().getUser() != null) {
            admin_id = UserManager.getInstance().getUser().getUser_id();
        }
        String key = null;
        if (!TextUtils.isEmpty(admin_id)) {
            key = "KEY_IGNORE_TASK_ID_" + admin_id;
        }
        if (!TextUtils.isEmpty(admin_id) && DBUtil.Exists(key)) {
            DBUtil.Delete(key);
        }
    }

    /**
     * Unlike the other handlers, this one is forced to the main thread, because updateUI relabels
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LanguageUpdataEvent ev) {
        updateUI();
    }


}
