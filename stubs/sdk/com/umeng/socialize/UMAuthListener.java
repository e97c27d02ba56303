// Stand-in for the Umeng share SDK's com.umeng.socialize.UMAuthListener: the outcome of a sign-in
// with a share platform (only the error report is used).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMAuthListener {
	void onError(SHARE_MEDIA platform, int action, Throwable t);
}
