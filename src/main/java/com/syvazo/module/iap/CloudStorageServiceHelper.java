/*
 * Process-wide singleton holding the cloud storage product schedule list and the per-provider
 * service-open flags. fetchProductSchedules asks only for providers whose flags are on, replaces
 * the shared list, reorders it through getProductSchedules(deviceId) and notifies registered
 * listeners. getServiceConfig fills the flags from the server; isCloudServiceOpen starts that
 * request and answers from the current flags before it returns. reset clears the flags and the
 * list.
 */
package com.syvazo.module.iap;

import android.text.TextUtils;
import android.util.Log;

import com.syvazo.common.DinsafeAPI;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudStorageServiceHelper {

    private String TAG = this.getClass().getSimpleName();

    /**
     * A single list instance shared with callers; both getters return it directly, so callers see
     * later clears and reorders.
     */
    private final List<ServiceCardItemModel> productSchedules = new ArrayList<>();
    private final List<OnListProductSchedulesListener> listProductSchedulesListeners = new ArrayList<>();


    /**
     * Flags start false, so getOpenedProvidersParam returns "" until a config response arrives.
     */
    private final GetServiceOpenResponse.DataBean mConfig = new GetServiceOpenResponse.DataBean();
    /**
     * No code in this class sets it to true, so isCloudServiceOpen starts a config request on each
     * call.
     */
    private boolean isRequestCloudServiceConfig = false;


    private CloudStorageServiceHelper() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches Holder.
     */
    private static class Holder {
        private static CloudStorageServiceHelper instance = new CloudStorageServiceHelper();
    }

    public static synchronized CloudStorageServiceHelper getInstance() {

        return Holder.instance;
    }


    /**
     * Equivalent to the two-argument form with listener notification enabled.
     */
    public void fetchProductSchedules(String deviceId) {
        fetchProductSchedules(deviceId, true);
    }

    /**
     * With tiggleCallback false the list is replaced but neither reordered nor reported to
     * listeners.
     */
    public void fetchProductSchedules(String deviceId, boolean tiggleCallback) {
        Call<ProductSchedulesResponse> productSchedulesResponseCall = DinsafeAPI.getApi().listProductSchedules(deviceId, getInstance().getOpenedProvidersParam());
        productSchedulesResponseCall.enqueue(new Callback<ProductSchedulesResponse>() {
            @Override
            public void onResponse(Call<ProductSchedulesResponse> call, Response<ProductSchedulesResponse> response) {
                // The list is cleared before the status check, so a status other than 1 or a
                // missing result leaves it empty and listeners receive zero cards.
                productSchedules.clear();
                if (response != null && response.body() != null && response.body().getResult() != null && response.body().getStatus() == 1) {
                    productSchedules.addAll(response.body().getResult());
                }
                if (tiggleCallback) {
                    // The return value is unused; the call is made for its in-place reordering
                    // before listeners see the list.
                    getProductSchedules(deviceId);
                    for (OnListProductSchedulesListener listProductSchedulesListener : listProductSchedulesListeners) {
                        listProductSchedulesListener.onUpdate(productSchedules);
                    }
                }

            }

            @Override
            public void onFailure(Call<ProductSchedulesResponse> call, Throwable t) {
                productSchedules.clear();
                if (tiggleCallback) {
                    getProductSchedules(deviceId);
                    for (OnListProductSchedulesListener listProductSchedulesListener : listProductSchedulesListeners) {
                        listProductSchedulesListener.onUpdate(productSchedules);
                    }
                }
            }
        });

    }

    public List<ServiceCardItemModel> getProductSchedules() {
        return productSchedules;
    }


    /**
     * Moves one card to the front of the shared list in place. The first family-enabled card wins;
     * otherwise the first match wins: with an empty or null deviceId, a single-IPC-enabled card,
     * else a card whose pid equals deviceId. Example: [A, B(pid dev1), C(family)] with "dev1"
     * gives familyIndex 2 and becomes [C, A, B].
     */
    public List<ServiceCardItemModel> getProductSchedules(final String deviceId) {
        int familyServiceEnableIndex = -1;
        int ipcIndex = -1;
        for (int i = 0; i < productSchedules.size(); i++) {
            ServiceCardItemModel productSchedule = productSchedules.get(i);

            if (productSchedule.isFamilyServiceEnable()) {
                familyServiceEnableIndex = i;
                break;

            } else {
                //检查IPC 覆盖单品
                if (-1 == ipcIndex) {
                    if (TextUtils.isEmpty(deviceId)) {
                        if (productSchedule.isSingleIPCServiceEnable()) {
                            ipcIndex = i;
                        }
                    } else if (deviceId.equals(productSchedule.getPid())
                    ) {
                        ipcIndex = i;
                    }
                }

            }
        }


        int firstIndex = -1;

        if (-1 != familyServiceEnableIndex) {
            firstIndex = familyServiceEnableIndex;
        } else if (-1 != ipcIndex) {
            firstIndex = ipcIndex;
        }

        // Index 0 or -1 means no move; a match already at the front stays where it is.
        if (firstIndex > 0 && productSchedules.size() > 1 && firstIndex < productSchedules.size()) {
            ServiceCardItemModel first = productSchedules.remove(firstIndex);
            productSchedules.add(0, first);
        }

        return productSchedules;
    }


    public void cleanProductSchedules() {
        productSchedules.clear();
    }

    /**
     * Null and duplicate listeners are ignored.
     */
    public void registerProductSchedulesListener(OnListProductSchedulesListener listener) {
        if (listener == null) {
            return;
        }
        if (listProductSchedulesListeners.contains(listener)) {
            return;
        }
        listProductSchedulesListeners.add(listener);
    }


    public void unregisterProductSchedulesListener(OnListProductSchedulesListener listener) {
        if (listener == null) {
            return;
        }
        if (listProductSchedulesListeners.contains(listener)) {
            listProductSchedulesListeners.remove(listener);
        }

    }

    /**
     * Receives the helper's own list, not a copy.
     */
    public interface OnListProductSchedulesListener {
        void onUpdate(List<ServiceCardItemModel> productSchedules);
    }


    /**
     * Asks about all four providers; any status other than 1, or a failure, resets every flag to
     * false.
     */
    public void getServiceConfig( ) {
        Log.d(TAG, "getServiceConfig: ");
        DinsafeAPI.getApi().getServiceOpen(getAllProvidersParam()).enqueue(new Callback<GetServiceOpenResponse>() {
            @Override
            public void onResponse(Call<GetServiceOpenResponse> call, Response<GetServiceOpenResponse> response) {
                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    mConfig.updateFrom(response.body().getResult());
                } else {
                    mConfig.updateFrom(null);
                }

                Log.d(TAG, "getServiceConfig onResponse: " + mConfig);
            }

            @Override
            public void onFailure(Call<GetServiceOpenResponse> call, Throwable t) {
                t.printStackTrace();
                mConfig.updateFrom(null);
            }
        });
    }

    /**
     * Fixed comma-separated list; "dscam" upper-cased gives "DSCAM".
     */
    public String getAllProvidersParam() {
        return "dscam".toUpperCase() + "," + "DSCAM_V006" + "," + "DSDOORBELL" + "," + "heartlai";
    }


    /**
     * True only when both the DSCAM and DSCAM_V006 flags are set.
     */
    public boolean isDsCamV005V006ServiceOpen() {
        return mConfig.isDSCAM() && mConfig.isDSCAM_V006();
    }

    public boolean isDsCamV006ServiceOpen() {
        return mConfig.isDSCAM_V006();
    }

    public boolean isDsCamV005ServiceOpen() {
        return mConfig.isDSCAM();
    }

    public boolean isDsDoorbellServiceOpen() {
        return mConfig.isDSDOORBELL();
    }

    public boolean isHeartLaiServiceOpen() {
        return mConfig.isHeartlai();
    }

    public boolean isCloudServiceOpen() {
        if(!isRequestCloudServiceConfig) {
            getServiceConfig();
        }

        // Reads the flags as they are now, before the request just started can answer.
        return  mConfig.isDSCAM() || mConfig.isDSCAM_V006() || mConfig.isDSDOORBELL() || mConfig.isHeartlai();
    }

    /**
     * Same format as getAllProvidersParam but only enabled providers, with the trailing comma
     * removed: DSCAM and heartlai on gives "DSCAM,heartlai"; none on gives "".
     */
    public String getOpenedProvidersParam() {
        StringBuilder sb = new StringBuilder();
        if (mConfig.isDSCAM()) {
            sb.append("dscam".toUpperCase()).append(",");
        }
        if (mConfig.isDSCAM_V006()) {
            sb.append("DSCAM_V006").append(",");
        }
        if (mConfig.isDSDOORBELL()) {
            sb.append("DSDOORBELL").append(",");
        }
        if (mConfig.isHeartlai()) {
            sb.append("heartlai").append(",");
        }

        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * Returns the helper to its initial state: flags false and the schedule list empty.
     */
    public void reset(){
        isRequestCloudServiceConfig = false;
        mConfig.updateFrom(null);
        productSchedules.clear();
    }
}
