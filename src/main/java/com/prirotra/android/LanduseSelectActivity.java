/*
 * Lets the user choose from a two-level land-use list passed in the intent and returns that choice
 * to the caller. initData reads the list, any earlier choice and the sub-use limit, then shows
 * either the top-level list or the sub-uses of the use already chosen. One ListView shows both
 * levels, and landUseId decides which one is active: zero means the top level is on screen.
 * Commit, back and the automatic commits in onItemClick all end in finishWithResult, which sends
 * landuse_id, landuse_sub_ids and force_return back to the caller.
 */
package com.prirotra.android;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.prirotra.adapter.LandUseAdapter;
import com.prirotra.util.Logger;
import com.prirotra.vo.LandUseVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于选择用途的activity
 *
 * Screen for picking a land use: first a top-level use, then up to maxSubCount sub-uses whose
 * parent is that use.
 */
public class LanduseSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	//可以一级选择的用途
	private static ArrayList<LandUseVo> topLevelUses;
	//二级用途
	private ArrayList<LandUseVo> subUses;
	//用途列表
	private List<LandUseVo> landUseList;
	
	private static String TAG = "LanduseSelectActivity";
	
	//最多可选几个二级用途
	private int maxSubCount;
	//选中该一级用途时直接返回，无需选择二级用途
	private static int singleChoiceId = 11;
	
	//选中的一级id
	private int landUseId = 0;

	//选中的二级的id
	private List<Integer> selectedSubIds = new ArrayList<Integer>();
	List<Integer> pendingIds = new ArrayList<Integer>();
	
	String titleText;
	String labelText;
	String hintText;
	String filterText;
	String extraText;

	TextView landUseText;
	ListView filterList;
	Button commitButton;
	RelativeLayout landUseLayout;
	ImageButton backButton;
	CheckBox checkBox;
	LandUseAdapter adapter;
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.filter_choice_ib_back:
			handleBack();
			break;
		case R.id.filter_choice_bt_commit:
			commit();
			break;
		}
	}
	

	/**
	 * On the sub-level, back returns to the top-level list and drops the chosen use and its
	 * sub-uses. On the top level, it leaves through finishWithResult(true), which returns
	 * landuse_id 0 and an empty sub list.
	 */
	public void handleBack(){
		if(landUseId>0){
			landUseLayout.setVisibility(View.GONE);
			landUseId = 0;
			selectedSubIds.clear();
			showTopLevel();
		}else{
			finishWithResult(true);
		}
	}
	
	public void commit(){
		finishWithResult(false);
	}
	
	/**
	 * 检查选择结果并返回上个页面，forceReturn为true时不检查直接返回
	 */
	public void finishWithResult(Boolean forceReturn){
		String alertMsg ="数据检查出错";
		Boolean isPassed = false;
		// The check passes when the return is forced, when a top-level use is chosen and equals
		// singleChoiceId, or when at least one sub-use is chosen. Otherwise alertMsg is shown and
		// the screen stays open.
		if(forceReturn){
			landUseId = 0;
			selectedSubIds.clear();
			isPassed  =true;
		}else{
			if(landUseId < 1){
				alertMsg ="请选择一个用途";
			}else if(landUseId !=singleChoiceId && selectedSubIds.size() == 0) {
				alertMsg ="最少选择一个用途";
			}else{
				isPassed  =true;
			}	
		}
		
		if(!isPassed){
			this.showMessage(alertMsg);
		}else{
			Bundle bundle = new Bundle();
			bundle.putInt("landuse_id", landUseId);
			bundle.putSerializable("landuse_sub_ids", (Serializable) selectedSubIds);
			bundle.putBoolean("force_return", forceReturn);
			// The extras are added to the launching intent and returned with result code 200, and
			// the caller reads landuse_sub_ids back as a serialized list of Integer.
			this.setResult(200,this.getIntent().putExtras(bundle));
			super.finish();
		}
	}
	
	@Override
	protected void findViews() {
		filterList = (ListView) findViewById(R.id.filter_choice_lv);
		landUseText = (TextView) findViewById(R.id.activity_filter_tv_landuse);
		backButton = (ImageButton) findViewById(R.id.filter_choice_ib_back);
		commitButton = (Button) findViewById(R.id.filter_choice_bt_commit);
		checkBox = (CheckBox) findViewById(R.id.text_check);
		landUseLayout = (RelativeLayout) findViewById(R.id.filter_choice_linearlayout_landuse);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_landuse_select);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initData() {
		// landuse_list must hold both levels: entries with parent 0 are top-level uses, and every
		// other entry points at its parent's id.
		landUseList = (List<LandUseVo>) getIntent().getSerializableExtra("landuse_list");
		maxSubCount = getIntent().getIntExtra("sub_max", 1);
		landUseId = getIntent().getIntExtra("landuse_id", 0);
		// The earlier sub-use ids come in as a comma-separated string, so "3,7" becomes [3, 7]. An
		// empty string splits into one empty element, which the check below skips instead of
		// parsing.
		String subIdsString = getIntent().getStringExtra("landuse_sub_ids");
		String[] array = subIdsString.split(",");
		Logger.debug(TAG, "landuse_id:"+landUseId);
		Logger.debug(TAG, "landuse_sub_ids:"+getIntent().getStringExtra("landuse_sub_ids"));
		
		//已经选过的数据
		if(array.length > 0 && landUseId > 0){
			selectedSubIds.clear();
			if(!(array.length ==1 && array[0].equals(""))){
				for(int i=0;i<array.length;i++){
					selectedSubIds.add(Integer.parseInt(array[i]));
				}
			}
			
		}
		
		// Earlier sub-use ids are kept only when a top-level use id is also given.
		if(landUseId < 1){
			selectedSubIds.clear();
		}

			
		//过滤出一级分类
		topLevelUses = new ArrayList<LandUseVo>();
		for(int i=0;i<landUseList.size();i++){
			if(landUseList.get(i).getParent() == 0){
				topLevelUses.add(landUseList.get(i));
			}
		}
		
		
		if(landUseId == 0){
			showTopLevel();
		}else{
			landUseLayout.setVisibility(View.VISIBLE);
			// The name comes from the full list, so the chosen use's id must be present in
			// landuse_list for a real name to show.
			LandUseVo landUse = findLandUse(landUseId);
			landUseText.setText(landUse.getName());
			showSubLevel();
		}
		
	}

	@Override
	protected void setListeners() {
		filterList.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
		
		// While landUseId is 0 the top-level list is showing, so position indexes topLevelUses;
		// otherwise it indexes subUses.
		if(landUseId == 0){
			landUseLayout.setVisibility(View.VISIBLE);
			landUseText.setText(topLevelUses.get(position).getName());
			landUseId = topLevelUses.get(position).getId();
			selectedSubIds.clear();
			//选中该用途，直接返回
			if(landUseId == singleChoiceId) commit();
			showSubLevel();
		}else{
			int subId = subUses.get(position).getId();
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.text_check);
			// Whether a tap selects or deselects depends on the checkbox shown in the tapped row.
			boolean toSelect = !checkBox.isChecked();
			if(toSelect){
				// With maxSubCount 2 and two ids already chosen, a third tap only shows the
				// message and leaves its box unchecked.
				if(selectedSubIds.size()>=maxSubCount){
					showMessage("已经选着了"+maxSubCount+"分类，不能再选了");
				}else{
					checkBox.setChecked(toSelect);
					selectedSubIds.add(Integer.valueOf(subId));
					//对于选满最大数额，或者选完所有子分类便直接返回
					if(selectedSubIds.size()==maxSubCount || selectedSubIds.size()==subUses.size())
						commit();
				}
			}else{
				checkBox.setChecked(toSelect);
				// indexOf autoboxes subId to Integer and finds that element's position, so
				// remove(int) drops the entry at that position rather than removing by value.
				int index = selectedSubIds.indexOf(subId);
				selectedSubIds.remove(index);
			}
		}
		
		
		
	}

	
	/**
	 * 根据id查找用途
	 * @param id
	 * @return
	 */
	private LandUseVo findLandUse(int id){
		// Scans the whole list and keeps the last match. When nothing matches, it returns a new
		// LandUseVo instead of null.
		LandUseVo landUse = new LandUseVo();
		for(int i=0;i<landUseList.size();i++){
			LandUseVo item = landUseList.get(i);
			if(item.getId()==id){
				landUse = item;
			}
		}
		return landUse;
	}
	
	/**
	 * 展示第一级选项
	 */
	public void showTopLevel(){
		// Rows are rebuilt from topLevelUses on each call, and the TITLE key is what SimpleAdapter
		// binds to text_filter.
		ArrayList<HashMap<String,String>> listData = new ArrayList<HashMap<String,String>>();
		for(int i=0;i<topLevelUses.size();i++){
			Map<String,String> item = new HashMap<String,String>();
			item.put("TITLE", topLevelUses.get(i).getName());
			listData.add((HashMap<String, String>) item);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, listData, R.layout.filter_item, new String[] {"TITLE"}, new int[] {R.id.text_filter});
		filterList.setAdapter(adapter);
	}
	
	/**
	 * 展示二级选项
	 */
	public void showSubLevel(){
		// Rebuilds subUses from the entries whose parent equals landUseId and marks each one
		// checked when its id is already in selectedSubIds, so earlier choices show ticked when
		// the list is entered again. The flag is set on the LandUseVo objects shared with
		// landUseList.
		subUses = new ArrayList<LandUseVo>();
		for(int i=0;i<landUseList.size();i++){
			if(landUseList.get(i).getParent() ==landUseId){
				LandUseVo val = landUseList.get(i);
				Boolean isChecked = selectedSubIds.indexOf(val.getId()) > -1;
				val.setIsChecked(isChecked);
				subUses.add(val);
			}
		}
		adapter = new LandUseAdapter(subUses, this.context);
		filterList.setAdapter(adapter);
	}
}
