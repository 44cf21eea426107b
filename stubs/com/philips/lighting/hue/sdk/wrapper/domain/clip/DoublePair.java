package com.philips.lighting.hue.sdk.wrapper.domain.clip;

/** Stand-in for the Hue SDK's pair of doubles (not the real one). */
public class DoublePair {
    private final double value1;
    private final double value2;

    public DoublePair(double value1, double value2) {
        this.value1 = value1;
        this.value2 = value2;
    }

    public double getValue1() {
        return value1;
    }

    public double getValue2() {
        return value2;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DoublePair && ((DoublePair) o).value1 == value1 && ((DoublePair) o).value2 == value2;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(value1) + Double.hashCode(value2);
    }
}
