/*
 * Adapts a Tuya light bulb to the app's command maps, translating between "cmd" requests and the
 * device's data points (dps). The product id picks one of two dp layouts. One uses keys 20, 21, 22
 * and 24, with brightness 0 to 1000 and a 12-hex-digit HSV colour. The other uses keys 1, 2, 3 and
 * 5, with brightness 0 to 255 and a colour string starting with RRGGBB. convertToInfo fills the
 * info map from the cached dps, submit turns commands into publishDps writes, and onTuyaDpUpdate
 * maps pushed dp keys through supportCmd back to command results; colours given to the app are
 * normalised to full brightness, with brightness reported separately as 0.0 to 1.0.
 */
package com.syvazo.module_tuya.tuya;

import android.graphics.Color;
import android.text.TextUtils;

import com.syvazo.dincore.utils.RandomStringUtils;
import com.syvazo.dssupport.plugin.PluginTypeHelper;
import com.syvazo.dssupport.utils.DDLog;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class TuyaBlubDevice extends TuyaDevice {


    private static final String TAG = TuyaBlubDevice.class.getSimpleName();
    /**
     * Chosen in convertToInfo from the product id; selects every dp key and the brightness scale
     * used below.
     */
    private boolean isPidFor20Dp;

    public TuyaBlubDevice(DeviceBean deviceBean) {
        super(deviceBean);

        // Runs after super returns, so field initializers such as supportCmd have already executed
        // when convertToInfo fills them.
        convertToInfo();
    }


    /***
     * 涂鸦的pid分2种， 一种是使用dp=20, 一种是dp=1,所以设备信息没必要再做太多区别， 以20位主
     * 仅限于mode等几个涂鸦协议中的规定好的功能dp不同
     */
    private int myLastColor = 0;
    /**
     * Set by changeColorToLocal when the colour decoded from the device equals myLastColor, the
     * last colour passed to changeColorToRemote.
     */
    private boolean isMyAction = false;
    private int brightMax = 255;
    private int brightMin = 25;

    /**
     * Maps a dp key to the command reported for it; the white-brightness and colour keys both map
     * to TUYA_SET_BLUB_COLOR, so either update yields a colour-and-brightness result.
     */
    private Map<String, String> supportCmd = new HashMap<>();

    @Override
    protected void convertToInfo() {
        super.convertToInfo();
        Map<String, Object> par = getInfo();
        par.put("name", sourceDevice.getName());

        isPidFor20Dp = PluginTypeHelper.getInstance().isTuyaPid20Dp(sourceDevice.getProductId());
        if (isPidFor20Dp) {
            supportCmd.put("20", TuyaCmd.TUYA_SET_ON);
            supportCmd.put("21", TuyaCmd.TUYA_SET_BLUB_MODE);
            supportCmd.put("22", TuyaCmd.TUYA_SET_BLUB_COLOR);
            supportCmd.put("24", TuyaCmd.TUYA_SET_BLUB_COLOR);
        } else {
            supportCmd.put("1", TuyaCmd.TUYA_SET_ON);
            supportCmd.put("2", TuyaCmd.TUYA_SET_BLUB_MODE);
            supportCmd.put("3", TuyaCmd.TUYA_SET_BLUB_COLOR);
            supportCmd.put("5", TuyaCmd.TUYA_SET_BLUB_COLOR);
        }
        // Scale between the app's 0.0 to 1.0 brightness and the device: 0.5 becomes 500 on the 20
        // layout and 127 on the other.
        brightMax = isPidFor20Dp ? 1000 : 255;
        brightMin = isPidFor20Dp ? 100 : 26;

        boolean isOn;
        if (isPidFor20Dp) {
            // The on/off dp must hold a Boolean; a missing key makes the unboxing cast throw.
            isOn = (boolean) sourceDevice.getDps().get("20");
        } else {
            isOn = (boolean) sourceDevice.getDps().get("1");
        }
        par.put("isOn", isOn);

        String mode = getMode();
        par.put("mode", mode);

        // A colour is stored only in "colour" mode; getMode must not return null here.
        if (mode.equals("colour")) {
            par.put("color", getColor());
        }

        par.put("brightness", getBrightNess()); //终端亮度是0.0~1.0之间,涂鸦是0~brightMax的范围
    }

    /**
     * Returns brightness as 0.0 to 1.0 by dividing the raw device value by brightMax. In colour
     * mode it is the brightness field of the colour dp: "007803e801f4" in dp 24 gives 0x1f4 = 500,
     * and 500 / 1000 = 0.5; in dp 5, characters 12 to 14 reading "80" give 128 / 255 ≈ 0.502. In
     * white mode, dp 22 or dp 3 already holds the integer.
     */
    private double getBrightNess() {
        if (TextUtils.isEmpty(sourceDevice.getDevId())) return 0d;
        Map<String, Object> map = sourceDevice.getDps();
        if (map == null) return 0d;

        if (getMode().equals("colour")) {
            if (isPidFor20Dp) {
                String hsbBStr = (String) map.get("24");
                return (Integer.valueOf(hsbBStr.substring(8, 12), 16) + 0) * 1.0 / brightMax;

            } else {
                String value = (String) map.get("5");
                String hsbBStr = value.substring(12, 14);
                int hsbB = Integer.valueOf(hsbBStr, 16);
                return hsbB * 1.0 / brightMax;
            }


        } else {

            if (isPidFor20Dp) {
                return ((int) sourceDevice.getDps().get("22") + 0) * 1.0 / brightMax;
            }

            return ((int) sourceDevice.getDps().get("3") + 0) * 1.0 / brightMax;
        }
    }

    /**
     * Reads mode dp 21 or 2, expected to be "colour" or "white"; null when the key is absent.
     */
    private String getMode() {
        String mode;
        if (isPidFor20Dp) {
            mode = (String) sourceDevice.getDps().get("21");
        } else {
            mode = (String) sourceDevice.getDps().get("2");
        }
        return mode;
    }

    /**
     * Decodes the colour dp into a full-brightness ARGB int. Layout 20 holds three 4-hex-digit
     * fields: H in degrees, S and V in thousandths. For example, "007803e803e8" gives h 120, s
     * 1.0, v 1.0, which is pure green. Layout 1 takes the first six characters as RRGGBB.
     */
    private int getColor() {
        Map<String, Object> map = sourceDevice.getDps();
        if (map == null) return -1;

        if (isPidFor20Dp) {
            String hsv = (String) map.get("24");

            // hex to float
            // 步骤1: hex to int
            float h = Integer.valueOf(hsv.substring(0, 4), 16);
            float s = Integer.valueOf(hsv.substring(4, 8), 16) / 1000f;
            float v = Integer.valueOf(hsv.substring(8, 12), 16) / 1000f;

            // 步骤2: 构造hsb数值
            int color = Color.HSVToColor(new float[]{h, s, v});
            // HSVToColor sets alpha to 0xFF, so toHexString yields eight digits and parseColor
            // reads them as #AARRGGBB, giving back the same int.
            return changeColorToLocal(Color.parseColor("#" + Integer.toHexString(color)));

        } else {
            String hsv = (String) map.get("5");
            logMessage("整个值为：" + hsv);
            String color = hsv.substring(0, 6);

            String hsbBstr = hsv.substring(12, 14);
            int hsbB = Integer.valueOf(hsbBstr, 16);
            return changeColorToLocal(Color.parseColor("#" + color));
        }

    }

    // 转换成SDK里面返回的亮度进度值， 不是百分比哦！
    private int convertRemoteBrightProgress() {
        // Returns the raw device value rather than a fraction: dp 24 ending in "01f4" gives 500,
        // and "ff" at characters 12 to 14 of dp 5 gives 255.
        if (sourceDevice == null) return 0;
        Map<String, Object> map = sourceDevice.getDps();
        if (map == null) return 0;

        if (isPidFor20Dp) {
            String hsbBStr = (String) map.get("24");
            return Integer.valueOf(hsbBStr.substring(8, 12), 16) - 0;

        } else {
            String value = (String) map.get("5");
            String hsbBStr = value.substring(12, 14);
            return Integer.valueOf(hsbBStr, 16);

        }

    }

    /**
     * Same decoding as getColor; getTuyaResult uses it to report colour after a dp update, which
     * also refreshes isMyAction.
     */
    private int convertRemoteColor() {
        Map<String, Object> map = sourceDevice.getDps();
        if (map == null) return -1;

        if (isPidFor20Dp) {
            String hsv = (String) map.get("24");

            // hex to float
            // 步骤1: hex to int
            float h = Integer.valueOf(hsv.substring(0, 4), 16);
            float s = Integer.valueOf(hsv.substring(4, 8), 16) / 1000f;
            float v = Integer.valueOf(hsv.substring(8, 12), 16) / 1000f;

            // 步骤2: 构造hsb数值
            int color = Color.HSVToColor(new float[]{h, s, v});
            return changeColorToLocal(Color.parseColor("#" + Integer.toHexString(color)));

        } else {
            String hsv = (String) map.get("5");
            logMessage("整个值为：" + hsv);
            String color = hsv.substring(0, 6);

            String hsbBstr = hsv.substring(12, 14);
            int hsbB = Integer.valueOf(hsbBstr, 16);
            return changeColorToLocal(Color.parseColor("#" + color));
        }
    }

    /**
     * A missing "cmd" throws, since switching on a null String does. For TUYA_SET_BLUB_COLOR the
     * cached mode picks the write: in "colour" mode, colour and brightness are sent together;
     * otherwise "color" is ignored and only brightness is set.
     */
    @Override
    public void submit(Map arg) {
        String cmd = (String) arg.get("cmd");
        switch (cmd) {
            case TuyaCmd.TUYA_SET_ON:
                setOn((Boolean) arg.get("isOn"));
                break;
            case TuyaCmd.TUYA_SET_BLUB_MODE:
                setMode((String) arg.get("mode"));
                break;
            case TuyaCmd.TUYA_SET_BLUB_COLOR:
                if ("colour".equals(getMode())) {
                    setColorAndBrightness((Integer) arg.get("color"), arg.get("brightness"));
                } else {
                    setBrightness(arg.get("brightness"));
                }
                break;
            default:
                super.submit(arg);
                break;

        }
    }

    /**
     * Parses the pushed dp JSON, for example {"20":true,"22":500}, and dispatches one result per
     * key found in supportCmd; other keys are skipped, and a parse error is printed and dropped.
     */
    @Override
    public void onTuyaDpUpdate(String devId, String dpStr) {
        try {
            JSONObject jsonObject = new JSONObject(dpStr);
            Iterator<String> sIterator = jsonObject.keys();
            while (sIterator.hasNext()) {
                String key = sIterator.next();
                if (supportCmd.containsKey(key)) {
                    dispatchResult(supportCmd.get(key), getTuyaResult(supportCmd.get(key), jsonObject.get(key)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a success result holding "isOn", "mode" or "color" and "brightness". The colour is read from the
     * cached device dps, not from the pushed value.
     */
    private Map getTuyaResult(String cmd, Object value) {
        Map data = TuyaCmd.getDefaultResultMap(true, cmd);
        Map result = new HashMap();
        int kind = -1;
        switch (cmd) {
            case TuyaCmd.TUYA_SET_ON:
                kind = 0;
                break;
            case TuyaCmd.TUYA_SET_BLUB_MODE:
                kind = 1;
                break;
            case TuyaCmd.TUYA_SET_BLUB_COLOR:
                kind = 2;
                break;
        }

        switch (kind) {
            case 0:
                result.put("isOn", value);
                break;
            case 1:
                result.put("mode", value);
                break;
            case 2:
                result.put("color", convertRemoteColor());
                result.put("brightness", getBrightNess());
                break;
        }
        data.put("result", result);
        return data;
    }

    /**
     * Writes the mode string to dp 21 or 2. Only a failure is dispatched here; success is reported
     * by onTuyaDpUpdate when the mode dp change is pushed.
     */
    private void setMode(final String mode) {
        String dps;
        if (isPidFor20Dp) {
            dps = "{\"21\": \"" + mode + "\"}";
        } else {
            dps = "{\"2\": \"" + mode + "\"}";
        }

        publishDps(dps, new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                Map result = TuyaCmd.getDefaultResultMap(false, TuyaCmd.TUYA_SET_BLUB_MODE);
                result.put("errorMessage", "code:" + code + " error:" + error);
                dispatchResult(TuyaCmd.TUYA_SET_BLUB_MODE, result);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Scales 0.0 to 1.0 to the device range, so 0.5 gives 500 on layout 20. The value must be a
     * Double or a Float, since any other type fails the cast. Only failures are dispatched, under
     * TUYA_SET_BLUB_COLOR.
     */
    private void setBrightness(Object brightness) {
        int b;
        if (brightness instanceof Double) {
            b = (int) ((Double) brightness * brightMax);
        } else {
            b = (int) ((float) brightness * brightMax);
        }


        final String dps;
        if (isPidFor20Dp) {
            logMessage("toSetColor--is white");
            dps = "{\"22\":" + b + "}";
        } else {
            logMessage("toSetColor--is white");
            dps = "{\"3\":" + b + "}";
        }
        publishDps(dps, new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                Map result = TuyaCmd.getDefaultResultMap(false, TuyaCmd.TUYA_SET_BLUB_COLOR);
                result.put("errorMessage", "code:" + code + " error:" + error);
                dispatchResult(TuyaCmd.TUYA_SET_BLUB_COLOR, result);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Encodes colour plus brightness into the colour dp. Layout 20 uses H, S×1000 and b as 4-digit
     * hex fields: pure red at 0.5 gives h 0, s 1000 and b 500, so {"24": "000003e801f4"}.
     */
    private void setColorAndBrightness(int color, Object brightness) {
        int b;
        if (brightness instanceof Double) {
            b = (int) ((Double) brightness * brightMax);
        } else {
            b = (int) ((Float) brightness * brightMax);
        }
        // Caps scaled brightness at brightMax: 1.2 would give 1200, which is stored as 1000 on
        // layout 20.
        b = b > brightMax ? brightMax : b;

        final String dps;
        if (isPidFor20Dp) {
            float hsbH, hsbS, hsbB;
            float[] hsb = new float[3];
            Color.colorToHSV(color, hsb);
            logMessage("hsbH:" + hsb[0] + " hsbS:" + hsb[1] + " hsbB:" + hsb[2]);

            // RGB换算成hsbcolor
            logMessage("changeColorToRemote-转换后的颜色：" + color);

            hsbH = hsb[0];
            hsbS = hsb[1];
            hsbB = hsb[2];
            logMessage("hsbH:" + hsbH + " hsbS:" + hsbS + " hsbB:" + hsbB);
            String hexColor = RandomStringUtils.addZeroForNum(Integer.toHexString((int) hsbH), 4);
            hexColor += RandomStringUtils.addZeroForNum(Integer.toHexString((int) (hsbS * 1000)), 4);
            hexColor += RandomStringUtils.addZeroForNum(Integer.toHexString(b), 4);
            logMessage(hexColor);
            dps = "{\"24\": \"" + hexColor + "\"}";

        } else {
            // Layout 1 builds RRGGBB from the colour re-lit at the cached brightness, then adds a
            // 4-digit hue, the fixed saturation field "64" (100) and a 2-digit brightness.
            int _color = changeColorToRemote(color);
            logMessage("toSetColor, 转换后color is" + _color);

            float[] hsb = color2hsb(_color);
            logMessage("hsbH:" + hsb[0] + " hsbS:" + hsb[1] + " hsbB:" + hsb[2]);

            // The mask drops alpha, so %06X gives exactly six uppercase digits; 0xFFFF0000 becomes
            // "FF0000".
            String hexColor = String.format("%06X", (0xFFFFFF & _color)); //转化为6位大写字母字符串
            hexColor += RandomStringUtils.addZeroForNum(Integer.toHexString((int) hsb[0]), 4);
            hexColor += RandomStringUtils.addZeroForNum(Integer.toHexString(100), 2);
            hexColor += RandomStringUtils.addZeroForNum(Integer.toHexString(b + 0), 2);
            dps = "{\"5\": \"" + hexColor + "\"}";

        }

        publishDps(dps, new IResultCallback() {

            @Override
            public void onError(String code, String error) {

                Map result = TuyaCmd.getDefaultResultMap(false, TuyaCmd.TUYA_SET_BLUB_COLOR);
                result.put("errorMessage", "code:" + code + " error:" + error);
                dispatchResult(TuyaCmd.TUYA_SET_BLUB_COLOR, result);
            }

            @Override
            public void onSuccess() {

            }
        });
    }


    /**
     * Keeps hue and saturation but takes the value from the cached brightness, so the RRGGBB part
     * carries the device's current brightness, not the requested one. The input colour is recorded
     * in myLastColor first.
     */
    private int changeColorToRemote(int _color) {
        logMessage("changeColorToRemote-转换前的颜色：" + _color);
        myLastColor = _color;
        float[] hsb = color2hsb(_color);
        logMessage("hsbH:" + hsb[0] + " hsbS:" + hsb[1] + " hsbB:" + hsb[2]);
        int color = Color.HSVToColor(new float[]{hsb[0], hsb[1], (float) getBrightNess()});
        logMessage("changeColorToRemote-转换后的颜色：" + color);
        return color;
    }

    /**
     * Writes true or false to dp 20 or 1. Unlike the other setters, it dispatches a success result
     * itself, so an on change may be reported again through onTuyaDpUpdate.
     */
    private void setOn(final boolean isOn) {
        String dps;
        if (isPidFor20Dp) {
            if (!isOn) {
                dps = "{\"20\": false}";
            } else {
                dps = "{\"20\": true }";
            }
        } else {
            if (!isOn) {
                dps = "{\"1\": false}";
            } else {
                dps = "{\"1\": true }";
            }
        }
        publishDps(dps, new IResultCallback() {

            @Override
            public void onError(String code, String error) {

                Map result = TuyaCmd.getDefaultResultMap(false, TuyaCmd.TUYA_SET_ON);
                result.put("errorMessage", "code:" + code + " error:" + error);
                dispatchResult(TuyaCmd.TUYA_SET_ON, result);
            }

            @Override
            public void onSuccess() {
                Map result = TuyaCmd.getDefaultResultMap(true, TuyaCmd.TUYA_SET_ON);
                result.put("isOn", isOn);
                dispatchResult(TuyaCmd.TUYA_SET_ON, result);
            }
        });
    }

    /**
     * Forces brightness to 1.0 so the app always gets the pure hue: 0xFF800000 (hue 0, saturation
     * 1, brightness about 0.5) becomes 0xFFFF0000. Also sets isMyAction by comparing the result
     * with myLastColor.
     */
    private int changeColorToLocal(int _color) {
        logMessage("changeColorToLocal-转换前的颜色：" + _color);
        float[] hsb = color2hsb(_color);
        logMessage("hsbH:" + hsb[0] + " hsbS:" + hsb[1] + " hsbB:" + hsb[2]);
        int color = Color.HSVToColor(new float[]{hsb[0], hsb[1], 1.0f});
        logMessage("changeColorToLocal-转换后的颜色：" + color);

        if (color == myLastColor) {
            isMyAction = true;
        } else {
            isMyAction = false;
        }
        return color;
    }

    private void logMessage(String msg) {
        DDLog.i(TAG, msg);
    }

    //================ HSB转换颜色 ===================================================


    /**
     * 从颜色数据中得到hsb值
     *
     * @param color 像素值
     * @return 长度为3的float数组，[0]:Hue,[1]:Saturation,[2]:Brightness
     */
    public static float[] color2hsb(int color) {
        int alpha = color >>> 24;
        int rgbR = (color >> 16) & 0x000000FF;
        int rgbG = (color >> 8) & 0x000000FF;
        int rgbB = color & 0x000000FF;
        return rgb2hsb(rgbR, rgbG, rgbB);
    }

    /**
     * 将RGB颜色参数转换为HSB（HSV）颜色参数
     *
     * @param r 0-255
     * @param g 0-255
     * @param b 0-255
     * @return 长度为3的float数组，[0]:Hue,[1]:Saturation,[2]:Brightness
     */
    public static float[] rgb2hsb(int r, int g, int b) {

        // Out-of-range channels throw AssertionError whether or not assertions are enabled.
        if (r < 0 || r > 255) throw new AssertionError();
        if (g < 0 || g > 255) throw new AssertionError();
        if (b < 0 || b > 255) throw new AssertionError();


        final float hsb[] = new float[3];

        int[] rgbs = {r, g, b};
        Arrays.sort(rgbs);
        int rgbMax = rgbs[2];

        float hueDegree = 0;
        float staturation = 0;
        float brightness = 0;

        brightness = rgbMax / 255f;


        int rgbMin = rgbs[0];

        // The hue sector is chosen by whichever channel is largest, with red winning ties; r 255,
        // g 128, b 0 gives 60 × 128 / 255 ≈ 30.1 degrees. The second branch adds 360 to keep the
        // hue non-negative.
        if (r == rgbMax && g >= b) {
            // 在[黄, 洋]之间
            hueDegree = hueDegree + 60f * (g - b) / (rgbMax - rgbMin);
        } else if (r == rgbMax && g < b) {
            // 在[洋, 红]之间
            hueDegree = 360f + 60f * (g - b) / (rgbMax - rgbMin);
        } else if (g == rgbMax) {
            // 在[青, 黄]之间
            hueDegree = 120f + 60f * (b - r) / (rgbMax - rgbMin);
        } else if (b == rgbMax) {
            // 在[洋, 青]之间
            hueDegree = 240f + 60f * (r - g) / (rgbMax - rgbMin);
        }


        // Black gets saturation 0 instead of dividing by zero; otherwise max 255 and min 0 give
        // 1.0.
        if (rgbMax == 0) {
            staturation = 0;
        } else {
            staturation = (float) (rgbMax - rgbMin) / rgbMax;
        }


        hsb[0] = hueDegree;
        hsb[1] = staturation;
        hsb[2] = brightness;

        return hsb;
    }
}
