/*
 * Parcelable redirect target held in BroadMsg.redirectData: an int type plus the url, mid, msgType
 * and attr strings. The Parcel constructor reads exactly what writeToParcel writes, in the same
 * order, so a new field must go into both at the same position.
 */
package com.ixrarel.android.uiframwork.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageRedirect implements Parcelable {
    public int type;
    public String url;
    public String mid;
    public String msgType;
    public String attr;

    /**
     * Only type is set here, and the string fields stay null until assigned.
     */
    public MessageRedirect(int type) {
        this.type = type;
    }

    protected MessageRedirect(Parcel in) {
        type = in.readInt();
        url = in.readString();
        mid = in.readString();
        msgType = in.readString();
        attr = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(mid);
        dest.writeString(msgType);
        dest.writeString(attr);
    }

    public static final Creator<MessageRedirect> CREATOR = new Creator<MessageRedirect>() {
        @Override
        public MessageRedirect createFromParcel(Parcel in) {
            return new MessageRedirect(in);
        }

        @Override
        public MessageRedirect[] newArray(int size) {
            return new MessageRedirect[size];
        }
    };
}
