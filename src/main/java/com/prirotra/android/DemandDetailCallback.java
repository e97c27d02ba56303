/*
 * Fills the publish-demand form from a fetched demand's details. The detail is stored on the
 * activity, the first area id is resolved to a city name through the city DAO, and each text field
 * and both spinners are set. The transfer spinner is matched by id against the static
 * transferTypes list, so that list must already be loaded when this runs.
 */
package com.prirotra.android;

import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.prirotra.dao.CityInfoDao;
import com.prirotra.util.AppUtils;
import com.prirotra.util.Logger;
import com.prirotra.vo.DemandDetailInfoVo;
import com.prirotra.vo.LandTransfersVo;

import java.util.List;

class DemandDetailCallback implements BaseActivity.ResultCallback<DemandDetailInfoVo> {
	final PublishDemandInfoActivity activity;

	DemandDetailCallback(PublishDemandInfoActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onResult(DemandDetailInfoVo result, boolean requestSuccess) {
		Logger.debug(PublishDemandInfoActivity.TAG, "信息是" + result.toString());
		activity.demandDetail = result;
		// Area ids arrive as a JSON array string and only the first is used; with an empty array,
		// areaIds keeps its earlier value for the city lookup.
		List<Integer> areaIds = (List<Integer>) JSON.parse(activity.demandDetail.getArea_ids());
		if (areaIds.size() > 0) {
			activity.areaIds = areaIds.get(0).toString();
		}
		CityInfoDao cityDao = new CityInfoDao(activity.context);
		activity.cityName = cityDao.findCityName(activity.areaIds);
		Logger.debug(PublishDemandInfoActivity.TAG, "city:" + activity.cityName);
		activity.cityText.setText(activity.cityName);
		activity.landUseId = activity.demandDetail.getLand_use_id();
		activity.landUseText.setText(activity.getLandUseNameById(activity.landUseId));
		activity.areaEdit.setText(result.getArea());
		activity.costEdit.setText(result.getCost() + "");
		activity.titleEdit.setText(result.getTitle());
		activity.briefEdit.setText(result.getContent());
		activity.linkmanEdit.setText(result.getLinkman());
		activity.telEdit.setText(result.getTel());
		this.selectTransfer(PublishDemandInfoActivity.transferTypes, result.getTransfer(), activity.transferSpinner);
		Logger.debug(PublishDemandInfoActivity.TAG, "土地用途的id 是" + result.getLand_use_id());
		// AppUtils.unitToCode turns the unit string into the spinner position, and the raw unit is
		// kept on the activity.
		activity.areaSpinner.setSelection(AppUtils.unitToCode(result.getArea_unit()));
		activity.areaUnit = result.getArea_unit();
	}

	/**
	 * Selects the spinner item whose transfer id equals id, using its position in the list; with
	 * id -1 or no match, nothing is selected and null is returned. For example, ids [3, 5, 7] with
	 * id 5 select position 1.
	 */
	private LandTransfersVo selectTransfer(List<LandTransfersVo> transfers, int id,
			Spinner spinner) {
		if (id != -1) {
			int index = 0;
			for (LandTransfersVo t : transfers) {
				if (t.getId() == id) {
					spinner.setSelection(index);
					Logger.debug(PublishDemandInfoActivity.TAG, "select " + id);
					return t;
				}
				++index;
			}
		}
		return null;
	}
}
