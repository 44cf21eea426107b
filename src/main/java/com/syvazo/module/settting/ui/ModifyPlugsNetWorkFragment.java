/*
 * A screen for entering Wi-Fi credentials. The SSID field is prefilled from the phone's current
 * Wi-Fi, and the send button is enabled only while both password fields hold the same non-empty
 * text. onCreateView inflates the layout, binds views and then runs initData. initData sets
 * localized texts, wires an Rx stream over the two password fields, and calls
 * requestLocationPermisiions and toOpenGPS when coarse location or GPS is unavailable. Eye icons
 * toggle the fields between hidden and plain text. onRequestPermissionsResult refills the SSID
 * when the result for OPEN_GPS_SERVICE_CODE is granted.
 */
package com.syvazo.module.settting.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class ModifyPlugsNetWorkFragment extends BaseFragment {
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar_left_icon)
    ImageView commonBarLeftIcon;
    @BindView(R.id.modify_plugs_title)
    LocalTextView modifyPlugsTitle;
    @BindView(R.id.modify_plugs_ssid)
    EditText modifyPlugsSsid;
    @BindView(R.id.modify_plugs_password)
    EditText modifyPlugsPassword;
    @BindView(R.id.modify_plugs_re_password)
    EditText modifyPlugsRePassword;
    @BindView(R.id.modify_plugs_send_wave)
    LocalCustomButton modifyPlugsSendWave;
    @BindView(R.id.ipc_wifi_password_icon)
    ImageView ipcWifiPasswordIcon;
    @BindView(R.id.ipc_wifi_repassword_icon)
    ImageView ipcWifiRepasswordIcon;
    /**
     * Hidden in initData but left checked.
     */
    @BindView(R.id.wifi_remember)
    CheckBox wifiRemember;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Packs id, isAdd and data into the arguments bundle under those exact keys; nothing in this
     * class reads them back.
     */
    public static ModifyPlugsNetWorkFragment newInstance(String id, boolean isAdd, String data) {
        ModifyPlugsNetWorkFragment modifyPlugsFragment = new ModifyPlugsNetWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("data", data);
        bundle.putBoolean("isAdd", isAdd);
        modifyPlugsFragment.setArguments(bundle);
        return modifyPlugsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The result of super is discarded; this fragment inflates and returns its own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.modify_plugs_network_layout, container, false);
        // Binding must come before initData, which dereferences every bound field and would hit
        // null fields otherwise.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.modify_plugs_network_sonic));
        modifyPlugsTitle.setLocalText(getResources().getString(R.string.modify_plugs_network_hint));
        // The SSID is read once here; it is read again only in onRequestPermissionsResult.
        modifyPlugsSsid.setText(DDSystemUtil.getWIFISSID(getDelegateActivity()));
        modifyPlugsPassword.setHint(Local.s(getResources().getString(R.string.ap_step_wifi_pass_hint)));
        modifyPlugsRePassword.setHint(Local.s(getResources().getString(R.string.ap_step_wifi_pass_hint_confirm)));
        modifyPlugsSendWave.setLocalText(getResources().getString(R.string.start));
        // This exact flag combination is also the state that toShowNextPassword and
        // toShowConfirmPassword compare against to decide which way to toggle.
        modifyPlugsPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        modifyPlugsRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // INVISIBLE keeps the checkbox's layout space while hiding it.
        wifiRemember.setVisibility(View.INVISIBLE);
        wifiRemember.setChecked(true);
        wifiRemember.setText(Local.s(getResources().getString(R.string.remember_password)));

        // textChanges emits the current text when subscribed, so combineLatest fires at once; with
        // both fields empty the button starts disabled at alpha 0.3.
        Observable<CharSequence> ObservablePsw = RxTextView.textChanges(modifyPlugsPassword);
        Observable<CharSequence> ObservableRePsw = RxTextView.textChanges(modifyPlugsRePassword);
        Observable.combineLatest(ObservablePsw, ObservableRePsw, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence charSequence, CharSequence charSequence2) {
                // For example "abc" and "abc" give true; "abc" and "abd" give false; two empty
                // strings give false because of the emptiness checks.
                return !TextUtils.isEmpty(charSequence.toString()) && !TextUtils.isEmpty(charSequence2.toString()) && charSequence.toString().equals(charSequence2.toString());
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    modifyPlugsSendWave.setAlpha(1);
                } else {
                    modifyPlugsSendWave.setAlpha((float) 0.3);

                }
                // Enabling is separate from the alpha change, which only dims the button visually.
                RxView.enabled(modifyPlugsSendWave).call(aBoolean);
            }
        });

        // Requests location permission only when coarse location is not yet granted.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermisiions();
        }
        // Independently of the permission, GPS being off leads to toOpenGPS with the same request
        // code that onRequestPermissionsResult checks.
        if (!DDSystemUtil.isOpenGPS(getContext())) {
            toOpenGPS(OPEN_GPS_SERVICE_CODE);
        }

    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    /**
     * Tied to the left icon in the title bar, not to the send button.
     */
    @OnClick(R.id.common_bar_left_icon)
    public void toSave() {
        // Repeats the send button's rule and adds a non-empty SSID; for example an empty SSID with
        // matching passwords returns here.
        if (TextUtils.isEmpty(modifyPlugsSsid.getText())
                || TextUtils.isEmpty(modifyPlugsPassword.getText())
                || TextUtils.isEmpty(modifyPlugsRePassword.getText())
                || !modifyPlugsRePassword.getText().toString().equals(modifyPlugsPassword.getText().toString())) {
            return;
        }

        String ssid = modifyPlugsSsid.getText().toString();
        String password = modifyPlugsPassword.getText().toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and nulls all bound fields; a second call would throw from the
        // binding's guard.
        unbinder.unbind();
    }

    /**
     * The first field's input type decides the direction for both fields, and both icons change
     * together.
     */
    @OnClick(R.id.ipc_wifi_password_icon)
    public void toShowNextPassword() {
        if (modifyPlugsPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            ipcWifiPasswordIcon.setImageResource(R.drawable.icon_form_show);
            ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_show);
            modifyPlugsPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
            modifyPlugsRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
            // Moves the caret to the end of the text after the input type change.
            modifyPlugsPassword.setSelection(modifyPlugsPassword.getText().length());
            modifyPlugsRePassword.setSelection(modifyPlugsRePassword.getText().length());

        } else {
            ipcWifiPasswordIcon.setImageResource(R.drawable.icon_form_hide);
            ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_hide);
            modifyPlugsPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            modifyPlugsRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            modifyPlugsPassword.setSelection(modifyPlugsPassword.getText().length());
            modifyPlugsRePassword.setSelection(modifyPlugsRePassword.getText().length());
        }
    }

    /**
     * Toggles only the confirm field, so afterwards the two fields can show different modes; the
     * other toggle still decides by the first field alone.
     */
    @OnClick(R.id.ipc_wifi_repassword_icon)
    public void toShowConfirmPassword() {
        if (modifyPlugsRePassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_show);
            modifyPlugsRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
        } else {
            ipcWifiRepasswordIcon.setImageResource(R.drawable.icon_form_hide);
            modifyPlugsRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Passed to toOpenGPS in initData and compared against requestCode in
     * onRequestPermissionsResult.
     */
    final public static int OPEN_GPS_SERVICE_CODE = 11;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == OPEN_GPS_SERVICE_CODE) {
            // An empty grantResults, as on a cancelled request, counts as denied, so the SSID is
            // left unchanged.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                modifyPlugsSsid.setText(DDSystemUtil.getWIFISSID(getDelegateActivity()));
            }
        }
    }
}
