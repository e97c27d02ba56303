/*
 * Packs the arguments of one upload so it can run later as a Runnable; run hands the stored file,
 * field name, url and params to the uploader's upload, in that order.
 */
package com.prirotra.util;

import java.io.File;
import java.util.Map;

class UploadTask implements Runnable {
    final FileUploader uploader;
    final File targetFile;
    final String fieldName;
    final String url;
    final Map params;

    UploadTask(FileUploader uploader, File targetFile,
               String fieldName, String url, Map params) {
        this.uploader = uploader;
        this.targetFile = targetFile;
        this.fieldName = fieldName;
        this.url = url;
        this.params = params;
    }

    @Override
    public void run() {
        uploader.upload(targetFile, fieldName, url, params);
    }

}
