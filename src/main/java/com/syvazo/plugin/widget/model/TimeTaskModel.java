/*
 * Serializable, cloneable model of one task entry: label, display time strings, repeat days, open
 * flag, hour, minute, offset, execute time, command string, color and a list of PluginModel.
 * Chained setters hold the data, setColorStr also derives the int color, and clone gives a shallow
 * copy.
 */
package com.syvazo.plugin.widget.model;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

public class TimeTaskModel implements Serializable, Cloneable {

    private String id;
    private String label;
    private int timeOffset;
    private String timeDay;
    private String timeClick;
    private boolean isOpen;
    private String colorStr;
    /**
     * plugins and days start as empty lists, so their getters return non-null until a setter
     * passes null.
     */
    private ArrayList<PluginModel> plugins = new ArrayList<>();
    private ArrayList<Integer> days = new ArrayList<>();
    private int timeHour;
    private int timeMin;
    private long executeTime;
    private String cmd = "";
    private int color;

    public long getExecuteTime() {
        return executeTime;
    }

    public TimeTaskModel setExecuteTime(long executeTime) {
        this.executeTime = executeTime;
        return this;
    }


    public ArrayList<PluginModel> getPlugins() {
        return plugins;
    }

    public TimeTaskModel setPlugins(ArrayList<PluginModel> plugins) {
        this.plugins = plugins;
        return this;
    }

    public String getTimeClick() {
        return timeClick;
    }

    public TimeTaskModel setTimeClick(String timeClick) {
        this.timeClick = timeClick;
        return this;
    }

    public String getTimeDay() {
        return timeDay;
    }

    public TimeTaskModel setTimeDay(String timeDay) {
        this.timeDay = timeDay;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public TimeTaskModel setLabel(String label) {
        this.label = label;
        return this;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public TimeTaskModel setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public ArrayList<Integer> getDays() {
        return days;
    }

    public TimeTaskModel setDays(ArrayList<Integer> days) {
        this.days = days;
        return this;
    }

    public String getId() {
        return id;
    }

    public TimeTaskModel setId(String id) {
        this.id = id;
        return this;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public TimeTaskModel setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
        return this;
    }

    public int getTimeHour() {
        return timeHour;
    }

    public TimeTaskModel setTimeHour(int timeHour) {
        this.timeHour = timeHour;
        return this;
    }

    public int getTimeMin() {
        return timeMin;
    }

    public TimeTaskModel setTimeMin(int timeMin) {
        this.timeMin = timeMin;
        return this;
    }

    public String getColorStr() {
        return colorStr;
    }

    public TimeTaskModel setColorStr(String colorStr) {
        this.colorStr = colorStr;
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException otherwise, leaving colorStr already set but color unchanged;
        // "#FF0000" gives 0xFFFF0000.
        color = Color.parseColor(colorStr);
        return this;
    }

    public int getColor() {
        return color;
    }

    /**
     * Sets only the int, so colorStr can then disagree with color; color stays 0 until one of
     * these two setters runs.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public String getCmd() {
        return cmd;
    }

    public TimeTaskModel setCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    @Override
    public Object clone()  {
        // Starts as this so the method still returns a value if super.clone throws, which cannot
        // happen because the class implements Cloneable.
        TimeTaskModel taskModel = this;
        try {
            // Object.clone copies fields one level deep, so the copy shares the same plugins and
            // days lists and a change to one task's list shows in the other.
            taskModel = (TimeTaskModel)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return taskModel;
    }
}
