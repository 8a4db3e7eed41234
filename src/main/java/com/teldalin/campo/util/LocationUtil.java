package com.teldalin.campo.util;

import android.content.Context;

import com.teldalin.campo.jsobject.CampoLocationInfo;

/**
 * 定位插件使用，如果需要使用可以根据情况，具体使用
 */
public class LocationUtil
{
    public final class JS_CODE_TYPE
    {
        /**
         * Result codes passed to LocationPluginCallBack.onFinish.
         */
        public static final short SUCCESS_CORD = 0;//定位成功
        public static final short DIS_NETWORK_CODE = 10001;//无网络连接
        public static final short KEY_ERROR_CODE = 10004;//key错误或者权限不够
        public static final short GEO_ERROR_CODE = 10005;//没有坐标信息
        public static final short TIME_OUT_CODE = 10006;//连接超时
        public static final short OTHER_ERROR_CODE = 10010;// 其他情况

    }

    /**
     * 定位完成之后的回调
     */
    public interface LocationPluginCallBack
    {
        /**
         * @param locationMap 定位信息
         * @param code        定位结果的Code
         */
        public void onFinish(CampoLocationInfo locationMap, int code);
    }

    /**
     * @param context  上下文
     * @param param    请求参数
     * @param callBack 回调结果
     */
    public static void initLocationMap(final Context context, final CampoLocationInfo param, final LocationPluginCallBack callBack) {
        //项目情况自己使用
    }
}
