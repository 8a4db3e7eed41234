/*
 * Builds upload object keys only through named factory functions, since the constructor is
 * private, and wraps the finished string for ossUploadFile.
 */
package com.galmetra.lib.base.utils

import com.galmetra.lib.base.GlobalData

/**
 * Where an uploaded file belongs (its object key), built per purpose so keys of one kind share a
 * layout. Pass it to ossUploadFile.
 */
class OSSObjectKeyModule private constructor(val objectKey: String) {

    companion object {

        /**
         * Photo taken for the face check while studying a course, one per shot:
         * face/courseFaceCompare/{corpCode}/{courseId}/{userId}_{time in ms}.jpg
         */
        fun courseFaceCompare(courseId: String): OSSObjectKeyModule {
            // userInfo may be null; string templates then write the text "null" for corpCode and
            // userId, e.g. face/courseFaceCompare/null/42/null_{ms}.jpg, so a key is still built.
            val userInfo = GlobalData.getInstance().userInfo
            // The millisecond timestamp keeps apart the keys of successive shots by one user on
            // one course.
            return OSSObjectKeyModule(
                    "face/courseFaceCompare/${userInfo?.corpCode}/$courseId/" +
                            "${userInfo?.userId}_${System.currentTimeMillis()}.jpg"
            )
        }
    }
}
