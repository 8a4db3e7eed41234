/*
 * Describes one HTTP request in public fields with matching getters and setters: url, method, a
 * numeric type, a payload as data, byteData or para, headers, cookie and charset, and flags for
 * JSON, SPDY, caching on error and https-to-http under wap. isEquels treats two requests as the
 * same by type and url. reSetUrl rewrites the url in place to a new site and token.
 */
package bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 
 * HTTP请求
 *
 */
public class SendDataBean {
	
	/**
	 * post的类型 表单或者字符串
	 */
	public static final int POST_TYPE_FORM = 1, POST_TYPE_STRING = 2;
	public Object data;
	public int id;
	public int type;
	public String url;
	public String oldSite;
	public String formatstr;
	public byte[] byteData;
	//1为表单类型，2为字符串类型
	public int postType = POST_TYPE_STRING;
	public ArrayList<HeadBean> headList = null;
	public String COOKIE = null;
	public String charSet = null;
	public int count;
	public boolean isJSON;
	public boolean isSPDY;
	//网络错误时是否返回缓存
	public boolean isCacheWhenError = true;
	//wap情况下一些请求直接使用http请求
	public boolean isWapAutoHttps2Http = true;
	public String method;
	public Object para = null;
	/**
	 * Sets only these four fields and leaves the rest at their defaults. postType is
	 * POST_TYPE_STRING, the cache-on-error and wap flags are true, and headList, COOKIE and
	 * charSet are null.
	 */
	public SendDataBean(int type, String method, String url, String formatstr){
		this.type  = type;
		this.method = method;
		this.url = url;
		this.formatstr = formatstr;
	}

	public SendDataBean() {
	}

	/**
	 * 与另一个数据请求信息比较，是否相同
	 * @param other
	 * @return
	 */
	public boolean isEquels(SendDataBean other){
		// A null or empty url on either side gives false, so two requests without urls never count
		// as equal.
		if(other == null || TextUtils.isEmpty(other.url) || TextUtils.isEmpty(url)){
			return false;
		}
		if(type == other.type && url.equals(other.url) ){
			return true;
		}
		return false;
	}
	/**
	 * 重设IP地址
	 * @param newSite
	 */
	public void reSetUrl(String newSite, String newtoken){
		// url must be non-null here. String.replace swaps every occurrence of oldSite, and oldSite
		// itself is not updated, so a second call still looks for the first site.
		if(oldSite != null && newSite != null){
			url = url.replace(oldSite, newSite);
		}
		// The token is swapped only when "&token=" comes before "&uid="; a url without them keeps
		// its token. Example: "a?x=1&token=ab&uid=9" gives token "ab" (start 7 past the marker).
		int favoritesIndex = url.indexOf("&token=");
		int typeCountIndex = url.indexOf("&uid=");
		// When "&uid=" is missing, its index is -1, which is below favoritesIndex + 7, so the
		// method returns; "&token=&uid=" passes with an empty token.
		if(favoritesIndex < 0 || typeCountIndex < favoritesIndex + 7){
			return;
		}
		String token = url.substring(favoritesIndex + 7, typeCountIndex);
		// A null newtoken leaves the token as is, though the site may already have been swapped
		// above.
		if(newtoken != null){
			// Only the token parameter is swapped, not the same text elsewhere in the url.
			url = url.replace("&token=" + token + "&uid=", "&token=" + newtoken + "&uid=");
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getOldSite() {
		return oldSite;
	}

	public void setOldSite(String oldSite) {
		this.oldSite = oldSite;
	}

	public String getFormatstr() {
		return formatstr;
	}

	public void setFormatstr(String formatstr) {
		this.formatstr = formatstr;
	}

	public byte[] getByteData() {
		return byteData;
	}

	public void setByteData(byte[] byteData) {
		this.byteData = byteData;
	}

	public int getPostType() {
		return postType;
	}

	public void setPostType(int postType) {
		this.postType = postType;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public ArrayList<HeadBean> getHeadList() {
		return headList;
	}

	public void setHeadList(ArrayList<HeadBean> headList) {
		this.headList = headList;
	}

	public String getCOOKIE() {
		return COOKIE;
	}

	public void setCOOKIE(String cOOKIE) {
		COOKIE = cOOKIE;
	}

	public String getCharSet() {
		return charSet;
	}

	public void setCharSet(String charSet) {
		this.charSet = charSet;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isJSON() {
		return isJSON;
	}

	public void setJSON(boolean JSON) {
		isJSON = JSON;
	}

	public boolean isSPDY() {
		return isSPDY;
	}

	public void setSPDY(boolean SPDY) {
		isSPDY = SPDY;
	}

	public boolean isCacheWhenError() {
		return isCacheWhenError;
	}

	public void setCacheWhenError(boolean cacheWhenError) {
		isCacheWhenError = cacheWhenError;
	}

	public boolean isWapAutoHttps2Http() {
		return isWapAutoHttps2Http;
	}

	public void setWapAutoHttps2Http(boolean wapAutoHttps2Http) {
		isWapAutoHttps2Http = wapAutoHttps2Http;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Object getPara() {
		return para;
	}

	public void setPara(Object para) {
		this.para = para;
	}

	@Override
	public String toString() {
		// byteData is printed element by element, so a large body gives a very long string.
		return "SendDataBean{" +
				"data=" + data +
				", id=" + id +
				", type=" + type +
				", url='" + url + '\'' +
				", oldSite='" + oldSite + '\'' +
				", formatstr='" + formatstr + '\'' +
				", byteData=" + Arrays.toString(byteData) +
				", headList=" + headList +
				", COOKIE='" + COOKIE + '\'' +
				", charSet='" + charSet + '\'' +
				", count=" + count +
				", isJSON=" + isJSON +
				", isSPDY=" + isSPDY +
				", isCacheWhenError=" + isCacheWhenError +
				", isWapAutoHttps2Http=" + isWapAutoHttps2Http +
				", method='" + method + '\'' +
				'}';
	}
}
