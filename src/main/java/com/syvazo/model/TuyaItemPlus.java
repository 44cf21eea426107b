/*
 * Adds loading, online and category state to a device row. needLoading and loadingStatus together
 * decide the three loading predicates. The no-arg constructor builds a placeholder row that is
 * flagged as an empty loading view.
 */
package com.syvazo.model;

public class TuyaItemPlus extends TuyaItem {
    public static final int LOADING_STATUS_LOADING = 0;

    public static final int LOADING_STATUS_SUCCESS = 1;
    public static final int LOADING_STATUS_ERROR = 2;

    private boolean needLoading = true;
    /**
     * Starts at LOADING_STATUS_LOADING, so a new item with needLoading true reports isLoading
     * until setLoadingStatus changes it.
     */
    private int loadingStatus = LOADING_STATUS_LOADING;
    private int category;
    private int block;
    private String sub_category;
    private boolean needOnlineState = true;
    private boolean haveApart;
    private boolean isApart;
    private boolean online;

    private boolean isEmptyLoadingView;

    public TuyaItemPlus() {
        // Calls the name-and-type constructor, so type is 0, the same value as SMARTPLUGIN_ON, and
        // id stays null.
        super("", 0);
        isEmptyLoadingView = true;
    }

    public TuyaItemPlus(String name, String id) {
        super(name, id);
    }

    public TuyaItemPlus(String name, int type) {
        super(name, type);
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

    /**
     * When needLoading is false, isLoading and isLoadedError return false and isLoadedSuccess
     * returns true, whatever loadingStatus holds. When needLoading is true, each of the three
     * status constants makes exactly one of the three predicates true.
     */
    public boolean isLoading() {
        return needLoading && this.loadingStatus == LOADING_STATUS_LOADING;
    }

    public boolean isLoadedError() {
        return needLoading && LOADING_STATUS_ERROR == this.loadingStatus;
    }

    public boolean isLoadedSuccess() {
        return needLoading ==false || LOADING_STATUS_SUCCESS == this.loadingStatus;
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

    public void setLoadingStatus(int loadingStatus) {
        this.loadingStatus = loadingStatus;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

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

    public boolean isNeedOnlineState() {
        return needOnlineState;
    }

    public void setNeedOnlineState(boolean needOnlineState) {
        this.needOnlineState = needOnlineState;
    }

    public boolean isHaveApart() {
        return haveApart;
    }

    public void setHaveApart(boolean haveApart) {
        this.haveApart = haveApart;
    }

    public boolean isApart() {
        return isApart;
    }

    public void setApart(boolean apart) {
        isApart = apart;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public boolean isNeedBlock() {
        // True only when block equals 2; any other value, including the default 0, gives false.
        return 2 == this.block;
    }

    public boolean isEmptyLoadingView() {
        return isEmptyLoadingView;
    }

    public void setEmptyLoadingView(boolean emptyLoadingView) {
        isEmptyLoadingView = emptyLoadingView;
    }
}
