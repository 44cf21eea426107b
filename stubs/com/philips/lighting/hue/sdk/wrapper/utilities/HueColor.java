package com.philips.lighting.hue.sdk.wrapper.utilities;

/**
 * Stand-in for the Hue SDK's colour (not the real one): a CIE xy point with a brightness of 0..1, made from
 * sRGB, from xy or from a colour temperature in mired, and given back as xy or sRGB. The light model and
 * software version are kept; no gamut of a model is applied.
 */
public class HueColor {

    public static class RGB {
        public int r;
        public int g;
        public int b;

        public RGB(int r, int g, int b) {
            this.r = r;
            this.g = g;
            this.b = b;
        }
    }

    public static class XY {
        public double x;
        public double y;

        public XY(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

    private final XY xy;
    private double brightness;
    private final String model;
    private final String swVersion;

    public HueColor(RGB rgb, String model, String swVersion) {
        this.model = model;
        this.swVersion = swVersion;
        double r = linear(rgb.r / 255.0), g = linear(rgb.g / 255.0), b = linear(rgb.b / 255.0);
        double x = 0.4124 * r + 0.3576 * g + 0.1805 * b;
        double y = 0.2126 * r + 0.7152 * g + 0.0722 * b;
        double z = 0.0193 * r + 0.1192 * g + 0.9505 * b;
        double sum = x + y + z;
        this.xy = sum == 0 ? new XY(0.3127, 0.3290) : new XY(x / sum, y / sum);
        this.brightness = Math.max(rgb.r, Math.max(rgb.g, rgb.b)) / 255.0;
    }

    public HueColor(XY xy, double brightness, String model, String swVersion) {
        this.xy = xy;
        this.brightness = brightness;
        this.model = model;
        this.swVersion = swVersion;
    }

    /** A colour temperature in mired, on the Planckian locus (Kim et al.'s cubic fit, 1667 K to 25000 K). */
    public HueColor(Integer ct, double brightness, String model, String swVersion) {
        this(planckian(1_000_000.0 / ct), brightness, model, swVersion);
    }

    private static XY planckian(double kelvin) {
        double t = Math.max(1667, Math.min(25000, kelvin));
        double x = t <= 4000
                ? -0.2661239e9 / (t * t * t) - 0.2343589e6 / (t * t) + 0.8776956e3 / t + 0.179910
                : -3.0258469e9 / (t * t * t) + 2.1070379e6 / (t * t) + 0.2226347e3 / t + 0.240390;
        double y = t <= 2222
                ? -1.1063814 * x * x * x - 1.34811020 * x * x + 2.18555832 * x - 0.20219683
                : t <= 4000
                ? -0.9549476 * x * x * x - 1.37418593 * x * x + 2.09137015 * x - 0.16748867
                : 3.0817580 * x * x * x - 5.87338670 * x * x + 3.75112997 * x - 0.37001483;
        return new XY(x, y);
    }

    private static double linear(double c) {
        return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    private static double gamma(double c) {
        return c <= 0.0031308 ? 12.92 * c : 1.055 * Math.pow(c, 1 / 2.4) - 0.055;
    }

    public XY getXY() {
        return xy;
    }

    /** sRGB of this colour: xy at full luminance, scaled so its strongest channel is the brightness. */
    public RGB getRGB() {
        double y = 1.0, x = xy.x / xy.y, z = (1 - xy.x - xy.y) / xy.y;
        double[] c = {
                3.2406 * x - 1.5372 * y - 0.4986 * z,
                -0.9689 * x + 1.8758 * y + 0.0415 * z,
                0.0557 * x - 0.2040 * y + 1.0570 * z};
        double max = 0;
        for (int i = 0; i < 3; i++) {
            c[i] = Math.max(0, c[i]);
            max = Math.max(max, c[i]);
        }
        int[] out = new int[3];
        for (int i = 0; i < 3; i++) {
            out[i] = max == 0 ? 0 : (int) Math.round(gamma(c[i] / max) * brightness * 255);
        }
        return new RGB(out[0], out[1], out[2]);
    }

    public double getBrightness() {
        return brightness;
    }

    public void setBrightness(double brightness) {
        this.brightness = brightness;
    }
}
