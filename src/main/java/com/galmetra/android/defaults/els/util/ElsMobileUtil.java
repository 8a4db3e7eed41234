/*
 * Computes study-progress percentages for three course layouts and reshapes a course's chapter
 * tree so each top-level item has a children list whose entries carry ElsScoInfo records. Each
 * rate method returns a float clamped to 0–100 and rounded through RoundTool to two places
 * half-up, with its own rule for missing or zero inputs. makeChapters and makeChapters2 mutate and
 * return the chapter they are given. For the standards they handle, they add a second level by
 * wrapping items and backfill finishStatus from completedStatus for MOBILEMICROCOURSE, SCORM12 and
 * SCORM14. They then attach SCO records by matching scoId to each child's resourceId.
 */
package com.galmetra.android.defaults.els.util;

import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.els.domain.ElsCourseChapter;
import com.galmetra.android.defaults.els.domain.ElsCourseChapterItem;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.num.RoundTool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and keeps no fields, so every result depends on the arguments alone.
 */
public class ElsMobileUtil {


    /**
     * Percentage of minutes studied, current * 100 / total. Example: total 30, current 10 gives
     * 33.333…, rounded to 33.33; current 40 gives 133.33, clamped to 100. A non-positive value on
     * either side yields 0, which also keeps the division away from zero.
     */
    public static float getThreeScreenStudyRate(int studyTotalMiute, int currentStudyMiute) {

        float rate = 0f;
        if (currentStudyMiute <= 0 || studyTotalMiute <= 0) {
            rate = 0f;
        } else {
            rate = currentStudyMiute * 100f / studyTotalMiute;
            rate = RoundTool.roundFloat(rate, 2, BigDecimal.ROUND_HALF_UP);
            rate = rate < 0f ? 0f : rate;
            rate = rate > 100f ? 100f : rate;
        }
        return rate;
    }


    /**
     * 当前页数除以学习时长与总页数中较小的一个
     */
    public static float getTwoScreenStudyRate(int totalPage, int currentPager, Long studyDuration) {

        float rate = 0f;
        // Null is tested before unboxing, so a null duration takes this branch instead of
        // throwing.
        if (studyDuration == null || studyDuration <= 0) {
            if (currentPager > 0) {
                // 不算进度时，看过就算100%学完
                rate = 100;

            } else {
                rate = 0f;
            }
        } else {
            // The denominator is the smaller of totalPage and studyDuration. Example: totalPage
            // 20, duration 10, current 5 gives 5 * 100 / 10 = 50; with duration 30 it is 5 * 100 /
            // 20 = 25.
            long realTotalPage = studyDuration;
            if ((long) totalPage <= realTotalPage) {
                realTotalPage = (long) totalPage;
            }
            rate = currentPager * 100f / realTotalPage;
        }
        // Rounding and the 0–100 clamp apply to both branches, so a current page beyond the
        // denominator still reports 100.
        rate = RoundTool.roundFloat(rate, 2, BigDecimal.ROUND_HALF_UP);
        rate = rate < 0f ? 0f : rate;
        rate = rate > 100f ? 100f : rate;
        return rate;
    }

    /**
     * Page progress against a possibly fractional total; the null check runs before the zero test
     * unboxes the Double. A null or zero total counts as finished (100), not 0. Example: page 3 of
     * 4.0 gives 75; page 5 of 4.0 gives 125, clamped to 100.
     */
    public static float getOneScreenStudyRate(long currentPage, Double totalPage) {

        float rate = 0f;
        if (totalPage == null || totalPage == 0) {
            rate = 100f;
        } else {
            rate = (float) (currentPage * 100f / totalPage);
            rate = RoundTool.roundFloat(rate, 2, BigDecimal.ROUND_HALF_UP);
        }
        rate = rate < 0f ? 0f : rate;
        rate = rate > 100f ? 100f : rate;
        return rate;
    }

    /**
     * 原生构建CourseChapter的children
     *
     * @param courseChapter
     * @param courseInfo
     * @param scoInfoList
     */
    public static ElsCourseChapter makeChapters(ElsCourseChapter courseChapter, ElsCourseInfo courseInfo, List<ElsScoInfo> scoInfoList) {
        String courseStandard = courseInfo.getCourseStandard();

        List<ElsCourseChapterItem> courseChapterItems = courseChapter.getItems();
        // A null item list leaves the chapter untouched, and null entries are skipped; the same
        // chapter object is returned.
        if (courseChapterItems != null) {
            for (int i = 0; i < courseChapterItems.size(); i++) {
                ElsCourseChapterItem courseChapterItem = courseChapterItems.get(i);
                if (courseChapterItem == null) {
                    continue;
                }

                List<ElsCourseChapterItem> children = courseChapterItem.getChildren();

                //如果 二级章节列表为空，
                if (children == null) {
                    //就主动把自身放到一个 children list里
                    List<ElsCourseChapterItem> items = new ArrayList<>();

                    // The item ends up as the only element of its own children list, so a flat
                    // item appears as a one-entry second level pointing back to itself.
                    courseChapterItem.setChildren(null);
                    items.add(courseChapterItem);

                    courseChapterItem.setChildren(items);
                    children = new ArrayList<>();
                    children.add(courseChapterItem);
                    courseChapterItem.setChildren(children);

                }

                // Only an empty finishStatus is filled from completedStatus; a child that already
                // has one keeps it.
                if ("MOBILEMICROCOURSE".equals(courseStandard) || "SCORM12".equals(courseStandard)
                        || "SCORM14".equals(courseStandard)) {
                    for (int j = 0; j < children.size(); j++) {
                        ElsCourseChapterItem child = children.get(j);
                        if (StringUtils.isEmpty(child.getFinishStatus())) {
                            child.setFinishStatus(child.getCompletedStatus());
                        }
                    }
                }

                for (int k = 0; k < children.size(); k++) {
                    ElsCourseChapterItem child = children.get(k);
                    //没有sco列表时先从上层放入原数据
                    if (ListUtil.isEmptyList(scoInfoList)) {
                        ElsScoInfo scoInfo = new ElsScoInfo();
                        scoInfo.setCourseId(courseInfo.getId());
                        scoInfo.setVideoUrl(courseInfo.getVideoUrl());
                        scoInfo.setScoId(courseInfo.getId());
                        // Without a SCO list, each child gets a new ElsScoInfo built from the
                        // course, with the course id as both course and SCO id. The name comes
                        // from the parent item's resourceTitle, not the child's.
                        scoInfo.setScoName(courseChapterItem.getResourceTitle());

                        child.setResourceId(courseInfo.getId());
                        child.setScoInfo(scoInfo);
                    } else {
                        //按照child的resourceId填充
                        for (int h = 0; h < scoInfoList.size(); h++) {
                            ElsScoInfo scoInfo = scoInfoList.get(h);
                            // Every SCO is compared, so if several share the child's resourceId
                            // the last one wins, and an unmatched child keeps its previous
                            // scoInfo. getScoId() must be non-null.
                            if (scoInfo.getScoId().equals(child.getResourceId())) {
                                child.setScoInfo(scoInfo);
                            }
                        }
                    }
                }
            }
        }

        return courseChapter;
    }

