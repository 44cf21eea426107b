/*
 * True only when external storage reports the mounted state.
 */
package com.syvazo.util;

import android.os.Environment;

public class DDSDCardUtil {

	public static boolean isSDCardAvailable(){
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			return true;
		}
		return false;
	}
	
}
