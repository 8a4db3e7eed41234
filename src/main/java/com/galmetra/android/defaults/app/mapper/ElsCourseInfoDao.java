/*
 * Maps ElsCourseInfo objects to the thirty-column ELS_COURSE_INFO table for greenDAO's
 * AbstractDao, which calls bindValues for inserts and updates and readKey or readEntity when
 * turning cursor rows back into objects. Each persisted field has one position, 0 to 29, that must
 * agree in four places: the Properties ordinals, the column list in createTable, the bind index
 * (position plus one) and the offset + position reads. Booleans are stored as 0/1 integers, Floats
 * and Doubles as REAL and Integers as INTEGER. teacherList has no column and is neither written
 * nor read. The TEXT key ID comes from the entity and is never generated.
 */
package com.galmetra.android.defaults.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ELS_COURSE_INFO".
 */
public class ElsCourseInfoDao extends AbstractDao<ElsCourseInfo, String> {

    /**
     * createTable and dropTable spell the table name out themselves, so changing this constant
     * alone does not rename the table they touch.
     */
    public static final String TABLENAME = "ELS_COURSE_INFO";

    /**
     * Properties of entity ElsCourseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is the key, and each ordinal must equal the column position in createTable.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CourseCode = new Property(1, String.class, "courseCode", false, "COURSE_CODE");
        public final static Property CourseTitle = new Property(2, String.class, "courseTitle", false, "COURSE_TITLE");
        public final static Property CourseStandard = new Property(3, String.class, "courseStandard", false, "COURSE_STANDARD");
        public final static Property CourseStatus = new Property(4, String.class, "courseStatus", false, "COURSE_STATUS");
        public final static Property ApplyStatus = new Property(5, String.class, "applyStatus", false, "APPLY_STATUS");
        /**
         * Boolean properties map to INTEGER columns holding 0 or 1.
         */
        public final static Property NeedApproval = new Property(6, Boolean.class, "needApproval", false, "NEED_APPROVAL");
        public final static Property StepToGetScore = new Property(7, String.class, "stepToGetScore", false, "STEP_TO_GET_SCORE");
        public final static Property CategoryName = new Property(8, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Teacher = new Property(9, String.class, "teacher", false, "TEACHER");
        public final static Property CoverImgUrl = new Property(10, String.class, "coverImgUrl", false, "COVER_IMG_URL");
        public final static Property CoverPath = new Property(11, String.class, "coverPath", false, "COVER_PATH");
        public final static Property DefaultCover = new Property(12, Boolean.class, "defaultCover", false, "DEFAULT_COVER");
        /**
         * Integer properties map to INTEGER columns and are read back with getInt.
         */
        public final static Property CoverWidth = new Property(13, Integer.class, "coverWidth", false, "COVER_WIDTH");
        public final static Property CoverHeight = new Property(14, Integer.class, "coverHeight", false, "COVER_HEIGHT");
        /**
         * Float properties map to REAL columns, which SQLite keeps as doubles.
         */
        public final static Property CoverRealWidth = new Property(15, Float.class, "coverRealWidth", false, "COVER_REAL_WIDTH");
        public final static Property CoverRealHeight = new Property(16, Float.class, "coverRealHeight", false, "COVER_REAL_HEIGHT");
        public final static Property VideoUrl = new Property(17, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property MinStudyTime = new Property(18, Integer.class, "minStudyTime", false, "MIN_STUDY_TIME");
        public final static Property CoursePeriod = new Property(19, Double.class, "coursePeriod", false, "COURSE_PERIOD");
        /**
         * Double properties also map to REAL columns, but read back without narrowing.
         */
        public final static Property Score = new Property(20, Double.class, "score", false, "SCORE");
        public final static Property AvgPoint = new Property(21, Float.class, "avgPoint", false, "AVG_POINT");
        public final static Property PointCountsum = new Property(22, Integer.class, "pointCountsum", false, "POINT_COUNTSUM");
        public final static Property PraiseCount = new Property(23, Integer.class, "praiseCount", false, "PRAISE_COUNT");
        public final static Property SelectCount = new Property(24, Integer.class, "selectCount", false, "SELECT_COUNT");
        public final static Property HasPraised = new Property(25, Boolean.class, "hasPraised", false, "HAS_PRAISED");
        public final static Property HasCollect = new Property(26, Boolean.class, "hasCollect", false, "HAS_COLLECT");
        public final static Property CanDownload = new Property(27, Boolean.class, "canDownload", false, "CAN_DOWNLOAD");
        public final static Property OpenDsc = new Property(28, Boolean.class, "openDsc", false, "OPEN_DSC");
        /**
         * Ordinal 29 is the last column; a new property would take ordinal 30, bind index 31 and
         * offset + 30 in both readEntity methods.
         */
        public final static Property ThirdCourseType = new Property(29, Integer.class, "thirdCourseType", false, "THIRD_COURSE_TYPE");
    }

    public ElsCourseInfoDao(DaoConfig config) {
        // The one-argument constructor passes only the config, so no session reaches the base
        // class.
        super(config);
    }

    public ElsCourseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, createTable(db, true) runs CREATE TABLE IF NOT EXISTS "ELS_COURSE_INFO"
        // (...), which does nothing when the table already exists; with false, an existing table
        // makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column types follow the Java types: String to TEXT, Boolean and Integer to INTEGER,
        // Float and Double to REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"ELS_COURSE_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY ," + // 0: id
                "\"COURSE_CODE\" TEXT," + // 1: courseCode
                "\"COURSE_TITLE\" TEXT," + // 2: courseTitle
                "\"COURSE_STANDARD\" TEXT," + // 3: courseStandard
                "\"COURSE_STATUS\" TEXT," + // 4: courseStatus
                "\"APPLY_STATUS\" TEXT," + // 5: applyStatus
                "\"NEED_APPROVAL\" INTEGER," + // 6: needApproval
                "\"STEP_TO_GET_SCORE\" TEXT," + // 7: stepToGetScore
                "\"CATEGORY_NAME\" TEXT," + // 8: categoryName
                "\"TEACHER\" TEXT," + // 9: teacher
                "\"COVER_IMG_URL\" TEXT," + // 10: coverImgUrl
                "\"COVER_PATH\" TEXT," + // 11: coverPath
                "\"DEFAULT_COVER\" INTEGER," + // 12: defaultCover
                "\"COVER_WIDTH\" INTEGER," + // 13: coverWidth
                "\"COVER_HEIGHT\" INTEGER," + // 14: coverHeight
                "\"COVER_REAL_WIDTH\" REAL," + // 15: coverRealWidth
                "\"COVER_REAL_HEIGHT\" REAL," + // 16: coverRealHeight
                "\"VIDEO_URL\" TEXT," + // 17: videoUrl
                "\"MIN_STUDY_TIME\" INTEGER," + // 18: minStudyTime
                "\"COURSE_PERIOD\" REAL," + // 19: coursePeriod
                "\"SCORE\" REAL," + // 20: score
                "\"AVG_POINT\" REAL," + // 21: avgPoint
                "\"POINT_COUNTSUM\" INTEGER," + // 22: pointCountsum
                "\"PRAISE_COUNT\" INTEGER," + // 23: praiseCount
                "\"SELECT_COUNT\" INTEGER," + // 24: selectCount
                "\"HAS_PRAISED\" INTEGER," + // 25: hasPraised
                "\"HAS_COLLECT\" INTEGER," + // 26: hasCollect
                "\"CAN_DOWNLOAD\" INTEGER," + // 27: canDownload
                "\"OPEN_DSC\" INTEGER," + // 28: openDsc
                "\"THIRD_COURSE_TYPE\" INTEGER);"); // 29: thirdCourseType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELS_COURSE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ElsCourseInfo entity) {
        // Null fields are skipped below rather than bound, so this reset is what makes them land
        // as NULL instead of as values from the last entity bound to a reused statement.
        stmt.clearBindings();

