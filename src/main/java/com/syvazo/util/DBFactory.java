package com.syvazo.util;

import im.amomo.leveldb.LevelDB;

import java.io.File;

/**
 * Opens the app's key-value database in the given folder.
 */
public class DBFactory {

    public static LevelDB open(File folder) {
        return LevelDB.open(folder.getAbsolutePath());
    }
}
