/*
 * Shows the device's timed tasks as a list sorted by time, and lets the user add, edit, delete and
 * save them against the server. Once the entry animation ends, getData fetches the task list,
 * stores it in mTimeTaskInfo and subscribes to dealObservable. dealObservable's dealData turns
 * each addon config into a TimeTaskViewModel on a worker thread and hands the rows back through
 * loadedModels. The models list is the shared state: the adapter is given it, and each add, edit
 * or delete changes it by position, re-sorts where order can change, and calls
 * notifyDataSetChanged. Edits happen in TimeTaskEditFragment, which reports back through
 * TimeTaskChangeListener, while a row's add icon saves that row through toSaveTask.
 */
package com.syvazo.plugin.widget.view.time.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.ActionSheet;
import com.syvazo.plugin.widget.customview.AlertDialog;
import com.syvazo.plugin.widget.customview.rv.BindMultiAdapter;
import com.syvazo.plugin.widget.customview.rv.OnBindItemClickListener;
import com.syvazo.plugin.widget.databinding.LayoutTimeTaskBinding;
import com.syvazo.plugin.widget.model.EmptyViewModel;
import com.syvazo.plugin.widget.model.PluginModel;
import com.syvazo.plugin.widget.model.SmartPlugInfo;
import com.syvazo.plugin.widget.model.StringResponseEntry;
import com.syvazo.plugin.widget.model.TimeTaskConfInfo;
import com.syvazo.plugin.widget.model.TimeTaskInfo;
import com.syvazo.plugin.widget.model.TimeTaskModel;
import com.syvazo.plugin.widget.model.TimeTaskViewModel;
import com.syvazo.plugin.widget.model.TuyaBlubInfo;
import com.syvazo.plugin.widget.model.TuyaPlugInfo;
import com.syvazo.plugin.widget.net.DinsafeAPI;
import com.syvazo.util.DDLog;
import com.syvazo.plugin.widget.util.Info;
import com.syvazo.plugin.widget.util.Local;
import com.syvazo.plugin.widget.util.Util;
import com.syvazo.plugin.widget.view.base.BaseFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeTaskFragment extends BaseFragment<LayoutTimeTaskBinding> {

    /**
     * Created in initView; getData's callbacks and every list change below go through it.
     */
    private BindMultiAdapter<TimeTaskViewModel> adapter;
    /**
     * Rows shown in the list, kept in hour-then-minute order by sort. Positions passed to
     * toEditFragment, toDelete and the edit callbacks index into this list as it stands when each
     * callback runs.
     */
    private ArrayList<TimeTaskViewModel> models = new ArrayList<>();
    /**
     * The last response whose addon list was non-empty; getData sets it just before subscribing,
     * and only dealData reads it.
     */
    private TimeTaskInfo mTimeTaskInfo;
    /**
     * Rows built by dealData; the whole list is swapped in at the end of dealData and read in
     * onCompleted on the main thread.
     */
    private ArrayList<TimeTaskViewModel> loadedModels = new ArrayList<>();
    /**
     * dealData runs on a new thread and builds the rows there; only the subscriber callbacks return
     * to the main thread, where onCompleted adds the rows to models. bindToLifecycle ties the
     * subscription to the fragment, so onCompleted
     * does not reach the adapter after the fragment is gone.
     */
    private Observable<Void> dealObservable = Observable.create(new Observable.OnSubscribe<Void>() {
        @Override
        public void call(Subscriber<? super Void> subscriber) {
            // The OnSubscribe body runs once per subscribe call, so each getData that reaches the
            // subscribe step runs dealData again.
            subscriber.onNext(dealData());
            subscriber.onCompleted();
        }
    }).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.<Void>bindToLifecycle());
    /**
     * Attached to rows built in dealData and in the onAdd callbacks; tapping a row's add icon
     * sends that row's whole task to the server through toSaveTask.
     */
    private TimeTaskViewModel.BtnAddIconClickListener btnAddIconClickListener = new TimeTaskViewModel.BtnAddIconClickListener() {
        @Override
        public void onClick(View v, TimeTaskViewModel data) {
            toSaveTask(data);
        }
    };

    public static TimeTaskFragment newInstance() {
        return new TimeTaskFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Bound to the title bar's back button in initView.
     */
    public void toBack() {
        removeSelf();
    }

    /**
     * Fetches the tasks for the device id held in Info. The loading view shown first is closed on
     * every outcome: null body, empty addon list, network failure, and both ends of
     * dealObservable.
     */
    private void getData() {
        showTimeOutLoadinFramgment();
        DinsafeAPI.getApi().getTimeTaskInfoCall(Info.getInstance().getDeviceId()).enqueue(new Callback<TimeTaskInfo>() {
            @Override
            public void onResponse(Call<TimeTaskInfo> call, Response<TimeTaskInfo> response) {
                TimeTaskInfo info = response.body();
                if (info == null) {
                    closeLoadingFragment();
                    return;
                }
                if (info.getResult() != null) {
                    // The server offset is in seconds and Info keeps it in seconds, so 19800 (+5:30)
                    // keeps its half hour.
                    Info.getInstance().setOffset(info.getResult().getOffset());
                }

                // A missing result, missing list or size 0 ends with no rows added, leaving models
                // as it was.
                if (info.getResult() == null || info.getResult().getAddonconf() == null || info.getResult().getAddonconf().size() == 0) {
                    closeLoadingFragment();
                } else {
                    // Set before subscribing because dealData reads it on the worker thread.
                    mTimeTaskInfo = info;
                    dealObservable.subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                            // The rows dealData built off the main thread are added to models here.
                            models.addAll(loadedModels);
                            // Sorting before setNewData makes the rows appear in time order, e.g.
                            // 07:30 ahead of 21:00.
                            sort();
                            adapter.setNewData(models);
                            closeLoadingFragment();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On an error no row of this load is added, since only onCompleted
                            // copies loadedModels into models.
                            adapter.setNewData(models);
                            closeLoadingFragment();
                        }

                        @Override
                        public void onNext(Void aVoid) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<TimeTaskInfo> call, Throwable t) {
                closeLoadingFragment();
            }
        });
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The data load starts only after the entry animation has finished.
        getData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_time_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Applies the ActionSheet style to the host activity before any sheet is built in the row
        // click handler.
        getDelegateActivity().setTheme(R.style.ActionSheetStyleiOS7);

        mBinding.smartCommonBar.smartCommonBarTitle.setLocalText(getResources().getString(R.string.smart_time_task));
        mBinding.smartCommonBar.smartCommonBarRight.setVisibility(View.VISIBLE);
        mBinding.smartCommonBar.smartCommonBarRight.setImageResource(R.drawable.icon_plugin_automate_task_add_task);
        // The right title button opens TimeTaskEditFragment for a new task; its listener puts the
        // returned model into models as a new row and re-sorts.
        mBinding.smartCommonBar.smartCommonBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeTaskEditFragment fragment = TimeTaskEditFragment.newInstance();
                fragment.setTimeTaskChangeListener(new TimeTaskEditFragment.TimeTaskChangeListener() {
                    @Override
                    public void onChange(int pos, TimeTaskModel model) {
                        // onChange here appends the returned model as a new row without the
                        // add-icon listener, then re-sorts by time.
                        models.add(new TimeTaskViewModel().setTimeTaskModel(model));
                        sort();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAdd(TimeTaskModel model) {
                        models.add(new TimeTaskViewModel().setTimeTaskModel(model).setBtnAddIconClickListener(btnAddIconClickListener));
                        sort();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onDelete(int pos) {
                        // Removes by the position the edit screen reports; no re-sort is needed
                        // because removal keeps the order of the rest.
                        models.remove(pos);
                        adapter.notifyDataSetChanged();

                    }
                });
                getDelegateActivity().addCommonFragment(fragment);
            }
        });

        adapter = new BindMultiAdapter<>();
        adapter.setOnBindItemClickListener(new OnBindItemClickListener() {
            // The position captured here is the tapped row's index in models, and both menu
            // actions use it.
            @Override
            public void onItemClick(View v, final int position, Object item) {
                DDLog.d(TAG, "onItemClick");
                // Order matters: index 0 is edit and index 1 is delete in onOtherButtonClick, and
                // the last button, delete, gets colorDelete.
                String[] tittles = {
                        Local.s(getResources().getString(R.string.smart_edit)),
                        Local.s(getResources().getString(R.string.smart_delete_task))
                };

                ActionSheet.createBuilder(getDelegateActivity(),
                        getDelegateActivity().getSupportFragmentManager())
                        .setTitle(false)
                        .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                        .setOtherButtonTitles(tittles)
                        .setCancelableOnTouchOutside(true)
                        .setLastButtonTextColor(getContext().getResources().getColor(R.color.colorDelete))
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                if (index == 0) {
                                    toEditFragment(position);
                                } else if (index == 1) {
                                    toDeleteDialog(position);
                                }
                            }
                        }).show();
            }
        });

        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.rv.setAdapter(adapter);
        // Binds models before any data arrives; later loads and edits change models and then
        // notify the adapter.
        adapter.setNewData(models);
        adapter.setEmptyView(new EmptyViewModel(getContext(), Local.s("No automate tasks. Please press upper right button to add one.")).getEmptyView());


        mBinding.smartCommonBar.smartCommonBarBack.setOnClickListener(view -> toBack());
    }


    /**
     * Asks for confirmation first; only the OK button calls toDelete, with the position captured
     * when the row was tapped.
     */
    public void toDeleteDialog(final int position) {
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(Local.s(getResources().getString(R.string.smart_plugs_list_delete_yes)))
                .setCancel(Local.s(getResources().getString(R.string.smart_plugs_list_delete_no)))
                .setContent(Local.s(getResources().getString(R.string.smart_plugs_list_delete_confirm)))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        toDelete(position);
                    }
                }).preBuilder().show();
    }

    /**
     * Deletes the task on the server by its addon id, then removes the row at pos. pos is read
     * again in onResponse, so the row removed is whichever sits at pos when the reply arrives.
     */
    private void toDelete(final int pos) {
        TimeTaskModel timeTaskModel = models.get(pos).getTimeTaskModel();
        String addOnID = timeTaskModel.getId();
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinsafeAPI.getApi().deleteTimeTask(Info.getInstance().getDeviceId(), addOnID).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {

                StringResponseEntry entry = response.body();
                // An empty body closes the loading view and shows the error.
                if (entry == null) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                    return;
                }
                DDLog.d(TAG, "onResponse: " + entry.getResult());

                // Status 1 is the only success; any other status keeps the row and shows the error
                // toast.
                if (entry.getStatus() == 1) {

                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    models.remove(pos);
                    adapter.notifyDataSetChanged();
                    showTopToast(getString(R.string.success));
                } else {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.d(TAG, "onFailure: " + t.getMessage());
                closeTimeOutLoadinFramgmentWithErrorAlert();

                showErrorToast();
            }
        });
    }


    /**
     * Opens the edit screen for the row at pos with the result of clone() on its model. onChange
     * writes the returned model into the row at the captured pos, not pos1, and re-sorts; onDelete
     * removes at pos1 as the edit screen gives it.
     */
    private void toEditFragment(final int pos) {

        TimeTaskEditFragment fragment = TimeTaskEditFragment.newInstance(pos, (TimeTaskModel) models.get(pos).getTimeTaskModel().clone());
        fragment.setTimeTaskChangeListener(new TimeTaskEditFragment.TimeTaskChangeListener() {
            @Override
            public void onChange(int pos1, TimeTaskModel model) {
                models.get(pos).setTimeTaskModel(model);
                sort();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAdd(TimeTaskModel model) {
                models.add(new TimeTaskViewModel().setTimeTaskModel(model).setBtnAddIconClickListener(btnAddIconClickListener));
                sort();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDelete(int pos1) {
                models.remove(pos1);
                adapter.notifyDataSetChanged();
            }
        });
        getDelegateActivity().addCommonFragment(fragment);

    }

    /**
     * Turns each addon config in mTimeTaskInfo into a row and stores the rows in loadedModels for
     * onCompleted to add to models. It
     * returns null because the Observable only needs the side effect. A non-numeric hour or minute
     * makes Integer.valueOf throw, which goes to the subscriber's onError.
     */
    private Void dealData() {
        // One Gson instance parses every addon's conf JSON string into TimeTaskConfInfo.
        Gson gson = new Gson();
        ArrayList<TimeTaskViewModel> loaded = new ArrayList<>();
        for (int i = 0; i < mTimeTaskInfo.getResult().getAddonconf().size(); i++) {

            TimeTaskInfo.ResultBean.AddonconfBean bean = mTimeTaskInfo.getResult().getAddonconf().get(i);
            TimeTaskConfInfo timeTaskConfInfo = gson.fromJson(bean.getConf(), TimeTaskConfInfo.class);
            // The stored hour is shifted into the device zone using the offset set in
            // getData. That is why getData must set the offset before dealData runs.
            int hour = Util.getHourTranslateByDeviceZone(Integer.valueOf(timeTaskConfInfo.getHour()), Info.getInstance().getOffset());

            // The shifted hour, not the stored one, goes into both timeClick and timeHour, so sort
            // orders rows by device-zone time; the minute is parsed with Integer.valueOf for
            // timeMin.
            TimeTaskModel timeTaskModel = new TimeTaskModel()
                    .setId(bean.getAddonid())
                    .setOpen(timeTaskConfInfo.isOn())
                    .setLabel(timeTaskConfInfo.getName())
                    .setTimeClick(Util.addZeroForNum(String.valueOf(hour), 2) + ":" + Util.addZeroForNum(String.valueOf(timeTaskConfInfo.getMinute()), 2))
                    .setTimeHour(hour)
                    .setTimeOffset(mTimeTaskInfo.getResult().getOffset())
                    .setTimeMin(Integer.valueOf(timeTaskConfInfo.getMinute()))
                    .setColorStr(timeTaskConfInfo.getColor())
                    .setDays(timeTaskConfInfo.getRepeat())
                    .setCmd(timeTaskConfInfo.getCmd())
                    .setExecuteTime(timeTaskConfInfo.getExecuteTime());
            // A task whose repeat list has no day equal to 1 is treated as one-off.
            boolean isNever = true;
            for (int j = 0; j < timeTaskModel.getDays().size(); j++) {
                if (timeTaskModel.getDays().get(j) == 1) {
                    isNever = false;
                    break;
                }
            }

            // A one-off task still marked on whose executeTime, in seconds, has passed is shown as
            // off; e.g. executeTime 1700 and a current time of 1800 s gives 1800 >= 1700, so open
            // becomes false. Only the local model changes; nothing is sent.
            if (isNever&&timeTaskModel.isOpen()&&timeTaskModel.getExecuteTime()>0&&(System.currentTimeMillis()/1000)>=timeTaskModel.getExecuteTime()){
                timeTaskModel.setOpen(false);
            }

            ArrayList<PluginModel> mdata = new ArrayList<>();
            // A non-empty cmd adds the arm-state entry first, so it leads the row's plugin list
            // ahead of plugs and bulbs.
            if (!TextUtils.isEmpty(timeTaskConfInfo.getCmd()) && !timeTaskConfInfo.getCmd().equals("")) {
                mdata.add(getArmStatusModel(timeTaskConfInfo.getCmd()));
            }
            if (timeTaskConfInfo.getSmartplug().size() > 0) {

                for (int j = 0; j < timeTaskConfInfo.getSmartplug().size(); j++) {
                    TimeTaskConfInfo.SmartplugBean smartplugBean = timeTaskConfInfo.getSmartplug().get(j);

                    //check if this smartplug exist...if not it should pass

                    if(Info.getInstance().getSmart_plug().contains(new SmartPlugInfo(smartplugBean.getId()))){
                        // Plugs are looked up in Info's cached list by a SmartPlugInfo built from
                        // the id, through contains and indexOf; plugs not in the cache are left
                        // out of the row. The cached name replaces the name from the conf, and
                        // askPlug, dtype, stype and sendid are copied from the cache.
                        int index = Info.getInstance().getSmart_plug().indexOf(new SmartPlugInfo(smartplugBean.getId()));
                        smartplugBean.setName(Info.getInstance().getSmart_plug().get(index).getName());

                        PluginModel pluginModel = getModel(plugin_type.SMART_PLUG,smartplugBean.isOn(), smartplugBean.getName());
                        pluginModel.setCode(smartplugBean.getCode())
                                .setId(smartplugBean.getId())
                                .setEnabel(smartplugBean.isOn())
                                .setAskPlug(Info.getInstance().getSmart_plug().get(index).isAskPlug())
                                .setDtype(Info.getInstance().getSmart_plug().get(index).getDtype())
                                .setStype(Info.getInstance().getSmart_plug().get(index).getStype())
                                .setSendid(Info.getInstance().getSmart_plug().get(index).getSendid());
                        mdata.add(pluginModel);
                    }
                }
            }
            if (timeTaskConfInfo.getTuyabulb().size() > 0) {

                for (int j = 0; j < timeTaskConfInfo.getTuyabulb().size(); j++) {
                    TimeTaskConfInfo.TuyabulbBean bulbBean = timeTaskConfInfo.getTuyabulb().get(j);

                    if (Info.getInstance().getTuya_blub().contains(new TuyaBlubInfo(bulbBean.getId()))){

                        // Bulbs use the same cache lookup as smart plugs, but their model carries
                        // only code, id and enabled state.
                        int index = Info.getInstance().getTuya_blub().indexOf(new TuyaBlubInfo(bulbBean.getId()));
                        bulbBean.setName(Info.getInstance().getTuya_blub().get(index).getName());

                        PluginModel model = getModel(plugin_type.TUYA_BULB, bulbBean.isOn(), bulbBean.getName());
                        model.setCode(bulbBean.getCode())
                                .setId(bulbBean.getId())
                                .setEnabel(bulbBean.isOn());

                        mdata.add(model);
                    }

                }
            }
            if (timeTaskConfInfo.getTuyaplug().size() > 0) {

                for (int j = 0; j < timeTaskConfInfo.getTuyaplug().size(); j++) {
                    TimeTaskConfInfo.TuyaplugBean tuyaplugBean = timeTaskConfInfo.getTuyaplug().get(j);

                    if(Info.getInstance().getTuya_plug().contains(new TuyaPlugInfo(tuyaplugBean.getId()))){
                        // The same lookup runs against the Tuya plug cache; as with bulbs, only
                        // code, id and enabled state are set.
                        int index = Info.getInstance().getTuya_plug().indexOf(new TuyaPlugInfo(tuyaplugBean.getId()));
                        tuyaplugBean.setName(Info.getInstance().getTuya_plug().get(index).getName());

                        PluginModel model = getModel(plugin_type.TUYA_PLUG, tuyaplugBean.isOn(), tuyaplugBean.getName());
                        model.setCode(tuyaplugBean.getCode())
                                .setId(tuyaplugBean.getId())
                                .setEnabel(tuyaplugBean.isOn());
                        mdata.add(model);
                    }


                }
            }
            timeTaskModel.setPlugins(mdata);

            loaded.add(new TimeTaskViewModel().setTimeTaskModel(timeTaskModel).setBtnAddIconClickListener(btnAddIconClickListener));
        }
        // loadedModels is replaced only after the loop finishes, so onCompleted never sees a
        // partly built list.
        loadedModels = loaded;
        return null;
    }

    private PluginModel getArmStatusModel(String status) {


        // Maps the task command to an icon and label; any string other than the three known ones
        // falls back to the arm entry. All four entries get the same fixed id.
        switch (status) {
            case "TASK_ARM":
                return new PluginModel(R.drawable.icon_plugin_automate_task_list_arm, getResources().getString(R.string.smart_arm)).setId("JSIJFIAFJAFJI");
            case "TASK_HOMEARM":
                return new PluginModel(R.drawable.icon_plugin_automate_task_list_homearm, getResources().getString(R.string.smart_homearm)).setId("JSIJFIAFJAFJI");
            case "TASK_DISARM":
                return new PluginModel(R.drawable.icon_plugin_automate_task_list_disarm, getResources().getString(R.string.smart_disarm)).setId("JSIJFIAFJAFJI");
            default:
                return new PluginModel(R.drawable.icon_plugin_automate_task_list_arm, getResources().getString(R.string.smart_arm)).setId("JSIJFIAFJAFJI");

        }

    }

    /**
     * Picks the on or off icon of the given device kind from enable; the label is the cached
     * device name passed in by dealData.
     */
    private PluginModel getModel(plugin_type type, boolean enable, String name) {
        switch (type) {
            case SMART_PLUG:
                return new PluginModel(enable ? R.drawable.icon_plugin_automate_task_list_switch_on : R.drawable.icon_plugin_automate_task_list_switch_off
                        , name);
            case TUYA_PLUG:
                return new PluginModel(enable ? R.drawable.icon_plugin_automate_task_list_wifi_switch_on : R.drawable.icon_plugin_automate_task_list_wifi_switch_off
                        , name);
            case TUYA_BULB:
                return new PluginModel(enable ? R.drawable.icon_plugin_automate_task_list_wifi_bulb_on : R.drawable.icon_plugin_automate_task_list_wifi_bulb_off
                        , name);
            default:
                return new PluginModel(enable ? R.drawable.icon_plugin_automate_task_list_switch_on : R.drawable.icon_plugin_automate_task_list_switch_off
                        , name);

        }


    }

    /**
     * Sends the row's whole task model to the server under its id. On a reply with a status other
     * than 1, the model's open flag is inverted and copied to every row equal to model. On a
     * network failure, each equal row gets the inverse of model's current open flag.
     */
    public void toSaveTask(final TimeTaskViewModel model) {
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinsafeAPI.getApi().modifyTimeTask(Info.getInstance().getDeviceId(), model.getTimeTaskModel().getId(), model.getTimeTaskModel()).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                StringResponseEntry entry = response.body();
                if (entry == null) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                    return;
                }
                DDLog.d(TAG, "onResponse: " + entry.getResult());
                // Status 1 is the only success and leaves the row as it is.
                if (entry.getStatus() == 1) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showTopToast(getString(R.string.success));
                } else {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                    model.getTimeTaskModel().setOpen(!model.getTimeTaskModel().isOpen());
                    for (int i = 0; i < models.size(); i++) {
                        if (models.get(i).equals(model)) {
                            models.get(i).getTimeTaskModel().setOpen(model.getTimeTaskModel().isOpen());
                        }

                    }
                }

            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                DDLog.d(TAG, "onFailure: " + t.getMessage());
                closeTimeOutLoadinFramgmentWithErrorAlert();

                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i).equals(model)) {
                        models.get(i).getTimeTaskModel().setOpen(!model.getTimeTaskModel().isOpen());
                    }

                }
                showErrorToast();
            }
        });
    }


    /**
     * Orders rows by timeHour, then timeMin, ascending; e.g. 08:45 and 08:10 tie on hour 8, then
     * 10 against 45 puts 08:10 first. Collections.sort is stable, so equal times keep their
     * current relative order.
     */
    private void sort() {
        Collections.sort(models, new Comparator<TimeTaskViewModel>() {
            @Override
            public int compare(TimeTaskViewModel o1, TimeTaskViewModel o2) {
                int num = Integer.valueOf(o1.getTimeTaskModel().getTimeHour()).compareTo(o2.getTimeTaskModel().getTimeHour());
                if (num == 0) {
                    num = Integer.valueOf(o1.getTimeTaskModel().getTimeMin()).compareTo(o2.getTimeTaskModel().getTimeMin());
                }
                return num;
            }
        });
    }

    /**
     * Device kinds that getModel uses to choose the icon set.
     */
    enum plugin_type {
        SMART_PLUG, TUYA_PLUG, TUYA_BULB
    }


}
