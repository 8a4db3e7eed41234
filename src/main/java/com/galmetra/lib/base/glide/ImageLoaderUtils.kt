/*
 * Wraps Glide to download files, load URLs or resource ids into image views, load without caches,
 * and set bitmap backgrounds. Each call builds a new request bound to the given context or
 * fragment. The circle helpers call loadImage with radius -1, which selects a circle crop.
 */
package com.galmetra.lib.base.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.galmetra.lib.base.glide.transform.RoundTransformation

import java.io.File

object ImageLoaderUtils {
	/**
	 * Fetches the source into Glide's cache and passes target a File, so the caller gets a path
	 * rather than a decoded image.
	 */
	fun downLoadImageFile(
		context: Context,
		imgUrl: String?,
		target: CustomTarget<File>,
	) {
		Glide.with(context)
			.downloadOnly()
			.load(imgUrl)
			.into(target)
	}
	
	fun loadImage(context: Context, imageView: ImageView, imgUrl: String?, defaultImg: Int? = null, radius: Int? = null) {
		val requestBuilder = Glide.with(context).load(imgUrl)
		// One resource serves both as the placeholder while loading and as the image shown on
		// failure.
		if (defaultImg != null) {
			requestBuilder.placeholder(defaultImg)
			requestBuilder.error(defaultImg)
		}
		if (radius != null) {
			// -1 is the circle marker sent by loadImageCircle; any other value, such as 8, goes to
			// RoundTransformation instead.
			if (-1 == radius) {
				requestBuilder.circleCrop()
			} else {
				requestBuilder.transform(
					RoundTransformation(
						radius
					)
				)
			}
		}
		requestBuilder.into(imageView)
	}
	
	fun loadImage(context: Context, imageView: ImageView, resourceId: Int, defaultImg: Int? = null, radius: Int? = null) {
		val requestBuilder = Glide.with(context).load(resourceId)
		if (defaultImg != null) {
			requestBuilder.placeholder(defaultImg)
			requestBuilder.error(defaultImg)
		}
		if (radius != null) {
			if (-1 == radius) {
				requestBuilder.circleCrop()
			} else {
				requestBuilder.transform(
					RoundTransformation(
						radius
					)
				)
			}
		}
		requestBuilder.into(imageView)
	}
	
	fun loadImageCircle(context: Context, imageView: ImageView, resourceId: Int, defaultImg: Int? = null) {
		loadImage(context, imageView, resourceId, defaultImg, -1)
	}
	
	fun loadImageCircle(context: Context, imageView: ImageView, imgUrl: String?, defaultImg: Int? = null) {
		loadImage(context, imageView, imgUrl, defaultImg, -1)
	}
	
	/**
	 * Neither the memory nor the disk cache is used, so each call fetches imgUrl again.
	 */
	fun loadImageSkipCache(context: Context, imageView: ImageView, imgUrl: String?) {
		Glide.with(context)
			.load(imgUrl)
			.skipMemoryCache(true)
			.diskCacheStrategy(DiskCacheStrategy.NONE)
			.into(imageView)
	}
	
	fun setBackground(context: Context, view: View, url: String?) {
		Glide.with(context).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
			override fun onResourceReady(
				resource: Bitmap,
				transition: Transition<in Bitmap>?,
			) {
				// The decoded bitmap replaces any existing background; the request follows
				// context's lifecycle.
				val drawable: Drawable = BitmapDrawable(resource)
				view.setBackground(drawable);
			}
		})
	}
	
	fun setBackground(fragment: Fragment, view: View, url: String?) {
		// Same as the context overload, but Glide ties the request to the fragment's lifecycle.
		Glide.with(fragment)
			.asBitmap()
			.load(url)
			.into(object : SimpleTarget<Bitmap>() {
				override fun onResourceReady(
					resource: Bitmap,
					transition: Transition<in Bitmap>?,
				) {
					val drawable: Drawable = BitmapDrawable(resource)
					view.setBackground(drawable);
				}
			})
	}
}
