/*
 * Populates the demand detail screen from a DemandDetailInfoVo. On success it stores the record on
 * the activity, calls loadDetail, and then fills these fields: title, price, transfer mode, area,
 * land use, refresh time, description, avatar, contact name and a masked phone. On failure no
 * field is filled, and the info layout is made visible only when a non-null object came back.
 */
package com.prirotra.android;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.prirotra.util.AppUtils;
import com.prirotra.util.ImageUtil;
import com.prirotra.util.Logger;
import com.prirotra.vo.DemandDetailInfoVo;

/**
 * Fills the demand detail screen from the response; data is bound only when an answer came.
 */
class DemandDetailInfoCallback implements BaseActivity.ResultCallback<DemandDetailInfoVo> {

    final DemandDetailInfoActivity demandDetailActivity;

    DemandDetailInfoCallback(DemandDetailInfoActivity activity) {
        demandDetailActivity = activity;
    }

    @Override
    public void onResult(DemandDetailInfoVo demandDetail, boolean requestSuccess) {
        if (requestSuccess) {
            demandDetailActivity.demandInfoLayout.setVisibility(View.VISIBLE);
            // The setText calls below read demandInfo back from the activity, so it must be
            // assigned first.
            demandDetailActivity.demandInfo = demandDetail;
            demandDetailActivity.loadDetail();
            demandDetailActivity.landNameText.setText(demandDetailActivity.demandInfo.getTitle());
            // A cost of 0 shows the negotiable label. Otherwise cost and unit are joined, so a
            // cost of 50 with unit U shows 50U.
            if (demandDetailActivity.demandInfo.getCost() == 0) {
                demandDetailActivity.quoteText.setText("面议");
            } else {
                demandDetailActivity.quoteText.setText(demandDetailActivity.demandInfo.getCost() + demandDetailActivity.demandInfo.getCost_unit());
            }
            demandDetailActivity.flowModeText.setText(demandDetailActivity.demandInfo.getTransfer_name());
            demandDetailActivity.areaText.setText(demandDetailActivity.demandInfo.getArea() + demandDetailActivity.demandInfo.getArea_unit());
            demandDetailActivity.useText.setText(demandDetailActivity.demandInfo.getLand_use_name());
            // fresh_time is treated as seconds. Multiplying by 1000L gives milliseconds as a long,
            // so large timestamps do not overflow int arithmetic.
            demandDetailActivity.freshTimeText.setText(AppUtils.formatRelativeTime(demandDetailActivity.demandInfo.getFresh_time() * 1000L));
            demandDetailActivity.contentText.setText(demandDetailActivity.demandInfo.getBrief());
            Logger.debug("DemandDetailInfoActivity", "头像  " + demandDetailActivity.demandInfo.getAvatar());
            // With no avatar URL the image view keeps what it already shows. Otherwise a null
            // bitmap falls back to the default avatar drawable.
            if (TextUtils.isEmpty(demandDetailActivity.demandInfo.getAvatar())) {
            } else {
                Bitmap bitmap = ImageUtil.displayImage(demandDetailActivity.context, demandDetailActivity.avatarImage, demandDetailActivity.demandInfo.getAvatar());
                if (bitmap == null) {
                    demandDetailActivity.avatarImage.setImageResource(R.drawable.avatar);
                } else {
                    demandDetailActivity.avatarImage.setImageBitmap(bitmap);
                }
            }
            demandDetailActivity.linkmanText.setText(demandDetailActivity.demandInfo.getLinkman());
            // Mask the middle digits of the contact number
            if (demandDetailActivity.demandInfo.getTel().length() >= 8) {
                // For an 11-character value abcdefghijk, substring(0, 3) and substring(7) give
                // abc****hijk.
                demandDetailActivity.telText.setText(demandDetailActivity.demandInfo.getTel().substring(0, 3) + "****" + demandDetailActivity.demandInfo.getTel().substring(7));
            } else {
                // Shorter numbers keep only their first 3 characters, or as many as they have.
                demandDetailActivity.telText.setText(demandDetailActivity.demandInfo.getTel().substring(0, Math.min(3, demandDetailActivity.demandInfo.getTel().length())) + "****");
            }
        } else {
            if (demandDetail != null) {
                demandDetailActivity.demandInfoLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
