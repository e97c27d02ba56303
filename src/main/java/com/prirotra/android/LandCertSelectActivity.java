/*
 * Lets the user tick land-certificate types from a list passed in the intent and returns the
 * chosen ids to the caller. initData rebuilds the selection from a comma-separated id string and
 * checks the matching rows. Item taps toggle the row and its model flag. The back button and the
 * commit button both return the result through returnSelection, and ticking every row returns it
 * immediately.
 */
package com.prirotra.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;

import com.prirotra.adapter.LandCertAdapter;
import com.prirotra.vo.LandCertVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 土地证类型筛选界面
 */
public class LandCertSelectActivity extends BaseActivity implements
		android.widget.AdapterView.OnItemClickListener {

	private List<LandCertVo> landCerts;
	private ArrayList<LandCertVo> certList;
	private ListView listView;

	private LandCertAdapter landCertAdapter;

	private Button commitButton;// 提交按钮
	private ImageButton backButton;// 返回按钮

	private String selectString;
	/**
	 * Holds the pre-selected ids while the list is built, and the ids being returned; it is
	 * cleared at the start of each use.
	 */
	private List<Integer> selectedIds = new ArrayList<Integer>();

	@Override
	protected void initView() {
		listView = (ListView) this.findViewById(R.id.afplcs_lv_selector);
		backButton = (ImageButton) this.findViewById(R.id.afplcs_ib_back);
		commitButton = (Button) this.findViewById(R.id.afplcs_b_commit);		
	}

	@Override
	protected void loadViewLayout() {
		this.setContentView(R.layout.activity_filter_property_land_certs_select);
	}

	@Override
	protected void initData() {
		Intent intent = this.getIntent();
		landCerts = (List<LandCertVo>) intent.getSerializableExtra("landCerts");
		selectString = intent.getStringExtra("selectString");
		
		selectedIds.clear();
		// An empty string leaves nothing selected; otherwise "2,5" becomes ids 2 and 5, and a
		// non-numeric part would make parseInt throw.
		if(selectString.length()>0){
			String[] selectArray = selectString.split(",");
			for(int i=0; i<selectArray.length; i++){
				Integer id = Integer.parseInt(selectArray[i]);
				selectedIds.add(id);
			}
		}
		
		certList = new ArrayList<LandCertVo>();
		for(int i=0;i<landCerts.size();i++){
			LandCertVo certVo = landCerts.get(i);			
			// Each certificate is checked only if its id appears in selectedIds, which restores
			// the earlier choice.
			certVo.setIsChecked(selectedIds.indexOf(certVo.getId()) > -1); //选择回填	
			certList.add(certVo);
		}
		
		landCertAdapter = new LandCertAdapter(certList, context);
		listView.setAdapter(landCertAdapter);
	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(this);	//列表项选择
		backButton.setOnClickListener(this);//返回按钮
		commitButton.setOnClickListener(this);//提交按钮		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.afplcs_ib_back) {
			// Back does not discard the changes: it returns the current selection just as commit
			// does.
			submit();
		}else if(id == R.id.afplcs_b_commit){
			submit();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CheckBox cbox = (CheckBox) view.findViewById(R.id.text_check);
		// The checkbox and the model flag are flipped together so that the adapter and
		// returnSelection see the same state.
		boolean newChecked = !cbox.isChecked();
		cbox.setChecked(newChecked);
		certList.get(position).setIsChecked(newChecked);

		int checkedCount = 0;
		for (int i = 0; i < certList.size(); i++) {
			LandCertVo certVo = certList.get(i);
			if(certVo.getIsChecked()){
				checkedCount = checkedCount + 1;
			}
		}
		// Once every row is checked, the selection is returned right away without waiting for
		// commit; with 4 rows, the 4th tick submits.
		if(checkedCount == certList.size()){ //过滤提交
			submit();			
		}
	}

	public void submit(){
		returnSelection(false);
	}
	
	/**
	 * 返回选择的土地证列表
	 */
	public void returnSelection(Boolean force_return){
		// With force_return true, isValid stays false, so the method only shows the error message
		// and the screen stays open.
		Boolean isValid = false;
		selectedIds.clear();
		if(!force_return){
			//构建土地证id
			for(int i=0;i<certList.size(); i++){
				LandCertVo certVo = certList.get(i);	
				if(certVo.getIsChecked()){
					selectedIds.add(certVo.getId());
				}
			}
			isValid = true;
		}
		
		if(!isValid){
			showMessage("数据检查出错");
		}else{
			Bundle bundle = new Bundle();			
			bundle.putSerializable("selectList", (Serializable) selectedIds);
			bundle.putBoolean("force_return", force_return);
			// The result code is 300, and the ids travel as the serializable "selectList" extra,
			// added to the original intent.
			this.setResult(300, getIntent().putExtras(bundle));			
			super.finish();
		}	
	}
}
