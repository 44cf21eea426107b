/*
 * Holds one cloud storage service card: name, status code, expiry time, service type and remaining
 * days, with checks that compare the codes to the constants below. A card counts as enabled when
 * it is a family or single IPC service whose status is normal or trial.
 */
package com.syvazo.module.iap;

import com.syvazo.util.DDDateUtil;

import java.util.Date;

public class ServiceCardBean {

    /**
     * Status codes compared against status by isFrial, isNormal, isExpired and isPending.
     */
    public static final int STATUS_FRIAL = 0; //试用
    public static final int STATUS_NORMAL = 1;//正常
    public static final int STATUS_EXPIRED = 2;//过期
    public static final int STATUS_PENDING = 3;//等待

    public static final int SERVICE_TYPE_FAMILY = 0; //Family Service
    public static final int SERVICE_TYPE_SINGLE_IPC = 1; //单个ipc
    public static final int SERVICE_TYPE_SINGLE_VIDEO_DOORBELL = 2; //双向可视门铃

    private String name;
    private Integer status;
    /**
     * Stored at a scale a million times finer than milliseconds; getFormatExpiredDate divides it
     * down before building a Date.
     */
    private Long expires_date;
    private Integer service_type;
    private String pid;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getExpires_date() {
        return expires_date;
    }

    public void setExpires_date(Long expires_date) {
        this.expires_date = expires_date;
    }

    public Integer getService_type() {
        return service_type;
    }

    public void setService_type(Integer service_type) {
        this.service_type = service_type;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getRemaining_days() {
        return remaining_days;
    }

    public void setRemaining_days(int remaining_days) {
        this.remaining_days = remaining_days;
    }

    //是否是试用
    public boolean isFrial(){
        // status is an Integer that the comparison unboxes, so a null status throws
        // NullPointerException here and in the other status and type checks.
        return getStatus() == STATUS_FRIAL;
    }

    public boolean isNormal(){
        return getStatus() == STATUS_NORMAL;
    }

    public boolean isExpired(){
        return getStatus() == STATUS_EXPIRED;
    }

    public boolean isPending(){
        return getStatus() == STATUS_PENDING;
    }

    public boolean isFamilyService(){
        return getService_type()  == SERVICE_TYPE_FAMILY;
    }
    public boolean isSingleIPCService(){
        return getService_type() == SERVICE_TYPE_SINGLE_IPC;
    }
    public boolean isSingleVideoDoorbellService(){
        return getService_type() == SERVICE_TYPE_SINGLE_VIDEO_DOORBELL;
    }

    //格式化过期时间
    public String getFormatExpiredDate(){
        // For example, 1,700,000,000,000,000,000 divided by 1,000,000 gives 1,700,000,000,000
        // milliseconds, which is then formatted as year-month-day.
        return  DDDateUtil.formatDate(new Date(getExpires_date() / 1000000l),"yyyy-MM-dd");
    }

    public int getServiceLenth(){
        return getRemaining_days();
    }

    /**
     * A family service counts as enabled in trial or normal status; expired or pending status
     * makes this false.
     */
    public boolean isFamilyServiceEnable(){
        return isFamilyService() && (isNormal() || isFrial());
    }

    public boolean isSingleIPCServiceEnable(){
        return isSingleIPCService() && (isNormal() || isFrial());
    }

    private int remaining_days; //剩余时间
}
