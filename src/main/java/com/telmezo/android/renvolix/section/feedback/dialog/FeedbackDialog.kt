/*
 * Shows a report dialog. The user picks a reason from a grid fetched from the server, types text,
 * or does both, then submits. Room and live types also offer one optional image. onCreate builds
 * the views, fills the grid from a cache shared by all instances, and refreshes that cache from
 * the network. The confirm click checks the fields and the login state, then either sends the
 * report or uploads the image first and sends from the upload's success. The flags isUploading and
 * isSending, the main-thread handler runnables and one CompositeDisposable coordinate this flow,
 * and all are released in onDetachedFromWindow.
 */
package com.telmezo.android.renvolix.section.feedback.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setHintColor
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ReportItem
import com.telmezo.android.renvolix.data.bean.ReportResponse
import com.telmezo.android.renvolix.data.bean.ReportShowItem
import com.telmezo.android.renvolix.databinding.DialogReportPopupBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.isLiveRoomContext
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastAppResourceDefault
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia
import com.telmezo.basic.image.picturelib.selector.permissions.PermissionUtil
import com.telmezo.basic.image.picturelib.selector.permissions.RxPermissions
import com.telmezo.basic.utils.UIUtils
import event.CommentReportEvent
import image.loadStaticImageWithDefaults
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.eventbus.EventBusHelper
import logging.Logger2

/**
 * type and refer are not final: onCreate forces type to the danmaku value when refer is danmaku,
 * and initViews rewrites refer for room and live types. extra is always rebuilt by
 * updateDanmuExtra before any send, so the value the caller passes is replaced. successCallback
 * and errorCallback run after the dialog has been dismissed.
 */
