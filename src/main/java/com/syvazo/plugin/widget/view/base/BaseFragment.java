/*
 * Base class for data-bound fragments. It pushes each lifecycle callback into a BehaviorSubject so
 * Rx streams can be bound to fragment events. In onCreateView it builds the binding from either a
 * view the subclass supplies or a layout id, then calls initView and then initData. On the first
 * onViewCreated it calls initDialog and initListener, and schedules onFinishAnim 200 ms later. The
 * dialog helpers use the activity stored in onAttach, so they need the fragment to be attached;
 * the loading helpers forward to the hosting BaseMainActivity.
 */
package com.syvazo.plugin.widget.view.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.AlertDialog;
import com.syvazo.util.DDLog;
import com.syvazo.plugin.widget.view.LoadingFragment;
import com.syvazo.plugin.widget.view.SmartWidgetActivity;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.FragmentLifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment
		implements IBaseFragment, FragmentLifecycleProvider {
	public final String TAG = getClass().getName();
	/**
	 * A BehaviorSubject replays the latest event to each new subscriber, so RxLifecycle can see
	 * which event is current when a stream is bound.
	 */
	private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
	/**
	 * Request codes passed to requestPermissions and matched again in onRequestPermissionsResult.
	 */
	public static final int REQUEST_PERMISSION_CAMERA_CODE = 1;
	public static final int REQUEST_PERMISSION_AUDIO_CODE = 2;
	public static final int REQUEST_PERMISSION_LOCATION_CODE = 3;
	/**
	 * Bundle key read in onCreateView to decide whether the restored fragment is hidden or shown.
	 */
	protected static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
	/**
	 * onViewCreated can run again for the same instance when its view is rebuilt; this flag limits
	 * the dialog, listener and finish-animation setup to the first time.
	 */
	private boolean viewCreated;

	@Override
	public final Observable<FragmentEvent> lifecycle() {
		return lifecycleSubject.asObservable();
	}

	@Override
	public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
		// The stream ends when the given event is emitted, whatever the current event is.
		return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
	}

	@Override
	public final <T> LifecycleTransformer<T> bindToLifecycle() {
		// RxLifecycle picks the closing event from the latest one: a stream bound after RESUME
		// ends at PAUSE, and one bound after CREATE_VIEW ends at DESTROY_VIEW.
		return RxLifecycle.bindFragment(lifecycleSubject);
	}

	/**
	 * Despite its name, it shows a one-button dialog. runOnUiThread runs the block at once on the
	 * UI thread, or posts it from any other thread.
	 */
	public final void showToast(final String msg) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.createBuilder(activity).setOk("OK").setContent(msg).preBuilder().show();
			}
		});
	}

	public final void showToast(int resId) {
	}

	public final void showSuccess() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.createBuilder(activity).setOk("OK").setIsShowSuccessView(true)
						.setContent(activity.getResources().getString(R.string.success)).preBuilder().show();
			}
		});
	}

	protected abstract int getContentViewLayoutID();

	protected abstract void initView(Bundle savedInstanceState);

	protected abstract void initData();

	private AlertDialog errorDialog;

	/**
	 * Any error dialog still on screen is dismissed before a new one is built, so repeated
	 * failures show one dialog, not a stack of them.
	 */
	public final void showErrorToast() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (errorDialog != null && errorDialog.isShowing()) {
					errorDialog.dismiss();
				}
				errorDialog = AlertDialog.createBuilder(activity).setOk("OK")
						.setContent(activity.getResources().getString(R.string.failed_try_again)).preBuilder();

				errorDialog.show();
			}
		});
	}

	/**
	 * Any failure, such as a host that is not a BaseMainActivity or no focused view, is caught and
	 * ignored.
	 */
	public void toOpenInput() {
		try {
			InputMethodManager imm = (InputMethodManager) getDelegateActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(getDelegateActivity().getCurrentFocus(), 0);
		} catch (Exception e) {
		}
	}

	/**
	 * Hiding needs the focused view's window token; onDestroyView calls this so the keyboard does
	 * not outlive the fragment's view.
	 */
	public void toCloseInput() {
		try {
			InputMethodManager imm = (InputMethodManager) getDelegateActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getDelegateActivity().getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
		}
	}

	/**
	 * Each loading helper forwards to the host, so the host must be a BaseMainActivity.
	 */
	public final void showLoadingFragment(int blackOrBlue) {
		getDelegateActivity().showLoadingFragment(blackOrBlue, "");
	}

	public final void showTimeOutLoadinFramgment() {
		getDelegateActivity().showTimeOutLoadinFramgment();
	}

	public final void showTimeOutLoadinFramgmentWithErrorAlert() {
		getDelegateActivity().showTimeOutLoadinFramgmentWithErrorAlert();
	}

	public final void closeTimeOutLoadinFramgmentWithErrorAlert() {
		getDelegateActivity().closeTimeOutLoadinFramgmentWithErrorAlert();
	}

	public final void closeLoadingFragment() {
		getDelegateActivity().closeLoadingFragment();
	}

	protected Context mContext;
	protected V mBinding;
	private Activity activity;

	public final void i(String msg) {
		DDLog.i(TAG, msg);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		// Stores the host activity that the dialog helpers and getDelegateActivity rely on.
		super.onAttach(activity);
		lifecycleSubject.onNext(FragmentEvent.ATTACH);
		this.activity = activity;

	}

	private View inflateView;

	/**
	 * When set, it replaces the default enter animation in onCreateAnimation; baseOuterAnim does
	 * the same for exit.
	 */
	Animation baseEnterAnim = null;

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

	Animation baseOuterAnim = null;

	/**
	 * Custom animations for the direction come first. Otherwise a LoadingFragment fades in or out
	 * over 200 ms, and any other fragment slides in from the left or out to the right. Every
	 * branch assigns anim, so a non-null Animation is always returned.
	 */
	@Override
	public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
		Animation anim = null;
		if (baseEnterAnim != null && enter) {
			anim = baseEnterAnim;
		} else if (baseOuterAnim != null && !enter) {
			anim = baseOuterAnim;
		} else {
			if (this instanceof LoadingFragment) {
				if (enter) {
					anim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
				} else {
					anim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
				}
				anim.setDuration(200);
			} else {
				if (enter) {
					anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_left_enter);
				} else {
					anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_right_exit);
				}
			}
		}

		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});

		return anim;
	}

	/**
	 * Returns null when the host is not a BaseMainActivity, so the helpers that forward to it need
	 * that host type.
	 */
	public BaseMainActivity getDelegateActivity() {
		if (activity instanceof BaseMainActivity) {
			return (BaseMainActivity) activity;
		}

		return null;
	}

	public void removeSelf() {
		((BaseMainActivity) activity).removeCommonFragmentAndData(this, true);
	}

	/**
	 * Final so the CREATE event is always emitted; subclasses put their setup in initView and
	 * initData.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lifecycleSubject.onNext(FragmentEvent.CREATE);

	}

	/**
	 * A view from getContentView takes precedence over the layout id. If the view is null and the
	 * id is 0, it throws IllegalStateException. Inflating with attach set to false leaves adding
	 * the view to its container to the fragment manager.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		mContext = getContext();
		if (getContentView() != null) {
			mBinding = DataBindingUtil.bind(getContentView());
		} else if (getContentViewLayoutID() != 0) {
			mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), getContentViewLayoutID(), container,
					false);
		} else
			throw new IllegalStateException(getString(R.string.error_layout_not_found));

		// After a restore, a hide or show transaction applies the saved hidden flag to this
		// fragment.
		if (savedInstanceState != null) {
			boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

			FragmentTransaction ft = getFragmentManager().beginTransaction();
			if (isSupportHidden) {
				ft.hide(this);
			} else {
				ft.show(this);
			}
			ft.commit();
		}

		// initView runs before initData, so data loading can use views already bound.
		initView(savedInstanceState);
		initData();
		Log.d(TAG, "onCreateView: ");
		// A binding that is still null gives a null view to the fragment manager.
		if (mBinding != null) {
			return mBinding.getRoot();
		} else
			return null;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// CREATE_VIEW is emitted on every view creation, while the setup inside the guard runs
		// only once.
		lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
		if (!viewCreated) {
			viewCreated = true;
			initDialog();
			initListener();
			animHandler.postDelayed(finishAnimRunnable, 200);
		}

	}

	/**
	 * The default of null makes onCreateView inflate getContentViewLayoutID.
	 */
	protected View getContentView() {
		return null;
	}

	@Override
	public void onStart() {
		super.onStart();
		// START and RESUME are emitted after super, while the closing events are emitted before
		// super, so bound streams stop before the fragment tears down.
		lifecycleSubject.onNext(FragmentEvent.START);

	}

	@Override
	public void onDestroyView() {
		// DESTROY_VIEW is emitted and the keyboard closed while the view still exists, before
		// super.onDestroyView.
		lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
		toCloseInput();
		super.onDestroyView();
		if (inflateView != null) {
			((ViewGroup) inflateView.getParent()).removeView(inflateView);
		}

	}

	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onPause() {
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
		lifecycleSubject.onNext(FragmentEvent.RESUME);

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onDestroy() {
		lifecycleSubject.onNext(FragmentEvent.DESTROY);
		super.onDestroy();
	}

	/**
	 * new Handler() binds to the Looper of the thread that creates the fragment; onViewCreated
	 * uses it to delay onFinishAnim by 200 ms.
	 */
	Handler animHandler = new Handler();

	Runnable finishAnimRunnable = new Runnable() {
		@Override
		public void run() {
			onFinishAnim();
		}
	};

	/**
	 * All four permissions are requested under code 1, so their results come back in one callback.
	 */
	public void requestCameraPermission() {
		String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION };
		this.requestPermissions(permissions, REQUEST_PERMISSION_CAMERA_CODE);
	}

	/**
	 * Fine and coarse location are requested together under code 3.
	 */
	public void requestLocationPermisiions() {
		String[] permissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
		this.requestPermissions(permissions, REQUEST_PERMISSION_LOCATION_CODE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_PERMISSION_CAMERA_CODE ||
				requestCode == REQUEST_PERMISSION_AUDIO_CODE ||
				requestCode == REQUEST_PERMISSION_LOCATION_CODE) {
			if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
			{
				if(grantResults[0] != PackageManager.PERMISSION_GRANTED){
				}
			}
		}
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

	public void onWindowFocusChanged(boolean hasFocus){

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

	/**
	 * OK opens the system location settings with the given request code, so the result arrives in
	 * this fragment's onActivityResult.
	 */
	public void toOpenGPS(final int code) {
		AlertDialog build = AlertDialog.createBuilder(getContext()).setOKListener(new AlertDialog.AlertOkClickCallback() {
			@Override
			public void onOkClick() {
				startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), code);
			}
		}).setOk(getResources().getString(R.string.ok))
				.setContent(getResources().getString(R.string.openGPStip))
				.setCancel(getResources().getString(R.string.cancel))
				.preBuilder();
		build.show();
	}

	/**
	 * Same dialog, but the cancel button also calls the given callback, so the callback must not
	 * be null.
	 */
	public void toOpenGPS(final int code,final OpenGPSCancelCallback openGPSCancelCallback) {
		AlertDialog build = AlertDialog.createBuilder(getContext()).setOKListener(new AlertDialog.AlertOkClickCallback() {
			@Override
			public void onOkClick() {
				startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), code);
			}
		}).setOk(getResources().getString(R.string.ok))
				.setContent(getResources().getString(R.string.openGPStip))
				.setCancel(getResources().getString(R.string.cancel))
				.setCancelListener(new AlertDialog.AlertCancelClickCallback() {
					@Override
					public void onClick() {
						openGPSCancelCallback.cancel();
					}
				})
				.preBuilder();
		build.show();
	}

	public interface OpenGPSCancelCallback{
		void cancel();
	}

	/**
	 * The host must be a SmartWidgetActivity for this cast to succeed.
	 */
	public void showTopToast(String message){
		((SmartWidgetActivity)getActivity()).showTopToast(R.drawable.icon_toast_succeed,message);
	}
}
