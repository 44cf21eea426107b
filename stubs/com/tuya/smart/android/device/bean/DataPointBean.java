package com.tuya.smart.android.device.bean;

/** Stand-in for the Tuya SDK bean of this name (not the real one): one period's sum of a data point. */
public class DataPointBean {
    private String year;
    private String month;
    private String day;
    private String value;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
