/*
 * On a finished load, puts a placeholder region with id -1 and the name "区域不限" at the front of the
 * received list. It then shows the list in the activity's region ListView.
 */
package com.prirotra.android;

import android.widget.ArrayAdapter;

import com.prirotra.vo.AreaListVo;

import java.util.List;

class SelectRegionCallback implements BaseActivity.ResultCallback<List<AreaListVo>>
{

  final SelectRegionActivity activity;

  SelectRegionCallback(SelectRegionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(List<AreaListVo> result, boolean finished)
  {
    if (finished)
    {
      activity.regions = result;
      AreaListVo areaListVo = new AreaListVo();
      areaListVo.setId(-1);
      areaListVo.setName("区域不限");
      // The received list is changed in place, so it must accept insertion; ArrayAdapter renders
      // each entry through toString().
      activity.regions.add(0, areaListVo);
      ArrayAdapter<AreaListVo> listAdapter = new ArrayAdapter<>(activity, R.layout.area_item, activity.regions);
      activity.regionListView.setAdapter(listAdapter);
    }
  }

}
