/*
 * Lists the languages available to the app and switches to the one the user taps. initData
 * subscribes to readObservable, which runs createData on a new thread to build the entry keys,
 * their Language values and the current selection from LocalHelper.languageMap, then calls
 * updataUI on the main thread to fill the list. A tap stores the chosen value, shows a loading
 * overlay and asks LocalHelper to reload its language map. When a LanguageUpdataEvent then arrives
 * on the main thread, the overlay closes and the fragment removes itself. The fragment registers
 * with EventBus in onCreateView and unregisters in onDestroyView.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.model.LanguageUpdataEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.ChoosePhoneZoneAdapter;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.LocalHelper;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LanguageFragment extends BaseFragment {
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.language_listview)
    ListView languageListview;
    private Unbinder unbinder;
    /**
     * keys and vals are parallel, filled in the same iteration order, so list position i maps to
     * vals[i].
     */
    private ArrayList<String> keys;
    private String[] vals;
    /**
     * LanguageValue of the entry whose Language matches the stored key, or the auto-detect label;
     * empty when no entry matches.
     */
    private String currentValue;

    public static LanguageFragment newInstance() {
        return new LanguageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView;
        rootView = inflater.inflate(R.layout.setting_language_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initData();
        return rootView;
    }

    ChoosePhoneZoneAdapter choosePhoneZoneAdapter;

    /**
     * The Observable is built with the fragment, but createData runs only when it is subscribed;
     * subscribeOn moves that work to a new thread and observeOn delivers onNext on the main
     * thread, where views may be touched.
     */
    private Observable<String> readObservable = Observable.create(new Observable.OnSubscribe<String>() {
        @Override
        public void call(Subscriber<? super String> subscriber) {
            subscriber.onNext(createData());
            subscriber.onCompleted();
        }
    }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());

    @Override
    public void initData() {
        commonBarTitle.setLocalText(getResources().getString(R.string.app_setting_language));
        readObservable.compose(bindToLifecycle()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            // The emitted string is ignored; onNext only signals that createData has filled keys,
            // vals and currentValue.
            @Override
            public void onNext(String message) {
                updataUI();
            }
        });

    }

    /**
     * Walks the "Data" map, collecting each entry key and its Language value. Example: entries
     * default→{Language:"default"} and English→{Language:"en", LanguageValue:"English"} with
     * stored key "en" give keys [auto-detect label, "English"], vals ["default","en"] and
     * currentValue "English".
     */
    public String createData() {
        Map<String, Object> dataMap = (Map<String, Object>) LocalHelper.languageMap.get("Data");
        Iterator<Map.Entry<String, Object>> iter = (dataMap.entrySet()).iterator();
        ArrayList<String> keys = new ArrayList<>();
        String[] vals = new String[dataMap.size()];
        int i = 0;
        // The stored key takes priority; TextUtils.isEmpty treats both null and "" as unset and
        // falls back to LocalHelper.currentLangKey.
        String currentKey = DBUtil.Str(LocalHelper.KEY_CURRENTLANGSKEY);
        if (TextUtils.isEmpty(currentKey))
            currentKey = LocalHelper.currentLangKey;
        String currentValue = "";
        while (iter.hasNext()) {
            Map.Entry<String, Object> entry = iter.next();
            String k = entry.getKey();
            Map<String, Object> val = (Map<String, Object>) entry.getValue();
            // The comparison ignores case, so "Default" or "DEFAULT" keys are also shown as the
            // localized auto-detect label.
            if (k.toLowerCase().equals("default")) {
                k = Local.s("Auto detect");
            }
            keys.add(k);
            String l = (String) val.get("Language");
            vals[i] = l;
            if (vals[i].equals(currentKey)) {
                // When the current key is "default" in any case, the selection label is the
                // auto-detect text instead of the entry's LanguageValue.
                if (currentKey.toLowerCase().equals("default")) {
                    currentValue = Local.s("Auto detect");
                } else
                    currentValue = (String) val.get("LanguageValue");
            }
            i++;
        }
        // The fields are assigned only after the loop, so updataUI sees all three from the same
        // pass.
        this.keys = keys;
        this.vals = vals;
        this.currentValue = currentValue;
        return "";
    }

    public void updataUI() {
        choosePhoneZoneAdapter = new ChoosePhoneZoneAdapter(getDelegateActivity(), keys);
        choosePhoneZoneAdapter.setIndex(Local.s(currentValue));
        languageListview.setAdapter(choosePhoneZoneAdapter);
        languageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String key = vals[i];
                // Auto mode is decided by comparing the tapped key with the same localized
                // auto-detect label that createData put in place of the raw "default" key.
                if (keys.get(i).equals(Local.s("Auto detect"))) {
                    LocalHelper.isAutoMode = true;
                } else
                    LocalHelper.isAutoMode = false;
                // Stored under KEY_CURRENTLANGSKEY, which createData reads the next time to mark
                // the selection.
                DBUtil.Put(LocalHelper.KEY_CURRENTLANGSKEY, key);
                // The loading overlay stays up until onEventMainThread closes it when
                // LanguageUpdataEvent arrives.
                showTimeOutLoadinFramgmentWithErrorAlert();
                LocalHelper.Share(getMainActivity(), "YOUR_LANGUAGE_APP_KEY").reloadLanguageMap();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LanguageUpdataEvent ev) {
        DDLog.i("language", "finish");
        closeTimeOutLoadinFramgmentWithErrorAlert();
        // The fragment leaves as soon as the reload is reported finished, so the list is not
        // rebuilt in the new language here.
        close();
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Matches the register call in onCreateView; without it, EventBus would keep delivering
        // events to a fragment whose view is gone.
        EventBus.getDefault().unregister(this);
    }
}
