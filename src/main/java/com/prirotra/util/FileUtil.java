/*
 * Sums the sizes in a directory tree recursively, and formats byte counts as text with two
 * decimals and a binary unit suffix.
 */
package com.prirotra.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtil {

    /**
     * 递归计算目录下文件的总大小
     */
    public static long computeDirSize(File dir) {
        long dirSize = 0;
        if (dir != null && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    dirSize += file.length();
                } else if (file.isDirectory()) {
                    // The directory's own reported length is added on top of its contents.
                    dirSize += file.length();
                    dirSize += computeDirSize(file);
                }
            }
        }
        return dirSize;
    }

    public static String formatSize(long size) {
        String suffix = null;
        // With "#.00", values below 1 get no leading zero: 0.5 becomes ".50", and 0 bytes becomes
        // ".00B".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024l) {
            suffix = "B";
            return df.format((double) size) + suffix;
        }
        if (size < 1048576l) {
            suffix = "KB";
            // Example: 1536 bytes gives 1536 / 1024.0 = 1.5, shown as "1.50KB".
            return df.format(size / 1024.0) + suffix;
        }
        if (size < 1073741824l) {
            suffix = "MB";
            return df.format(size / 1048576.0) + suffix;
        }
        // Anything from 1 GiB up uses the suffix "G".
        suffix = "G";
        return df.format(size / 1073741824.0) + suffix;
    }
}
