/*
 * Carries the result of one HTTP call in public fields: an error value (0 by default),
 * httpErrorCode (-1 until set), the body as a stream or a string with its length, and headers in
 * Apache or okhttp form.
 */
package bean;

import java.io.InputStream;
import java.util.Arrays;

import okhttp3.Headers;

import org.apache.http.Header;

public class ResponseBean {
	public int error = 0;// 有没有發生错误
	public int httpErrorCode = -1;
	public java.io.InputStream rpsStream = null;  //服务器的（InputStream rpsStream）数据流
	public String rpsStr = null;  // 可以通过这个获取服务器返回的String字符串
	public long contentLength = 0;  //服务器的（InputStream rpsStream）数据流的长度
	public Header[] allHeaders;  //请求返回的HTTP的所有请求头
	public Headers spdyHeaders;

	@Override
	public String toString() {
		return "ResponseBean{" +
				"error=" + error +
				", httpErrorCode=" + httpErrorCode +
				", rpsStream=" + rpsStream +
				", rpsStr='" + rpsStr + '\'' +
				", contentLength=" + contentLength +
				", allHeaders=" + Arrays.toString(allHeaders) +
				", spdyHeaders=" + spdyHeaders  +
				'}';
	}
}
