/*
 * Shows a screen listing switch bot devices, with collected devices sorted ahead of the rest, and
 * lets the user collect, un-collect, rename, change button mode and switch each device. All views
 * share the single mData list: the adapter renders it, and the delegate's status callbacks, the
 * collect and delete callbacks and the control timers all change it in place before asking the
 * adapter to redraw. The collected list loads only after onFinishAnim, and live scan results
 * arrive through statusChangeListener. Each control command starts a 20 second per-device timer
 * kept in timerMap, which a reply, a status push or the timeout clears.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.model.SwitchBotEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.SwitchBotAdapter;
import com.syvazo.module.settting.ui.delegate.SwitchBotDelegate;
import com.syvazo.ui.LineGridView;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SwitchBotListFragment extends BaseFragment {


    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.switch_bot_list)
    LineGridView switchBotList;
    @BindView(R.id.listview_empty)
    LocalTextView listviewEmpty;
    @BindView(R.id.common_bar_right)
    ImageView tvToEdit;
    @BindView(R.id.tv_collect_tip)
    LocalTextView tvCollectTip;
    @BindView(R.id.ly_collect_tip)
    LinearLayout lyCollectTip;
    @BindView(R.id.img_loading)
    ImageView imgLoading;
    @BindView(R.id.common_bar)
    RelativeLayout commonBar;
    @BindView(R.id.tv_edit_done)
    LocalTextView tvEditDone;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, so views must
     * not be touched after that.
     */
    private Unbinder unbinder;

    private SwitchBotAdapter switchBotAdapter;
    /**
     * The one list the adapter renders; it is changed in place and never replaced, so every change
     * must be followed by notifyDataSetChanged or updateView.
     */
    private ArrayList<SwitchBotEntry> mData;
    private SwitchBotDelegate switchBotDelegate;
    //在主线程排序列表，已收藏的排在前面
    private Observable<Void> sortObservable = Observable.create(new Observable.OnSubscribe<Void>() {
        @Override
        public void call(Subscriber<? super Void> subscriber) {
            // Sorts mData in place and emits null, since the stream carries no value and only
            // signals that the order is ready.
            subscriber.onNext(sortData());
            subscriber.onCompleted();
        }
    }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle());

    public static SwitchBotListFragment newInstance() {
        return new SwitchBotListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.switch_bot_list_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initData runs here, after binding, because it writes to the bound views and wires up the
        // adapter.
        initData();
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        tvCollectTip.setLocalText(getResources().getString(R.string.switch_bot_collect_tip));
        commonBarTitle.setLocalText(getResources().getString(R.string.switch_bot));
        // Blank until the first-load timeout decides whether the no-data message is needed.
        listviewEmpty.setLocalText("");
        tvEditDone.setLocalText(getResources().getString(R.string.smart_plugin_edit_finish));
        mData = new ArrayList<>();
        switchBotAdapter = new SwitchBotAdapter(mData);
        switchBotList.setAdapter(switchBotAdapter);
        // A tap on the collect toggle of an uncollected entry marks it collected at once and
        // re-sorts; toCollect reverts the flag if the request fails. A tap on a collected entry
        // goes through the confirmation dialog in toDelete instead.
        switchBotAdapter.setCollectListener(new SwitchBotAdapter.CollectListener() {
            @Override
            public void onCollectChange(int pos) {
                if (!mData.get(pos).isCollected()) {
                    toCollect(mData.get(pos).getId(), mData.get(pos).getName());
                    mData.get(pos).setCollected(true);
                    updateView();
                    switchBotAdapter.notifyDataSetChanged();
                } else {
                    toDelete(mData.get(pos).getId(), mData.get(pos).getName(), pos);
                }
            }
        });

        // Marks the entry as loading and starts its 20 second timeout before the command goes out,
        // so a reply that never comes still clears the spinner.
        switchBotAdapter.setControlListener(new SwitchBotAdapter.ControlListener() {
            @Override
            public void onControl(int pos, final boolean isOn) {
                mData.get(pos).setLoading(true);
                mData.get(pos).setLoadingOn(isOn);
                startLoading(mData.get(pos).getId());
                final String action;
                // One-button devices always get "press"; two-button devices get "on" or "off" from
                // the requested state, so isOn matters only in that case.
                if (mData.get(pos).isOneBtn()) {
                    action = "press";
                } else {
                    if (isOn) {
                        action = "on";
                    } else {
                        action = "off";
                    }
                }
                switchBotDelegate.controlSwitchBot(mData.get(pos).getId(), action, new SwitchBotDelegate.ControlListener() {
                    @Override
                    public void onSuccess(String id) {
                        // The entry is looked up by id again, not by pos, because the list may
                        // have been re-sorted or changed while the command was in flight.
                        int i = mData.indexOf(getTmpSwitchBotEntry(id));
                        if (i >= 0) {
                            // Applies only while the entry is still loading; if the timeout or a
                            // status push has already cleared the flag, the late reply changes
                            // nothing. The new state is the requested isOn, not a value read back
                            // from the device.
                            if (mData.get(i).isLoading()) {
                                mData.get(i).setLoading(false).setOn(isOn);
                                switchBotAdapter.notifyDataSetChanged();
                                timerMap.get(id).unsubscribe();
                            }

                        }
                    }



                    @Override
                    public void onFail(String id) {
                        // A failure only clears the spinner and keeps the old on/off state.
                        int i = mData.indexOf(getTmpSwitchBotEntry(id));
                        if (i >= 0) {
                            if (mData.get(i).isLoading()) {
                                mData.get(i).setLoading(false);
                                switchBotAdapter.notifyDataSetChanged();
                                //timer 停止计时
                                timerMap.get(id).unsubscribe();
                            }

                        }
                    }
                });
                // Redraws at once so the loading state set above shows while the command is
                // pending.
                switchBotAdapter.notifyDataSetChanged();
            }
        });

        switchBotList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks open settings only in edit mode and only for collected entries; any other
                // click is ignored.
                if (switchBotAdapter.isEditMode() && mData.get(position).isCollected()) {
                    DDLog.d(TAG, "点击了编辑");
                    Builder builder=new Builder();
                    // The settings screen gets the entry's id, name, button mode and offline flag.
                    builder.setId(mData.get(position).getId()).setName(mData.get(position).getName())
                            .setBtnOne(mData.get(position).isOneBtn()).setOffline(mData.get(position).isOffline())
                            .setShowwave(true);


                    SwitchBotSettingFragment modifyASKPlugsFragment = SwitchBotSettingFragment.newInstance(builder);
                    modifyASKPlugsFragment.setSettingListener(new SwitchBotSettingFragment.SettingListener() {
                        @Override
                        public void onChangeName(String id, String name) {
                            // Name and mode changes made on the settings screen are copied back
                            // into the matching entry by id, so the list matches without a reload.
                            if (mData.contains(getTmpSwitchBotEntry(id))) {
                                mData.get(mData.indexOf(new SwitchBotEntry().setId(id))).setName(name);
                                switchBotAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onChangeMode(String id, boolean isOneBtn) {
                            if (mData.contains(getTmpSwitchBotEntry(id))) {
                                mData.get(mData.indexOf(new SwitchBotEntry().setId(id))).setOneBtn(isOneBtn);
                                switchBotAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    getDelegateActivity().addCommonFragment(modifyASKPlugsFragment);
                    // Leaves edit mode once the settings screen has been pushed.
                    toEditDone();
                }
            }
        });
        switchBotList.setEmptyView(listviewEmpty);
        // The edit and done buttons stay hidden until there is at least one collected entry; the
        // empty view stays hidden until the first-load timeout shows it.
        tvEditDone.setVisibility(View.GONE);
        tvToEdit.setVisibility(View.GONE);
        listviewEmpty.setVisibility(View.GONE);
        // The delegate is created here and gets the status listener before dealCollectTip asks it
        // whether the tip should show.
        switchBotDelegate = new SwitchBotDelegate();
        switchBotDelegate.setStatusChangeListener(statusChangeListener);
        dealCollectTip();

        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgLoading.startAnimation(operatingAnim);
        // First-load timeout: one tick after 20 seconds, tied to the fragment lifecycle. If the
        // spinner is still showing then, it is stopped, and the no-data message appears only when
        // mData is still empty.
        Observable.interval(20000, TimeUnit.MILLISECONDS).take(1).compose(this.<Long>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                DDLog.d(TAG, "bot test timeout");
                if (imgLoading.getVisibility() != View.GONE) {
                    imgLoading.setVisibility(View.GONE);
                    imgLoading.clearAnimation();
                    if (mData.size() > 0) {
                        //do nothing
                    } else {
                        listviewEmpty.setVisibility(View.VISIBLE);
                        listviewEmpty.setLocalText(getResources().getString(R.string.switch_bot_list_not_data));
                    }
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the delegate and drops the listener reference before views are unbound.
        if (switchBotDelegate != null) {
            switchBotDelegate.clear();
        }
        if (statusChangeListener != null) {
            statusChangeListener = null;
        }
        unbinder.unbind();
    }


    /**
     * The collected list is fetched only here, not in initData.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        getData();
    }


    @OnClick(R.id.common_bar_back)
    public void toBack() {
        removeSelf();
    }

    /**
     * Edit mode lets the adapter change how items look and lets item clicks open settings; the
     * edit button and the done button swap visibility.
     */
    @OnClick(R.id.common_bar_right)
    public void toEdit() {
        isEditing = true;
        switchBotAdapter.setEditMode(true);
        switchBotAdapter.notifyDataSetChanged();
        tvToEdit.setVisibility(View.GONE);
        tvEditDone.setVisibility(View.VISIBLE);


    }

    /**
     * Also called from the item click path after the settings screen opens.
     */
    @OnClick(R.id.tv_edit_done)
    public void toEditDone() {
        isEditing = false;
        switchBotAdapter.setEditMode(false);
        switchBotAdapter.notifyDataSetChanged();
        tvToEdit.setVisibility(View.VISIBLE);
        tvEditDone.setVisibility(View.GONE);
    }

    /**
     * Shows the collect tip only if the delegate says so; tapping it tells the delegate to stop
     * showing it and hides it.
     */
    private void dealCollectTip() {
        if (switchBotDelegate.isShowCollectTip()) {
            lyCollectTip.setVisibility(View.VISIBLE);
            lyCollectTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchBotDelegate.disappearCollectTip();
                    lyCollectTip.setVisibility(View.GONE);
                }
            });
        } else {
            lyCollectTip.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the collected list to mData rather than replacing it, so entries already added by
     * status callbacks stay. A non-empty result shows the edit button; an empty one keeps the
     * empty view hidden. Failure is ignored.
     */
    private void getData() {

        switchBotDelegate.getCollectedList(new SwitchBotDelegate.GetCollectedListListener() {
            @Override
            public void onSuccess(ArrayList<SwitchBotEntry> list) {
                if (list.size() > 0) {
                    tvToEdit.setVisibility(View.VISIBLE);
                    mData.addAll(list);
                    switchBotAdapter.notifyDataSetChanged();
                } else {
                    listviewEmpty.setVisibility(View.GONE);
                }
            }


            @Override
            public void fail() {

            }
        });
    }

    private void getVirtualData() {
        for (int i = 0; i < 6; i++) {
            SwitchBotEntry switchBotEntry = new SwitchBotEntry();
            switchBotEntry.setCollected(true).setName("collected" + i).setId("" + i);
            mData.add(switchBotEntry);
        }
        switchBotAdapter.notifyDataSetChanged();
        //test
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean[] isOneBtn = new boolean[]{true,
                        true, false, false};
                boolean[] isOn = new boolean[]{true, false, true, false
                };
                for (int i = 0; i < 4; i++) {
                    SwitchBotEntry switchBotEntry = new SwitchBotEntry();
                    switchBotEntry.setCollected(false).setName("uncollected" + i).setOneBtn(isOneBtn[i]).setOn(isOn[i]).setId("" + (i + 10));
                    mData.add(switchBotEntry);
                }
                final boolean[] isOneBtn1 = new boolean[]{true, true, true,
                        false, false, false};
                boolean[] isOn1 = new boolean[]{true, false, true, false, true, false
                };
                boolean[] isOffline1 = new boolean[]{true, false, false, true, false, false
                };
                boolean[] isCollect1 = new boolean[]{false, true, true, true, false, true
                };
                for (int i = 0; i < 6; i++) {
                    mData.get(i).setOn(isOn1[i]).setOffline(isOffline1[i]).setCollected(isCollect1[i]).setOneBtn(isOneBtn1[i]);
                }
                getDelegateActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Collections.sort(mData, new Comparator<SwitchBotEntry>() {
                            @Override
                            public int compare(SwitchBotEntry o1, SwitchBotEntry o2) {
                                int o1i = o1.isCollected() ? 0 : 1;
                                int o2i = o2.isCollected() ? 0 : 1;
                                return o1i - o2i;
                            }
                        });
                        switchBotAdapter.notifyDataSetChanged();
                        imgLoading.clearAnimation();
                        imgLoading.setVisibility(View.GONE);
                        tvToEdit.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 5000);
    }

    /**
     * Sort key is 0 for collected and 1 for the rest; Collections.sort is stable, so within each
     * group the order is kept. Example: [U1, C1, U2, C2] becomes [C1, C2, U1, U2]. An empty list
     * returns straight away.
     */
    private
    Void sortData() {
        if (mData.isEmpty()) {
            return null;
        }
        Collections.sort(mData, new Comparator<SwitchBotEntry>() {
            @Override
            public int compare(SwitchBotEntry o1, SwitchBotEntry o2) {
                int o1i = o1.isCollected() ? 0 : 1;
                int o2i = o2.isCollected() ? 0 : 1;
                return o1i - o2i;
            }
        });
        return null;
    }

    /**
     * Each subscribe runs the sort again on the main thread, then redraws once the stream
     * completes; this is the path used whenever the collected flag or list membership changes.
     */
    private void updateView() {
        sortObservable.subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
                getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switchBotAdapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {

            }
        });
    }

    /**
     * Receives device updates from the delegate and merges them into mData, keeping collected
     * entries and the local state the user changed.
     */
    private SwitchBotDelegate.StatusChangeListener statusChangeListener = new SwitchBotDelegate.StatusChangeListener() {
        @Override
        public void onStatusChanged(ArrayList<SwitchBotEntry> switchBotList) {

            // Entries already present take the scanned mode and on state and lose their no-status,
            // loading and offline flags; new devices are added as uncollected.
            for (int i = 0; i < switchBotList.size(); i++) {
                if (mData.contains(switchBotList.get(i))) {
                    SwitchBotEntry switchBotEntry = mData.get(mData.indexOf(switchBotList.get(i)));
                    //更新设备每个状态
                    switchBotEntry.setOneBtn(switchBotList.get(i).isOneBtn()).setNoStatus(false).setLoading(false).setOffline(false).setOn(switchBotList.get(i).isOn());
                }
                //收藏列表里未有该设备,则需要添加
                else {
                    switchBotList.get(i).setCollected(false);
                    mData.add(switchBotList.get(i));
                }
            }
            // Second pass over mData: any entry missing from the scan stays, marked offline, if
            // collected, and is removed if not. Example: mData [A collected, B uncollected], scan
            // [C] gives [A offline, C uncollected].
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setNoStatus(false);
                if (!(switchBotList.contains(mData.get(i)))) {
                    //不在新列表里：已收藏则为离线，未收藏则删除
                    if (mData.get(i).isCollected()) {
                        mData.get(i).setOffline(true);
                    } else {
                        mData.remove(mData.get(i));
                        // Steps the index back after a removal so the element that slid into slot
                        // i is not skipped.
                        i--;
                    }
                }

            }
            //更新已收藏列表
            updateView();
            // The spinner stops only once there is something to show; otherwise the first-load
            // timeout handles it.
            if (mData.size() > 0) {
                imgLoading.clearAnimation();
                imgLoading.setVisibility(View.GONE);
            }
        }

        // A device collected elsewhere shows the edit button. An entry already marked collected is
        // left alone; an unknown id is added as a collected entry carrying only its id.
        @Override
        public void onCollectedSwitchBot(String id) {
            tvToEdit.setVisibility(View.VISIBLE);
            //如果收藏的是已经有列表里的设备则修改收藏状态 没有则临时添加
            if (mData.contains(getTmpSwitchBotEntry(id))) {
                int i = mData.indexOf(getTmpSwitchBotEntry(id));
                if (mData.get(i).isCollected()) {
                    return;
                }
                mData.get(i).setCollected(true);
                updateView();
            } else {
                SwitchBotEntry switchBotEntry = new SwitchBotEntry();
                switchBotEntry.setNoStatus(false).setId(id).setCollected(true);
                mData.add(switchBotEntry);
                updateView();
            }
        }

        @Override
        public void onDeleteSwitchBot(String id) {
            if (mData.contains(getTmpSwitchBotEntry(id))) {
                int i = mData.indexOf(getTmpSwitchBotEntry(id));
                if (mData.get(i).isCollected()) {
                    mData.get(i).setCollected(false);
                    updateView();
                }
            }
            boolean isNotCollect = true;
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isCollected()) {
                    isNotCollect = false;
                    break;
                }
            }
            if (isNotCollect) {
                tvToEdit.setVisibility(View.GONE);
            }
        }

        @Override
        public void onChangeSwitchBotName(String id, String name) {
            if (mData.contains(getTmpSwitchBotEntry(id))) {
                int i = mData.indexOf(getTmpSwitchBotEntry(id));
                // Redraws only when the name actually differs.
                if (name.equals(mData.get(i).getName())) {
                    return;
                }
                mData.get(i).setName(name);
                switchBotAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onChangeSwitchBotStatus(String id, boolean isOneBtn, boolean isOn) {
            if (mData.contains(getTmpSwitchBotEntry(id))) {
                int i = mData.indexOf(getTmpSwitchBotEntry(id));
                if (mData.get(i).isLoading()) {
                    //按钮控制超时失效
                    timerMap.get(id).unsubscribe();
                }
                mData.get(i).setOn(isOn).setLoading(false).setNoStatus(false).setOffline(false).setOneBtn(isOneBtn);
                switchBotAdapter.notifyDataSetChanged();
            } else {
                // An unknown id becomes a new uncollected, online entry, and the list is
                // re-sorted.
                SwitchBotEntry switchBotEntry = new SwitchBotEntry();
                switchBotEntry.setNoStatus(false).setOneBtn(isOneBtn).setOn(isOn).setId(id).setOffline(false).setCollected(false);
                mData.add(switchBotEntry);
                updateView();
            }
            // Any status push also ends the first-load spinner.
            if (imgLoading.getVisibility() != View.GONE) {
                imgLoading.setVisibility(View.GONE);
                imgLoading.clearAnimation();
            }
        }
    };

    private boolean isEditing = false;
    /**
     * A single shared probe entry reused for every id lookup, so its id changes on each call and
     * the result must not be kept.
     */
    private SwitchBotEntry tmp = new SwitchBotEntry();

    /**
     * Fills the probe with the id so contains and indexOf on mData can find the entry; this works
     * as an id lookup only if SwitchBotEntry equality compares ids.
     */
    private SwitchBotEntry getTmpSwitchBotEntry(String id) {
        tmp.setId(id);
        return tmp;
    }

    /**
     * The caller has already marked the entry collected; success only logs, and failure finds the
     * entry by id, clears the flag and re-sorts.
     */
    private void toCollect(final String id, String name) {
        tvToEdit.setVisibility(View.VISIBLE);
        switchBotDelegate.collectSwitchBot(id, name, new SwitchBotDelegate.SwitchBotCallback() {
            @Override
            public void onSuccess() {
                DDLog.d(TAG, "收藏成功");
            }

            @Override
            public void onFail() {
                DDLog.d(TAG, "收藏失败");
                if (mData.contains(getTmpSwitchBotEntry(id))) {
                    mData.get(mData.indexOf(getTmpSwitchBotEntry(id))).setCollected(false);
                    updateView();
                }
            }
        });
    }

    /**
     * Asks for confirmation before un-collecting. pos was taken at tap time, so on OK the entry at
     * pos is checked against id before it is used.
     */
    private void toDelete(final String id, final String name, final int pos) {
        AlertDialog.createBuilder(getMainActivity()).setOk(getResources().getString(R.string.Confirm)).setCancel(getResources().getString(R.string.Cancel))
                .setContent(getResources().getString(R.string.switch_bot_delete_tip))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        // Same entry still at pos: clear the flag and re-sort at once, then send
                        // the delete request; a failure sets the flag back and shows the edit
                        // button again.
                        if (mData.get(pos).getId().equals(id)) {
                            mData.get(pos).setCollected(false);
                            updateView();
                            switchBotAdapter.notifyDataSetChanged();
                            switchBotDelegate.deleteSwitchBot(id, name, new SwitchBotDelegate.SwitchBotCallback() {
                                @Override
                                public void onSuccess() {
                                    DDLog.d(TAG, "删除成功");
                                }

                                @Override
                                public void onFail() {
                                    DDLog.d(TAG, "删除失败");
                                    if (mData.contains(getTmpSwitchBotEntry(id))) {
                                        mData.get(mData.indexOf(getTmpSwitchBotEntry(id))).setCollected(true);
                                        tvToEdit.setVisibility(View.VISIBLE);
                                        updateView();
                                    }
                                }
                            });

                            //判断更改后 是否还有有收藏设备
                            boolean isNotCollect = true;
                            for (int i = 0; i < mData.size(); i++) {
                                if (mData.get(i).isCollected()) {
                                    isNotCollect = false;
                                    break;
                                }
                            }
                            if (isNotCollect) {
                                tvToEdit.setVisibility(View.GONE);
                            }
                        } else {
                            // The list moved under the dialog, so the entry is found by id and its
                            // collected flag is cleared locally.
                            if (mData.contains(getTmpSwitchBotEntry(id))) {
                                mData.get(mData.indexOf(getTmpSwitchBotEntry(id))).setCollected(false);
                                updateView();
                                switchBotAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                }).preBuilder().show();
    }

    //控制指令超时计时器
    private Map<String, Subscription> timerMap = new HashMap<>();

    /**
     * Only one timer per device: an older one is cancelled first so a new command gets a full 20
     * seconds. On timeout the entry's loading flag is cleared if it is still set. The success,
     * failure and status paths cancel the timer early through timerMap.
     */
    public void startLoading(final String id) {
        Subscription oldTimer = timerMap.get(id);
        if (oldTimer != null) {
            oldTimer.unsubscribe();
        }
        Subscription timer = Observable.interval(20000, TimeUnit.MILLISECONDS).take(1).compose(this.<Long>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        DDLog.d(TAG, "bot test timeout");
                        if (mData.contains(getTmpSwitchBotEntry(id))) {
                            int i = mData.indexOf(getTmpSwitchBotEntry(id));
                            if (mData.get(i).isLoading()) {
                                mData.get(i).setLoading(false);
                                switchBotAdapter.notifyDataSetChanged();
                            }
                            this.unsubscribe();
                        }
                    }
                });
        timerMap.put(id, timer);
    }

    /**
     * Scanning stops while the fragment is paused.
     */
    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
        if (switchBotDelegate != null) {
            switchBotDelegate.closeScanTimer();
        }
    }

    /**
     * On entering the fragment the delegate starts its scan timer again.
     */
    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        if (switchBotDelegate != null) {
            switchBotDelegate.startScanTimerAndDisconnect();
        }
    }
}
