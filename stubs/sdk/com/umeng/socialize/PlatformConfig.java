// Stand-in for the Umeng share SDK's com.umeng.socialize.PlatformConfig: the app keys of the share
// platforms. Each platform has an APPIDPlatform whose appId is "" until set (the app sets none).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
	private static final Map<SHARE_MEDIA, Platform> configs = new EnumMap<SHARE_MEDIA, Platform>(SHARE_MEDIA.class);

	public interface Platform {
	}

	public static class APPIDPlatform implements Platform {
		public String appId = "";
	}

	public static synchronized Platform getPlatform(SHARE_MEDIA media) {
		Platform p = configs.get(media);
		if (p == null) {
			p = new APPIDPlatform();
			configs.put(media, p);
		}
		return p;
	}
}
