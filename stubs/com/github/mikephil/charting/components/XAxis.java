package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's x axis (not the real one): where its labels go and how many labels
 * are skipped between two drawn ones.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private int mLabelsToSkip = 0;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setLabelsToSkip(int count) {
        mLabelsToSkip = Math.max(0, count);
    }

    public int getLabelsToSkip() {
        return mLabelsToSkip;
    }
}
