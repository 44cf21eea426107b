package com.tuya.smart.interior.api;

import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.ProductRefBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.ProductStandardConfig;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tuya SDK interface of this name (not the real one): the members that the project calls. */
public interface ITuyaHomePlugin {
    ITuyaHomeDataManager getDataInstance();

    HomeCacheInstance getCacheInstance();

    /** The home plugin's product caches. */
    interface HomeCacheInstance {
        void getProductRefList(List<String> productIds, long homeId, ITuyaDataCallback<ArrayList<ProductRefBean>> callback);

        void getStandardProductConfigList(long homeId, ITuyaDataCallback<ArrayList<ProductStandardConfig>> callback);
    }
}
