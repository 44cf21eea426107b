/*
 * Fills a CMS protocol form from the protocol in the arguments, lets the user edit it, and
 * rebuilds a protocol from the fields when the caller asks through getUpdateProtocolInfo. Every
 * text edit and every encryption toggle posts DeviceCmsSaveEnableEvent with whether the primary
 * address, primary port and account number are all non-empty. The chosen network is kept in
 * mNetwork rather than read back from its label, because the label also carries a prefix. An empty
 * port and a port of 0 stand for each other in both directions.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iget.m5.R;
import com.syvazo.model.CmsProtocolModel;
import com.syvazo.model.DeviceCmsSaveEnableEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.Local;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * One CMS protocol's page on the CMS screen: its receiver addresses, account number and
 * encryption. Each edit tells the CMS screen whether Save may be used.
 */
public class SiaProtocolFragment extends BaseFragment {

    /** The receivers' networks a protocol may use. */
    private static final String[] NETWORK_TYPES = {"auto", "lan", "wifi", "4g"};

    @BindView(R.id.primary_ip_address_label)
    LocalTextView mPrimaryIpAddressLabel;
    @BindView(R.id.primary_ip_address_title)
    LocalTextView mPrimaryIpAddressTitle;
    @BindView(R.id.primary_ip_address)
    EditText mPrimaryIpAddress;
    @BindView(R.id.primary_port_title)
    LocalTextView mPrimaryPortTitle;
    @BindView(R.id.primary_port)
    EditText mPrimaryPort;
    @BindView(R.id.secondary_ip_address_label)
    LocalTextView mSecondaryIpAddressLabel;
    @BindView(R.id.secondary_ip_address_title)
    LocalTextView mSecondaryIpAddressTitle;
    @BindView(R.id.secondary_ip_address)
    EditText mSecondaryIpAddress;
    @BindView(R.id.secondary_port_title)
    LocalTextView mSecondaryPortTitle;
    @BindView(R.id.secondary_port)
    EditText mSecondaryPort;
    @BindView(R.id.account_number_title)
    LocalTextView mAccountNumberTitle;
    @BindView(R.id.account_number)
    EditText mAccountNumber;
    @BindView(R.id.encryption_label)
    LocalTextView mEncryptionLabel;
    @BindView(R.id.encryption_title)
    LocalTextView mEncryptionTitle;
    @BindView(R.id.switch_encrypt)
    IOSSwitch mSwitchEncrypt;
    @BindView(R.id.ll_switch_encrypt)
    LinearLayout mLlSwitchEncrypt;
    @BindView(R.id.encryption_key_title)
    LocalTextView mEncryptionKeyTitle;
    @BindView(R.id.encryption_key)
    EditText mEncryptionKey;
    @BindView(R.id.v_network_type_top_line)
    View mVNetworkTypeTopLine;
    @BindView(R.id.tv_network_type)
    LocalTextView mTvNetworkType;
    @BindView(R.id.rl_select_network_type)
    RelativeLayout mRlSelectNetworkType;

    /**
     * Source of the initial field values; afterwards only its protocol name is carried into the
     * rebuilt model.
     */
    private CmsProtocolModel mProtocol;
    private String mNetwork;
    private Unbinder unbinder;

