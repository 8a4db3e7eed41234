/*
 * Blurs a bitmap and saves it as a JPEG file in the app's cache directory, returning the file path
 * or null. saveBitmap gets the target folder from getDiskCacheDir and the blurred image from blur.
 * blur first shrinks the image to 40% and then runs RenderScript's intrinsic blur on it.
 */
package com.easefun.polyv.cloudclassdemo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PolyvBitmapUtils {

    public static String saveBitmap(Bitmap bmp, Context context) {
        boolean success = false;
        FileOutputStream out = null;
        File file = null;
        try {
            // The fixed file name means each call overwrites the previous result.
            file = new File(getDiskCacheDir(context), "end.jpg");
            out = new FileOutputStream(file);
            Bitmap bitmap = blur(context, bmp, 25.0F);

            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            // Quality is 50. Any exception is swallowed and leaves success false, so the caller
            // gets null instead of an error.
            success = bitmap.compress(format, 50, out);
        } catch (Exception e) {
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }

        }

        // file is always set whenever success is true, since compress runs only after the file was
        // created.
        String imagePath = success ? file.getAbsolutePath() : null;
        return imagePath;
    }


    private static File getDiskCacheDir(Context context) {
        File mDir;
        // External cache is used when the media is mounted or the storage is not removable;
        // otherwise the internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            mDir = context.getExternalCacheDir();
        } else {
            mDir = context.getCacheDir();
        }
        return mDir;
    }

    /**
     * 模糊图片的具体方法
     *
     * @param context 上下文对象
     * @param bitmap  需要模糊的图片
     * @param radius  模糊半径
     * @return 模糊处理后的图片
     */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius) {
        /*
         * 缩小图片可以加快模糊速度
         */
        Float scaleFloat = 0.4f;
        // Scaling by 0.4 with rounding turns, for example, 1000x500 into 400x200. The returned
        // bitmap keeps this reduced size.
        int scaledWidth = Math.round(bitmap.getWidth() * scaleFloat);
        int scaledHeight = Math.round(bitmap.getHeight() * scaleFloat);
        bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
        //创建一张渲染后的输出图片
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);
        //创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        //创建一个模糊效果的RenderScript内核对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        //由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        // The input and output allocations wrap the scaled image and its same-size copy.
        // ScriptIntrinsicBlur accepts a radius above 0 and up to 25, and saveBitmap passes 25.
        Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
        //设置渲染的模糊程度
        blurScript.setRadius(radius);
        //设置blurScript对象的输入内存
        blurScript.setInput(tmpIn);
        //将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);
        //将Allocation中的数据复制到输出图片
        tmpOut.copyTo(outBitmap);
        return outBitmap;
    }
}
