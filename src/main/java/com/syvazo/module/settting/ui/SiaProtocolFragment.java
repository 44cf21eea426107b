package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iget.m5.R;
import com.syvazo.model.CmsProtocolModel;
import com.syvazo.model.DeviceCmsSaveEnableEvent;
import com.syvazo.module.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * One CMS protocol's page on the CMS screen: its receiver addresses, account number and
 * encryption. Each edit tells the CMS screen whether Save may be used.
 */
public class SiaProtocolFragment extends BaseFragment {

    private CmsProtocolModel mProtocol;
    private EditText mPrimaryIp, mPrimaryPort, mSecondaryIp, mSecondaryPort, mAccountNumber, mEncryptionKey, mNetwork;
    private CheckBox mEncryption;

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
        mProtocol = (CmsProtocolModel) getArguments().getSerializable("protocol");
        mPrimaryIp = v.findViewById(R.id.sia_primary_ip);
        mPrimaryPort = v.findViewById(R.id.sia_primary_port);
        mSecondaryIp = v.findViewById(R.id.sia_secondary_ip);
        mSecondaryPort = v.findViewById(R.id.sia_secondary_port);
        mAccountNumber = v.findViewById(R.id.sia_account_number);
        mEncryption = v.findViewById(R.id.sia_encryption);
        mEncryptionKey = v.findViewById(R.id.sia_encryption_key);
        mNetwork = v.findViewById(R.id.sia_network);
        CmsProtocolModel.CmsProtocolInfo info = mProtocol.getInfo();
        mPrimaryIp.setText(info.getPrimary_ip());
        mPrimaryPort.setText(info.getPrimary_port() == 0 ? "" : String.valueOf(info.getPrimary_port()));
        mSecondaryIp.setText(info.getSecondary_ip());
        mSecondaryPort.setText(info.getSecondary_port() == 0 ? "" : String.valueOf(info.getSecondary_port()));
        mAccountNumber.setText(info.getAccount_number());
        mEncryption.setChecked(info.isEncryption());
        mEncryptionKey.setText(info.getEncryption_key());
        mNetwork.setText(info.getNetwork());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EventBus.getDefault().post(new DeviceCmsSaveEnableEvent(!TextUtils.isEmpty(mPrimaryIp.getText())
                        && !TextUtils.isEmpty(mPrimaryPort.getText()) && !TextUtils.isEmpty(mAccountNumber.getText())));
            }
        };
        for (EditText e : new EditText[]{mPrimaryIp, mPrimaryPort, mSecondaryIp, mSecondaryPort, mAccountNumber, mEncryptionKey, mNetwork}) {
            e.addTextChangedListener(watcher);
        }
        return v;
    }

    /**
     * The protocol with what the page holds now, or null when a port is not a number.
     */
    public CmsProtocolModel getUpdateProtocolInfo() {
        CmsProtocolModel.CmsProtocolInfo info = new CmsProtocolModel.CmsProtocolInfo();
        try {
            info.setPrimary_port(port(mPrimaryPort));
            info.setSecondary_port(port(mSecondaryPort));
        } catch (NumberFormatException e) {
            return null;
        }
        info.setPrimary_ip(mPrimaryIp.getText().toString());
        info.setSecondary_ip(mSecondaryIp.getText().toString());
        info.setAccount_number(mAccountNumber.getText().toString());
        info.setEncryption(mEncryption.isChecked());
        info.setEncryption_key(mEncryptionKey.getText().toString());
        info.setNetwork(mNetwork.getText().toString());
        CmsProtocolModel model = new CmsProtocolModel();
        model.setProtocolName(mProtocol.getProtocolName());
        model.setInfo(info);
        return model;
    }

    private static int port(EditText e) {
        return TextUtils.isEmpty(e.getText()) ? 0 : Integer.parseInt(e.getText().toString());
    }
}
