/*
 * Holds one resource with image and sound store file ids, text, display order, URLs, a sound file
 * name and duration, and makes it Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, and CREATOR rebuilds each instance through that constructor.
 */
package com.galmetra.biz.community.mvp.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * APP图片存储文件id
 * APP音频存储文件id
 * 文字说明
 * 路径顺序
 * 图片的url
 * 音频的url
 */
data class AudioMicroRes(var resourceId: String? = null,
                         val imgStoreFileId: String? = null,
                         val soundStoreFileId: String? = null,
                         val content: String? = null,
                         val showOrder: Long? = null,
                         val imgUrl: String? = null,
                         val soundUrl: String? = null,
                         val soundFileName: String? = null,
                         val soundDuration: Int = 0) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. showOrder goes through
     * readValue so that a null Long survives, which readLong cannot represent.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceId)
        parcel.writeString(imgStoreFileId)
        parcel.writeString(soundStoreFileId)
        parcel.writeString(content)
        parcel.writeValue(showOrder)
        parcel.writeString(imgUrl)
        parcel.writeString(soundUrl)
        parcel.writeString(soundFileName)
        parcel.writeInt(soundDuration)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, and naming the companion
     * object CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<AudioMicroRes> {
        override fun createFromParcel(parcel: Parcel): AudioMicroRes {
            return AudioMicroRes(parcel)
        }

        override fun newArray(size: Int): Array<AudioMicroRes?> {
            return arrayOfNulls(size)
        }
    }

}
