// Stand-in for the Umeng push SDK's com.umeng.message.entity.UMessage: a push message, read from
// its JSON form
//     {"msg_id": ..., "display_type": "notification" | "custom",
//      "body": {"title": ..., "text": ..., "ticker": ..., "after_open": "go_app" | "go_activity",
//               "activity": <activity class name>, "custom": ...},
//      "extra": {<key>: <string value>, ...}}
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
	public String msg_id;
	public String display_type;
	public String title;
	public String text;
	public String ticker;
	public String after_open;
	public String activity;
	public String custom;
	public Map<String, String> extra = new HashMap<String, String>();

	public UMessage(JSONObject json) throws JSONException {
		msg_id = json.optString("msg_id");
		display_type = json.optString("display_type");
		JSONObject body = json.getJSONObject("body");
		title = body.optString("title");
		text = body.optString("text");
		ticker = body.optString("ticker");
		after_open = body.optString("after_open");
		activity = body.optString("activity");
		custom = body.optString("custom");
		JSONObject extras = json.optJSONObject("extra");
		if (extras != null) {
			Iterator<String> keys = extras.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				extra.put(key, extras.getString(key));
			}
		}
	}
}
