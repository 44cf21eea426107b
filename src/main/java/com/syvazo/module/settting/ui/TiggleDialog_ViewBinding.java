/*
 * Wires the Wi-Fi form views that TiggleDialog marks with annotations. The constructor finds each
 * view under the source, casts it into the dialog's field and attaches click handlers that call
 * toSsid, toClickEye and toRemember. It keeps the clicked views so that unbind can clear their
 * listeners and null the dialog's fields. The dialog creates it through ButterKnife.bind with its
 * inflated content view, and unbind may run only once.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class TiggleDialog_ViewBinding implements Unbinder {
    private TiggleDialog target;

    private View wifiSsidView;
    private View wifiSsidNorView;
    private View wifiPasswordIconView;
    private View rememberView;

    /**
     * Uses the window's decor view as the root, so the views must already be in the dialog's
     * content.
     */
    public TiggleDialog_ViewBinding(TiggleDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public TiggleDialog_ViewBinding(final TiggleDialog target, View source) {
        this.target = target;

        target.tuyaEditWifiHint = Utils.findRequiredViewAsType(source, R.id.tuya_edit_wifi_hint, "field 'tuyaEditWifiHint'", LocalTextView.class);
        // The SSID field and its icon both call toSsid, so a tap on either one takes the same
        // path.
        View view = Utils.findRequiredView(source, R.id.tuya_edit_wifi_ssid, "field 'tuyaEditWifiSsid' and method 'toSsid'");
        target.tuyaEditWifiSsid = Utils.castView(view, R.id.tuya_edit_wifi_ssid, "field 'tuyaEditWifiSsid'", EditText.class);
        wifiSsidView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before its re-enable
        // is posted to the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSsid();
            }
        });
        view = Utils.findRequiredView(source, R.id.tuya_edit_wifi_ssid_nor, "field 'tuyaEditWifiSsidNor' and method 'toSsid'");
        target.tuyaEditWifiSsidNor = Utils.castView(view, R.id.tuya_edit_wifi_ssid_nor, "field 'tuyaEditWifiSsidNor'", ImageView.class);
        wifiSsidNorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSsid();
            }
        });
        // The password field has no click method, so only its view is looked up.
        target.tuyaEditWifiPassword = Utils.findRequiredViewAsType(source, R.id.tuya_edit_wifi_password, "field 'tuyaEditWifiPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tuya_edit_wifi_password_icon, "field 'tuyaEditWifiPasswordIcon' and method 'toClickEye'");
        target.tuyaEditWifiPasswordIcon = Utils.castView(view, R.id.tuya_edit_wifi_password_icon, "field 'tuyaEditWifiPasswordIcon'", ImageView.class);
        wifiPasswordIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClickEye();
            }
        });
        view = Utils.findRequiredView(source, R.id.tuya_edit_remember, "field 'tuyaEditRemember' and method 'toRemember'");
        target.tuyaEditRemember = Utils.castView(view, R.id.tuya_edit_remember, "field 'tuyaEditRemember'", CheckBox.class);
        rememberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toRemember();
            }
        });
    }

    @Override
    public void unbind() {
        TiggleDialog target = this.target;
        // Clearing target first makes a second call throw IllegalStateException instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tuyaEditWifiHint = null;
        target.tuyaEditWifiSsid = null;
        target.tuyaEditWifiSsidNor = null;
        target.tuyaEditWifiPassword = null;
        target.tuyaEditWifiPasswordIcon = null;
        target.tuyaEditRemember = null;

        // Removing the listeners drops the views' references to the dialog through the anonymous
        // handlers.
        wifiSsidView.setOnClickListener(null);
        wifiSsidView = null;
        wifiSsidNorView.setOnClickListener(null);
        wifiSsidNorView = null;
        wifiPasswordIconView.setOnClickListener(null);
        wifiPasswordIconView = null;
        rememberView.setOnClickListener(null);
        rememberView = null;
    }
}