    /**
     * 原生构建CourseChapter的children
     */
    public static ElsCourseChapter makeChapters2(ElsCourseChapter courseChapter, ElsCourseInfo courseInfo, List<ElsScoInfo> scoInfoList) {

        String courseStandard = courseInfo.getCourseStandard();
        if ("ONESCREEN".equals(courseStandard) || "ONLINEPACKAGE".equals(courseStandard)
                || "ONLINEDOC".equals(courseStandard) || "OLINEURL".equals(courseStandard)
                || "AUDIOCOURSE".equals(courseStandard)) {

            // Both variables refer to the first item, so this branch needs at least one item and
            // ignores the rest. The item's children are cleared, a SCO record is built from the
            // course, and the item becomes its own sole child.
            ElsCourseChapterItem courseChapterItem = courseChapter.getItems().get(0);
            // 创建二级章节 ，把一级的数据放到二级
            ElsCourseChapterItem chapterItemObject = courseChapter.getItems().get(0);
            chapterItemObject.setChildren(null);
            List<ElsCourseChapterItem> items = new ArrayList<>();


            ElsScoInfo scoInfo = new ElsScoInfo();
            scoInfo.setCourseId(courseInfo.getId());
            scoInfo.setVideoUrl(courseInfo.getVideoUrl());
            scoInfo.setScoId(courseInfo.getId());
            scoInfo.setScoName(courseChapterItem.getResourceTitle());

            chapterItemObject.setResourceId(courseInfo.getId());
            chapterItemObject.setScoInfo(scoInfo);
            items.add(chapterItemObject);
            courseChapterItem.setChildren(items);

        } else if ("MOBILEMICROCOURSE".equals(courseStandard) || "SCORM12".equals(courseStandard)
                || "SCORM14".equals(courseStandard)) {
            // After each item's empty finishStatus is backfilled, all existing top-level items
            // become children of one new item titled with the course title. That item then
            // replaces the whole top-level list.
            List<ElsCourseChapterItem> courseChapterItems = courseChapter.getItems();

            List<ElsCourseChapterItem> newCourseChapterItem = new ArrayList<ElsCourseChapterItem>();
            ElsCourseChapterItem elsCourseChapterItem = new ElsCourseChapterItem();
            elsCourseChapterItem.setResourceTitle(courseInfo.getCourseTitle());
            List<ElsCourseChapterItem> newCourseChapterItems = new ArrayList<>();


            for (int i = 0; i < courseChapterItems.size(); i++) {
                ElsCourseChapterItem courseChapterItem = courseChapterItems.get(i);
                if (StringUtils.isEmpty(courseChapterItem.getFinishStatus())) {
                    courseChapterItem.setFinishStatus(courseChapterItem.getCompletedStatus());
                }
                newCourseChapterItems.add(courseChapterItem);
            }
            elsCourseChapterItem.setChildren(newCourseChapterItems);
            newCourseChapterItem.add(elsCourseChapterItem);
            courseChapter.setItems(newCourseChapterItem);
        }

        // Matching runs for every standard outside the first group, including ones neither branch
        // handled. Those need non-null children on every top-level item and a non-null
        // scoInfoList, or the loops throw.
        if (!"ONESCREEN".equals(courseStandard) && !"ONLINEPACKAGE".equals(courseStandard)
                && !"ONLINEDOC".equals(courseStandard) && !"OLINEURL".equals(courseStandard)
                && !"AUDIOCOURSE".equals(courseStandard)) {

            List<ElsCourseChapterItem> courseChapterItems = courseChapter.getItems();
            for (int i = 0; i < courseChapterItems.size(); i++) {
                List<ElsCourseChapterItem> courseChapterChildItems = courseChapterItems.get(i).getChildren();
                for (int j = 0; j < courseChapterChildItems.size(); j++) {
                    ElsCourseChapterItem courseChapterItem = courseChapterChildItems.get(j);
                    //按照child的resourceId填充
                    for (int h = 0; h < scoInfoList.size(); h++) {
                        ElsScoInfo scoInfo = scoInfoList.get(h);
                        if (scoInfo.getScoId().equals(courseChapterItem.getResourceId())) {
                            courseChapterItem.setScoInfo(scoInfo);
                        }
                    }
                }
            }
        }

        return courseChapter;
    }
}