    /**
     * The protocol travels through the Bundle as Serializable, so CmsProtocolModel must stay
     * Serializable.
     */
    public static SiaProtocolFragment newInstance(CmsProtocolModel protocol) {
        SiaProtocolFragment fragment = new SiaProtocolFragment();
        Bundle args = new Bundle();
        args.putSerializable("protocol", protocol);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sia_protocol_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        mProtocol = (CmsProtocolModel) getArguments().getSerializable("protocol");
        mPrimaryIpAddressTitle.setLocalText(getString(R.string.cms_primary_ip));
        mPrimaryPortTitle.setLocalText(getString(R.string.cms_primary_port));
        mSecondaryIpAddressTitle.setLocalText(getString(R.string.cms_secondary_ip));
        mSecondaryPortTitle.setLocalText(getString(R.string.cms_secondary_port));
        mAccountNumberTitle.setLocalText(getString(R.string.cms_account_number));
        mEncryptionTitle.setLocalText(getString(R.string.cms_encryption));
        mEncryptionKeyTitle.setLocalText(getString(R.string.cms_encryption_key));
        CmsProtocolModel.CmsProtocolInfo info = mProtocol.getInfo();
        mPrimaryIpAddress.setText(info.getPrimary_ip());
        // A stored port of 0 shows as an empty field, which port() turns back into 0.
        mPrimaryPort.setText(info.getPrimary_port() == 0 ? "" : String.valueOf(info.getPrimary_port()));
        mSecondaryIpAddress.setText(info.getSecondary_ip());
        mSecondaryPort.setText(info.getSecondary_port() == 0 ? "" : String.valueOf(info.getSecondary_port()));
        mAccountNumber.setText(info.getAccount_number());
        mSwitchEncrypt.setOn(info.isEncryption());
        mEncryptionKey.setText(info.getEncryption_key());
        // The key field starts hidden or shown to match the saved switch state; the listener below
        // keeps it in step.
        mEncryptionKey.setVisibility(info.isEncryption() ? View.VISIBLE : View.GONE);
        mSwitchEncrypt.setOnSwitchStateChangeListener(isOn -> {
            mEncryptionKey.setVisibility(isOn ? View.VISIBLE : View.GONE);
            postSaveEnable();
        });
        // A null or empty stored network falls back to the first type, "auto".
        setNetwork(TextUtils.isEmpty(info.getNetwork()) ? NETWORK_TYPES[0] : info.getNetwork());
        // One watcher is shared by all six fields; only afterTextChanged acts.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                postSaveEnable();
            }
        };
        // Listeners are attached after the fields are filled, so the initial setText calls post no
        // events.
        for (EditText e : new EditText[]{mPrimaryIpAddress, mPrimaryPort, mSecondaryIpAddress, mSecondaryPort, mAccountNumber, mEncryptionKey}) {
            e.addTextChangedListener(watcher);
        }
        return v;
    }

    /** Save may be used once the primary receiver and the account number are filled in. */
    private void postSaveEnable() {
        EventBus.getDefault().post(new DeviceCmsSaveEnableEvent(!TextUtils.isEmpty(mPrimaryIpAddress.getText())
                && !TextUtils.isEmpty(mPrimaryPort.getText()) && !TextUtils.isEmpty(mAccountNumber.getText())));
    }

    private void setNetwork(String network) {
        mNetwork = network;
        // The label is the localized network title, ": ", then the raw type, so for "wifi" it ends
        // in ": wifi".
        mTvNetworkType.setLocalText(getString(R.string.cms_network) + ": " + network);
    }

    void onChangeNetworkTypeClick() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.cancel)))
                .setOtherButtonTitles(NETWORK_TYPES)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // index is used directly as a position in NETWORK_TYPES, the array passed
                        // as button titles, so index 2 selects "wifi".
                        setNetwork(NETWORK_TYPES[index]);
                        postSaveEnable();
                    }
                }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * The protocol with what the page holds now, or null when a port is not a number.
     */
    public CmsProtocolModel getUpdateProtocolInfo() {
        // A new info object: only the fields set below are filled, and nothing else is taken from
        // the original info.
        CmsProtocolModel.CmsProtocolInfo info = new CmsProtocolModel.CmsProtocolInfo();
        try {
            // Ports are parsed first, so a bad port returns null before anything else is built;
            // "80a", or a value past int range such as "99999999999", throws
            // NumberFormatException. No range check is made, so "70000" passes.
            info.setPrimary_port(port(mPrimaryPort));
            info.setSecondary_port(port(mSecondaryPort));
        } catch (NumberFormatException e) {
            return null;
        }
        info.setPrimary_ip(mPrimaryIpAddress.getText().toString());
        info.setSecondary_ip(mSecondaryIpAddress.getText().toString());
        info.setAccount_number(mAccountNumber.getText().toString());
        info.setEncryption(mSwitchEncrypt.isOn());
        // The key is copied even when encryption is off and its field is hidden.
        info.setEncryption_key(mEncryptionKey.getText().toString());
        info.setNetwork(mNetwork);
        CmsProtocolModel model = new CmsProtocolModel();
        model.setProtocolName(mProtocol.getProtocolName());
        model.setInfo(info);
        return model;
    }

    /**
     * Empty text maps to 0; anything else goes through Integer.parseInt, which accepts a leading
     * sign, so "-1" yields -1.
     */
    private static int port(EditText e) {
        return TextUtils.isEmpty(e.getText()) ? 0 : Integer.parseInt(e.getText().toString());
    }
}
