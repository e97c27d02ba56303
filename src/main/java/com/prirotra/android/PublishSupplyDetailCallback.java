/*
 * Fills the supply publishing form from a fetched supply detail when editing. It stores the detail
 * on the activity and resolves the city name from the area id through CityInfoDao. It rebuilds the
 * land-use dependent choices from the relationship of the selected land use, then copies each
 * field into its view and reloads the picture grid from the detail's accessories.
 */
package com.prirotra.android;

import com.prirotra.adapter.GridImageAdapter;
import com.prirotra.dao.CityInfoDao;
import com.prirotra.util.Logger;
import com.prirotra.vo.LandUseVo;
import com.prirotra.vo.SupplyDetailInfoVo;

import java.util.List;

class PublishSupplyDetailCallback implements BaseActivity.ResultCallback<SupplyDetailInfoVo> {
    final PublishSupplyInfoActivity activity;

    PublishSupplyDetailCallback(PublishSupplyInfoActivity publishSupplyInfoActivity) {
        this.activity = publishSupplyInfoActivity;
    }

    @Override
    public void onResult(SupplyDetailInfoVo result, boolean ok) {
        Logger.debug(PublishSupplyInfoActivity.TAG, "信息是" + result.toString());
        this.activity.detailVo = result;
        this.activity.areaId = this.activity.detailVo.getArea_id();
        this.activity.cityName = new CityInfoDao(this.activity.context).findCityName(this.activity.areaId);
        this.activity.cityText.setText(this.activity.cityName);
        this.activity.landUseId = this.activity.detailVo.getLand_use_id();
        this.activity.landUseSubIds = this.activity.detailVo.getLand_use_sub_ids();
        Logger.debug(PublishSupplyInfoActivity.TAG, "get_landUseId:" + this.activity.landUseId);
        Logger.debug(PublishSupplyInfoActivity.TAG, "get_landUseSubIds:" + this.activity.landUseSubIds);
        this.activity.landUseText.setText(this.activity.landUseLabel(this.activity.landUseId, this.activity.landUseSubIds));
        // The land use's relationship decides the transfer, area unit, certificate and fee
        // choices. The lists it is looked up in are filled by PublishSupplyLandUseCallback before
        // that callback requests this detail.
        LandUseVo currentLandUse = this.activity.findLandUse(this.activity.landUseId);
        this.activity.filterTransfers(currentLandUse.getRelationship().getTransfer());
        this.activity.setAreaLabels(currentLandUse.getRelationship().getArea_unit());
        this.activity.filterLandCerts(currentLandUse.getRelationship().getLand_certificate());
        this.activity.updateFeeVisibility(currentLandUse.getRelationship().getCost());
        // Picks the saved transfer id among the static transferOptions for the spinner; it runs
        // after the relationship-based calls above.
        this.activity.selectTransferById(PublishSupplyInfoActivity.transferOptions, this.activity.detailVo.getTransfer(), this.activity.transferSpinner);
        this.activity.auctionTimeText.setText(this.activity.detailVo.getAuction_time_format());
        this.activity.addressEdit.setText(this.activity.detailVo.getAddress());
        // Reset first, so no earlier value survives a detail without a position. It is set only
        // when both values parse above zero: lng "116.4" with lat "39.9" gives "116.4,39.9", while
        // "0" for either leaves it empty. A non-numeric value makes parseFloat throw
        // NumberFormatException.
        this.activity.lonLat = "";
        if (Float.parseFloat(this.activity.detailVo.getLng()) > 0.0f && Float.parseFloat(this.activity.detailVo.getLat()) > 0.0f) {
            this.activity.lonLat = this.activity.detailVo.getLng() + "," + this.activity.detailVo.getLat();
        }
        this.activity.lonLatText.setText(this.activity.lonLat);
        this.activity.areaEdit.setText(this.activity.detailVo.getArea());
        this.activity.selectArea(this.activity.detailVo.getArea_unit());
        this.activity.landCertIds = this.activity.detailVo.getLand_certificate();
        this.activity.landCertText.setText(this.activity.landCertNames(this.activity.landCertIds));
        this.activity.useYearEdit.setText(this.activity.detailVo.getUse_year());
        this.activity.remainingYearEdit.setText(this.activity.detailVo.getRemaining_year());
        this.activity.transferFeeEdit.setText(this.activity.detailVo.getTransfer_fee());
        this.activity.rentFeeEdit.setText(this.activity.detailVo.getRent_fee());
        this.activity.titleEdit.setText(this.activity.detailVo.getTitle());
        // Both lists are cleared and refilled with the same accessory strings, so they start
        // equal, with one entry per accessory of the detail.
        this.activity.pictureSelection.clear();
        this.activity.accessoryIds.clear();
        List imageUrls = this.activity.detailVo.getAccessories();
        for (int i = 0; i < imageUrls.size(); i++) {
            this.activity.pictureSelection.add(imageUrls.get(i).toString());
            this.activity.accessoryIds.add(imageUrls.get(i).toString());
        }
        // Set before the adapter is built because the adapter receives it as a constructor
        // argument.
        this.activity.publishPending = true;
        this.activity.pictureAdapter = new GridImageAdapter(this.activity.context, this.activity.pictureSelection, this.activity.publishPending);
        this.activity.pictureGrid.setAdapter(this.activity.pictureAdapter);
        this.activity.briefEdit.setText(this.activity.detailVo.getContent());
        this.activity.linkmanEdit.setText(this.activity.detailVo.getLinkman());
        this.activity.telText.setText(this.activity.detailVo.getTel());
    }
}
