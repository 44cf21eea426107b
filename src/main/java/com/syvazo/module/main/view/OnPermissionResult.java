/*
 * Callback contract delivering a permission request's code, its permissions and their grant
 * results.
 */
package com.syvazo.module.main.view;

public interface OnPermissionResult {
    void onPermissionResult(int requestCode, String[] permissions, int[] grantResult);
}