        // Bind indices run one above the Property ordinals: id at ordinal 0 binds at 1, and
        // thirdCourseType at 29 binds at 30.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String courseCode = entity.getCourseCode();
        if (courseCode != null) {
            stmt.bindString(2, courseCode);
        }

        // Strings bind as text at their index, so courseTitle at ordinal 2 uses index 3.
        String courseTitle = entity.getCourseTitle();
        if (courseTitle != null) {
            stmt.bindString(3, courseTitle);
        }

        String courseStandard = entity.getCourseStandard();
        if (courseStandard != null) {
            stmt.bindString(4, courseStandard);
        }

        String courseStatus = entity.getCourseStatus();
        if (courseStatus != null) {
            stmt.bindString(5, courseStatus);
        }

        String applyStatus = entity.getApplyStatus();
        if (applyStatus != null) {
            stmt.bindString(6, applyStatus);
        }

        Boolean needApproval = entity.getNeedApproval();
        if (needApproval != null) {
            // Booleans are bound as 1 or 0; for example, needApproval true becomes integer 1 in
            // NEED_APPROVAL.
            stmt.bindLong(7, needApproval ? 1L: 0L);
        }

        String stepToGetScore = entity.getStepToGetScore();
        if (stepToGetScore != null) {
            stmt.bindString(8, stepToGetScore);
        }

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(9, categoryName);
        }

        String teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(10, teacher);
        }

        String coverImgUrl = entity.getCoverImgUrl();
        if (coverImgUrl != null) {
            stmt.bindString(11, coverImgUrl);
        }

        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(12, coverPath);
        }

        Boolean defaultCover = entity.getDefaultCover();
        if (defaultCover != null) {
            // The same 1/0 encoding is used at index 13, for ordinal 12.
            stmt.bindLong(13, defaultCover ? 1L: 0L);
        }

        Integer coverWidth = entity.getCoverWidth();
        if (coverWidth != null) {
            // Integers widen to long for binding, so a coverWidth of 640 is stored as integer 640.
            stmt.bindLong(14, coverWidth);
        }

        Integer coverHeight = entity.getCoverHeight();
        if (coverHeight != null) {
            stmt.bindLong(15, coverHeight);
        }

        Float coverRealWidth = entity.getCoverRealWidth();
        if (coverRealWidth != null) {
            // A Float is widened to double before binding, so 1.5f is stored as REAL 1.5; a value
            // like 0.1f is stored as the double equal to that float, not as 0.1.
            stmt.bindDouble(16, coverRealWidth);
        }

        Float coverRealHeight = entity.getCoverRealHeight();
        if (coverRealHeight != null) {
            stmt.bindDouble(17, coverRealHeight);
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            // videoUrl sits between the Float cover sizes and the integer minStudyTime, at index
            // 18.
            stmt.bindString(18, videoUrl);
        }

        Integer minStudyTime = entity.getMinStudyTime();
        if (minStudyTime != null) {
            // minStudyTime binds at 19, one above its ordinal of 18.
            stmt.bindLong(19, minStudyTime);
        }

        Double coursePeriod = entity.getCoursePeriod();
        if (coursePeriod != null) {
            // Doubles bind without conversion and keep full precision.
            stmt.bindDouble(20, coursePeriod);
        }

        Double score = entity.getScore();
        if (score != null) {
            // score at index 21 is a Double and is stored unchanged as REAL.
            stmt.bindDouble(21, score);
        }

        Float avgPoint = entity.getAvgPoint();
        if (avgPoint != null) {
            // avgPoint is a Float like the cover sizes, so it is widened here in the same way and
            // narrowed back by getFloat in readEntity.
            stmt.bindDouble(22, avgPoint);
        }

        Integer pointCountsum = entity.getPointCountsum();
        if (pointCountsum != null) {
            // The three counters at indices 23 to 25 bind as long and read back through getInt.
            stmt.bindLong(23, pointCountsum);
        }

        Integer praiseCount = entity.getPraiseCount();
        if (praiseCount != null) {
            stmt.bindLong(24, praiseCount);
        }

        Integer selectCount = entity.getSelectCount();
        if (selectCount != null) {
            stmt.bindLong(25, selectCount);
        }

        Boolean hasPraised = entity.getHasPraised();
        if (hasPraised != null) {
            // The four flags at indices 26 to 29 use the same 1/0 encoding as needApproval.
            stmt.bindLong(26, hasPraised ? 1L: 0L);
        }

        Boolean hasCollect = entity.getHasCollect();
        if (hasCollect != null) {
            stmt.bindLong(27, hasCollect ? 1L: 0L);
        }

        Boolean canDownload = entity.getCanDownload();
        if (canDownload != null) {
            stmt.bindLong(28, canDownload ? 1L: 0L);
        }

        Boolean openDsc = entity.getOpenDsc();
        if (openDsc != null) {
            // openDsc at 29 is the last Boolean; false binds 0, which readEntity turns back into
            // false.
            stmt.bindLong(29, openDsc ? 1L: 0L);
        }

        Integer thirdCourseType = entity.getThirdCourseType();
        if (thirdCourseType != null) {
            // This is the last bind index, 30; teacherList has no column and is never bound.
            stmt.bindLong(30, thirdCourseType);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the ID column, at offset rather than at 0, so the key can be found when the
        // entity's columns start partway through a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ElsCourseInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all thirty columns positionally to the full constructor.
        // A NULL column becomes null, and a Boolean column becomes true for any non-zero value (2
        // reads as true, 0 as false). teacherList is left null.
        ElsCourseInfo entity = new ElsCourseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseStandard
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // courseStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // applyStatus
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // needApproval
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // stepToGetScore
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // categoryName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // teacher
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // coverImgUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // coverPath
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // defaultCover
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // coverWidth
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // coverHeight
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // coverRealWidth
            cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // coverRealHeight
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // videoUrl
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // minStudyTime
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // coursePeriod
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // score
            cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21), // avgPoint
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // pointCountsum
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // praiseCount
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // selectCount
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // hasPraised
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // hasCollect
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // canDownload
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // openDsc
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29) // thirdCourseType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ElsCourseInfo entity, int offset) {
        // Overwrites all thirty persisted fields of an existing instance, nulls included, and
        // leaves teacherList as it was, since no column holds it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCourseCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseStandard(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCourseStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApplyStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getShort(...) != 0 turns the stored 1/0 back into a Boolean; NULL is checked first, so
        // an unset flag stays null instead of becoming false.
        entity.setNeedApproval(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setStepToGetScore(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategoryName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTeacher(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCoverImgUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCoverPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDefaultCover(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        // Integer columns use getInt, matching the int width they were bound from.
        entity.setCoverWidth(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCoverHeight(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        // getFloat narrows the REAL back to float, undoing the widening done in bindValues.
        entity.setCoverRealWidth(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setCoverRealHeight(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setVideoUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMinStudyTime(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        // Doubles come back through getDouble with no narrowing.
        entity.setCoursePeriod(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setScore(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        // avgPoint at offset + 21 uses getFloat, like the cover sizes.
        entity.setAvgPoint(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21));
        entity.setPointCountsum(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setPraiseCount(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setSelectCount(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        // The four flags at offsets 25 to 28 are decoded the same way as needApproval.
        entity.setHasPraised(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setHasCollect(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setCanDownload(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setOpenDsc(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        // Positions here and in the constructor-based readEntity must match: both read
        // thirdCourseType at offset + 29.
        entity.setThirdCourseType(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
    }

    @Override
    protected String updateKeyAfterInsert(ElsCourseInfo entity, long rowId) {
        // ID is a TEXT key, not the SQLite rowid, so rowId is ignored and the id already on the
        // entity is returned.
        return entity.getId();
    }

    @Override
    public String getKey(ElsCourseInfo entity) {
        if (entity != null) {
            // A null entity gives a null key; otherwise the id is returned, even if it is itself
            // null.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true marks the entity as writable after construction, which the setter-based readEntity
        // above needs.
        return true;
    }

}
