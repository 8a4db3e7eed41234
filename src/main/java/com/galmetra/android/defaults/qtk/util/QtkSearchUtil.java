/*
 * Filters search history by substring. A non-empty input keeps only the entries that contain it,
 * in their original order. An empty or null input returns the data list itself, not a copy.
 */
package com.galmetra.android.defaults.qtk.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 功能描述：听书搜索帮助工具类
 */
public class QtkSearchUtil {


	/**
	 * 功能描述：数据过滤操作
	 * @param input
	 * @param data 该数组包含要过滤的数据
	 * @return 返回根据输入的字符串过滤之后的数据
	 */
	public static List<String> filterHistoryData(String input, List<String> data){
		List<String> filtedDatas = new ArrayList<String>();
		if(!TextUtils.isEmpty(input)) {
			filtedDatas.clear();
			for(String string : data){
				// Matching uses case-sensitive String.contains, so input "ab" keeps "cab" but not
				// "AB"; data and its entries must be non-null.
				if(string.contains(input)){
					filtedDatas.add(string);
				}
			}
		}else{
			filtedDatas = data;
		}
		return filtedDatas;
	}
}
