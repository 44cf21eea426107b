package com.syvazo.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Small file chores: existence, reading a text file, deleting a file or a folder's contents.
 */
public class DDFileUtil {

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static String getFileContents(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /** Deletes everything inside the folder at path, keeping the folder. */
    public static void delAllFile(String path) {
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                delAllFile(child.getPath());
            }
            child.delete();
        }
    }

    /** Makes the folder that will hold the file at path. */
    public static void createParentIfNecessary(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }
}
