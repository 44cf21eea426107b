package com.syvazo.http;

import com.syvazo.panel.util.PanelSecretUtil;

/**
 * The app's message coding with the cloud: the same as the panel SDK's (RC4 with the app secret,
 * as hex; answers also Snappy-compressed), which it inherits.
 */
public class DDSecretUtil extends PanelSecretUtil {
}