class FeedbackDialog(
    val ctx: Context,
    private var type: Int,
    private val sourceId: Long? = null,
    private val sourceUid: String? = null,
    var refer: String,
    val event: String? = "",
    val label: String? = "",
    var extra: String? = "",
    var chatMsg: String? = "",
    val extraParams: HashMap<String, String>? = null,
    private val successTip: String? = null,
    private val successCallback: (() -> Unit)? = null,
    private val errorCallback: (() -> Unit)? = null,
) : AppCompatDialog(ctx, R.style.ReportDialogBackground) {
    companion object {
        /**
         * Values accepted by showUploadProgress; any other value leaves the overlay unchanged.
         */
        const val UPLOAD_SUCCESS = 1
        const val UPLOADING = 0
        const val UPLOAD_FAILED = 2
        /**
         * TIMEOUT is the upload limit in milliseconds; LENGTH_SHORT is how long the success or
         * failure overlay stays before it hides.
         */
        const val TIMEOUT = 5000L
        const val LENGTH_SHORT = 1000L
        /**
         * Shared by all instances: set in onCreate and cleared in onDetachedFromWindow.
         */
        private var isShow = false
        /**
         * Outlives each dialog, so a dialog opened later shows the last fetched options at once
         * while it requests fresh ones.
         */
        private var reportOptionsCache: ReportResponse? = null

        fun isShowing() = isShow
        const val REPORT_REFER_INTERACTIVE_GAME = "interactive_game"
        const val REPORT_REFER_POKEBOX = "pokebox"
        const val REPORT_REFER_CHAT = "chat"
        const val REPORT_REFER_LIVE = "live"
        const val REPORT_REFER_USER = "profile"
        const val REPORT_REFER_MV = "play"
        const val REPORT_REFER_DANMAKU = "danmaku"
        const val REPORT_REFER_LOUNGE = "lounge"

        const val REPORT_TYPE_APP = -1
        const val REPORT_TYPE_MV = 0x62
        const val REPORT_TYPE_USER = 0x61
        const val REPORT_TYPE_COMMENT = 0x63
        const val REPORT_TYPE_DANMAKU = 0x5f
        const val REPORT_TYPE_ROOM = 0x60
        const val REPORT_TYPE_CHAT = 0x67
        const val REPORT_TYPE_LIVE = 0x66

    }

    private val mViewBinding = DialogReportPopupBinding.inflate(layoutInflater)
    /**
     * True from the start of uploadImage until its result or the timeout; while true, cancel,
     * back, image picking and confirm are all ignored.
     */
    private var isUploading = false
    /**
     * Set only on the text-only send path. It is not cleared because both outcomes of sendFeedback
     * dismiss the dialog.
     */
    private var isSending = false
    private val disposable = CompositeDisposable()
    private val reportAdapter = ReportAdapter(arrayListOf())
    /**
     * Mirrors the edit box through the TextWatcher so isParamValid and sendFeedback can read it
     * without touching the view.
     */
    private var reportText = ""
    /**
     * Local compressed path of the chosen image. Empty means no image, and that decides whether
     * confirm uploads first.
     */
    private var imgPath: String? = ""
    /**
     * Server URL returned by the upload and sent with the report; it stays empty when no image was
     * uploaded.
     */
    private var imgUrl: String? = ""
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted LENGTH_SHORT after the upload succeeds or fails, so the result icon is visible for a
     * moment before the overlay hides.
     */
    private val hideUploadRunnable = Runnable {
        setCanceledOnTouchOutside(true)
        mViewBinding.layoutUploadProgress?.setGone()
    }
    /**
     * Runs TIMEOUT after the upload starts and acts only if the upload is still pending. clear()
     * disposes every tracked request but keeps the composite usable. Example: an upload with no
     * reply after 5000 ms hides the overlay, shows the network error toast and resets isUploading,
     * so confirm can retry.
     */
    private val timeoutRunnable = Runnable {
        if (isUploading) {
            isUploading = false
            handler.removeCallbacks(hideUploadRunnable)
            disposable.clear()
            setCanceledOnTouchOutside(true)
            mViewBinding.layoutUploadProgress?.setGone()
            context.toastCenterString(context.getString(R.string.Tips_NetworkError))
        }
    }

    /**
     * The order matters. initViews may change refer to lounge before the danmaku check, and type
     * is forced before updateDanmuExtra reads isLounge. Example: refer "danmaku" with a user type
     * shows the block toggle, switches type to the danmaku value and sets extra to
     * {"block_user":"true"}.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logLabelEvent("tips_page", "show")
        isShow = true
        setContentView(mViewBinding.root)
        initViews()
        // The request runs asynchronously; fillData below shows whatever is already cached.
        disposable.add(requestFeedbackList())
        mViewBinding.danmakuBlockTv.setVisibleOrGone(TextUtils.equals(REPORT_REFER_DANMAKU, refer))
        // Selected by default even when the toggle is hidden, so block_user is "true" unless the
        // user turns it off.
        mViewBinding.danmakuBlockTv.isSelected = true
        if (TextUtils.equals(REPORT_REFER_DANMAKU, refer)) {
            type = REPORT_TYPE_DANMAKU
        }
        updateDanmuExtra()
        fillData()

    }

    /**
     * Takes the compressPath of the first picked item. An empty list or empty path changes
     * nothing, and cancel or error leaves the current image as it is.
     */
    private fun doSelectImage(ac: Activity) {
        ImagePicker.openGalleryCompressed(ac, object : ImagePicker.PickCallback {
            override fun onPicked(list: MutableList<LocalMedia>?) {
                if (list != null && list.size > 0) {
                    try {
                        imgPath = list[0].compressPath
                        if (!TextUtils.isEmpty(imgPath)) {
                            mViewBinding.imgUpload?.loadStaticImageWithDefaults(imgPath)
                            mViewBinding.imgDel?.setVisible()
                        }
                    } catch (e: Throwable) {
                        Logger2.d(e)
                    }
                }
            }

            override fun onCancel() {
            }

            override fun onError(e: Exception?) {
            }
        })
    }

    /**
     * Flattens each group into a header row followed by its sections; a group with null sections
     * yields only its header. Example: group A with two sections and group B with none gives [A
     * header, A1, A2, B header]. Does nothing while the cache is null.
     */
    private fun fillData() {
        reportOptionsCache?.let { reportOptionsCache ->
            reportOptionsCache.list?.also {
                reportAdapter.refresh(it.flatMap {
                    listOf(
                        ReportShowItem(
                            ReportShowItem.TYPE_GROUP, it.name
                        )
                    ) + (it.sections ?: listOf()).mapNotNull {
                        ReportShowItem(ReportShowItem.TYPE_ITEM, reportItem = it)
                    }
                })
                if (isLounge()){
                    // Cap the content height once it has been laid out
                    mViewBinding.layoutContent?.post {
                        try {
                            val mLayoutFeedBack = mViewBinding.layoutContent ?: return@post
                            val height = mLayoutFeedBack.height
                            val maxHeight = UIUtils.dp2px(388f, context).toInt()
                            if (height > maxHeight) {
                                val layoutParams = mViewBinding.layoutContent?.layoutParams
                                layoutParams?.height = maxHeight
                                mViewBinding.layoutContent?.layoutParams = layoutParams
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                }

            }
        }
    }

    private fun initViews() {
        if (isLiveRoomContext(context)) {
            mViewBinding.rlContent?.setBackgroundRes(R.drawable.gradient_333333_rect)
            mViewBinding.reportPopupContent?.setBackgroundRes(R.drawable.report_edit_bg_live_room)
            mViewBinding.reportPopupContent?.setTextColor(context.getColor(R.color.white))
            mViewBinding.reportPopupContent?.setHintColor(context.getColor(R.color.color_999999))
            mViewBinding.txtUploadTitle?.setTextColor(context.getColor(R.color.white))
            mViewBinding.textUploadSubTitle?.setTextColor(context.getColor(R.color.color_CCCCCC))
            mViewBinding.imgUpload?.imageTintList = null
            mViewBinding.reportPopupCancel?.setTextColor(Color.WHITE)
            mViewBinding.reportPopupCancel?.setBackgroundResource(R.drawable.gradient_444444_point)
            mViewBinding.reportPopupConfirm?.setBackgroundResource(R.drawable.report_confirm_btn_bg_wine)
            mViewBinding.reportPopupConfirm?.setTextColor(context.getColor(R.color.white_40))
            mViewBinding.danmakuBlockTv?.setTextColor(context.getColor(R.color.color_cccccc))
            mViewBinding.danmakuBlockTv?.compoundDrawableTintList = null
        }

        // Highlights confirm only when a selection makes the input valid. Typing alone does not
        // restyle the button, and nothing here reverts the style.
        reportAdapter.setOnSelectedReportItemListener(object : ReportAdapter.ReportItemListener {
            override fun onReportItemSelected(selectedItem: ReportItem) {
                if (isParamValid()) {
                    mViewBinding.reportPopupConfirm?.alpha = 1f
                    mViewBinding.reportPopupConfirm?.paint?.isFakeBoldText = true
                    if (isLiveRoomContext(context)) {
                        mViewBinding.reportPopupConfirm?.textColor =
                            ContextCompat.getColor(
                                context, R.color.wine_color
                            )
                        mViewBinding.reportPopupConfirm?.background = ContextCompat.getDrawable(
                            context, R.drawable.report_confirm_btn_bg_focus_wine

                        )
                    }
                }
            }
        })
        mViewBinding.reportDialogRv?.adapter = reportAdapter
        mViewBinding.reportDialogRv?.layoutManager =
            GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Two columns. Group headers and items whose msg is longer than 6
                        // characters take the full row. Example: a 7-character msg spans 2, a
                        // 6-character or null msg spans 1.
                        val isGroup =
                            reportAdapter.list[position].type == ReportShowItem.TYPE_GROUP
                        return if (isGroup || (reportAdapter.list[position].reportItem?.msg?.length
                                ?: 0) > 6
                        ) 2 else 1
                    }
                }
            }
        mViewBinding.reportPopupCancel?.setOnClickListener {
            if (!isUploading) {
                dismiss()
            }
        }
        mViewBinding.reportPopupContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                reportText = s?.toString() ?: ""
            }
        })
        // Guards against double submission. A user who is not logged in is sent to login and
        // nothing is submitted. With an image, sending waits for the upload to succeed.
        mViewBinding.reportPopupConfirm?.setOnClickListener {
            if (isUploading || isSending) return@setOnClickListener
            if (isParamValid()) {
                if (!AccountManager.instance.isLoggedIn()) {
                    LoginActivity.start(it.context, null, null, null, null, false)
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(imgPath)) {
                    isSending = true
                    disposable.add(sendFeedback())
                } else {
                    uploadImage(imgPath!!)
                }
            }
        }
        mViewBinding.danmakuBlockTv?.setOnClickListener {
            // Logs according to the state before the flip, then rebuilds extra so block_user
            // matches the new state.
            val selected = it.isSelected
            if (selected) {
                UmengLogger.instance.logEvent(
                    "minisite", "click_danmu_uploaded_report_blockswitch_off"
                )
            } else {
                UmengLogger.instance.logEvent(
                    "minisite", "click_danmu_uploaded_report_blockswitch_on"
                )
            }
            it.isSelected = !selected

            updateDanmuExtra()
        }
        // Picking is allowed only when no image is attached and no upload is running; an image
        // must be deleted before choosing another.
        mViewBinding.layoutUploadImg?.setOnClickListener {
            if (TextUtils.isEmpty(imgPath) && !isUploading) {
                AnalyticsTracker.logLabelEvent("tips_page", "click_upload_photo")
                selectImage()
            }
        }
        // Clears only the local path and restores the placeholder.
        mViewBinding.imgDel?.setOnClickListener {
            if (!TextUtils.isEmpty(imgPath) && !isUploading) {
                imgPath = ""
                mViewBinding.imgDel?.setGone()
                mViewBinding.imgUpload?.setImageResource(R.drawable.ic_default_feedback)
            }
        }
        mViewBinding.layoutUploadImg?.setVisibleOrGone(isLounge())
        mViewBinding.divider?.setVisibleOrGone(isLounge())
        // An empty listener so taps on the progress overlay are consumed and do not reach the
        // views beneath it.
        mViewBinding.layoutUploadProgress?.setOnClickListener { }
        // Returning true for back while uploading consumes the key, so the dialog cannot be closed
        // mid-upload.
        setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener isUploading
            }
            return@setOnKeyListener false
        }
        // For room and live types the caller's refer is replaced before any send.
        if (isLounge()) {
            refer = FeedbackDialog.REPORT_REFER_LOUNGE
        }
    }

    private fun isLounge() = type in arrayListOf(REPORT_TYPE_ROOM, REPORT_TYPE_LIVE)

    /**
     * Valid with non-empty text or a selected reason; either one is enough.
     */
    private fun isParamValid(): Boolean {
        return !TextUtils.isEmpty(reportText) || reportAdapter.selectedItem != null
    }

    /**
     * Redraws only when the previous cache had no entries; otherwise the new data is stored and
     * seen by the next dialog. On error, the dialog closes only when there is no cache to show.
     */
    private fun requestFeedbackList(): Disposable {
        return HttpManager.api.getReportList().unwrapOnMainThread().subscribe({
            val hadList = (reportOptionsCache?.list?.isNotEmpty() == true)
            reportOptionsCache = it
            if (!hadList) {//引起刷新
                fillData()
            }
        }, {
            context.toastErrorDefault(it)
            if (reportOptionsCache == null) {
                dismiss()
            }
        })
    }

    /**
     * Needs an Activity reachable from the context; without one nothing happens. A denied
     * permission shows a toast and does not open the picker.
     */
    private fun selectImage() {
        val ac = ActivityUtils.findActivity(context) ?: return
        RxPermissions(ac).request(PermissionUtil.getImagesPermission()).subscribe({
            if (it) {
                doSelectImage(ac)
            } else {
                toastAppResourceDefault(R.string.picture_jurisdiction)
            }
        }, { })
    }

    /**
     * reportId falls back to 0 when only text was entered, and null extraParams become an empty
     * map. Both outcomes dismiss the dialog; comment reports also post a CommentReportEvent
     * carrying the result.
     */
    private fun sendFeedback(): Disposable {
        return HttpManager.api.reportContent(
            type,
            sourceId,
            sourceUid,
            reportAdapter.selectedItem?.reportItem?.reportId ?: 0,
            reportText,
            refer,
            extra,
            imgUrl,
            extraParams ?: hashMapOf()
        ).unwrapOnMainThread().subscribe({
            // A caller-supplied successTip replaces the default success message.
            if (successTip != null) context.toastMessageDefault(successTip)
            else context.toastResourceDefault(R.string.feed_back_toast_success)
            dismiss()
            if (!event.isNullOrBlank()) {
                UmengLogger.instance.logEvent(
                    event,
                    label.orEmpty(),
                )
            }
            if (type == REPORT_TYPE_COMMENT) {
                EventBusHelper.instance.post(CommentReportEvent(true))
            }
            successCallback?.invoke()
        }, {
            context.toastErrorDefault(it)
            if (type == REPORT_TYPE_COMMENT) {
                EventBusHelper.instance.post(CommentReportEvent(false))
            }
            errorCallback?.invoke()
            dismiss()
        })
    }

    /**
     * UPLOADING shows the overlay. Success and failure swap its icon and text and schedule
     * hideUploadRunnable, so the overlay itself is hidden only after LENGTH_SHORT.
     */
    private fun showUploadProgress(res: Int) {
        when (res) {
            UPLOADING -> {
                mViewBinding.imgUploadProgress?.setImageResource(R.drawable.anim_upload)
                mViewBinding.txtUploadProgress?.text =
                    context.getString(R.string.feed_back_toast_pic_uploading)
                mViewBinding.layoutUploadProgress?.setVisible()
            }
            UPLOAD_SUCCESS -> {
                mViewBinding.imgUploadProgress?.setImageResource(R.drawable.ic_upload_success)
                mViewBinding.txtUploadProgress?.text =
                    context.getString(R.string.feed_back_toast_pic_upload_success)
                handler.postDelayed(hideUploadRunnable, LENGTH_SHORT)
            }
            UPLOAD_FAILED -> {
                mViewBinding.imgUploadProgress?.setImageResource(R.drawable.ic_upload_missing)
                mViewBinding.txtUploadProgress?.text =
                    context.getString(R.string.feed_back_toast_pic_upload_fail)
                handler.postDelayed(hideUploadRunnable, LENGTH_SHORT)
            }
        }
    }

    /**
     * LinkedHashMap keeps key order in the JSON. Example: a room type with sourceId 42 and chatMsg
     * "hi" gives {"block_user":"true","room_id":"42","chat_text":"hi"}.
     */
    private fun updateDanmuExtra() {
        val map = LinkedHashMap<String, String>()
        map["block_user"] = mViewBinding.danmakuBlockTv?.isSelected.toString()
        if (isLounge()) {
            map["room_id"] = sourceId.toString()
        }
        if (!TextUtils.isEmpty(chatMsg)) map["chat_text"] = chatMsg.toString()
        extra = GsonUtils.getInstance().gson.toJson(map)
    }

    /**
     * Blocks outside-touch cancel and arms the timeout. Success stores the URL and sends the
     * report; failure keeps imgPath, so confirm retries the upload. Each result cancels the
     * pending timeout.
     */
    private fun uploadImage(path: String) {
        isUploading = true
        setCanceledOnTouchOutside(false)
        showUploadProgress(UPLOADING)
        val subscribe = HttpManager.uploadApi.uploadFileWithDefaults(
            FileUtils2.createFileTypeParams("jpg"),
            arrayOf(FileUtils2.createImagePart("file", path)),
            type = 3,
            contentType = "feedback",
        ).unwrapOnMainThread().subscribe({
            AnalyticsTracker.logLabelEvent("tips_page", "upload_photo_success")
            isUploading = false
            imgUrl = it.url
            showUploadProgress(UPLOAD_SUCCESS)
            disposable.add(sendFeedback())
            handler.removeCallbacks(timeoutRunnable)
        }, {
            isUploading = false
            AnalyticsTracker.logLabelEvent("tips_page", "upload_photo_fail")
            showUploadProgress(UPLOAD_FAILED)
            handler.removeCallbacks(timeoutRunnable)
        })
        // Abort the upload if it has not finished within TIMEOUT
        handler.postDelayed(timeoutRunnable, TIMEOUT)
        disposable.add(subscribe)
    }

    /**
     * Removes both runnables so they cannot touch views after detach, and disposes any list,
     * upload or send request still running.
     */
    override fun onDetachedFromWindow() {
        handler.removeCallbacks(timeoutRunnable)
        handler.removeCallbacks(hideUploadRunnable)
        super.onDetachedFromWindow()
        isShow = false
        disposable.disposeIfActive()
    }
}
