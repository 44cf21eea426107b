/*
 * Extends TuyaItem with per-item load tracking, online flags, category data and a block value. The
 * three load checks read needLoading first and loadingStatus second, so turning needLoading off
 * makes the item count as loaded successfully whatever its status. A fresh item starts with
 * needLoading true and status LOADING, so isLoading is true until setLoadingStatus is called. The
 * no-argument constructor builds a placeholder with an empty name, type 0 and isEmptyLoadingView
 * set.
 */
package com.syvazo.panel.operate.bean;

public class TuyaItemPlus extends TuyaItem {

    public TuyaItemPlus() {
        super("", 0);
        isEmptyLoadingView = true;
    }

    public TuyaItemPlus(String name, int type) {
        super(name, type);
    }

    public TuyaItemPlus(String name, String id) {
        super(name, id);
    }

    public TuyaItemPlus(String id, String name, int type) {
        super(id, name, type);
    }

    public TuyaItemPlus(String id, String name, int type, String pid) {
        super(id, name, type, pid);
    }

    public TuyaItemPlus(String id, String name, boolean isOn) {
        super(id, name, isOn);
    }

    public static final int LOADING_STATUS_LOADING = 0;
    public static final int LOADING_STATUS_SUCCESS = 1;
    public static final int LOADING_STATUS_ERROR = 2;

    //需要Loading
    private boolean needLoading = true;
    //Loading的状态
    private int loadingStatus = LOADING_STATUS_LOADING;

    /**
     * Starts false, so an item reads as offline until setOnline(true) is called.
     */
    private boolean online;

    /**
     * Needs both needLoading true and status LOADING. With needLoading false it returns false even
     * if the status is still LOADING.
     */
    public boolean isLoading() {
        boolean loading = false;
        if (needLoading) {
            if (loadingStatus == LOADING_STATUS_LOADING) {
                loading = true;
            } else {
                loading = false;
            }

        }
        return loading;
    }

    public boolean isLoadedError() {
        boolean loadedError = false;
        if (needLoading) {
            if (LOADING_STATUS_ERROR == loadingStatus) {
                loadedError = true;
            } else {
                loadedError = false;
            }
        }
        return loadedError;
    }

    /**
     * Unlike the two checks above, needLoading false yields true here. With needLoading true and a
     * status outside 0 to 2, for example 5, all three checks return false.
     */
    public boolean isLoadedSuccess() {
        boolean loadedSuccess = false;
        if (needLoading) {
            if (LOADING_STATUS_SUCCESS == loadingStatus) {
                loadedSuccess = true;
            } else {
                loadedSuccess = false;
            }
        } else {
            loadedSuccess = true;
        }
        return loadedSuccess;
    }

    public boolean isNeedLoading() {
        return needLoading;
    }

    public void setNeedLoading(boolean needLoading) {
        this.needLoading = needLoading;
    }

    public int getLoadingStatus() {
        return loadingStatus;
    }

    /**
     * Takes any int without checking it against the three LOADING_STATUS constants.
     */
    public void setLoadingStatus(int loadingStatus) {
        this.loadingStatus = loadingStatus;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    private int category;
    private String sub_category;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    //是否需要在线离线状态，默认是true
    private boolean needOnlineState = true;

    public boolean isNeedOnlineState() {
        return needOnlineState;
    }

    public void setNeedOnlineState(boolean needOnlineState) {
        this.needOnlineState = needOnlineState;
    }

    //是否可以分开
    private boolean haveApart;

    public boolean isHaveApart() {
        return haveApart;
    }

    public void setHaveApart(boolean haveApart) {
        this.haveApart = haveApart;
    }

    //是否是分开的
    private boolean isApart;

    public boolean isApart() {
        return isApart;
    }

    public void setApart(boolean apart) {
        isApart = apart;
    }

    /**
     * Set only by the no-argument constructor or by setEmptyLoadingView; the other constructors
     * leave it false.
     */
    private boolean isEmptyLoadingView;

    private int block;

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    /**
     * True only for block 2. The default 0 and any other value count as no block.
     */
    public boolean isNeedBlock() {
        return 2 == block;
    }

    public boolean isEmptyLoadingView() {
        return isEmptyLoadingView;
    }

    public void setEmptyLoadingView(boolean emptyLoadingView) {
        isEmptyLoadingView = emptyLoadingView;
    }
}
