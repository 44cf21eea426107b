package com.lorrarel.apis;

import android.content.Context;

/**
 * smart
 */
public interface ISmartWidget {
    /**
     * context是上下文
     *
     * @param applicationContext
     */
    void start(Context applicationContext, IBuilder builder);
}
