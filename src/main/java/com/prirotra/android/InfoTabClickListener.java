/*
 * Handles a tap on one information tab. It resets paging, clears every tab's background, and
 * copies the tapped tab's tag and text to the selected-tab bar. It then loads that tab's content,
 * records an analytics event and marks the tapped view selected. The tag holds the tab id as a
 * string and also becomes selectedTopId.
 */
package com.prirotra.android;

import android.view.View;
import android.widget.Button;

import com.prirotra.util.Logger;
import com.umeng.analytics.MobclickAgent;

class InfoTabClickListener implements View.OnClickListener {
	final InformationActiviity activity;
	final Button tabButton;

	InfoTabClickListener(InformationActiviity activity, Button tabButton) {
		this.activity = activity;
		this.tabButton = tabButton;
	}

	@Override
	public void onClick(View v) {
		// Paging is reset first so the load that follows is treated as page 1.
		activity.page = 1;
		// 所有TAB按钮清除选中状态
		for (Button button : activity.tabButtons) {
			button.setBackgroundResource(0);
		}
		// 把选中TAB和提示栏置为选中TAB
		activity.selectedTab.setTag(tabButton.getTag());
		Logger.debug("InformationActiviity",
				"getTag:" + tabButton.getTag());
		activity.selectedTab.setText(tabButton.getText());

		// The tab whose tag equals the first top-list entry's id loads its listing with true as
		// the flag; the tab titled 专题 loads subjects; every other tab loads its listing with
		// false.
		if (("" + activity.topLists.get(0).getId()).equals(tabButton.getTag())) {// 根据各个TAB加载数据
			activity.loadListing(tabButton.getTag().toString(), true);
			MobclickAgent.onEvent(activity, "ConsultingLatest");
		} else if ("专题".equals(tabButton.getText())){
			activity.loadSubjects(tabButton.getTag().toString());
			MobclickAgent.onEvent(activity, "ConsultingProject");
			
		}
		
		else {
			activity.loadListing(tabButton.getTag().toString(), false);
			if ("新闻".equals(tabButton.getText())) {
				MobclickAgent.onEvent(activity, "Consultingnews");
			} else if ("评论".equals(tabButton.getText())) {
				MobclickAgent.onEvent(activity, "ConsultingComments");
			} else if ("农业".equals(tabButton.getText())) {
				MobclickAgent.onEvent(activity, "ConsultingAgricultural");
			} else if ("手册".equals(tabButton.getText())) {
				MobclickAgent.onEvent(activity, "ConsultingManual");
			} else if ("公告".equals(tabButton.getText())) {
				MobclickAgent.onEvent(activity, "ConsultingNotice");
			}
		}
		// 把被点击了的TAB按钮设置为选中状态
		v.setBackgroundResource(R.drawable.top_select_button);
		// The cast needs the tag to be a String; any other tag type throws ClassCastException.
		activity.selectedTopId = (String) tabButton.getTag();
	}
}
