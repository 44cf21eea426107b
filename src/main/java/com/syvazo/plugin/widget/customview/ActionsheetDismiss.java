/*
 * Declares an empty public class in the custom view package, with no members.
 */
package com.syvazo.plugin.widget.customview;

public class ActionsheetDismiss {
}
