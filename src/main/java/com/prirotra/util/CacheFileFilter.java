/*
 * Accepts only names with the "cache_" prefix that DiskImageCache gives its files.
 */
package com.prirotra.util;

import java.io.File;
import java.io.FilenameFilter;

final class CacheFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith("cache_");
    }
}
