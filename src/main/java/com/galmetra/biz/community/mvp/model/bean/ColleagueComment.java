/*
 * Serves as both row and filter. The server fills its public fields for each notice or post under
 * review. SelfFeedsActivity sends an empty instance inside RequestSelfFeedBean as the list's
 * condition. getItemType lets the adapter library's MultiItemEntity pick a row layout from what
 * the post carries.
 */
package com.galmetra.biz.community.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A notice of the user's own feed (a like, comment or review result on one of their posts) or one
 * of their posts under review; also the query condition of those lists (statusType).
 */
public class ColleagueComment implements MultiItemEntity {

    public String messageId;
    public String commentId;
    /** Kind of notice: "AGREE", "COMMENT", "REWARD" or a system notice. */
    public String commentType;
    public String content;
    public String nickName;
    public String userName;
    public String faceUrl;
    public String dateString;
    public long createTime;
    public long lastModifyTime;
    /** Review state of a post: 1 under review, 2 both states, 3 refused. */
    public Integer statusType;
    public String statusId;
    public Integer violationType;
    public String violationContent;
    public String messageContent;
    public String messagePic;
    public List<String> pictures;
    public String storefileId;
    public String colleagueMessagePublishType;
    public String colleagueMessageReferId;
    public WorkmateCircleItem.ColleagueShare imColleagueShare;
    public WorkmateCircleItem.MicroVideo microVideo;
    public WorkmateCircleItem.MicroCourse microCourse;
    /** Unread notices: count of the user's own, and of the system's. */
    public int unreadCount;
    public int systemUnreadCount;

    /** Row type of the review list: 1 pictures, 2 a shared resource, 3 text only. */
    @Override
    public int getItemType() {
        // A shared resource wins over pictures: a row with both imColleagueShare and three
        // pictures is type 2.
        if (imColleagueShare != null) {
            return 2;
        }
        // A null picture list and an empty one both fall through to 3, text only.
        return pictures != null && !pictures.isEmpty() ? 1 : 3;
    }
}
