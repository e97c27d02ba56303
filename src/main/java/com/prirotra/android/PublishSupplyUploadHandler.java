/*
 * Handler for PublishSupplyInfoActivity that reacts to four message kinds. MSG_UPLOAD_FILE uploads
 * the path in msg.obj, and MSG_UPLOAD_DONE parses the reply and updates the picture grid.
 * MSG_NETWORK_ON and MSG_NETWORK_OFF hide or show the network popup under popupParent. Other
 * values only reach the base handler.
 */
package com.prirotra.android;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.prirotra.parser.UploadPicParser;
import com.prirotra.util.FileUploader;
import com.prirotra.util.Logger;
import com.prirotra.vo.CommonVo;
import com.prirotra.vo.UploadPicVo;

import org.json.JSONException;

class PublishSupplyUploadHandler extends Handler {
    final PublishSupplyInfoActivity activity;

    PublishSupplyUploadHandler(PublishSupplyInfoActivity publishSupplyInfoActivity) {
        this.activity = publishSupplyInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PublishSupplyInfoActivity.MSG_UPLOAD_FILE:
                this.activity.uploadFile((String) msg.obj);
                break;
            case PublishSupplyInfoActivity.MSG_UPLOAD_DONE:
                UploadPicParser ppParser;
                String result = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时：" + FileUploader.getElapsedSeconds() + "秒";
                Log.d(PublishSupplyInfoActivity.TAG, "上传结果" + result);
                // Starts as an empty instance, so it is still non-null if parsing throws
                // JSONException.
                UploadPicVo uploadPicVo = new UploadPicVo();
                try {
                    ppParser = new UploadPicParser();
                    uploadPicVo = ppParser.parseUploadPic((String) msg.obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Success needs arg1 equal to 1 and the static CommonVo label "success". On
                // success the returned id joins accessoryIds and the grid item named in the reply
                // is marked as uploaded; otherwise CommonVo.brief is shown.
                if (msg.arg1 == 1 && CommonVo.label.equals("success")) {
                    this.activity.accessoryIds.add(uploadPicVo.getIds());
                    Logger.debug(PublishSupplyInfoActivity.TAG, "上传返回的id是" + uploadPicVo.getIds());
                    this.activity.pictureAdapter.markUploadCompleted(uploadPicVo.getName(), 1);
                } else {
                    this.activity.showMessage(CommonVo.brief);
                }
                // Runs in both branches so the grid redraws the item's state either way.
                this.activity.pictureAdapter.notifyDataSetChanged();
                break;
            case PublishSupplyInfoActivity.MSG_NETWORK_ON:
                if (this.activity.popupWindow.isShowing()) {
                    this.activity.popupWindow.dismiss();
                    break;
                }
                break;
            case PublishSupplyInfoActivity.MSG_NETWORK_OFF:
                this.activity.popupWindow.showAsDropDown(this.activity.popupParent);
                break;
        }
        super.handleMessage(msg);
    }
}
