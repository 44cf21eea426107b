/*
 * Alert-dialog OK callback that holds a MainMiddleNewFragment reference and takes no action when
 * OK is pressed.
 */
package com.syvazo.module.main.view;

import com.syvazo.module.settting.ui.AlertDialog;

class MainMiddleNewFragmentOkClickCallback implements AlertDialog.AlertOkClickCallback {
  final MainMiddleNewFragment fragment;

  MainMiddleNewFragmentOkClickCallback(final MainMiddleNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onOkClick() {
  }
}
