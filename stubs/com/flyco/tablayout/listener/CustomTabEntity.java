package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's tab entry (not the real one). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
