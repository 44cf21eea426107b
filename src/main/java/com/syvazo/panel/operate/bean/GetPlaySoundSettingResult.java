/*
 * Keeps the play-sound setting as text in Result and turns it into a boolean through isOn.
 */
package com.syvazo.panel.operate.bean;

import android.text.TextUtils;

import com.syvazo.dincore.http.BaseHttpEntry;

public class GetPlaySoundSettingResult extends BaseHttpEntry {

    /**
     * Result : false
     */

    private String Result;


    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    /**
     * Null or empty text gives false. Otherwise Boolean.parseBoolean gives true only for "true" in
     * any letter case, so "TRUE" gives true while "yes" or "1" give false.
     */
    public boolean isOn() {
        if (!TextUtils.isEmpty(getResult())) {
            return Boolean.parseBoolean((getResult()));
        } else {
            return false;
        }
    }
}
