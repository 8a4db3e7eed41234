/*
 * Describes one run of face verification and carries its outcome back. The caller picks a preset,
 * the face component reads the flags, and identifyResult and ccCallId are filled in as the run
 * goes on. The presets differ only in guide, failExit, isDetector and the logged scene, and all
 * keep the default supplier. Login and exam exit on failure, course punch and live sign let the
 * user retry, and the user record opens the info page instead of comparing.
 */
package com.galmetra.lib.base.bean

/**
 * How a face verification runs; sent as JSON to the "biz_face" component.
 *
 * @param guide show the guide page before the camera
 * @param failExit leave the camera when a comparison fails (otherwise the user may retry)
 * @param isDetector compare against the enrolled face; false opens the face info page
 * @param onlyTakePic only take a photo, nothing is compared or uploaded
 * @param faceSupplier face comparison provider: "face++" or "baidu"
 * @param fromScene scene recorded in the face log; empty means no log entry
 * @param identifyResult result of the last verification, set by FaceVerificationUtils
 * @param ccCallId CC call waiting for the result, set by the face component
 */
data class FaceRecognitionType(
        var guide: Boolean = false,
        var failExit: Boolean = false,
        var isDetector: Boolean = true,
        var onlyTakePic: Boolean = false,
        var faceSupplier: String = FACE_SUPPLIER_BAIDU,
        var fromScene: String = "",
        var identifyResult: Boolean? = null,
        var ccCallId: String? = null
) {
    companion object {
        /**
         * This is the faceSupplier of every instance, since no preset sets its own.
         */
        private const val FACE_SUPPLIER_BAIDU = "baidu"

        /** Check after login (loginCheckType 2); a failure leads back to login. */
        @JvmField
        val FaceRecognitionAppLogin = FaceRecognitionType(
                guide = true, failExit = true, isDetector = true, fromScene = "FaceRecognitionAppLogin"
        )

        /** Check before entering an exam. */
        @JvmField
        val FaceRecognitionAppExam = FaceRecognitionType(
                guide = true, failExit = true, isDetector = true, fromScene = "FaceRecognitionAppExam"
        )

        /** Random check while studying a course; retries are allowed until the countdown ends. */
        @JvmField
        val FaceRecognitionAppCoursePunch = FaceRecognitionType(
                guide = false, failExit = false, isDetector = true, fromScene = "FaceRecognitionAppCoursePunch"
        )

        /** Sign-in of a live broadcast, inside the 60 s sign-in popup. */
        @JvmField
        val FaceRecognitionPCLiveSign = FaceRecognitionType(
                guide = false, failExit = false, isDetector = true, fromScene = "FaceRecognitionPCLiveSign"
        )

        /** The user's own face record: shows the enrolled face or enrols one. */
        @JvmField
        val FaceRecognitionAppUserRecord = FaceRecognitionType(
                guide = true, failExit = false, isDetector = false, fromScene = "FaceRecognitionAppUserRecord"
        )
    }
}
