/*
 * Debug screen that lists locally stored network request logs and lets the user inspect, copy and
 * report them. startLoad appends rows from the local database to the shared list, which the
 * adapter renders by reference. Tapping a row builds span sections, runs keyword highlighting
 * through formatRemindText, and shows them in a dialog. The "上报" action writes that same in-memory
 * list as JSON to a text file, zips it with three database files, and uploads the zip.
 */
package com.galmetra.android.defaults.me.ui

import android.text.SpannableStringBuilder
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ZipUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.android.defaults.R
import com.galmetra.android.defaults.app.core.db.DaoSessionUtil
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BaseActivity
import com.galmetra.lib.base.constant.CommonConstant
import com.galmetra.lib.base.dao.AppLocalDatabase
import com.galmetra.lib.base.dao.AppRemoteDatabase
import com.galmetra.lib.base.dao.NetworkLocalLogBean
import com.galmetra.lib.base.utils.ClipboardUtils
import com.galmetra.lib.base.utils.DateUtils
import com.galmetra.lib.base.utils.PermissionUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.StringFormatUtils
import com.galmetra.lib.base.utils.ossUploadFile
import com.galmetra.lib.base.weiget.RecycleViewDivider
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.debug_invisible_activity.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 调试隐藏页：本地网络请求日志
 */
class DebugInvisibleActivity : BaseActivity() {

    // 本地网络请求日志
    private val networkLocalLogList: MutableList<NetworkLocalLogBean> by lazy {
        // The adapter is built on this same list instance, so rows added in startLoad appear after
        // notifyDataSetChanged without handing the adapter a new list.
        mutableListOf<NetworkLocalLogBean>()
    }

    // adapter
    private val networkLocalLogAdapter: NetworkLocalLogAdapter by lazy { NetworkLocalLogAdapter(networkLocalLogList) }

    // 标红关键字
    private val remindKeywordList: ArrayList<String> by lazy { arrayListOf<String>() }

    /**
     * Colour that formatRemindText gives to keyword matches.
     */
    private val colorSpecial: Int by lazy { ResUtils.getColor(R.color.red_remind) }

    /**
     * Colour that formatRemindText gives to the text between and around matches.
     */
    private val colorDefault: Int by lazy { ResUtils.getColor(R.color.gray_3) }

    override fun layoutId() = R.layout.debug_invisible_activity

    override fun initView() {
        setActTitle("网络请求日志")
        setLeftViewShowAndListener()
        setRightTextShowAndListener(
            "上报",
            View.OnClickListener {
                // The export runs only after storage permission is granted; the denial callback is
                // empty, so nothing is written then.
                PermissionUtils.requestStorage({
                    val fileTextDir = CommonConstant.TBC_DIR + "log_text.txt"
                    // The old export is deleted first, so the text file holds only the current
                    // list.
                    FileUtils.delete(fileTextDir)
                    // Exports the in-memory list, not a fresh query, so it holds what startLoad
                    // loaded; an empty list exports as [].
                    FileIOUtils.writeFileFromString(fileTextDir, JsonUtils.formatJson(GsonUtils.toJson(networkLocalLogList)))

                    val filePath = CommonConstant.TBC_DIR + "log.zip"
                    FileUtils.delete(filePath)
                    // Taking writableDatabase opens each database if needed, which yields the file
                    // path to zip.
                    val localDatabasePath = AppLocalDatabase.getInstance().openHelper.writableDatabase.path
                    val remoteDatabasePath = AppRemoteDatabase.getInstance().openHelper.writableDatabase.path
                    val cacheDatabasePath = DaoSessionUtil.getDaoSession().database.path
                    // The zip holds four files: the local, remote and cache database files plus
                    // the JSON text export; a false result skips the upload.
                    val result = ZipUtils.zipFiles(arrayListOf(localDatabasePath, remoteDatabasePath, cacheDatabasePath, fileTextDir), filePath)
                    if (result) {
                        // Remote path is built from corpCode and userId; with no userInfo, both
                        // become the text null, e.g. log/null/null/android_log.zip.
                        ossUploadFile(
                            filePath,
                            dir = "log/${GlobalData.getInstance().userInfo?.corpCode.toString()}/${GlobalData.getInstance().userInfo?.userId.toString()}/android_log.zip",
                            fileUrl = { success, url ->
                                if (success && !url.isNullOrEmpty()) {
                                    // 复制到剪贴板
                                    val text = EncodeUtils.base64Encode2String(url.toByteArray())
                                    // The returned URL is Base64-encoded before copying, and only
                                    // when the upload succeeded with a non-empty URL.
                                    ClipboardUtils.copyText(text)
                                    ToastUtils.showShort("上报成功\n已复制到剪贴板，可发送给相关人员")
                                }
                            }
                        )
                        // This toast follows the ossUploadFile call directly, without waiting for
                        // the upload callback.
                        ToastUtils.showShort("文件已导出至$filePath")
                    } else {
                        ToastUtils.showShort("导出失败")
                    }
                }, { })
            }
        )

        rvDebugNetworkLocalLog.addItemDecoration(RecycleViewDivider())
        rvDebugNetworkLocalLog.adapter = networkLocalLogAdapter
        networkLocalLogAdapter.setOnItemClickListener { _, _, position ->
            val target = networkLocalLogAdapter.getItem(position)

            // Each body becomes a label line followed by pretty-printed JSON, kept as a
            // CharSequence so keyword spans can be layered on.
            var requestBodyFormatJson = SpanUtils()
                .appendLine("请求体")
                .append(JsonUtils.formatJson(target.requestBody))
                .create() as CharSequence
            var responseBodyFormatJson = SpanUtils()
                .appendLine("返回体")
                .append(JsonUtils.formatJson(target.responseBody))
                .create() as CharSequence

            // Each keyword is compiled as a regular expression, so characters such as . or ( act
            // as regex syntax rather than literal text.
            remindKeywordList.forEach {
                requestBodyFormatJson = formatRemindText(requestBodyFormatJson, it)
                responseBodyFormatJson = formatRemindText(responseBodyFormatJson, it)
            }

            // Six dialog entries in fixed order: trace id, method and URL, headers, request body,
            // response body, error message.
            val listItems = arrayListOf(
                SpanUtils()
                    .appendLine("TraceId") /* trace key */
                    .append(target.traceId) /* trace value */
                    .create() as CharSequence,
                SpanUtils()
                    .appendLine("${target.requestMethod} URL") /* request key */
                    .append(target.url) /* request value */
                    .create() as CharSequence,
                SpanUtils()
                    .appendLine("请求头") /* headers key */
                    .append(target.requestHeaders) /* headers value */
                    .create() as CharSequence,
                requestBodyFormatJson,
                responseBodyFormatJson,
                SpanUtils()
                    .appendLine("报错信息") /* error msg key */
                    .append(target.errorMsg) /* error msg value */
                    .create() as CharSequence
            )

            MaterialDialog(mContext).show {
                message(text = StringFormatUtils.formatColorCharSequence("点击复制单项", ResUtils.getColor(R.color.gray_3)))
                // With waitForPositiveButton false, tapping an entry copies its text at once.
                listItems(items = listItems, waitForPositiveButton = false) { _, _, text ->
                    ClipboardUtils.copyText(text)
                    ToastUtils.showShort("复制成功")
                }
                positiveButton(text = StringFormatUtils.formatColorCharSequence("JSON 复制全部", ResUtils.getColor(R.color.blue_link))) {
                    // Copies the whole log bean serialized as JSON, not only the displayed
                    // sections.
                    ClipboardUtils.copyText(GsonUtils.toJson(target))
                    ToastUtils.showShort("复制成功")
                }
            }
        }
    }

