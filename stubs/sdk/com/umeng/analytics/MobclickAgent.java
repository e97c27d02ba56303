// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent: records nothing and
// sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
	}
}
