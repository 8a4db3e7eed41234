/*
 * Contract implementations provide to the web layer. It covers redirecting messages, storing and
 * querying responses by url and post data, and opening chat, contact-card and add-friend screens.
 * It also covers looking up contacts and shared data, and reporting network state.
 */
package com.teldalin.campo.webview;

import android.content.Context;

import com.teldalin.campo.jsobject.SummaryToIMInfo;
import com.ixrarel.android.uiframwork.notify.MessageRedirect;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

public interface IxrarelResponseInterface {
	void redirect(MessageRedirect mr, Context context);

	void setDataToIxrarel(String str);

	int sendAppSummaryToIM(SummaryToIMInfo sumIMInfo, Context ctx,
			CallbackContext obj);

	void setResponseToIxrarel(String url, String rel, String ret);

	String getQueryResponseFromIxrarel(String url, String rel);

	int goAddFriend(String eid, String userName, String uuid, String src,
			Context context);

	int goVcard(String eid, String nickname, Context context);

	JSONObject searchTelContactFromIxrarel(String tel);

	JSONObject getPubdataFromIxrarel(String key);

	void getAsynPubData(Object req);

	int goChat(String eid, String name, Context context);

	void closeData();

	boolean getNetConnect();
}
