/*
 * Lists every calling code with its country, one letter header per group, and marks the entry
 * equal to the zone passed in. Arguments from newInstance are read in initData, which onCreateView
 * runs after inflating the binding. A tap stores the pick under CACHE_PHONE_ZONE, reports it
 * through the optional callback and closes the screen. When opened with isSendCloseEvent and left
 * without a pick, onDestroyView posts the opening zone on the EventBus.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.dinnet.databinding.ChoosePhoneZoneLayoutBinding;
import com.syvazo.model.PhoneZoneCloseEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.AreaCodeItemModel;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.ui.rv.OnBindItemClickListener;
import com.syvazo.util.DBUtil;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Picks a phone's area code from a list. The zone is written "code name" ("+1 United States");
 * the chosen code and name go back through IChoosePhoneZoneCallBack.
 */
public class ChoosePhoneZoneFragment extends BaseFragment {

    /**
     * Joins code and name; a zone built with any other separator never matches an entry.
     */
    public static final String SPACE = " ";
    /** Where the zone last picked here is kept, apart from the zone remembered at login. */
    private static final String CACHE_PHONE_ZONE = "cache_phone_zone";

    /** Calling codes and the countries they belong to, read in pairs by index. */
    public static final String[] countryCodes = {"+54", "+61", "+43", "+32", "+55", "+359", "+1", "+56", "+86", "+57",
            "+385", "+420", "+45", "+20", "+372", "+358", "+33", "+49", "+30", "+852", "+36", "+354", "+91", "+62", "+353",
            "+972", "+39", "+81", "+254", "+371", "+370", "+352", "+60", "+52", "+212", "+31", "+64", "+234", "+47", "+92",
            "+63", "+48", "+351", "+40", "+966", "+381", "+65", "+421", "+386", "+27", "+82", "+34", "+46", "+41", "+886",
            "+66", "+90", "+380", "+971", "+44", "+1", "+84"};
    /**
     * Read at the same index as countryCodes and walked over countryCodes.length, so both arrays
     * must keep the same length and order; names must also stay sorted by first letter, since
     * headers are placed by comparing each name's first letter with the previous one.
     */
    public static final String[] countryNames = {"Argentina", "Australia", "Austria", "Belgium", "Brazil", "Bulgaria", "Canada",
            "Chile", "China", "Colombia", "Croatia", "Czech Republic", "Denmark", "Egypt", "Estonia", "Finland", "France",
            "Germany", "Greece", "Hong Kong", "Hungary", "Iceland", "India", "Indonesia", "Ireland", "Israel", "Italy", "Japan",
            "Kenya", "Latvia", "Lithuania", "Luxembourg", "Malaysia", "Mexico", "Morocco", "Netherlands", "New Zealand",
            "Nigeria", "Norway", "Pakistan", "Philippines", "Poland", "Portugal", "Romania", "Saudi Arabia", "Serbia",
            "Singapore", "Slovakia", "Slovenia", "South Africa", "South Korea", "Spain", "Sweden", "Switzerland", "Taiwan",
            "Thailand", "Turkey", "Ukraine", "United Arab Emirates", "United Kingdom", "United States", "Vietnam"};

    public interface IChoosePhoneZoneCallBack {
        void onResult(String code, String name);
    }

    private ChoosePhoneZoneLayoutBinding mBinding;
    /**
     * Optional; when null a pick is still cached and the screen still closes.
     */
    private IChoosePhoneZoneCallBack callBack;
    private String currentZone;
    private boolean isSendCloseEvent;
    /**
     * Set by the item click before removeSelf, so onDestroyView can tell a pick apart from leaving
     * through back.
     */
    private boolean isChosen;

    /**
     * Opens without the close event.
     */
    public static ChoosePhoneZoneFragment newInstance(String currentZone) {
        return newInstance(currentZone, false);
    }

    /**
     * @param isSendCloseEvent when true, leaving without a choice posts PhoneZoneCloseEvent with the zone the
     *                         screen was opened on (the contact list reopens its dialog with it)
     */
    public static ChoosePhoneZoneFragment newInstance(String currentZone, boolean isSendCloseEvent) {
        ChoosePhoneZoneFragment fragment = new ChoosePhoneZoneFragment();
        Bundle args = new Bundle();
        args.putString("currentZone", currentZone);
        args.putBoolean("isSendCloseEvent", isSendCloseEvent);
        fragment.setArguments(args);
        return fragment;
    }

    /** The zone last picked here, or null when none was. */
    public static String getCachePhoneZone() {
        return DBUtil.Str(CACHE_PHONE_ZONE);
    }

    public void setCallBack(IChoosePhoneZoneCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.choose_phone_zone_layout, container, false);
        initData();
        return mBinding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments are read without a null check, so the fragment must come from newInstance; a
        // missing zone becomes "", which marks no entry and suppresses the close event.
        currentZone = getArguments().getString("currentZone", "");
        isSendCloseEvent = getArguments().getBoolean("isSendCloseEvent", false);
        mBinding.commonBarTitle.setLocalText(getString(R.string.change_phone_zone_hint));
        mBinding.commonBarBack.setOnClickListener(v -> removeSelf());

        ArrayList<BaseBindModel> data = new ArrayList<>();
        String lastGroup = null;
        for (int i = 0; i < countryCodes.length; i++) {
            // Selection needs the full string: with currentZone "+1 Canada" only Canada is marked,
            // not United States, which shares +1.
            AreaCodeItemModel model = new AreaCodeItemModel(countryCodes[i], countryNames[i],
                    (countryCodes[i] + SPACE + countryNames[i]).equals(currentZone));
            String group = countryNames[i].substring(0, 1);
            model.setGroupTittle(group);
            // A header shows only where the first letter changes: Bulgaria then Canada shows "C",
            // while Canada then Chile hides it. lastGroup starts null, so the first entry always
            // gets one.
            model.setShowGroupTittle(!group.equals(lastGroup));
            lastGroup = group;
            data.add(model);
        }
        BindMultiAdapter<BaseBindModel> adapter = new BindMultiAdapter<>();
        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rv.setAdapter(adapter);
        adapter.setOnBindItemClickListener((OnBindItemClickListener<BaseBindModel>) (v, position, model) -> {
            AreaCodeItemModel zone = (AreaCodeItemModel) model;
            // Flagged before removeSelf so the destroy step does not also post the close event.
            isChosen = true;
            // Stored in the same code-space-name form the list matches against, so passing it back
            // as currentZone marks the same entry.
            DBUtil.Put(CACHE_PHONE_ZONE, zone.getCode() + SPACE + zone.getName());
            if (callBack != null) {
                callBack.onResult(zone.getCode(), zone.getName());
            }
            removeSelf();
        });
        adapter.setNewData(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posts only when the caller asked for it, nothing was picked and there is an opening zone
        // to return, e.g. opened on "+86 China" and closed by back.
        if (isSendCloseEvent && !isChosen && !TextUtils.isEmpty(currentZone)) {
            EventBus.getDefault().post(new PhoneZoneCloseEvent(currentZone));
        }
    }
}
