/*
 * Stores bitmaps as compressed files in one directory, with names built from URL-encoded keys. An
 * access-ordered map from key to path tracks the files the cache knows about, along with their
 * count and total bytes. put writes only keys not already in the map, then trims from the least
 * recently used end. get and contains also take in files already on disk under the same name.
 * Instances come only from open.
 */
package com.prirotra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DiskImageCache {

    private DiskImageCache(File cacheDir, long maxSize) {
        this.maxSize = maxSize;
        this.cacheDir = cacheDir;
    }



    /**
     * Creates just the last directory level if it is missing. Returns null when the result is not
     * a writable directory, so callers must check for null.
     */
    public static DiskImageCache open(Context context, File dir, long maxSize) {
        if (!dir.exists()) {
            dir.mkdir();
        }
        if (dir.isDirectory() && dir.canWrite()) {
            return new DiskImageCache(dir, maxSize);
        }
        return null;
    }

    public void put(String key, Bitmap value) {
        synchronized (entries) {
            // A key already in the map is not written again, so a new bitmap for a cached key does
            // not replace its file.
            String existingFileName = entries.get(key);
            if (existingFileName == null) {
                try {
                    String path = keyToPath(cacheDir, key);
                    // If the write throws or compress returns false, the map and totals are left
                    // unchanged.
                    if (writeBitmap(value, path)) {
                        addEntry(key, path);
                        evict();
                    }
                } catch (FileNotFoundException e) {
                } catch (IOException e) {
                }
            }
        }
    }

    private void addEntry(String key, String path) {
        entries.put(key, path);
        entryCount = entries.size();
        File file = new File(path);
        // The size is read from disk after the write, so it is the compressed size and not the
        // in-memory bitmap size.
        totalBytes += file.length();
    }

    private void evict() {
        int evictions = 0;
        // Removes at most four files per call, so one put can leave the cache over its limit until
        // later puts trim more. Either limit triggers removal: more than 64 entries, or more than
        // maxSize bytes.
        while (evictions < maxEvictions && (entryCount > maxEntries || totalBytes > maxSize)) {
            // With access ordering, the first entry is the one least recently read or written.
            Map.Entry<String, String> eldest = entries.entrySet().iterator().next();
            File file = new File(eldest.getValue());
            // The length is read before the delete, because a deleted file reports 0.
            long len = file.length();
            entries.remove(eldest.getKey());
            file.delete();
            entryCount = entries.size();
            totalBytes -= len;
            ++evictions;
        }
    }

    public Bitmap get(String key) {
        synchronized (entries) {
            try {
                String path = entries.get(key);
                if (path != null) {
                    // Reading a hit through the map also moves it to the most recently used end.
                    return BitmapFactory.decodeFile(path);
                }
                // A file left on disk without a map entry is added to the map and counted, then
                // decoded.
                path = keyToPath(cacheDir, key);
                File file = new File(path);
                if (file.exists()) {
                    addEntry(key, path);
                    return BitmapFactory.decodeFile(path);
                }
            } catch (OutOfMemoryError e) {
            }
            // Also reached when decoding runs out of memory.
            return null;
        }
    }

    public boolean contains(String key) {
        // Unlike put and get, this does not lock the map for the whole check-then-add sequence.
        if (entries.containsKey(key)) {
            return true;
        }
        String path = keyToPath(cacheDir, key);
        File file = new File(path);
        if (file.exists()) {
            addEntry(key, path);
            return true;
        }
        return false;
    }

    /**
     * 清空缓存目录
     */
    public void clear() {
        // Deletes only files with the prefix. The map and counters are reset even if some deletes
        // fail.
        deleteCacheFiles(cacheDir);
        entries.clear();
        entryCount = 0;
        totalBytes = 0;
    }

    /**
     * 清空应用缓存目录下子目录 modId 中的缓存文件
     */
    public static void clearCache(Context context, String modId) {
        // Needs no instance, so the counters of any open cache on that directory are not updated.
        deleteCacheFiles(getCacheDirectory(context, modId));
    }

    private static void deleteCacheFiles(File cacheDir) {
        // listFiles returns null when the path is not a directory or cannot be read.
        File[] files = cacheDir.listFiles(cacheFileFilter);
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            files[i].delete();
        }
    }

    public static File getCacheDirectory(Context context, String cacheDir) {
        String path = context.getCacheDir().getPath();
        System.out.println(path + File.separator + cacheDir);

        return new File(path + File.separator + cacheDir);
    }

    public static String keyToPath(File cacheDir, String key) {
        String path = null;
        try {
            // Asterisks are stripped before encoding, so keys that differ only by '*' share a
            // file. Example: "a b/c" becomes "cache_a+b%2Fc".
            path = cacheDir.getAbsolutePath() + File.separator + cachePrefix + URLEncoder.encode(key.replace("*",""),"UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return path;
    }

    public String getPath(String key){
        return keyToPath(cacheDir, key);
    }

    public void setCompression(Bitmap.CompressFormat format, int quality) {
        // Applies only to later writes; files already on disk keep their format.
        compressFormat = format;
        this.quality = quality;
    }

    private boolean writeBitmap(Bitmap bitmap, String path) throws IOException, FileNotFoundException {
        boolean res = false;
        OutputStream out = null;
        try {
            // The finally block closes the stream even when compress throws.
            out = new BufferedOutputStream(new FileOutputStream(path), bufferSize);
            res = bitmap.compress(compressFormat, quality, out);
        } finally {
            if (out != null) {
                out.close();
            }
        }
        return res;
    }


    private static final FilenameFilter cacheFileFilter = new CacheFileFilter();

    // 按访问顺序排列，最久未用的条目在最前面
    private final Map<String,String> entries = Collections
            .synchronizedMap(new LinkedHashMap<String,String>(initialCapacity, loadFactor, true));

    private final File cacheDir;
    private int entryCount = 0;
    /**
     * An int sum of file lengths, compared against the long maxSize.
     */
    private int totalBytes = 0;
    private final int maxEntries = 64;
    /**
     * 5 * 1024 * 1024 bytes.
     */
    private long maxSize = 5242880;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * JPEG quality from 0 to 100, passed to Bitmap.compress.
     */
    private int quality = 70;
    private final int bufferSize = 4096;

    private static final String cachePrefix = "cache_";
    private static final int initialCapacity = 32;
    private static final int maxEvictions = 4;
    private static final float loadFactor = 0.75f;

}
