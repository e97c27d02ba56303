/*
 * Builds the app's five-tab home screen, with each tab hosting its own activity. onCreate first
 * clears the stored session and token once, using a flag kept in the MainActivity preferences, and
 * then adds the tabs in a fixed order. The TabHost and the current instance are kept in static
 * fields so other code can reach them while the activity lives, and onDestroy clears the instance.
 */
package com.prirotra.android;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabWidget;

public class MainActivity extends TabActivity{
	
	/**
	 * The field is static, so it is shared beyond this object and is reassigned on each onCreate.
	 */
	public static TabHost tabHost;
	public static MainActivity instance = null;
	
	public TabWidget tabWidget;
	
		 @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_tabhost_main);
			
			instance = this;
			//获取TabHost对象
			tabHost = getTabHost();
			//获取TabWidget对象
			tabWidget = getTabWidget();
			
			//首次打开4.3.8版本时，清除登录信息
			SharedPreferences mainAcProperties = getSharedPreferences("MainActivity", MODE_PRIVATE);
			// The flag defaults to true, so the clearing runs when the flag has never been
			// written. It then stores false, so later launches skip it.
			boolean firstOpen = mainAcProperties.getBoolean("4.3.8first_open", true);
			if(firstOpen){
				SharedPreferences userSharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
		        SharedPreferences.Editor edit = userSharedPreferences.edit();
		        // Only the session and token are cleared. The stored userName stays, so
		        // LoginActivity can still prefill it.
		        edit.putString("userSession",null);
		        edit.putString("userToken", null);
		        edit.commit();
		        
		        SharedPreferences.Editor mainEdit = mainAcProperties.edit();
		        mainEdit.putBoolean("4.3.8first_open", false);
		        mainEdit.commit();
			}
			
            // Applies the slide-left animation to the transition that brought up this screen.
            this.overridePendingTransition(R.anim.push_left_in,  R.anim.push_left_out); 
			
			
			//添加首页标签
			addHomeTab();
			//添加供应标签
			addSupplyTab();
			//添加需求标签
			addDemandTab();
			//添加资讯标签
			addInformationTab();
			//添加更多标签
			addMoreTab();		
		}
		 
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Clearing the static reference keeps the destroyed activity from staying reachable
			// through MainActivity.instance.
			if (this.instance != null) {
				this.instance = null;
			}
		}
		 
		 
		 private void addHomeTab(){
			// 设置跳转
				Intent intent = new Intent();
				intent.setClass(this, HomeActivity.class);
				// The tags act1 to act5 identify the tabs in the order they are added.
				TabHost.TabSpec tabSpec = tabHost.newTabSpec("act1");
				tabSpec.setIndicator("首页", this.getResources().getDrawable(R.drawable.selector_maintab_property));

				// 设置内容
				tabSpec.setContent(intent);
				// 添加到主窗口
				tabHost.addTab(tabSpec);
				
				// getChildAt(0) is the indicator that was just added. Each addXTab method uses the
				// index of its own position, so the add order in onCreate must stay home, supply,
				// demand, information, more, or the backgrounds land on the wrong tabs.
				tabWidget.getChildAt(0).setBackgroundResource(R.drawable.selector_tab_indicator);
		 }
		 
		 
		 private void addSupplyTab(){
		     // 设置跳转，这里我使用的是一个Intent
				Intent supplyIntent = new Intent();
				supplyIntent.setClass(this, SupplyActivity.class);
				TabHost.TabSpec supplyTabSpec = tabHost.newTabSpec("act2");
				// 设置标签指示器的文字及图标
				supplyTabSpec.setIndicator("供应", this.getResources().getDrawable(R.drawable.selector_maintab_supply));
				// 设置内容
				supplyTabSpec.setContent(supplyIntent);
				// 添加到主窗口
				tabHost.addTab(supplyTabSpec);

				// Index 1 holds only because addHomeTab has already run.
				tabWidget.getChildAt(1).setBackgroundResource(R.drawable.selector_tab_indicator);
		 }
		 
		 
		 private void addDemandTab(){
			// 设置跳转，这里我使用的是一个Intent
				Intent demandIntent = new Intent();
				demandIntent.setClass(this, DemandActivity.class);
				TabHost.TabSpec demandTabSpec = tabHost.newTabSpec("act3");
				
				// 设置标签指示器的文字及图标
				demandTabSpec.setIndicator("需求", this.getResources().getDrawable(R.drawable.selector_maintab_demand));
				// 设置内容
				demandTabSpec.setContent(demandIntent);
				// 添加到主窗口

				tabHost.addTab(demandTabSpec);
				
				
				// Index 2 assumes the home and supply tabs were added before this one.
				tabWidget.getChildAt(2).setBackgroundResource(R.drawable.selector_tab_indicator);

		 }
		 
	
		 private void addInformationTab(){
			  // 设置跳转，这里我使用的是一个Intent
				Intent informationIntent = new Intent();
				informationIntent.setClass(this, InformationActiviity.class);
				TabHost.TabSpec informationTabSpec = tabHost.newTabSpec("act4");
				// 设置标签指示器的文字及图标
				informationTabSpec.setIndicator("资讯", this.getResources().getDrawable(R.drawable.selector_maintab_infomation));
				// 设置内容
				informationTabSpec.setContent(informationIntent);
				// 添加到主窗口
				tabHost.addTab(informationTabSpec);
				
				// Index 3 assumes the first three tabs already exist.
				tabWidget.getChildAt(3).setBackgroundResource(R.drawable.selector_tab_indicator);

		 }
		 
		 
		 private void addMoreTab(){
				// 设置跳转，这里我使用的是一个Intent
				Intent inMore = new Intent();
				inMore.setClass(this, MoreActivity.class);
				TabHost.TabSpec specMore = tabHost.newTabSpec("act5");
				// 设置标签指示器的文字及图标
				specMore.setIndicator("更多", this.getResources().getDrawable(R.drawable.selector_maintab_more));
				// 设置内容
				specMore.setContent(inMore);
				// 添加到主窗口
				tabHost.addTab(specMore);
				
				// Index 4 is the last indicator, so this tab must be added fifth.
				tabWidget.getChildAt(4).setBackgroundResource(R.drawable.selector_tab_indicator);
		 }
		
	
}
