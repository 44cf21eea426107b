package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.syvazo.config.DBKey;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.AreaCodeItemModel;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.ui.rv.OnBindItemClickListener;
import com.syvazo.util.DBUtil;

import java.util.ArrayList;

/**
 * Country calling code list. The row whose "code name" text starts the current value is ticked;
 * a tap hands code and name to the callback and closes the screen. The user's own choice is kept
 * as the cached zone; a choice made for a contact is not.
 */
public class ChoosePhoneZoneFragment extends BaseFragment {

    public static final String SPACE = " ";

    /** Calling codes, one for each entry of countryNames at the same index. */
    public static final String[] countryCodes = {
            "+61", "+43", "+32", "+55", "+1", "+86", "+45", "+358", "+33", "+49", "+30", "+852", "+91",
            "+353", "+972", "+39", "+81", "+82", "+352", "+60", "+52", "+31", "+64", "+47", "+48", "+351",
            "+65", "+27", "+34", "+46", "+41", "+886", "+66", "+90", "+971", "+44", "+1"};

    public static final String[] countryNames = {
            "Australia", "Austria", "Belgium", "Brazil", "Canada", "China", "Denmark", "Finland",
            "France", "Germany", "Greece", "Hong Kong", "India", "Ireland", "Israel", "Italy", "Japan",
            "Korea", "Luxembourg", "Malaysia", "Mexico", "Netherlands", "New Zealand", "Norway", "Poland",
            "Portugal", "Singapore", "South Africa", "Spain", "Sweden", "Switzerland", "Taiwan", "Thailand",
            "Turkey", "United Arab Emirates", "United Kingdom", "United States"};

    public interface IChoosePhoneZoneCallBack {
        void onResult(String code, String name);
    }

    private IChoosePhoneZoneCallBack callBack;
    private String currentValue;
    private boolean fromContact;
    private BindMultiAdapter<BaseBindModel> mAdapter;

    public static ChoosePhoneZoneFragment newInstance(String currentValue) {
        return newInstance(currentValue, false);
    }

    public static ChoosePhoneZoneFragment newInstance(String currentValue, boolean fromContact) {
        ChoosePhoneZoneFragment fragment = new ChoosePhoneZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", currentValue);
        bundle.putBoolean("fromContact", fromContact);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The zone last chosen by the user ("+1 United States"), or "" when none was. */
    public static String getCachePhoneZone() {
        String zone = DBUtil.Str(DBKey.REMEMBER_PHONE_ZONE);
        return zone == null ? "" : zone;
    }

    public void setCallBack(IChoosePhoneZoneCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.choose_phone_zone_layout, container, false);
        ((LocalTextView) rootView.findViewById(R.id.common_bar_title)).setLocalText(getString(R.string.choose_phone_zone_title));
        ((ImageView) rootView.findViewById(R.id.common_bar_back)).setOnClickListener(v -> removeSelf());
        currentValue = getArguments().getString("data");
        fromContact = getArguments().getBoolean("fromContact");

        ArrayList<BaseBindModel> data = new ArrayList<>();
        String lastGroup = null;
        for (int i = 0; i < countryCodes.length; i++) {
            String text = countryCodes[i] + SPACE + countryNames[i];
            AreaCodeItemModel model = new AreaCodeItemModel(countryCodes[i], countryNames[i],
                    !TextUtils.isEmpty(currentValue) && text.startsWith(currentValue));
            String group = countryNames[i].substring(0, 1);
            model.setGroupTittle(group);
            model.setShowGroupTittle(!group.equals(lastGroup));
            lastGroup = group;
            data.add(model);
        }
        RecyclerView rv = rootView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BindMultiAdapter<>();
        rv.setAdapter(mAdapter);
        mAdapter.setOnBindItemClickListener((OnBindItemClickListener<BaseBindModel>) (v, position, model) -> {
            if (model instanceof AreaCodeItemModel) {
                toResult((AreaCodeItemModel) model);
            }
        });
        mAdapter.setNewData(data);
        return rootView;
    }

    private void toResult(AreaCodeItemModel model) {
        if (!fromContact) {
            DBUtil.Put(DBKey.REMEMBER_PHONE_ZONE, model.getCode() + SPACE + model.getName());
        }
        if (callBack != null) {
            callBack.onResult(model.getCode(), model.getName());
        }
        removeSelf();
    }
}
