/*
 * Dispatches utility calls from web pages: dialogs, camera and album, cached images, dialer, SMS
 * and email screens, clipboard, data pickers, location, contacts, QR scanning, full screen and
 * device info. Each branch fills a request object from positional arguments, attaches the callback
 * context and passes it to the fragment's PluginControl, the fragment or the CampoActivity, which
 * reply later. Only contact search and device info reply directly here. The host activity, its
 * TemplateFragment, PluginControl and CampoClient are resolved on every call, and the client's
 * ECircle callback is installed on the control before any branch runs.
 */
package com.teldalin.campo.webview.plugin;

import android.Manifest;
import android.app.Activity;

import androidx.core.content.PermissionChecker;

import com.teldalin.campo.CampoClient;
import com.teldalin.campo.CampoProcess;
import com.teldalin.campo.jsobject.CacheImgInfo;
import com.teldalin.campo.jsobject.CampoLocationInfo;
import com.teldalin.campo.jsobject.ContactSaveInfo;
import com.teldalin.campo.jsobject.DeviceInfo;
import com.teldalin.campo.jsobject.DialogInfo;
import com.teldalin.campo.jsobject.FullScreenInfo;
import com.teldalin.campo.jsobject.ImageInfo;
import com.teldalin.campo.jsobject.MultiData;
import com.teldalin.campo.jsobject.ScanQRInfo;
import com.teldalin.campo.jsobject.TelContactInfo;
import com.teldalin.campo.jsobject.TelContactSaveInfo;
import com.teldalin.campo.jsobject.UploadCacheImage;
import com.teldalin.campo.util.NetworkUtil;
import com.teldalin.campo.view.CampoActivity;
import com.teldalin.campo.view.TemplateFragment;
import com.teldalin.campo.view.handler.PluginControl;
import com.teldalin.support.jgjsonparser.JGJsonParser;
import com.lib.utilities.device.MobileUtil;
import com.lib.utilities.device.device.domain.SIMInfo;
import com.lib.utilities.log.JLog;
import com.lib.utilities.pubdata.PubConst;

import java.util.Collections;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能集类插件 -
 * Dialog 列表选框 确定 SCAN等!
 */
public class UtilsPlugin extends CampoPlugin {

