/*
 * Mirrors a post as the server sends it, with public fields filled by JSON mapping and three
 * checks for whether the likes, reward and topic parts have content. Nested classes hold a like or
 * comment, a shared resource, a micro video, an audio course and a topic. isContentCollapsedLocal
 * is transient, so Gson leaves it out when SelfFeedsActivity turns a post into JSON for the detail
 * screen.
 */
package com.galmetra.biz.community.mvp.model.bean;

import java.util.List;

/**
 * One post of the colleague circle, as the server lists it, with its likes, comments and
 * rewards. Also the query condition of a user's timeline (createBy, showOtherInfo).
 */
public class WorkmateCircleItem {

    public String messageId;
    public String createBy;
    public String nickName;
    public String faceUrl;
    public String content;
    /** null or "" for a text / picture post, "MICRO_VIDEO", "AUDIO_COURSE", or a share's type. */
    public String publishType;
    public long createTime;
    public List<String> pictures;
    public ColleagueShare imColleagueShare;
    public MicroVideo microVideo;
    public MicroCourse microCourse;
    public String topicId;
    public List<ColleagueTopic> colleagueTopics;
    public boolean myAgree;
    public List<ColleagueComment> imColleagueAgreeList;
    public List<ColleagueComment> imColleagueCommentList;
    /** Number of users who rewarded the post, and the coins they gave. */
    public int persons;
    public int tipAmount;
    public Boolean showOtherInfo;
    /** Whether the list shows the text collapsed; kept on the item only. */
    public transient boolean isContentCollapsedLocal;

    /**
     * True only with at least one like entry; a null list and an empty one both count as none.
     */
    public boolean hasFavort() {
        return imColleagueAgreeList != null && !imColleagueAgreeList.isEmpty();
    }

    /**
     * Looks only at persons: a post with tipAmount set but persons 0 reports no reward.
     */
    public boolean hasReward() {
        return persons > 0;
    }

    /**
     * Looks only at topicId and ignores colleagueTopics, so an empty topicId means no topic even
     * if that list has entries.
     */
    public boolean hasTopic() {
        return topicId != null && !topicId.isEmpty();
    }

    /** A like (nickName only) or a comment on a post; originalCommentId is the comment replied to. */
    public class ColleagueComment {
        public String commentId;
        public String messageId;
        public String content;
        public String originalCommentId;
        public String nickName;
        /** Nick name of the user replied to. */
        public String orgNickName;
        public String faceUrl;
        public long createTime;
        /** Non-null for the current user's own comments. */
        public String commentIsMy;
    }

    /** A resource shared into the circle (course, live, link, ...). */
    public static class ColleagueShare {
        public String resourceId;
        public String resourceType;
        public String shareTitle;
        public String shareDescription;
        public String shareUrl;
        public String imageUrl;
    }

    public static class MicroVideo {
        public String microVideoUrl;
        public String microVideoCoverUrl;
        public String microVideoStoreFileId;
        /**
         * Boxed, so it is null when the reply has no time, unlike the post's primitive createTime,
         * which defaults to 0.
         */
        public Long createTime;
    }

    public static class MicroCourse {
        public List<AudioMicroRes> courseResources;
    }

    public static class ColleagueTopic {
        public String topicId;
        public String title;
    }
}
