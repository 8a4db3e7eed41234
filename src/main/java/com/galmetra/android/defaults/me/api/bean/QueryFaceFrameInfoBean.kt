/*
 * Frames split into available and unavailable lists, plus one separate nullable frame.
 */
package com.galmetra.android.defaults.me.api.bean

data class QueryFaceFrameInfoBean(val availableFaceFrames: MutableList<FaceFrameItem>
                                  , val faceFrame: FaceFrameItem?
                                  , val unavailableFaceFrames: MutableList<FaceFrameItem>)
