/*
 * Checks for and deletes paths on the local file system, removing directories recursively.
 */
package com.zalredor.saidthetree.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers for recordings, lyrics and downloads.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * True when a file or directory exists at the path. Empty or null paths give false.
     */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Deletes the file, or the directory with everything in it. Returns true when nothing is left
     * at the path.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }

    /**
     * Works depth first: children go before the directory itself, since File.delete fails on a
     * non-empty directory.
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            // A missing file counts as success, so deleting the same path twice returns true both
            // times.
            return true;
        }
        if (file.isDirectory()) {
            // listFiles gives null when the directory can't be read; then nothing inside is
            // removed and the final delete fails with false. A child that fails also leaves the
            // directory non-empty, which shows up as false.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