    override fun startLoad() {
        // Adding to the list and notifying run on the main dispatcher, the thread that reads the
        // list for the RecyclerView.
        GlobalScope.launch(Dispatchers.Main) {
            networkLocalLogList.addAll(AppLocalDatabase.getInstance().networkLocalLogDao.queryAllCourseStudyLog())
            networkLocalLogAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds the text by cutting it at each match and colouring the pieces in turn. Example with
     * keyword X on abcXabX: the first match gives abc in the default colour and X in red, leaving
     * abX. The next gives ab and X, leaving an empty tail that is appended in the default colour.
     */
    private fun formatRemindText(text: CharSequence, remindKeyword: String): SpannableStringBuilder {
        var string = text
        val builder = SpanUtils()
        val pattern = Pattern.compile(remindKeyword)
        var matcher = pattern.matcher(string)
        while (matcher.find()) {
            val startIndex = matcher.start()
            val endIndex = matcher.end()
            val defaultPart = string.subSequence(0, startIndex)
            // setForegroundColor in SpanUtils styles the segment just appended, so each append is
            // followed by its own colour.
            builder.append(defaultPart).setForegroundColor(colorDefault)
            val markPart = string.subSequence(startIndex, endIndex)
            builder.append(markPart).setForegroundColor(colorSpecial)
            // The matcher is rebuilt on the remaining tail, so start and end are always measured
            // from the tail's start, not the original text.
            string = string.subSequence(endIndex, string.length)
            matcher = pattern.matcher(string)
        }
        builder.append(string).setForegroundColor(colorDefault)
        return builder.create()
    }

    class NetworkLocalLogAdapter(data: MutableList<NetworkLocalLogBean>) : BaseQuickAdapter<NetworkLocalLogBean, BaseViewHolder>(
        (R.layout.debug_network_local_log_item_layout),
        data
    ) {
        /**
         * Each row shows two lines: method with URL, then the timestamp formatted as yyyy-MM-dd
         * HH:mm:ss.
         */
        override fun convert(holder: BaseViewHolder, item: NetworkLocalLogBean) {
            holder.setText(
                R.id.tvDebugNetworkLocalLog, SpanUtils()
                    .appendLine("${item.requestMethod} URL: ${item.url}")
                    .append("Time: ${DateUtils.transferLongToDate("yyyy-MM-dd HH:mm:ss", item.timestamp)}")
                    .create()
            )

            // A row turns red only when errorMsg is non-empty and not the literal text null.
            holder.setTextColorRes(
                R.id.tvDebugNetworkLocalLog,
                if (item.errorMsg.isNotEmpty() && item.errorMsg != "null") R.color.red_remind else R.color.gray_6
            )
        }
    }
}
