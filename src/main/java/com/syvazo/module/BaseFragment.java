/*
 * Base fragment that publishes its lifecycle as an RxJava event stream, picks enter and exit
 * animations, and passes toast, dialog, loading and soft-keyboard requests to the host activity it
 * captures in onAttach. Each lifecycle callback pushes a FragmentEvent into one BehaviorSubject,
 * and bindToLifecycle and bindUntilEvent use that subject to end subscriptions. onViewCreated runs
 * the subclass hooks initDialog and initListener once per instance and schedules onFinishAnim 200
 * ms later. The permission request methods set a flag on the MainActivity host. Their results pass
 * through SaferAspect before handlePermissionsResult shows a go-to-settings tip for a denied
 * request under one of the five request codes.
 */
package com.syvazo.module;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syvazo.module.interfaces.IBaseFragment;
import com.syvazo.module.login.LoadingFragment;
import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.main.view.ReadyToArmDialogFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.BaseToastFragment;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.util.ActivityController;
import com.syvazo.util.DDLog;
import com.iget.m5.R;
import com.lorlebex.lorrarel_annotations.runtime.SaferAspect;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.FragmentLifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class BaseFragment extends Fragment implements IBaseFragment, FragmentLifecycleProvider {

    /**
     * Each permission group has its own request code, so handlePermissionsResult can tell which
     * tip to show; the five values must stay distinct.
     */
    public static final int REQUEST_PERMISSION_CAMERA_CODE = 1;
    public static final int REQUEST_PERMISSION_AUDIO_CODE = 2;
    public static final int REQUEST_PERMISSION_LOCATION_CODE = 3;
    public static final int REQUEST_PERMISSION_STORAGE = 4;
    public static final int REQUEST_PERMISSION_READ_CONTACT = 5;//读联系人权限
    /**
     * getClass() gives the runtime subclass, so log lines name the concrete fragment rather than
     * BaseFragment.
     */
    public final String TAG = getClass().getName();
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a stream bound late
     * (for example after onResume) still knows the current stage and can pick the matching end
     * event.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Set only in onAttach and null before it; every UI helper below reads this field directly.
     */
    private Activity activity;
    private View inflateView;
    /**
     * Never reset in this class, so the one-time setup in onViewCreated does not run again when
     * the view is destroyed and recreated for the same instance.
     */
    private boolean viewCreated;
    /**
     * Kept so the next showErrorToast can dismiss the dialog that is still showing.
     */
    private AlertDialog errorDialog;

    /**
     * Exposes the subject read-only, so callers can observe events but cannot emit them.
     */
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent fragmentEvent) {
        // The bound stream completes when the given event is emitted; for example,
        // bindUntilEvent(FragmentEvent.PAUSE) stops at the next onPause.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, fragmentEvent);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycle maps the latest event to its opposite: a stream bound after START ends at
        // STOP, and one bound after CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycle.bindFragment(lifecycleSubject);
    }


    public final void showToast(final int id) {
    }

    public final void showToast(final String msg) {
        // runOnUiThread lets background callers use this; onAttach must already have run, because
        // activity is read without a check.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.createBuilder(activity).setOk("OK").setContent(msg).preBuilder().show();
            }
        });
    }

    public final void showSuccess() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // getMainActivity returns null unless the host is a MainActivity, so this path
                // needs that host.
                getMainActivity().showTopToast(activity.getResources().getString(R.string.success));


            }
        });

    }

    public final void showErrorToast() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The previous failure dialog is closed before a new one is built, so repeated
                // failures replace each other instead of stacking.
                if (errorDialog != null && errorDialog.isShowing()) {
                    errorDialog.dismiss();
                }
                errorDialog = AlertDialog.createBuilder(activity)
                        .setOk(activity.getResources().getString(R.string.ok))
                        .setContent(activity.getResources().getString(R.string.failed_try_again)).preBuilder();
                errorDialog.show();


            }
        });
    }

    public void toOpenInput() {
        // Any exception, including a null host or no focused view, is caught, so in those cases
        // the call does nothing.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getDelegateActivity().getSystemService(Service.INPUT_METHOD_SERVICE);

            inputMethodManager.showSoftInput(this.getDelegateActivity().getCurrentFocus(), 0);
        } catch (Exception e) {

        }
    }

    public void toCloseInput() {
        // Hiding needs the window token of the focused view; when nothing has focus,
        // getCurrentFocus() is null and the resulting exception is caught.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getDelegateActivity().getSystemService(Service.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(this.getDelegateActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    public final void showMsgFragment(String title, boolean isSuccess, String content, String ok) {
        // This helper and those below go through getDelegateActivity, which returns null unless
        // the host is a BaseMainActivity, so they need that host.
        getDelegateActivity().addCommonFragment(BaseToastFragment.newInstance(title, isSuccess, content, ok));
    }

    public final void showLoadingFragment(int isBlack) {

        // Passes an empty content string, so this is the same as showLoadingFragment(isBlack, "").
        this.getDelegateActivity().showLoadingFragment(isBlack, "");

    }

    public final void showTimeOutLoadinFramgment() {
        this.getDelegateActivity().showTimeOutLoadinFramgment();
    }

    public final void showTimeOutLoadinFramgment(long mills) {
        this.getDelegateActivity().showTimeOutLoadinFramgment(mills);
    }

    public final void showTimeOutLoadinFramgmentWithErrorAlert() {
        this.getDelegateActivity().showTimeOutLoadinFramgmentWithErrorAlert();
    }

    public final void showTimeOutLoadinFramgmentWithCallBack(BaseMainActivity.ILoadingCallBack loadingCallBack) {
        this.getDelegateActivity().showTimeOutLoadinFramgmentWithCallBack(loadingCallBack);
    }

    public final void closeLoadingFragmentWithCallBack() {
        this.getDelegateActivity().closeLoadingFragmentWithCallBack();
    }

    public final void closeTimeOutLoadinFramgmentWithErrorAlert() {
        this.getDelegateActivity().closeTimeOutLoadinFramgmentWithErrorAlert();
    }

    public final void showBlueTimeOutLoadinFramgment() {
        this.getDelegateActivity().showBlueTimeOutLoadinFramgment();
    }

    public final void showTimeOutLoadinFramgmentWithBack() {
        this.getDelegateActivity().showTimeOutLoadinFramgmentWithBack();
    }

    public final void showBlueTimeOutLoadinFramgmentWithBack() {
        this.getDelegateActivity().showBlueTimeOutLoadinFramgmentWithBack();
    }

    public final void showLoadingFragment(int isBlack, String content) {
        this.getDelegateActivity().showLoadingFragment(isBlack, content);
    }

    public final void closeLoadingFragment() {
        // Closing goes to the host's closeLoadingFragmentWithTimeOut.
        this.getDelegateActivity().closeLoadingFragmentWithTimeOut();
    }

    public final void i(String string) {
        DDLog.i(TAG, string);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onAttach(Activity activity) {
        // The ATTACH event is emitted after super, and the host is captured here for every later
        // helper call.
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        this.activity = activity;
    }

    /**
     * When non-null, these take precedence over the default animations in onCreateAnimation; enter
     * and exit are chosen separately.
     */
    Animation baseEnterAnim = null;
    Animation baseOuterAnim = null;

    public Animation getBaseEnterAnim() {
        return baseEnterAnim;
    }

    public void setBaseEnterAnim(Animation baseEnterAnim) {
        this.baseEnterAnim = baseEnterAnim;
    }

    public Animation getBaseOuterAnim() {
        return baseOuterAnim;
    }

    public void setBaseOuterAnim(Animation baseOuterAnim) {
        this.baseOuterAnim = baseOuterAnim;
    }

    /**
     * Precedence is a custom enter or exit animation, then a 200 ms fade for LoadingFragment, then
     * no animation for ReadyToArmDialogFragment, then a slide. For example, a LoadingFragment with
     * only baseEnterAnim set uses it on enter but fades out on exit.
     */
    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {

        Animation anim = null;
        if (baseEnterAnim != null && enter) {

            anim = baseEnterAnim;
        } else if (baseOuterAnim != null && !enter) {
            anim = baseOuterAnim;
        } else if (this instanceof LoadingFragment) {

            if (enter) {
                anim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
            } else {
                anim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
            }
            // 200 ms is the same delay onViewCreated waits before onFinishAnim.
            anim.setDuration(200);

        } else if (this instanceof ReadyToArmDialogFragment) {
            // Returning null makes the fragment manager play no custom animation, and it skips the
            // listener below.
            return null;
        } else if (enter) {
            anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_left_enter);
        } else {
            anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_right_exit);
        }

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        return anim;
    }

    public BaseMainActivity getDelegateActivity() {
        // Any other host, or no host before onAttach, gives null.
        if (this.activity instanceof BaseMainActivity) {
            return (BaseMainActivity) this.activity;
        }
        return null;
    }

    public MainActivity getMainActivity() {
        if (this.activity instanceof MainActivity) {
            return (MainActivity) this.activity;
        }
        return null;
    }

    /**
     * Casts activity without a type check, so it needs a BaseMainActivity host.
     */
    public void removeSelf() {
        ((BaseMainActivity) activity).removeCommonFragmentAndData(this, true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Final, so subclasses cannot skip the CREATE event or the ActivityController
        // registration; the matching removeFragment happens in onDestroyView.
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        ActivityController.getInstance().addFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Logs the concrete class name each time a view is requested.
        DDLog.d(TAG, "The opening fragment is " + getClass().getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Final, so subclasses do their view setup through initDialog and initListener instead of
        // overriding this method.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // The guard runs the setup once per instance, even though CREATE_VIEW is emitted on every
        // view creation.
        if (!viewCreated) {
            viewCreated = true;
            initDialog();
            initListener();
            // The 200 ms wait matches the LoadingFragment fade length, so onFinishAnim follows the
            // enter animation.
            animHandler.postDelayed(finishAnimRunnable, 200);
        }

    }

    /**
     * new Handler() binds to the looper of the thread that constructs the fragment, and
     * finishAnimRunnable runs there.
     */
    Handler animHandler = new Handler();
    Runnable finishAnimRunnable = new Runnable() {
        @Override
        public void run() {
            onFinishAnim();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Start-side events are emitted after super, so the fragment is already in that state when
        // subscribers react.
        lifecycleSubject.onNext(FragmentEvent.START);

    }

    @Override
    public void onDestroyView() {
        // The fragment leaves ActivityController and DESTROY_VIEW is emitted before super, so
        // view-bound streams end while the view still exists; the keyboard is then hidden through
        // the still-attached host.
        ActivityController.getInstance().removeFragment(this);
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        this.toCloseInput();

        super.onDestroyView();
        if (this.inflateView != null) {
            ((ViewGroup) this.inflateView.getParent()).removeView(this.inflateView);
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPause() {
        // Teardown events are emitted before super, so bound streams are released before the
        // framework moves past this stage.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();


    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // RESUME is emitted after super, like the other start-side events.
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onDestroy() {

        // DESTROY is emitted before super, ending anything bound with bindToLifecycle from
        // onCreate.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    public void requestCameraPermission() {
        // setNotNeedToLogin(true) is set on the MainActivity host before the system dialog
        // appears, so a non-MainActivity host fails here; each request method below follows the
        // same pattern.
        getMainActivity().setNotNeedToLogin(true);
        String[] permissions = {Manifest.permission.CAMERA};

        requestPermissions(permissions, REQUEST_PERMISSION_CAMERA_CODE);
    }

    public void requestStoragePermission() {
        getMainActivity().setNotNeedToLogin(true);
        // Both storage permissions go in one request; handlePermissionsResult reads only the first
        // result and checks the rest with checkSelfPermission.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        requestPermissions(permissions, REQUEST_PERMISSION_STORAGE);

    }

    public void requestLocationPermisiions() {
        getMainActivity().setNotNeedToLogin(true);
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        requestPermissions(permissions, REQUEST_PERMISSION_LOCATION_CODE);
    }

    public void requestAudioPermisiions() {
        getMainActivity().setNotNeedToLogin(true);
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        requestPermissions(permissions, REQUEST_PERMISSION_AUDIO_CODE);
    }

    public void requestReadContactPermisiions() {
        getMainActivity().setNotNeedToLogin(true);
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
        requestPermissions(permissions, REQUEST_PERMISSION_READ_CONTACT);
    }

    /**
     * The arguments are packed into a join point and a state array in the order
     * PermissionResultClosure.run reads them (fragment, boxed request code, permissions, results,
     * join point). SaferAspect.weaveJoinPoint receives the closure and reaches
     * handlePermissionsResult through it, so reordering the array breaks the call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The handling runs around SaferAspect through an AspectJ closure
        JoinPoint point = Factory.makeJP(permissionsResultJoinPoint, this, this,
                new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
        SaferAspect aspect = SaferAspect.aspectOf();
        Object[] state = {this, Conversions.intObject(requestCode), permissions, grantResults, point};
        aspect.weaveJoinPoint(new PermissionResultClosure(state).linkClosureAndJoinPoint(69648));
    }

    void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults, JoinPoint point) {
        // The framework handling runs first, whatever tip follows.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The platform delivers an empty grantResults array when the request is interrupted; no
        // tip is shown then.
        if (grantResults.length == 0) {
            return;
        }
        // Only grantResults[0] is read; for multi-permission requests, the checkSelfPermission
        // calls below cover the other permissions.
        Log.d(TAG, "onRequestPermissionsResult-->requestCode:" + requestCode + "/grantResult:" + grantResults[0]);
        boolean grantSuccess = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // A tip is shown when the first result is a denial or the permission still reads as not
        // granted. For example, a location request with results {GRANTED, DENIED} gives
        // grantSuccess true, but COARSE is not held, so the location tip is shown.
        if (requestCode == REQUEST_PERMISSION_CAMERA_CODE
                && (!grantSuccess
                || grantSuccess && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            showPermissionNotGrantTip(getString(R.string.permission_tip_camera_not_grant));
        } else if (requestCode == REQUEST_PERMISSION_STORAGE
                && (!grantSuccess
                || (grantSuccess
                && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)))) {
            // As grouped, this branch fires when the first result is a denial, WRITE is missing
            // while grantSuccess is true, or READ is missing in any case.
            showPermissionNotGrantTip(getString(R.string.permission_tip_album_not_grant));
        } else if (requestCode == REQUEST_PERMISSION_LOCATION_CODE
                && (!grantSuccess
                || (grantSuccess
                && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)))) {
            showPermissionNotGrantTip(getString(R.string.permission_tip_location_not_grant));
        } else if (requestCode == REQUEST_PERMISSION_AUDIO_CODE
                && (!grantSuccess
                || grantSuccess && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
            showPermissionNotGrantTip(getString(R.string.permission_tip_record_audio_not_grant));
        } else if (requestCode == REQUEST_PERMISSION_READ_CONTACT
                && (!grantSuccess
                || grantSuccess && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)) {
            showPermissionNotGrantTip(getString(R.string.permission_tip_contact_not_grant));
        }
    }

    /**
     * The dialog uses the delegate activity as its context; OK calls goIntentSetting, which
     * subclasses can override, and Cancel only closes the dialog.
     */
    protected void showPermissionNotGrantTip(String tip) {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(getString(R.string.go_setting)).setOKListener(new AlertDialog.AlertOkClickCallback() {
            @Override
            public void onOkClick() {
                goIntentSetting();
            }
        }).setCancel(getString(R.string.cancel)).setContent(tip).preBuilder().show();
    }

    protected void goIntentSetting() {
        PermissionDialogUtil.goIntentSetting(getDelegateActivity());
    }


    /**
     * Describes onRequestPermissionsResult for the join point; it is filled in the static
     * initializer, so it exists before any instance can receive a result.
     */
    private static JoinPoint.StaticPart permissionsResultJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BaseFragment.java", BaseFragment.class);
        // The name, declaring type, parameter types and parameter names must match the signature
        // of onRequestPermissionsResult above.
        permissionsResultJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRequestPermissionsResult", "com.syvazo.module.BaseFragment", "int:[Ljava.lang.String;:[I", "requestCode:permissions:grantResults", "", "void"), 520);
    }

    /**
     * Default no-op hooks. Within this class, only initDialog and initListener (from
     * onViewCreated) and onFinishAnim (from the delayed runnable) are invoked.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initDialog() {

    }

    @Override
    public void onEnterFragment() {

    }

    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onExitFragment() {

    }

    @Override
    public void onFinishAnim() {

    }

    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Used only by the two-argument toOpenGPS, which invokes it when the user taps Cancel.
     */
    public interface OpenGPSCancelCallback {
        void cancel();
    }

    public void toOpenGPS(final int code) {
        AlertDialog alertDialog = AlertDialog.createBuilder(getContext())
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // The location settings screen is opened with the caller's request code,
                        // so the return arrives in onActivityResult under that code.
                        Intent i = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(i, code);
                    }
                })
                .setOk(getResources().getString(R.string.permission_go_setting))
                .setContent(getResources().getString(R.string.openGPStip))
                .setCancel(getResources().getString(R.string.cancel)).preBuilder();
        alertDialog.show();


    }

    /**
     * Same as the one-argument form, except OK uses the plain ok label and Cancel also calls the
     * callback, which must be non-null by then.
     */
    public void toOpenGPS(final int code, final OpenGPSCancelCallback openGPSCancelCallback) {
        AlertDialog alertDialog = AlertDialog.createBuilder(getContext())
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        Intent i = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(i, code);
                    }
                })
                .setOk(getResources().getString(R.string.ok))
                .setContent(getResources().getString(R.string.openGPStip))
                .setCancel(getResources().getString(R.string.cancel))
                .setCancelListener(new AlertDialog.AlertCancelClickCallback() {
                    @Override
                    public void onClick() {
                        openGPSCancelCallback.cancel();
                    }
                }).preBuilder();
        alertDialog.show();


    }
}
