/*
 * Shows a full-screen alarm for the SOS state held in the static sosStatusEntry, which must be set
 * before the fragment is created because initData reads it without a null check. onCreateView
 * binds the views, fills them from that entry, hides the main activity's SOS layout and registers
 * on EventBus. An SOSevent re-runs initData, and a RemoveSosFinish closes the fragment and, if the
 * user stopped the alarm here, offers to arm again. Stop posts a disarm command with a fresh
 * message ID and shows a loading view until RemoveSosFinish arrives; Ignore closes the fragment
 * and brings the SOS layout back. A looping alarm sound is recreated on each initData and released
 * in onDestroyView.
 */
package com.syvazo.module.main.view;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.HomeManager;
import com.syvazo.model.DeviceCmdEvent;
import com.syvazo.model.RemoveSosFinish;
import com.syvazo.model.SOSFragmentShowEvent;
import com.syvazo.model.SOSevent;
import com.syvazo.model.SosStatusEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.BaseTextDrawable;
import com.syvazo.ui.CircularView;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.TimeTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDDateUtil;
import com.syvazo.util.DDImageUtil;
import com.syvazo.util.Local;
import com.syvazo.util.RandomStringUtils;
import com.iget.m5.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SOSFragment extends BaseFragment {


    @BindView(R.id.sos_title)
    LocalTextView sosTitle;
    @BindView(R.id.sos_name)
    TextView sosName;
    @BindView(R.id.sos_description)
    LocalTextView sosDescription;
    @BindView(R.id.sos_time)
    TimeTextView sosTime;
    @BindView(R.id.sos_avator)
    CircularView sosAvator;
    @BindView(R.id.sos_stop)
    LocalCustomButton sosStop;
    @BindView(R.id.sos_ignore)
    LocalCustomButton sosIgnore;
    @BindView(R.id.sos_intimidation_description)
    LocalTextView sosIntimidationDescription;
    Unbinder unbinder;
    /**
     * UTC start of the alarm from the entry's time, set on each initData and used by sosTime to
     * show elapsed time.
     */
    public long startSosTime;

    /**
     * Static, so it is shared by every instance; callers must set it before showing or refreshing
     * the fragment.
     */
    public static SosStatusEntry sosStatusEntry;
    private SoundPool soundPool;
    /**
     * Stream ID returned by play, used to stop the looping sound.
     */
    private int id;
    /**
     * Replaced with a new random ID on every Stop tap and attached to the disarm event.
     */
    private String messageId = "";

    public static SOSFragment newInstance() {

        return new SOSFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.sos_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        // The main activity's SOS layout stays hidden while this fragment is shown; toIgnore shows
        // it again.
        getMainActivity().showSOSLayout(false);
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // soundPool is created in initData, which onCreateView always runs, so it is set by the
        // time the view is destroyed.
        soundPool.stop(id);
        soundPool.release();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SOSevent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveSosFinish removeSosFinish) {
        closeLoadingFragment();
        removeSelf();
        if (removeSosFinish.isOperateSelf()) {
            AlertDialog.createBuilder(getDelegateActivity()).setOk("Yes").setCancel("No").setOKListener(new AlertDialog.AlertOkClickCallback() {
                @Override
                public void onOkClick() {
                    EventBus.getDefault().post(new DeviceCmdEvent("TASK_ARM"));
                }
            }).setContent(getResources().getString(R.string.sos_disarm_success)).
                    preBuilder().show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: " );
        // Every resume announces that the SOS screen is visible again.
        EventBus.getDefault().post(new SOSFragmentShowEvent());
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // Sets the field and a local copy at once; the timer starts from this value.
        long startSosTime = this.startSosTime = DDDateUtil.getUTCTime(sosStatusEntry.getResult().getTime());

        sosTime.setStartTime(startSosTime);
        String familyName = HomeManager.getInstance().getCurrentHome().getHomeName();
        sosTitle.setText(familyName == null ? "" : familyName);
        sosStop.setLocalText(getResources().getString(R.string.sos_stop));
        sosIgnore.setLocalText(getResources().getString(R.string.sos_ignore));
        sosDescription.setLocalText(getResources().getString(R.string.tigger_alarm));
        // A non-empty intimidation message replaces the avatar, name and description. The two
        // commands differ only in setText versus setLocalText.
        if (!TextUtils.isEmpty(sosStatusEntry.getResult().getIntimidationmessage())) {
            if ("TASK_ANTIINTERFER_SOS".equals(sosStatusEntry.getCmd())) {
                sosIntimidationDescription.setText(sosStatusEntry.getResult().getIntimidationmessage());
            } else {
                sosIntimidationDescription.setLocalText(sosStatusEntry.getResult().getIntimidationmessage());
            }
            sosIntimidationDescription.setVisibility(View.VISIBLE);
            sosDescription.setVisibility(View.GONE);
            sosAvator.setVisibility(View.INVISIBLE);
            sosName.setVisibility(View.GONE);
        } else {
            sosIntimidationDescription.setVisibility(View.GONE);
            sosDescription.setVisibility(View.VISIBLE);
            String nameString = "";
            i("uid:" + sosStatusEntry.getResult().getUid());
            // The branches are checked in order and the first match wins. For example, an entry
            // with a uid and command TASK_ANTIINTERFER_SOS takes the uid branch.
            if ("NO_ACTION_SOS".equals(sosStatusEntry.getCmd())) {
                sosAvator.setVisibility(View.VISIBLE);
                sosAvator.setImageResource(R.drawable.icon_eventlist_care_mode);
                sosDescription.setVisibility(View.VISIBLE);
                sosName.setText(Local.s(getString(R.string.care_mode_sos_content)));
                sosName.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(sosStatusEntry.getResult().getUid())) {
                nameString = sosStatusEntry.getResult().getUid();
                // The last argument is true when the alarm's uid is the signed-in user's uid.
                BaseTextDrawable baseTextDrawable = DDImageUtil.getBaseTextDrawable(getDelegateActivity(), sosStatusEntry.getResult().getUid(), DinSDK.getUserInstance().getUser().getUid().equals(sosStatusEntry.getResult().getUid()));
                // The layout height is used for both sides, so the text avatar is square.
                int width = sosAvator.getLayoutParams().height;
                sosAvator.setBaseTextDrawable(baseTextDrawable, width, width);

                // If the entry has a photo, the loaded image replaces the text drawable.
                if(!TextUtils.isEmpty(sosStatusEntry.getResult().getPhoto())){
                    ImageLoader.getInstance().displayImage("http://cdn.example/"+sosStatusEntry.getResult().getPhoto(), sosAvator);
                }
                sosName.setText(nameString);
            } else if ("TASK_ANTIINTERFER_SOS".equals(sosStatusEntry.getCmd())) {
                sosAvator.setVisibility(View.INVISIBLE);
                sosDescription.setVisibility(View.GONE);
                sosName.setText(sosStatusEntry.getResult().getIntimidationmessage());
                sosName.setVisibility(View.VISIBLE);
            } else if (sosStatusEntry.getResult().getIsdevice()) {

                nameString = sosStatusEntry.getResult().getPluginname();
                sosAvator.setImageResource(R.drawable.icon_sos_device_knockover);
                // Only the exact name "alarm panel" is localized; other device names are shown as
                // given.
                if ("alarm panel".equals(nameString)) {
                    nameString = Local.s(nameString);
                }
                sosName.setText(nameString);

            } else {
                // A category that is not an integer throws here and is swallowed. The name then
                // stays empty and the avatar is left unchanged, and the error is not logged.
                try {

                    if (!TextUtils.isEmpty(sosStatusEntry.getResult().getPluginname())) {
                        nameString = sosStatusEntry.getResult().getPluginname();
                    } else {
                        String sTypeName = CommonDataUtil.getInstance().getNameByBigIDAndSType(
                                Integer.parseInt(sosStatusEntry.getResult().getCategory()),
                                sosStatusEntry.getResult().getSubcategory());
                        nameString = Local.s(sTypeName) + "_" + sosStatusEntry.getResult().getPluginid();
                    }

                    // Category "20" picks its icon from the subcategory alone; every other
                    // category uses both values.
                    if ("20".equals(sosStatusEntry.getResult().getCategory())) {
                        sosAvator.setImageResource(CommonDataUtil.getInstance().getIconBySTypeId(sosStatusEntry.getResult().getSubcategory()));
                    } else {
                        sosAvator.setImageResource(CommonDataUtil.getInstance().getIconByBigIDAndSType(sosStatusEntry.getResult().getCategory(), sosStatusEntry.getResult().getSubcategory()
                        ));
                    }
                } catch (Exception e) {

                }
                sosName.setText(nameString);
            }


            // Door-tamper commands replace the generic alarm text, but only when there is no
            // intimidation message.
            if ("TASK_FC_SOS".equals(sosStatusEntry.getCmd()) || "TASK_FC_SOS_PANEL".equals(sosStatusEntry.getCmd())) {
                sosDescription.setLocalText(getResources().getString(R.string.door_tamper_alarm));
            }

        }

        // The previous pool is stopped and released so that repeated refreshes do not stack alarm
        // sounds.
        if (soundPool != null) {
            soundPool.stop(id);
            soundPool.release();
        }


        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(getDelegateActivity(), R.raw.sos, 1);

        // play runs only after loading completes, and its stream ID is stored in the field so that
        // later stop calls target it.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // 注意，这里id是成员变量
                id = SOSFragment.this.soundPool.play(1, 1, 1, 0, 999999999, 1);
            }
        });
    }

    @OnClick(R.id.sos_stop)
    public void toStop() {
        // Each Stop tap gets a new message ID, so repeated taps send distinct disarm commands.
        messageId = RandomStringUtils.getMessageId();
        getMainActivity().showSOSLayout(false);
        DeviceCmdEvent event = new DeviceCmdEvent("TASK_DISARM");
        event.setMessageid(messageId);
        EventBus.getDefault().post(event);
        // The loading view stays until the RemoveSosFinish handler closes it.
        showTimeOutLoadinFramgment();
    }

    @OnClick(R.id.sos_ignore)
    public void toIgnore() {
        // Ignore leaves the alarm unhandled and only brings the main activity's SOS layout back.
        removeSelf();
        getMainActivity().showSOSLayout(true);
    }
}
