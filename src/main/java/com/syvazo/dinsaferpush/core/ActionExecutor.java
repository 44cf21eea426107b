/*
 * Optional hook that the alias calls pass on to ApiManager.
 */
package com.syvazo.dinsaferpush.core;

import android.os.Bundle;

public interface ActionExecutor {
    void doAction(Bundle extra, AliasCallback aliasCallback);
}
