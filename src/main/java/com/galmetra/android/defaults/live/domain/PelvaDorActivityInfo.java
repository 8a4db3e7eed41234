/*
 * Holds the details of one live activity as a mutable bean that is filled through setters and
 * carried between Android components as a Parcelable. writeToParcel and the protected Parcel
 * constructor work as a pair: they must list the fields in the same order, with matching read and
 * write calls. CREATOR calls that constructor to rebuild an instance. Boxed fields may be null and
 * travel through writeValue and readValue, while primitive booleans travel as single bytes.
 * getActivityId falls back to id and stores the result, so that getter can change state when
 * called.
 */
package com.galmetra.android.defaults.live.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;

public class PelvaDorActivityInfo implements Parcelable {
    /**
     * Plain string fields, each null until a setter or the Parcel constructor fills it.
     */
    private String roomId, activityId, activityName, status, anchorName, introduction;
    private String viewType;
    /**
     * Boxed Long values, so each can be null; writeToParcel sends them with writeValue rather than
     * writeLong so that a null is kept.
     */
    private Long activityNum, onLine, buffer, startTime, endTime;
    /**
     * posterUrl图片的地址
     */
    private String posterUrl;

    /**
     * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws
     * NullPointerException. A null literal argument picks this overload over the boolean one
     * further down.
     */
    public void setEnableGain(Boolean enableGain) {
        this.enableGain = enableGain;
    }

    private String fileUrl, templateId, anchorFaceUrl, category;
    /**
     * Primitive flags default to false and have no null state; each one crosses the Parcel as a
     * single byte.
     */
    private boolean autoRecord, isAllowExtension, enableRecord, hasRecord,enableGain;
    private String id;
    private Integer tipAmount;
    private String createSource;
    /**
     * Boxed, so it has three states, null, true and false, and all three survive parcelling
     * through writeValue.
     */
    private Boolean startAuth;
    private String activityType;
    /**
     * Nullable Double values that cross the Parcel through writeValue.
     */
    private Double period;
    private Double score;
    private String dataTreating;
    private String password;
    /**
    直播类型
     */
    private String liveType;
    /**
     * Primitive counter, 0 by default, written with writeLong.
     */
    private long reserveTotal;
    private boolean hasReserve;
    private boolean enableBeforeSign;
    private boolean enableRandomSign;

    public boolean getEnableBarrage() {
        return enableBarrage;
    }

    /**
     * Unboxes like setEnableGain(Boolean): a null argument throws NullPointerException before the
     * field changes.
     */
    public void setEnableBarrage(Boolean enableBarrage) {
        this.enableBarrage = enableBarrage;
    }

    private boolean enableBarrage;
    public String getStartWay() {
        return startWay;
    }

    public void setStartWay(String startWay) {
        this.startWay = startWay;
    }

    private String startWay;
    /**
     * Primitive int, 0 until set; beforeSignType and randomSignType are parcelled with writeInt.
     */
    private int beforeSignType;

    public int getBeforeSignType() {
        return beforeSignType;
    }

    public void setBeforeSignType(int beforeSignType) {
        this.beforeSignType = beforeSignType;
    }

    public int getRandomSignType() {
        return randomSignType;
    }

    public void setRandomSignType(int randomSignType) {
        this.randomSignType = randomSignType;
    }

    private int randomSignType;
    private String platform;
    private String vid;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public boolean getEnableBeforeSign() {
        return enableBeforeSign;
    }

    public void setEnableBeforeSign(boolean enableBeforeSign) {
        this.enableBeforeSign = enableBeforeSign;
    }

    public boolean getEnableRandomSign() {
        return enableRandomSign;
    }

    public void setEnableRandomSign(boolean enableRandomSign) {
        this.enableRandomSign = enableRandomSign;
    }

    public long getReserveTotal() {
        return reserveTotal;
    }

    public void setReserveTotal(long reserveTotal) {
        this.reserveTotal = reserveTotal;
    }

    public boolean isHasReserve() {
        return hasReserve;
    }

