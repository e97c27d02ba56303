package com.prirotra.util;

import java.io.File;
import java.util.Map;

class CacheWriteTask implements Runnable {
    final CacheStore loader;
    final File targetFile;
    final String fileName;
    final String content;
    final Map params;

    CacheWriteTask(CacheStore loader, File targetFile,
                   String fileName, String content, Map params) {
        this.loader = loader;
        this.targetFile = targetFile;
        this.fileName = fileName;
        this.content = content;
        this.params = params;
    }

    @Override
    public void run() {
        loader.writeCache(targetFile, fileName, content, params);
    }

}
