package com.syvazo.util;

import com.syvazo.module.settting.adapter.ThirdPartLicenseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, and its one static method needs no instance.
 */
public class ThirdPartLicenseHelper {

    /**
     * Returns the entries in exactly the order they are added below, which is alphabetical by name
     * ignoring case. The lowercase names, the fifth and the ninth, sit among their capitalised
     * neighbours. To keep that order, add a new library at its sorted place. The whole list is
     * rebuilt from scratch on every call.
     */
    public static List<ThirdPartLicenseItem> getAllDependencyLibraryLicenses() {
        // A fresh ArrayList is made per call, so callers may sort, filter or append to the result
        // without touching the data that other calls receive.
        List<ThirdPartLicenseItem> allLicenses = new ArrayList<>();
        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("BRVAH")
                .setCopyright("Copyright (c) 2019 Sam Rivers")
                .setUrl("https://github.com/CymChad/BaseRecyclerViewAdapterHelper")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("Butter Knife")
                .setCopyright("Copyright 2013 Jordan Hale")
                .setUrl("https://github.com/JakeWharton/butterknife")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("EventBus")
                .setCopyright("Copyright (C) 2012-2020 Peter Lang, greenrobot (https://greenrobot.org)")
                .setUrl("https://github.com/greenrobot/EventBus")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("FastBle")
                .setCopyright("Copyright 2016 samplecoder")
                .setUrl("https://github.com/Jasonchenlijian/FastBle")
                .create());

        // This name starts with a lowercase letter, yet it sits among the names starting with F
        // because the ordering ignores case.
        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("fastjson")
                .setCopyright("Copyright 1999-2020 Alibaba Group Holding Ltd.")
                .setUrl("https://github.com/alibaba/fastjson")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("FlycoTabLayout")
                .setCopyright("Copyright (c) 2015 devuser01")
                .setUrl("https://github.com/H07000223/FlycoTabLayout")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("GridPasswordView")
                .setCopyright("Copyright 2015 gridauthor")
                .setUrl("https://github.com/Jungerr/GridPasswordView")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("Gson")
                .setCopyright("Copyright 2008 Google Inc.")
                .setUrl("https://github.com/google/gson")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("ijkplayer")
                .setCopyright("Copyright (c) 2017 Bilibili")
                .setUrl("https://github.com/bilibili/ijkplayer")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("Leveldb-Android")
                .setCopyright("Copyright (C) 1989, 1991 Free Software Foundation, Inc.")
                .setUrl("https://github.com/googolmo/Leveldb-Android")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("MPAndroidChart")
                .setCopyright("Copyright 2020 Chris Morgan")
                .setUrl("https://github.com/PhilJay/MPAndroidChart")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("OkGo")
                .setCopyright("Copyright 2016 okauthor(Tom Baker)")
                .setUrl("https://github.com/jeasonlzy/okhttp-OkGo")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("OkHttp")
                .setCopyright("Copyright 2019 Square, Inc.")
                .setUrl("https://github.com/square/okhttp")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("Qiniu Resource Storage SDK for Android")
                .setCopyright("Copyright (c) 2014 Qiniu, Ltd.<sdk@qiniu.com>")
                .setUrl("https://github.com/qiniu/android-sdk")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("Retrofit")
                .setCopyright("Copyright 2013 Square, Inc.")
                .setUrl("https://github.com/square/retrofit")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("RxAndroid")
                .setCopyright("Copyright 2015 The RxAndroid authors")
                .setUrl("https://github.com/ReactiveX/RxAndroid")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("SmartRefreshLayout")
                .setCopyright("Copyright 2017 refreshdev")
                .setUrl("https://github.com/scwang90/SmartRefreshLayout")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("StatusBarCompat")
                .setCopyright("")
                .setUrl("https://github.com/msdx/status-bar-compat")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("SwipeMenuListView")
                .setCopyright("Copyright (c) 2014 swipedev")
                .setUrl("https://github.com/baoyongzhang/SwipeMenuListView")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("Tuya Smart Android SDK")
                .setCopyright("Copyright (c) 2014-2021 Tuya Inc.")
                .setUrl("https://github.com/tuya/tuya-home-android-sdk")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("WheelPicker")
                .setCopyright("Copyright 2015-2017 PickerWorks")
                .setUrl("https://github.com/AigeStudio/WheelPicker")
                .create());

        allLicenses.add(new ThirdPartLicenseItem.Builder()
                .setName("ZXing Android Embedded")
                .setCopyright("Copyright (C) 2012-2018 ZXing authors, Journey Mobile")
                .setUrl("https://github.com/journeyapps/zxing-android-embedded")
                .create());

        // Returns the list directly, with no copy or unmodifiable wrapper; at this point it always
        // holds twenty-two items.
        return allLicenses;
    }
}
