/*
 * Interprets the reply to a supply-phone request on the demand detail screen and sets
 * isSupplyAccount and isPhoneBound, and only when the network is available. Success with
 * banding_phone 0 shows the full phone and sets both flags true; banding_phone 1 marks an account
 * without a bound phone. Warn opens the login screen, and error.not_login clears both flags.
 */
package com.prirotra.android;

import android.content.Intent;

import com.prirotra.util.NetUtil;
import com.prirotra.vo.SupplyPhoneVo;

class DemandSupplyPhoneCallback implements BaseActivity.ResultCallback<SupplyPhoneVo> {

    final DemandDetailInfoActivity demandDetailActivity;

    DemandSupplyPhoneCallback(DemandDetailInfoActivity activity) {
        demandDetailActivity = activity;
    }

    @Override
    public void onResult(SupplyPhoneVo supplyPhone, boolean requestSuccess) {
        if (NetUtil.isNetworkAvailable(demandDetailActivity.context)) {
            if (supplyPhone != null && "success".equals(supplyPhone.getLabel())) {
                if (supplyPhone.getInfo() != null && supplyPhone.getInfo().getBanding_phone() == 0) {
                    // This replaces the masked number written by DemandDetailInfoCallback and
                    // reads demandInfo, so that callback must have stored it first.
                    demandDetailActivity.telText.setText(demandDetailActivity.demandInfo.getTel());
                    demandDetailActivity.isSupplyAccount = true;
                    demandDetailActivity.isPhoneBound = true;
                } else if (supplyPhone.getInfo() != null && supplyPhone.getInfo().getBanding_phone() == 1) {
                    demandDetailActivity.isSupplyAccount = true;
                    demandDetailActivity.isPhoneBound = false;
                }
            } else if (supplyPhone != null && "warn".equals(supplyPhone.getLabel())) {
                Intent intent = new Intent(demandDetailActivity, LoginActivity.class);
                demandDetailActivity.startActivity(intent);
            } else if (supplyPhone != null && "error".equals(supplyPhone.getLabel())) {
                // Error names other than error.not_login leave both flags unchanged.
                String errorName = supplyPhone.getName();
                if ("error.not_login".equals(errorName)) {
                    demandDetailActivity.isSupplyAccount = false;
                    demandDetailActivity.isPhoneBound = false;
                }
            }
        }
    }
}
