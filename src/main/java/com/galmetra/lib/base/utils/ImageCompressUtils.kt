/*
 * Writes an image, or takes an existing one, and shrinks it in place with the Luban library,
 * optionally asking the system to rescan it so it shows in the gallery. Both public methods split
 * the location into a folder ending in a separator plus a file name, which compressImage hands to
 * Luban as the source and the output folder. When Luban produces a file under another name, the
 * success callback deletes the source and renames the result, so the caller's path ends up holding
 * the compressed image.
 */
package com.galmetra.lib.base.utils

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.orhanobut.logger.Logger
import java.io.File
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 压缩图片工具类
 */

object ImageCompressUtils {

    /**
     * 保存图片并压缩图片
     * @param data 图片的二进制数据
     * @param filePath 图片要存储到的路径
     * @param fileName 图片的名称
     * @param notify 是否需要更新系统相册
     */
    fun saveAndCompressImage(context: Context, data: ByteArray, filePath: String, fileName: String, notify: Boolean = false) {
        // filePath is joined to fileName without a separator, so it must already end with one.
        FileIOUtils.writeFileFromBytesByStream(filePath + fileName, data)

        compressImage(context, filePath, fileName)

        if(notify) FileUtils.notifySystemToScan(filePath + fileName)
    }

    /**
     * 压缩图片并更新系统相册
     * @param notify 是否需要更新系统相册
     */
    fun saveAndCompressImage(context: Context, path: String, notify: Boolean = false) {
        val file = File(path)
        // Adding the separator keeps filePath + fileName equal to the original path inside
        // compressImage.
        val filePath = file.parent + File.separator
        val fileName = file.name
        compressImage(context, filePath, fileName)
        if(notify) FileUtils.notifySystemToScan(path)
    }


    /**
     * 压缩图片
     */
    private fun compressImage(context: Context, filePath: String, fileName: String) {
        // Results arrive only through the listener, so callers get no success or failure signal
        // from this method.
        Luban.with(context)
            .load((filePath + fileName))
            .ignoreBy(100)                                  // 单位为kb，若源文件未达到100kb的大小，则不压缩
            .setTargetDir(filePath)                        // 输出目标文件夹
            .filter { path: String? ->
                !(TextUtils.isEmpty(path)
                    || path!!.lowercase(Locale.getDefault())
                    .endsWith(".gif"))           // 不要对图片文件GIF进行压缩
            }
            .setCompressListener(object :OnCompressListener{
                override fun onStart() {
                    Logger.t("Luban-Compress").d("--- onStart ---")
                }

                override fun onSuccess(file: File) {
                    // When the returned file already has the original name, nothing is moved;
                    // otherwise the original is replaced, so the path callers know stays the same.
                    if (fileName != file.name) {
                        FileUtils.delete(filePath + fileName)
                        FileUtils.rename(file, fileName)
                    }
                    Logger.t("Luban-Compress").d("--- onSuccess ---\nfile.length() = ${FileUtils.getFileLength(filePath + fileName)}")
                }

                override fun onError(e: Throwable) {
                    // Failures are only logged, and the original file stays where it was.
                    Logger.t("Luban-Compress").d("--- onError ---\n${e.message}")
                    e.printStackTrace()
                }
            }).launch()
    }
}
