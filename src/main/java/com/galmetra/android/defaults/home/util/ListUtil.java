/*
 * Static helpers for null-safe emptiness checks, slicing a list into screen-sized pages and
 * joining strings. getStartAndEndPoint computes the bounds for one screen, and getChildList or
 * getPageList copy a range into a new list.
 */
package com.galmetra.android.defaults.home.util;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    /**
     * 判断是否为空的list
     * @param lists
     * @return
     */
    public static <T> boolean isEmptyList(List<T> lists) {
        // Null counts as empty, so callers need no separate null check.
        if (null == lists || lists.size() == 0) {
            return true;
        }
        return false;
    }


    /**
     * 判断不是空的list
     * @param lists
     * @return
     */
    public static <T> boolean isNotEmptyList(List<T> lists) {
        return !isEmptyList(lists);
    }


    /**
     * 根据起始点拆分list
     * @param list
     * @param startPoint
     * @param endPoint
     * @param <T>
     * @return
     */
    public static <T> List<T> getChildList(List<T> list, int startPoint, int endPoint) {
        List<T> childList = new ArrayList<T>();
        // When the list is null or shorter than endPoint, the input itself is returned as it is,
        // not a slice.
        if (null == list || list.size() < endPoint) {
            return list;
        }
        for(int i = startPoint; i < endPoint; i++) {
            childList.add(list.get(i));
        }
        return childList;
    }


    /**
     * 根据当前是第几屏（从0开始），每屏大小（pageSize）,屏总数（pageCount）,集合总数计算当前屏的起始点和结束点
     * @param currentPage
     * @param pageSize
     * @param pageCount
     * @param totalCount
     * @return
     */
    public static Pair<Integer, Integer> getStartAndEndPoint(int currentPage, int pageSize, int pageCount,
                                                             int totalCount) {
        int startPoint;
        int endPoint;
        // Only the last screen ends at totalCount, so a short tail is covered. Page 2 of 3 with
        // size 4 and 10 items gives 8 to 10, while page 0 gives 0 to 4. The end bound is
        // exclusive.
        if (currentPage == pageCount - 1) {
            startPoint = currentPage * pageSize;
            endPoint = totalCount;
        } else {
            startPoint = currentPage * pageSize;
            endPoint = (currentPage + 1) * pageSize;
        }
        return new Pair<>(startPoint, endPoint);
    }


    /**
     * 将集合转化成字符串拼接
     * @param list
     * @return
     */
    public static String parseToStr(List<String> list) {
        String listToStr = "";
        if (!isEmptyList(list)) {
            for (int i = 0; i < list.size(); i++) {
                // Each item is followed by a full-width comma, and the trailing one is cut off
                // next. So ["a", "b"] yields "a，b", and an empty or null list yields "".
                listToStr += (list.get(i) + "，");
            }
            if (listToStr.length() != 0) {
                listToStr = listToStr.substring(0, listToStr.length() - 1);
            }
        }
        return listToStr;
    }


    /**
     * 根据当前是第几屏（从0开始），每屏大小（pageSize）返回该页集合
     * @param list
     * @param currentPage
     * @param pageSize
     * @param <T>
     * @return
     */
    public static <T> List<T> getPageList(List<T> list, int currentPage, int pageSize) {
        int start = currentPage * pageSize;
        int end = start + pageSize;
        List<T> pageList = new ArrayList<T>();
        if (null == list) {
            return null;
        }
        // A page starting past the end returns null rather than an empty list, and the last page
        // is clamped. With 10 items and size 4, page 2 gives items 8 and 9, and page 3 gives null.
        if (start >= list.size()) {
            return null;
        }
        if (end > list.size()) {
            end = list.size();
        }
        for (int i = start; i < end; i++) {
            pageList.add(list.get(i));
        }
        return pageList;
    }

}
