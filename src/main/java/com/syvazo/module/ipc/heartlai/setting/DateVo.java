package com.syvazo.module.ipc.heartlai.setting;

/**
 * One day cell of the record calendar: its date, whether it is the selected day and whether the
 * camera holds records of it.
 */
public class DateVo {

    private int year;
    private int month;
    private int day;
    private boolean select;
    private boolean hasVedio;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isHasVedio() {
        return hasVedio;
    }

    public void setHasVedio(boolean hasVedio) {
        this.hasVedio = hasVedio;
    }
}
