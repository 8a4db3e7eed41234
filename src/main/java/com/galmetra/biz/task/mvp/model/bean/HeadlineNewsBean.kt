/*
 * Holds one headline item and flattens it to and from a Parcel. The seven fields travel in
 * declaration order, and CREATOR rebuilds the bean through the Parcel constructor.
 */
package com.galmetra.biz.task.mvp.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 头条资讯. Parcelable because a channel's loaded list is cached in the arguments of its page.
 *
 * @param contentId 文章ID, which opens the detail page
 * @param channelName 所属板块
 * @param priority 1 普通, 2 精华, 3 置顶
 * @param releaseDate 发布时间 (ms)
 */
data class HeadlineNewsBean(
    val contentId: String = "",
    val title: String = "",
    val channelName: String? = null,
    val viewCount: Int = 0,
    val commentCount: Int = 0,
    val priority: Int = 1,
    val releaseDate: Long = 0
) : Parcelable {

    /** Reads the fields in the order writeToParcel writes them. */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong()
    )

    /**
     * Changing the order or type of any write needs the same change in the Parcel constructor, or
     * every later field reads wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeString(title)
        // channelName may be null; writeString accepts null, and readString returns it as null.
        parcel.writeString(channelName)
        parcel.writeInt(viewCount)
        parcel.writeInt(commentCount)
        parcel.writeInt(priority)
        parcel.writeLong(releaseDate)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up to unparcel the class.
     */
    companion object CREATOR : Parcelable.Creator<HeadlineNewsBean> {
        override fun createFromParcel(parcel: Parcel): HeadlineNewsBean = HeadlineNewsBean(parcel)

        override fun newArray(size: Int): Array<HeadlineNewsBean?> = arrayOfNulls(size)
    }
}
