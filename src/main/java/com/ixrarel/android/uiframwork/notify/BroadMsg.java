/*
 * Carries one notification message between components as an Android Parcelable, holding type
 * codes, sender and text, banner fields and an optional MessageRedirect target. PActivityData
 * fills these objects and queues them through BroadMsgManage. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order, because a Parcel holds no
 * field names and one mismatch shifts every later value.
 */
package com.ixrarel.android.uiframwork.notify;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class BroadMsg implements Parcelable {

	public byte curType;
	public String mainMsgType;
	public String curMoudleId;
	public String sendName;
	public String msg;
	public int count;
	public boolean showNotify = true;
	public boolean ellipsisMiddle;
	public boolean hasFace = false;
	public boolean needPageJump = true;
	public boolean playSound;
	public boolean hasUI;
	public String bannerTitle;
	public String bannerContent;
	public long bannerTimeStamp;
	public String mid;
	public int bannerDrawableId;
	public Bitmap bannerBitmap;
	public MessageRedirect redirectData;

	public BroadMsg() {
	}

	/**
	 * Field initializers run before this body, so fields not read here, ellipsisMiddle and
	 * needPageJump, come back as false and true.
	 */
	protected BroadMsg(Parcel in) {
		curType = in.readByte();
		mainMsgType = in.readString();
		curMoudleId = in.readString();
		sendName = in.readString();
		msg = in.readString();
		count = in.readInt();
		showNotify = in.readByte() != 0;
		hasFace = in.readByte() != 0;
		playSound = in.readByte() != 0;
		hasUI = in.readByte() != 0;
		bannerTitle = in.readString();
		bannerContent = in.readString();
		bannerTimeStamp = in.readLong();
		mid = in.readString();
		bannerDrawableId = in.readInt();
		// Nested Parcelables are read with their own class loader, and a null written by
		// writeParcelable reads back as null.
		bannerBitmap = in.readParcelable(Bitmap.class.getClassLoader());
		redirectData = in.readParcelable(MessageRedirect.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(curType);
		dest.writeString(mainMsgType);
		dest.writeString(curMoudleId);
		dest.writeString(sendName);
		dest.writeString(msg);
		dest.writeInt(count);
		// Booleans travel as one byte, 1 or 0, which the Parcel constructor decodes with a != 0
		// test.
		dest.writeByte((byte) (showNotify ? 1 : 0));
		dest.writeByte((byte) (hasFace ? 1 : 0));
		dest.writeByte((byte) (playSound ? 1 : 0));
		dest.writeByte((byte) (hasUI ? 1 : 0));
		dest.writeString(bannerTitle);
		dest.writeString(bannerContent);
		dest.writeLong(bannerTimeStamp);
		dest.writeString(mid);
		dest.writeInt(bannerDrawableId);
		dest.writeParcelable(bannerBitmap, flags);
		dest.writeParcelable(redirectData, flags);
	}

	public static final Parcelable.Creator<BroadMsg> CREATOR = new Parcelable.Creator<BroadMsg>() {
		@Override
		public BroadMsg createFromParcel(Parcel in) {
			return new BroadMsg(in);
		}

		@Override
		public BroadMsg[] newArray(int size) {
			return new BroadMsg[size];
		}
	};
}