    public void setHasReserve(boolean hasReserve) {
        this.hasReserve = hasReserve;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    private long amount;
    public boolean getEnableGain() {
        return enableGain;
    }

    public void setEnableGain(boolean enableGain) {
        this.enableGain = enableGain;
    }

    public String getDataTreating()
    {return dataTreating;}

    public void setDataTreating(String dataTreating)
    {this.dataTreating=dataTreating;}


    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Falls back to id when activityId is null or empty, as StringUtils.isEmpty judges it, and
     * writes that value back into activityId. For example, with activityId null and id "a1", this
     * returns "a1" and stores it, so a later setId("b2") no longer changes what this getter
     * returns. If id is also null or empty, nothing useful is stored and the fallback runs again
     * on the next call.
     */
    public String getActivityId() {
        if(StringUtils.isEmpty(activityId))
        {
            activityId=id;
        }
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(Long activityNum) {
        this.activityNum = activityNum;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public Long getOnLine() {
        return onLine;
    }

    public void setOnLine(Long onLine) {
        this.onLine = onLine;
    }

    public String getAnchorFaceUrl() {
        return anchorFaceUrl;
    }

    public void setAnchorFaceUrl(String anchorFaceUrl) {
        this.anchorFaceUrl = anchorFaceUrl;
    }

    public Long getBuffer() {
        return buffer;
    }

    public void setBuffer(Long buffer) {
        this.buffer = buffer;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isAutoRecord() {
        return autoRecord;
    }

    public void setAutoRecord(boolean autoRecord) {
        this.autoRecord = autoRecord;
    }

    public boolean isAllowExtension() {
        return isAllowExtension;
    }

    public void setAllowExtension(boolean isAllowExtension) {
        this.isAllowExtension = isAllowExtension;
    }

    public boolean getEnableRecord() {
        return enableRecord;
    }

    public void setEnableRecord(boolean enableRecord) {
        this.enableRecord = enableRecord;
    }

    public boolean getHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(Integer tipAmount) {
        this.tipAmount = tipAmount;
    }

    public String getCreateSource() {
        return createSource;
    }

    public void setCreateSource(String createSource) {
        this.createSource = createSource;
    }

    public Boolean getStartAuth() {
        return startAuth;
    }

    public void setStartAuth(Boolean startAuth) {
        this.startAuth = startAuth;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public Double getPeriod() {
        return period;
    }

    public void setPeriod(Double period) {
        this.period = period;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    /**
     * Returns 0 because the written values are only strings, numbers and flags, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in PelvaDorActivityInfo(Parcel) field for
        // field. A Parcel carries no field names, so one swap or omission shifts every later value
        // into the wrong field.
        dest.writeString(this.roomId);
        dest.writeString(this.activityId);
        dest.writeString(this.activityName);
        // writeValue puts a type tag before each boxed value, or a null tag for null, and the
        // constructor reads it back with readValue and a cast to the same class.
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
        dest.writeString(this.status);
        dest.writeString(this.anchorName);
        dest.writeString(this.introduction);
        dest.writeString(this.viewType);
        dest.writeString(this.password);
        dest.writeValue(this.activityNum);
        dest.writeString(this.liveType);
        dest.writeString(this.fileUrl);
        dest.writeString(this.posterUrl);
        dest.writeString(this.templateId);
        dest.writeValue(this.onLine);
        dest.writeString(this.anchorFaceUrl);
        dest.writeValue(this.buffer);
        dest.writeString(this.category);
        // Each primitive boolean becomes a byte of 1 or 0; the constructor turns it back with !=
        // 0, so any nonzero byte reads as true.
        dest.writeByte(this.autoRecord ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAllowExtension ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableRecord ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasRecord ? (byte) 1 : (byte) 0);
        // Fields are written directly, not through getters, so an activityId that getActivityId
        // has not yet filled is written as null. The rebuilt copy then falls back to this id on
        // its own.
        dest.writeString(this.id);
        dest.writeValue(this.tipAmount);
        dest.writeString(this.createSource);
        dest.writeValue(this.startAuth);
        dest.writeString(this.activityType);
        dest.writeValue(this.period);
        dest.writeValue(this.score);
        dest.writeByte(this.enableGain ? (byte) 1 : (byte) 0);
        dest.writeString(this.dataTreating);
        // Primitive long and int fields use writeLong and writeInt, which have no null form and
        // must be matched by readLong and readInt at the same position.
        dest.writeLong(this.reserveTotal);
        dest.writeByte(this.hasReserve ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableBeforeSign ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableRandomSign ? (byte) 1 : (byte) 0);
        // Later fields continue the same sequence. A new field has to go into this list and the
        // constructor at the same position, for instance at the end of each.
        dest.writeString(this.platform);
        dest.writeString(this.vid);
        dest.writeInt(this.beforeSignType);
        dest.writeInt(this.randomSignType);
        dest.writeLong(this.amount);
        dest.writeString(this.startWay);
        // Last value written; the constructor's final read must be this byte.
        dest.writeByte(this.enableBarrage ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves reference fields null and primitives at 0 or false, for callers that fill the object
     * through setters.
     */
    public PelvaDorActivityInfo() {
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reading each value with the
     * call that matches how it was written.
     */
    protected PelvaDorActivityInfo(Parcel in) {
        this.roomId = in.readString();
        this.activityId = in.readString();
        this.activityName = in.readString();
        // readValue returns the stored object, or null for a null tag. The cast assumes the slot
        // holds a Long, so a slot holding another type would throw ClassCastException.
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.status = in.readString();
        this.anchorName = in.readString();
        this.introduction = in.readString();
        this.viewType = in.readString();
        this.password = in.readString();
        this.activityNum = (Long) in.readValue(Long.class.getClassLoader());
        this.liveType = in.readString();
        this.fileUrl = in.readString();
        this.posterUrl = in.readString();
        this.templateId = in.readString();
        this.onLine = (Long) in.readValue(Long.class.getClassLoader());
        this.anchorFaceUrl = in.readString();
        this.buffer = (Long) in.readValue(Long.class.getClassLoader());
        this.category = in.readString();
        this.autoRecord = in.readByte() != 0;
        this.isAllowExtension = in.readByte() != 0;
        this.enableRecord = in.readByte() != 0;
        this.hasRecord = in.readByte() != 0;
        this.id = in.readString();
        // tipAmount is an Integer, so both the cast and the class loader are Integer here, unlike
        // the Long slots above.
        this.tipAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createSource = in.readString();
        this.startAuth = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.activityType = in.readString();
        this.period = (Double) in.readValue(Double.class.getClassLoader());
        this.score = (Double) in.readValue(Double.class.getClassLoader());
        // enableGain was written after score, so it is read here and not with the other flags
        // earlier in the list.
        this.enableGain = in.readByte() != 0;
        this.dataTreating = in.readString();
        // reserveTotal is a primitive long, so it comes back as 0, not null, when the sender never
        // set it.
        this.reserveTotal = in.readLong();
        this.hasReserve = in.readByte() != 0;
        this.enableBeforeSign = in.readByte() != 0;
        this.enableRandomSign = in.readByte() != 0;
        this.platform = in.readString();
        this.vid = in.readString();
        this.beforeSignType = in.readInt();
        this.randomSignType = in.readInt();
        this.amount = in.readLong();
        this.startWay = in.readString();
        this.enableBarrage = in.readByte() != 0;
    }

    public Integer getValidTime() {
        return validTime;
    }

    public void setValidTime(Integer validTime) {
        this.validTime = validTime;
    }

    /**
     * validTime is neither written in writeToParcel nor read in the Parcel constructor, so an
     * instance rebuilt from a Parcel has it null.
     */
    private Integer validTime;

    /**
     * Static factory that the Parcelable contract requires for rebuilding instances;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<PelvaDorActivityInfo> CREATOR = new Parcelable.Creator<PelvaDorActivityInfo>() {
        @Override
        public PelvaDorActivityInfo createFromParcel(Parcel source) {
            return new PelvaDorActivityInfo(source);
        }

        @Override
        public PelvaDorActivityInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when arrays of this type are
            // unparcelled.
            return new PelvaDorActivityInfo[size];
        }
    };
}
