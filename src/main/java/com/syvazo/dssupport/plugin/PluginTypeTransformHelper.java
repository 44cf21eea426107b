/*
 * Rewrites plugin sType codes into the codes that PluginTypeHelper's name map uses, in three
 * static ways: by sType alone, by sType with the numeric dType of a hex id, or by sType with a big
 * type given as decimal text. Each returns the input unchanged when no rule applies, and an empty
 * string for a null or empty sType.
 */
package com.syvazo.dssupport.plugin;

import android.text.TextUtils;

public class PluginTypeTransformHelper {
    /**
     * transform ASK_stype by BringStype.
     *
     * eg:     * <br/> bring stype : 16--> 0B
     *                --> 17 --> 09
     */
    public static String transformAskSTypeBySType(String sType){
        if (TextUtils.isEmpty(sType))
            return "";
        String resultSType = sType;
        // This switch applies whatever the type is: 16 and 1C become 0B, 17 becomes 09, 18 becomes
        // 0E, 19 becomes 06, and 21 or 22 become 14. Any other code, such as 30, passes through
        // unchanged.
        switch (sType) {
            case PluginConstants.TYPE_16:
            case PluginConstants.TYPE_1C:
                resultSType = PluginConstants.TYPE_0B;
                break;
            case PluginConstants.TYPE_17:
                resultSType = PluginConstants.TYPE_09;
                break;
            case PluginConstants.TYPE_18:
                resultSType = PluginConstants.TYPE_0E;
                break;
            case PluginConstants.TYPE_19:
                resultSType = PluginConstants.TYPE_06;
                break;
            case PluginConstants.TYPE_21:
            case PluginConstants.TYPE_22:
                resultSType = PluginConstants.TYPE_14;
                break;
        }
        return resultSType;
    }

    /**
     * transform stype by DtypeAndStype.
     */
    public static String transformSTypeByDTypeAndSType(int dType,String sType){
        if (TextUtils.isEmpty(sType))
            return "";
        String resultSType = sType;
        // Each branch tests dType first, so the same sType can resolve differently: 30 becomes 07
        // under dType 8, becomes 05 under dType 5 or 6, and stays 30 otherwise.
        if (dType == 10) {
            if (PluginConstants.TYPE_17.equals(sType)) {
                resultSType = PluginConstants.TYPE_09;
            } else if (PluginConstants.TYPE_16.equals(sType) || PluginConstants.TYPE_1C.equals(sType)) {
                resultSType = PluginConstants.TYPE_0B;
            } else if (PluginConstants.TYPE_18.equals(sType)) {
                resultSType = PluginConstants.TYPE_0E;
            } else if (PluginConstants.TYPE_19.equals(sType)) {
                resultSType = PluginConstants.TYPE_06;
            }
        } else if (dType == 8 && PluginConstants.TYPE_30.equals(sType)) {
            resultSType = PluginConstants.TYPE_07;
        } else if (dType == 7) {
            resultSType = PluginConstants.TYPE_1B;
        } else if (dType == 6 && PluginConstants.TYPE_30.equals(sType)) {
            resultSType = PluginConstants.TYPE_05;
        } else if (dType == 5 && PluginConstants.TYPE_30.equals(sType)) {
            resultSType = PluginConstants.TYPE_05;
        } else if (dType == 4 && PluginConstants.TYPE_14.equals(sType)) {
            resultSType = PluginConstants.TYPE_14;
        } else if (dType == 0 && PluginConstants.TYPE_80.equals(sType)) {
            resultSType = PluginConstants.TYPE_1C;
        }
        return resultSType;
    }


    /**
     * transform stype by big id and stype.
     */
    public static String transformSTypeByBigTypeAndSType(String bigType,String sType){
        if (TextUtils.isEmpty(sType))
            return "";
        String resultSType = sType;
        // Unlike the dType version, big types 5 and 6 yield 05 for any sType, and big types 7 and
        // 8 likewise override it. A null bigType matches no branch and leaves the sType as it is.
        if (PluginConstants.BIG_TYPE_5.equals(bigType) || PluginConstants.BIG_TYPE_6.equals(bigType)) {
            resultSType = PluginConstants.TYPE_05;
        } else if (PluginConstants.BIG_TYPE_7.equals(bigType)) {
            resultSType = PluginConstants.TYPE_1B;
        } else if (PluginConstants.BIG_TYPE_8.equals(bigType)) {
            resultSType = PluginConstants.TYPE_07;
        } else if (PluginConstants.BIG_TYPE_10.equals(bigType)) {
            if (PluginConstants.TYPE_17.equals(sType)) {
                resultSType = PluginConstants.TYPE_09;
            } else if (PluginConstants.TYPE_16.equals(sType) || PluginConstants.TYPE_1C.equals(sType)) {
                resultSType = PluginConstants.TYPE_0B;
            } else if (PluginConstants.TYPE_18.equals(sType)) {
                resultSType = PluginConstants.TYPE_0E;
            } else if (PluginConstants.TYPE_19.equals(sType)) {
                resultSType = PluginConstants.TYPE_06;
            } else if (PluginConstants.TYPE_21.equals(sType)||PluginConstants.TYPE_22.equals(sType)) {
                resultSType = PluginConstants.TYPE_14;
            }
        }
        return resultSType;
    }
}
