/*
 * Loads image file paths from album folders on a background thread and hands them to the album
 * screen. onPreExecute shows the activity's loading view. doInBackground asks the activity's
 * getAlbumPath for folders under two storage roots and runs collectImages on each folder.
 * onPostExecute runs on the UI thread, where showAlbumFiles replaces albumFiles and refreshes the
 * adapter.
 */
package com.prirotra.android;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

class AlbumLoadTask extends AsyncTask<Void, Void, ArrayList<String>> {

    final AlbumActivity albumActivity;

    AlbumLoadTask(AlbumActivity activity) {
        albumActivity = activity;
    }

    @Override
    protected void onPreExecute() {
        albumActivity.loadingView.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    protected ArrayList<String> doInBackground(Void... params) {
        ArrayList<String> albumPaths = new ArrayList<String>();
        // Album folders are gathered from the external card first, then from primary storage into the same list
        File extSdcard = new File("/mnt/sdcard-ext" + albumActivity.albumPath);
        ArrayList<String> extPaths = albumActivity.getAlbumPath(extSdcard, albumActivity.pathList);
        File sdcard = new File(Environment.getExternalStorageDirectory() + albumActivity.albumPath);
        // The return value is discarded. Primary-storage folders reach totalPaths only if
        // getAlbumPath adds them to the extPaths list it is given.
        albumActivity.getAlbumPath(sdcard, extPaths);
        ArrayList<String> totalPaths = new ArrayList<String>();
        totalPaths.addAll(extPaths);
        for (int i = 0; i < totalPaths.size(); i++) {
            System.out.println(totalPaths.get(i));
            albumActivity.collectImages(new File(totalPaths.get(i)), albumPaths);
        }
        return albumPaths;
    }

    @Override
    protected void onPostExecute(ArrayList<String> result) {
        showAlbumFiles(result);
    }

    protected void showAlbumFiles(ArrayList<String> albumPaths) {
        // The task can finish after the activity is closing, so the views are touched only while
        // it is still live.
        if (albumActivity != null && !albumActivity.isFinishing()) {
            albumActivity.loadingView.setVisibility(View.GONE);
            albumActivity.albumFiles.clear();
            albumActivity.albumFiles.addAll(albumPaths);
            albumActivity.albumAdapter.notifyDataSetChanged();
        }
    }
}