    /**
     * Overwritten on every call, so it holds the callback of the most recent action only.
     */
    CallbackContext callbackContext = null;
    private static final String CAMERA = "callCamera";
    private static final String ALBUM = "callAlbum";
    private static final String SHOWDIAL = "showDial";
    private static final String SHOWSMS = "showSMS";
    private static final String SHOWEMAIL = "showEmail";
    private static final String ACTIONSHEET = "showActionSheet";
    private static final String ALERTVIEW = "showAlertView";
    private static final String CACHEIMAGE = "previewCacheImage";
    private static final String CLEARCACHEIMAGE = "clearCacheImage";
    private static final String GETTHUMBNAIL = "getThumbnail";
    private static final String CLIPBOARDSETTEXT = "clipboardSetText";
    private static final String MULTIDATAPICKER = "multiDataPicker";
    private static final String GETLOCATIONINFO = "getLocationInfo";
    private static final String SaveTelContacts = "saveTelContacts";
    private static final String GetTelContacts = "getTelContacts";
    private static final String GetTelContactsByKeys = "getTelContactsByKeys";
    private static final String SearchTelContacts = "searchTelContacts";
    private static final String SCANQR = "scanQR";
    private static final String SCANQREX = "scanQREx";
    private static final String SetFullScreenMode = "setFullScreenMode";
    private static final String FETCH_DEVICE_INFO = "fetchDeviceInfo";
    private static final String UPLOADCACHEIMAGE = "uploadCacheImage";
    /**
     * This action is accepted but does nothing.
     */
    public static final String NETWORK_NOT_REACHABLE_PROMPT = "networkNotReachablePrompt";

    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext)
            throws JSONException {
        // The raw-string overload hands the call to the base class unchanged.
        return super.execute(action,rawArgs,callbackContext);
    }

    @Override
    public boolean execute(String action, JSONArray array, CallbackContext callbackContext)
            throws JSONException {
        log("UtilsPlugin", action, array);
        this.callbackContext = callbackContext;
        Activity activity = cordova.getActivity();

        TemplateFragment mTemplateFragment = null;
        PluginControl pluginControl = null;
        CampoClient mCampoClient = null;
        CampoActivity mCampoActivity = null;
        // Each branch loops to arrLen and switches on the index, so a shorter array simply leaves
        // the later fields at their defaults.
        int arrLen = array.length();

        if(activity instanceof CampoActivity) {
            mCampoActivity = (CampoActivity) (activity);
            mTemplateFragment = (TemplateFragment) (mCampoActivity.cordavaFragment);
            pluginControl = mTemplateFragment.control;
            mCampoClient = mTemplateFragment.getCampoClient();
            // Done before dispatch so that anything the control reports goes to the current page's
            // client.
            pluginControl.setCallBack(mCampoClient.getECircleCallBack());
        }
        if(ACTIONSHEET.equals(action)){   // 显示ActionSheet(类似手机的列表选择)
        	// A list dialog takes a title, one cancel button and an array of item buttons, with
        	// the buttons given as JSON text.
        	DialogInfo dialogInfo = new DialogInfo(DialogInfo.type_list);
        	dialogInfo.callbackContext = callbackContext;
        	try {
				for(int i=0; i<arrLen; i++){
					switch (i) {
					case 0:
						String title = array.getString(i);
						dialogInfo.title = title;
						break;
					case 1:
						String cancel = array.getString(i);
						dialogInfo.cancel = JGJsonParser.getGsonInstance().fromJson(cancel, DialogInfo.dialogButton.class);
						break;
					case 2:
						String list = array.getString(i);
						DialogInfo.dialogButton[] listItems = JGJsonParser.getGsonInstance().fromJson(list, DialogInfo.dialogButton[].class);
						// Items are appended in the order the page sent them.
						Collections.addAll(dialogInfo.listItems, listItems);
						break;
					default:
						break;
					}
				}
				JLog.LogNOTICES(dialogInfo.toString());
				((TemplateFragment)(mCampoActivity.cordavaFragment)).showDialog(dialogInfo);
			} catch (Exception e) {
				// On any parse failure no dialog is shown and the callback is never called.
				e.printStackTrace();
			}
        }else if(ALERTVIEW.equals(action)){   // 显示AlertView(确认取消)
        	// A normal alert takes a title, a message, then cancel and OK buttons, each button as
        	// JSON text.
        	DialogInfo dialogInfo = new DialogInfo(DialogInfo.type_normal);
        	dialogInfo.callbackContext = callbackContext;
        	try {
				for(int i=0; i<arrLen; i++){
					switch (i) {
					case 0:
						String title = array.getString(i);
						dialogInfo.title = title;
						break;
					case 1:
						String message = array.getString(i);
						dialogInfo.message = message;
						break;
					case 2:
						String cancel = array.getString(i);
						dialogInfo.cancel = JGJsonParser.getGsonInstance().fromJson(cancel, DialogInfo.dialogButton.class);
						break;
					case 3:
						String OK = array.getString(i);
						dialogInfo.ok = JGJsonParser.getGsonInstance().fromJson(OK, DialogInfo.dialogButton.class);
						break;
					default:
						break;
					}
				}
				JLog.LogNOTICES(dialogInfo.toString());
				((TemplateFragment)(mCampoActivity.cordavaFragment)).showDialog(dialogInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}        	
        }else if(CAMERA.equals(action)){   // 调用照相机、选择相册 、图片缓存操作..
            ImageInfo imageInfo = new ImageInfo();
            // Type 0 marks a camera request and type 1 an album request on the same ImageInfo
            // type.
            imageInfo.type = 0;
            imageInfo.callbackContext = callbackContext;
            for(int i=0; i<arrLen; i++) {
                switch (i) {
                    case 0:
                        try {
                            // If argument 0 is not a JSON array, obj stays null and the camera is
                            // still opened.
                            imageInfo.obj = array.getJSONArray(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                        break;
                    // Argument 1 is accepted but ignored.
                    case 1:

                        break;
                    default:
                        break;
                }
            }
            pluginControl.callCamera(mCampoClient, imageInfo);
        }else if(ALBUM.equals(action)) {    // 调用相册
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.type = 1;
            imageInfo.callbackContext = callbackContext;
            // A bad argument ends the whole loop, so the later fields keep their defaults while
            // the album still opens; for ["x","3","1"] neither limit nor selectFlag is set.
            albumLoop:
            for(int i=0; i<arrLen; i++) {
                switch (i) {
                    case 0:
                        try {
                            imageInfo.obj = array.getJSONArray(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                            break albumLoop;
                        }
                        break;
                    case 1:
                        try {
                            // The value goes through getString before parseInt, so 5 and "5" both
                            // give 5, while 5.0 becomes "5.0" and fails.
                            imageInfo.limit = Integer.parseInt(array.getString(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                            break albumLoop;
                        }
                        break;
                    case 2:
                        try {
                            imageInfo.selectFlag = Integer.parseInt(array.getString(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                            break albumLoop;
                        }
                        break;
                    default:
                        break;
                }
            }
            pluginControl.callAlbum(mCampoClient, imageInfo);
        }else if(CACHEIMAGE.equals(action)){
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.callbackContext = callbackContext;
            for(int i=0; i<arrLen; i++) {
                switch (i) {
                    case 0:
                        // Argument 0 is skipped, argument 1 is the position to preview and
                        // argument 2 is kept as a raw JSON value; a non-numeric position throws
                        // out of execute.
                        break;
                    case 1:
                        imageInfo.pos = Integer.parseInt(array.getString(i));
                        break;
                    case 2:
                        imageInfo.obj = array.get(i);
                        break;
                    default:
                        break;
                }
            }
            pluginControl.callCacheImage(imageInfo);
        }else if(CLEARCACHEIMAGE.equals(action)){
            // No callback context is attached here, so clearing gives no reply to the page.
            CacheImgInfo info = new CacheImgInfo();
            for(int i = 0; i < arrLen; i++){
                switch (i) {
                    case 0:
                        info.imgs = array.getString(i);
                        break;
                    case 1:
                        info.in = array.get(i);
                        break;
                    default:
                        break;
                }
            }
            pluginControl.clearCacheImg(info);

        }else if(SHOWDIAL.equals(action)){ // 调用拨打电话页面
            String dataStr = null;
            for(int i=0; i<arrLen; i++) {
                switch (i) {
                    case 0:
                        dataStr = array.getString(i);
                        break;
                    default:
                        break;
                }
            }
            // The number is null when no argument was sent.
            mCampoActivity.calling(dataStr);
        }else if(SHOWSMS.equals(action)){ // 调用发送短信 页面
            String phonenum = null;
            String content = null;
            for(int i=0; i<arrLen; i++){
                switch (i) {
                    case 0:
                        phonenum = array.getString(i);
                        break;
                    case 1:
                        content = array.getString(i);
                        break;
                    default:
                        break;
                }
            }
            mCampoActivity.sendSms(phonenum, content);
        }else if(SHOWEMAIL.equals(action)) { // 发送邮件 页面
            String adressee = null;   // 收信人
            String copyto = null;      // 抄送
            String secrecy = null;    // 保密人
            String theme = null;      // 邮件主题
            String content = null;    // 邮件内容
            for(int i=0; i<arrLen; i++){
               switch (i) {
                    case 0:
                        adressee = array.getString(i);
                        break;
                    case 1:
                        copyto = array.getString(i);
                        break;
                    case 2:
                        secrecy = array.getString(i);
                        break;
                    case 3:
                        theme = array.getString(i);
                        break;
                    case 4:
                        content = array.getString(i);
                        break;
                    default:
                        break;
                }
            }
            // The page sends recipient, cc, bcc, subject and body, but sendEmial takes recipient,
            // subject, body, bcc and cc, so the values are reordered here.
            mCampoActivity.sendEmial(adressee, theme, content, secrecy, copyto);
        }else if(GETTHUMBNAIL.equals(action)){
            CacheImgInfo info = new CacheImgInfo();
            info.callbackContext = callbackContext;
            for(int i=0; i<arrLen; i++){
                switch (i) {
                    case 0:
                        info.reqid = array.getString(i);
                        break;
                    case 1:
                        // Image type and count arrive as strings or numbers and are parsed into
                        // ints.
                        info.imgType = Integer.parseInt(array.getString(i));
                        break;
                    case 2:
                        info.count = Integer.parseInt(array.getString(i));
                        break;
                    case 3:
                        info.in = array.get(i);
                        break;
                    default:
                        break;
                }
            }
            pluginControl.getThumbnail(info);
        }else if(CLIPBOARDSETTEXT.equals(action)){
            // Any JSON value is accepted and its text form is copied, so 42 is copied as "42"; an
            // empty argument array throws JSONException.
            pluginControl.clipboardSetText(array.get(0).toString());
        }else if(MULTIDATAPICKER.equals(action)) {
        	MultiData multiData = new MultiData();
        	multiData.callbackContext = callbackContext;
        	for(int i=0; i<arrLen; i++){
                switch (i) {
                    case 0:
                    	// dataType is both stored on the request and used by setIntentAct to
                    	// choose what to open.
                    	multiData.dataType = Integer.parseInt(array.getString(i));
                        break;
                    case 1:
                    	multiData.dataInfo = array.get(i);
                        break;
                    case 2:
                    	// Positions arrive as a JSON array and are stored as strings, so [1,2]
                    	// becomes "1","2".
                    	JSONArray dataPos = array.getJSONArray(i);
                    	for(int j=0; j<dataPos.length(); j++){
                    		multiData.dataPos.add(dataPos.getString(j));
                    	}
                        break;
                    default:
                        break;
                }
            }
            pluginControl.setIntentAct(multiData.dataType, multiData);
        }else if(GETLOCATIONINFO.equals(action)){
            CampoLocationInfo locationInfo = new CampoLocationInfo();
            locationInfo.callbackContext = callbackContext;
            try {
            	for(int i=0; i<arrLen; i++){
                    switch (i) {
                        case 0:
                        	locationInfo.getLocationMode = Integer.parseInt(array.getString(i));
                            break;
                        case 1:
                        	locationInfo.timeout = Integer.parseInt(array.getString(i));
                            break;
                        default:
                            break;
                    }
                }
				// The current network connection from ixrarelInterface goes with the request, so
				// the fragment can pick a location source.
				mTemplateFragment.getLocationinfo(locationInfo, CampoProcess.getInstanceof().ixrarelInterface.getNetConnect());
			} catch (Exception e) {
				e.printStackTrace();
			}
        } else if (SaveTelContacts.equals(action)) {
        	TelContactSaveInfo contactSaveInfo = new TelContactSaveInfo();
        	contactSaveInfo.callbackContext = callbackContext;
        	String contactStr = null;
        	if(array.length() != 0){ 
        		contactStr = array.getString(0);
        	}
        	// Argument 0 is parsed as a JSON array text of ContactSaveInfo entries.
        	ContactSaveInfo[] c= JGJsonParser.jsonToObj(ContactSaveInfo[].class, contactStr);
        	contactSaveInfo.saveInfos = c;
			
		} else if (GetTelContacts.equals(action)) {
        	TelContactInfo contactInfo = new TelContactInfo();
        	contactInfo.callbackContext = callbackContext;
			try {
				for(int i=0; i < array.length(); i++){
		        	switch (i) {
					case 0:
						// Page and count arrive as strings or numbers and are parsed into ints; a
						// bad value ends the branch without any reply.
						contactInfo.page = Integer.parseInt(array.getString(i));
						break;
					case 1:
						contactInfo.count = Integer.parseInt(array.getString(i));
						break;
					default:
						break;
					}
		        }
				mTemplateFragment.getContactInfo(contactInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (GetTelContactsByKeys.equals(action)) {
        	TelContactInfo contactInfo = new TelContactInfo();
        	contactInfo.callbackContext = callbackContext;
			try {
				for(int i=0; i < array.length(); i++){
		        	switch (i) {
					case 0:
						contactInfo.page = Integer.parseInt(array.getString(i));
						break;
					case 1:
						contactInfo.count = Integer.parseInt(array.getString(i));
						break;
					case 2:
						// Search keys are kept as the raw string.
						contactInfo.keys = array.getString(i);
						break;
					default:
						break;
					}
		        }
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (SearchTelContacts.equals(action)) {
			try {
				String keys = null;
				for(int i=0; i < array.length(); i++){
		        	switch (i) {
					case 0:
						keys = array.getString(i);
						break;
					default:
						break;
					}
		        }
				// READ_CONTACTS is checked on every call; when it is granted the search result is
				// sent as success, and otherwise the page gets the error "permission denied".
				if(PermissionChecker.checkSelfPermission(webView.getContext(), Manifest.permission.READ_CONTACTS) == PermissionChecker.PERMISSION_GRANTED){
                    callbackContext.success(CampoProcess.getInstanceof().ixrarelInterface.searchTelContactFromIxrarel(keys));
                } else {
                    callbackContext.error("permission denied");
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (UPLOADCACHEIMAGE.equals(action)) {
			UploadCacheImage cacheImgInfo = new UploadCacheImage();
			cacheImgInfo.callbackContext = callbackContext;
			try {
				for(int i=0; i < arrLen; i++){
		        	switch (i) {
					case 0:
						cacheImgInfo.taskID = array.getString(i);
						break;
					case 1:
						// The input parameter is passed on as a raw JSON value for the control to
						// echo or use.
						cacheImgInfo.inparam = array.get(i);
						break;
					default:
						break;
					}
		        }
				pluginControl.uploadCacheImage(cacheImgInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (SCANQR.equals(action)) {
			ScanQRInfo scanQRInfo = new ScanQRInfo();
			scanQRInfo.callbackContext = callbackContext;
			// A plain scan leaves type unset, while scanQREx below sets it from argument 0; both
			// go through the same scanQR.
			pluginControl.scanQR(scanQRInfo);
		} else if (SCANQREX.equals(action)) {
			ScanQRInfo scanQRInfo = new ScanQRInfo();
			for(int i=0; i < arrLen; i++){
				switch (i) {
				case 0:
					scanQRInfo.type = array.getString(i);
					break;
				default:
					break;
				}
			}
			scanQRInfo.callbackContext = callbackContext;
			pluginControl.scanQR(scanQRInfo);
		} else if (SetFullScreenMode.equals(action)) {
			FullScreenInfo fullScreenInfo = new FullScreenInfo();
			fullScreenInfo.callbackContext = callbackContext;
			for(int i=0; i < arrLen; i++){
				switch (i) {
				case 0:
					// org.json getInt accepts a number or a numeric string, so 1 and "1" both give
					// mode 1.
					fullScreenInfo.mode = array.getInt(i);
					break;
				case 1:
					fullScreenInfo.videoURL = array.getString(i);
					break;
				default:
					break;
				}
			}
			pluginControl.callSwitchScreen(fullScreenInfo);
		}else if(FETCH_DEVICE_INFO.equalsIgnoreCase(action)){

			JSONObject obj = new JSONObject();
			DeviceInfo deviceInfo = new DeviceInfo();
			MobileUtil mobile = MobileUtil.getInstance(webView.getContext());
			String carrier = "";
			int type = mobile.getMobileOperatorType();
			// Operator type 1 maps to CMCC and 2 to CUCC; any other value, 0 included, falls
			// through to CTCC.
			if (type == 1) {
				carrier = "CMCC";
			} else if (type == 2) {
				carrier = "CUCC";
			} else {
				carrier = "CTCC";
			}

			deviceInfo.setCarrier(carrier);
			deviceInfo.setConnType(mobile.getNetType());
			deviceInfo.setDeviceType(mobile.getDeviceType());
			deviceInfo.setDid(mobile.getIMEI(activity));
			List<SIMInfo> simInfoList = mobile.getSIMInfoList(activity);
			if (simInfoList != null) {
				// The IMSI is taken from the first SIM entry only.
				deviceInfo.setImsi(simInfoList.get(0).getImsi());
			}
			deviceInfo.setLanguage(mobile.getLauguage());
			deviceInfo.setVendor(mobile.getMobileManufacturer());
			deviceInfo.setModel(mobile.getMobileType());
			deviceInfo.setOsv(mobile.getMobileSystemVersion());
			deviceInfo.setMac(mobile.getMacAddress());
			deviceInfo.setAndroidId(mobile.getAndroidID());
			// Latitude and longitude come from the first two entries of PubConst.sLocations.
			deviceInfo.setGeo(new DeviceInfo.GeoInfo(PubConst.sLocations[0], PubConst.sLocations[1]));
			deviceInfo.setOst("android");
			deviceInfo.setGpid("");
			try {
				// A failure while reading the UA is only logged, and the rest of the device info
				// is still returned.
				deviceInfo.setUa(NetworkUtil.getUA(webView.getContext()));
			} catch (Exception e) {
				JLog.e("获取UA: " + e.getMessage());
			}

			// The object goes through Gson and back into a JSONObject so it can be nested; the
			// reply has the form {"rel":{"appVersion":…,"device":{…}}}.
			String device = JGJsonParser.getGsonInstance().toJson(deviceInfo);
			JSONObject deviceObj = new JSONObject(device);

			JSONObject rel = new JSONObject();
			rel.put("appVersion",PubConst.g_APPVER);

			rel.put("device", deviceObj);
			obj.put("rel", rel);

			callbackContext.success(obj);

		} else if (NETWORK_NOT_REACHABLE_PROMPT.equalsIgnoreCase(action)) {
			// 无需处理
		}
        return true;
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext)
            throws JSONException {
        // The CordovaArgs overload hands the call to the base class unchanged.
        return super.execute(action,args,callbackContext);
    }
}
