// Stand-in for the Umeng push SDK's com.umeng.message.IUmengRegisterCallback: told the device's
// registration id once PushAgent.enable has registered it.
package com.umeng.message;

public interface IUmengRegisterCallback {
	void onRegistered(String registrationId);
}
