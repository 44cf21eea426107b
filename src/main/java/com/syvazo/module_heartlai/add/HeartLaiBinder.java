/*
 * Binds a HeartLai camera to the current home and hands out the configurer that puts the camera on
 * Wi-Fi. The plugin's JSON, extended with its name and home id, is sent through
 * HeartLaiRepository. The outcome is reported through callBackBindResult as 1 on success, or as
 * -105 with a message otherwise.
 */
package com.syvazo.module_heartlai.add;

import android.content.Context;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.module_heartlai.HeartLaiService;
import com.syvazo.module_heartlai.add.impl.HeartLaiNetworkConfigurer;
import com.syvazo.module_heartlai.http.HeartLaiRepository;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeartLaiBinder extends BasePluginBinder implements IHeartLaiBinder {

    /**
     * Created together with the binder, so the configurer's Handler uses the Looper of the thread
     * that constructs the binder. getNetworkConfigurer returns this same instance on every call.
     */
    private NetworkConfigurer networkConfigurer = new HeartLaiNetworkConfigurer();
    private HeartLaiRepository heartLaiRepository;

    public HeartLaiBinder(Context mContext) {
        super(mContext);
        heartLaiRepository = new HeartLaiRepository();
    }

    @Override
    public void bindDevice(Plugin plugin) {
        // Name and home id are added to the plugin's source JSON. If that JSON cannot be parsed,
        // -105 is reported and no request is built.
        JSONObject options = null;
        try {
            options = new JSONObject(plugin.getSourceData());
            options.put("name", plugin.getPluginName());
            // Read from the static HeartLaiService.currentHomeId at the moment of the call.
            options.put("home_id", HeartLaiService.currentHomeId);
        } catch (JSONException e) {
            e.printStackTrace();
            callBackBindResult(-105, e.getMessage());
            return;
        }
        heartLaiRepository.getAddTpIpcCall(options,
                new Callback<StringResponseEntry>() {

                    Map<String, Object> result = new HashMap<>();

                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        StringResponseEntry responseEntry = response.body();
                        // Only a parsed body with status 1 counts as bound; a missing body or any
                        // other status is a failure.
                        if (responseEntry != null && responseEntry.getStatus() == 1) {
                            callBackBindResult(1, "");
                        } else {
                            // Without a body the HTTP response message is reported; otherwise the
                            // server's error message is.
                            callBackBindResult(-105, responseEntry == null ? response.message() : responseEntry.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        // Network and conversion failures are reported with the exception's
                        // message under the same -105 code.
                        callBackBindResult(-105, t.getMessage());
                    }
                });
    }

    @Override
    public NetworkConfigurer getNetworkConfigurer() {
        return networkConfigurer;
    }
}
