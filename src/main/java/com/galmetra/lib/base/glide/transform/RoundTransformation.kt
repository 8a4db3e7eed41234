/*
 * A Glide bitmap transformation that rounds corners by a fixed radius and keys Glide's caches on
 * that radius.
 */
package com.galmetra.lib.base.glide.transform

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Rounds the corners of the loaded bitmap.
 *
 * @param radius corner radius in pixels of the bitmap
 */
class RoundTransformation(private val radius: Int) : BitmapTransformation() {

    /**
     * outWidth and outHeight are not used: the bitmap keeps its size, and radius applies in its
     * own pixels.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return TransformationUtils.roundedCorners(pool, toTransform, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // The radius goes in as four big-endian bytes, so radius 8 adds 00 00 00 08 after the id
        // and each radius gets its own disk-cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
    }

    /**
     * Equality and hash depend only on radius, which matches the disk key.
     */
    override fun equals(other: Any?): Boolean = other is RoundTransformation && other.radius == radius

    override fun hashCode(): Int = ID.hashCode() * 31 + radius

    private companion object {
        const val ID = "com.galmetra.lib.base.glide.transform.RoundTransformation"
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
