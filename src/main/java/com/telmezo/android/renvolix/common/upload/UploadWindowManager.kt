/*
 * Drives one upload-status overlay with three faces: a share prompt with up to three platform
 * buttons, a failure view with a retry button, and an uploading view whose progress starts at
 * zero. The singleton keeps the inflated view, a visible flag, the last cover URL and a lazily
 * built popup, and schedules its auto-hide on a main-looper handler. showView inflates the view on
 * first use, fills the share prompt and starts a timer that runs hideRunnable. hideRunnable clears
 * pendingFlag, hides the overlay and asks UploadManager for the next task. Every other method
 * reuses the same view and returns early until showView has inflated it.
 */
package com.telmezo.android.renvolix.common.upload

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.dimenExtraSpare
import com.telmezo.android.renvolix.app.dimenGrid
import com.telmezo.android.renvolix.app.dimenSheet
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.share.data.ShareOuterData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.section.notification.isNotificationShowing
import com.telmezo.android.renvolix.section.notification.pendingFlag
import com.telmezo.android.renvolix.section.notification.scope
import com.telmezo.android.renvolix.section.personalauthentication.PersonalLevelUpDialog
import com.telmezo.android.renvolix.section.personalauthentication.PersonalSingLevelGuideDialog
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.HqRewardWidget
import app.eventbus.EventBusHelper
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.stats.VisitTracker
import tech.renlefen.mgp.wrapper.R

/**
 * The annotation silences the lint warning about a static object holding a View.
 */
@SuppressLint("StaticFieldLeak")
object UploadWindowManager {

    /**
     * Inflated once in showOverlay and reused by every later show, so each show method resets all
     * the visibilities it depends on.
     */
    private var uploadView: View? = null
    /**
     * Set in showOverlay and cleared in hide, so hide removes the view at most once per show.
     */
    private var visible = false
    /**
     * Reloaded as the cover by the failure and uploading views; an empty string is passed when no
     * URL was stored.
     */
    private var imageUrl: String? = null
    private var title: String? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs when the auto-hide timer fires, and directly when a level dialog blocks the overlay, so
     * the upload queue still advances in both cases.
     */
    private val hideRunnable = Runnable {
        pendingFlag = false
        hide()
        UploadManager.removeTaskAndNext()
    }

    /**
     * Filled in share-list order by showOverlay, and hidden together by the failure and uploading
     * views.
     */
    private val platformImageViewIds = listOf(
        2131367149,
        2131367150,
        2131367151
    )

    /**
     * Returns before storing anything if the view is not yet inflated, so a URL passed before the
     * first showView is dropped. A null URL keeps the previous cover.
     */
    fun setImageUrl(imgUrl: String?) {
        val view = uploadView ?: return
        imgUrl?.let {
            imageUrl = it
            // R.id.sdv_image
            val cover = view.findViewById<ImageView>(2131370846)
            cover.loadStaticImageWithDefaults(imageUrl ?: "", 3)
            cover.visibility = View.VISIBLE
        }
    }

    fun hideCloseButton() {
        val view = uploadView ?: return
        // R.id.btn_close
        view.findViewById<View>(2131363179).visibility = View.GONE
    }

    /**
     * The tip appears only when there is a current activity that is not finishing.
     */
    fun showTipDialog() {
        val activity = KaraBaseActivity.currentActivity() ?: return
        if (!activity.isFinishing) {
            KaraTipDialog(activity, 2131894018, 2131886722).show()
        }
    }

    fun showFailure() {
        showFailedView()
    }

    fun showView() {
        showOverlay()
    }

    private fun showOverlay() {
        // Inflated with no parent; it is attached later through the popup or removed through
        // WindowManager.
        if (uploadView == null) {
            val inflater = App.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            uploadView = inflater.inflate(2131560305, null)
        }
        val view = uploadView ?: return
        // While either level dialog is showing, nothing is drawn, and hideRunnable clears the flag
        // and moves the queue on at once.
        if (PersonalLevelUpDialog.isShowing() || PersonalSingLevelGuideDialog.isShowing()) {
            hideRunnable.run()
            return
        }
        visible = true
        pendingFlag = true

        // The rest of this call still builds the overlay now. Each delayed call re-enters the
        // whole method, so it repeats every three seconds while isNotificationShowing stays true.
        if (isNotificationShowing()) {
            // Shows the view again after three seconds, on the main thread
            scope.launch {
                delay(3000)
                withContext(Dispatchers.Main) {
                    showOverlay()
                }
            }
        }

        // The view is detached from any earlier parent first, because addView in showInPopup needs
        // a view without a parent. In the other branch nothing here attaches the view, and hide
        // removes it through WindowManager.
        if (!UploadManager.isUploadEnabled()) {
            (view.parent as? ViewGroup)?.removeView(view)
            showInPopup()
        }

        // R.id.sdv_image
        view.findViewById<ImageView>(2131370846).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_content).visibility = View.GONE
        // R.id.progress
        view.findViewById<ProgressBar>(2131369906).visibility = View.GONE
        val tvShareTitle = view.findViewById<TextView>(2131373446)
        tvShareTitle.apply {
            text = "${App.context.getString(2131893193)} ${App.context.getString(2131893118)}"
            visibility = View.VISIBLE
        }
        // Counts the slots filled so far. A five-entry share list fills three slots and breaks. A
        // two-entry list leaves the third slot with whatever visibility it had before.
        var i = 0
        val shareList = ShareOuterDataProvider.createShareList(false)
        for (shareData in shareList) {
            if (i >= platformImageViewIds.size) {
                break
            }
            val platformImageView = view.findViewById<ImageView>(platformImageViewIds[i])
            platformImageView.visibility = View.VISIBLE
            platformImageView.setImageResource(getPlatformIcon(shareData.platform))
            // Each listener captures the shareData of its own iteration.
            platformImageView.setOnClickListener {
                onPlatformClick(shareData, it)
            }
            i++
        }

        view.findViewById<TextView>(2131363246).visibility = View.GONE
        // R.id.btn_close
        val closeButton = view.findViewById<View>(2131363179)
        closeButton.setOnClickListener { onCloseClick(it) }
        closeButton.visibility = View.VISIBLE

        val frameLayout = view.findViewById<View>(2131373701)
        val parentLayout = view.findViewById<RelativeLayout>(2131370659)
        val hqRewardWidget = view.findViewById<HqRewardWidget>(2131374257)
        val imgHqShare = view.findViewById<ImageView>(2131365931)

        // With at least four rewards, the reward widget and share image replace the title and
        // close button, and the frame gets the taller sheet height. The widget's callback hides
        // the overlay.
        val hasHqReward = hasHqReward()
        parentLayout.setBackgroundResource(2131234818)
        if (hasHqReward) {
            setVisible(hqRewardWidget)
            setGone(tvShareTitle)
            setGone(closeButton)

            frameLayout.setBackgroundColor(Color.TRANSPARENT)
            setVisible(imgHqShare)
            frameLayout.layoutParams.height = dimenSheet.toInt()

            UploadManager.hqRewards?.let {
                hqRewardWidget.refresh(it.toMutableList(), true) {
                    hide()
                }
            }
        } else {
            setGone(hqRewardWidget)
            setVisible(tvShareTitle)
            setVisible(closeButton)

            setGone(imgHqShare)
            frameLayout.layoutParams.height = dimenExtraSpare.toInt()
        }

        // Restarts the timer: 10 s for the reward layout, otherwise 7 s.
        scheduleHide(hasHqReward)
    }

    private fun onPlatformClick(shareData: ShareOuterData, view: View) {
        shareTo(shareData.platform)
    }

    private fun onCloseClick(view: View) {
        hide()
    }

    /**
     * The retry button replaces the share buttons and the close button is hidden, so the overlay
     * leaves only by retry or by the 7 s timer.
     */
    private fun showFailedView() {
        val view = uploadView ?: return
        // R.id.sdv_image
        val cover = view.findViewById<ImageView>(2131370846)
        cover.visibility = View.VISIBLE
        cover.loadStaticImageWithDefaults(imageUrl ?: "", 3)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.visibility = View.VISIBLE
        tvTitle.text = App.context.getString(2131893185)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.visibility = View.VISIBLE
        tvContent.text = App.context.getString(2131893101)
        // R.id.progress
        view.findViewById<ProgressBar>(2131369906).visibility = View.GONE
        view.findViewById<TextView>(2131373446).visibility = View.INVISIBLE

        platformImageViewIds.forEach {
            view.findViewById<ImageView>(it).visibility = View.GONE
        }

        val tvRetry = view.findViewById<TextView>(2131363246)
        tvRetry.visibility = View.VISIBLE
        tvRetry.setOnClickListener {
            onRetryClick(it)
        }

        // R.id.btn_close
        view.findViewById<View>(2131363179).visibility = View.GONE

        val frameLayout = view.findViewById<View>(2131373701)
        frameLayout.layoutParams.height = dimenGrid.toInt()
        frameLayout.setBackgroundResource(2131231598)
        view.findViewById<RelativeLayout>(2131370659).background = null

        setGone(view.findViewById<HqRewardWidget>(2131374257))
        setGone(view.findViewById<ImageView>(2131365931))

        scheduleHide(false)
    }

    /**
     * The uploading view is drawn before the requeue, and its cancelHide stops the pending timer.
     * If requeueing fails, the tip is shown and the overlay is removed without advancing the
     * queue.
     */
    private fun onRetryClick(view: View) {
        showUploadingView()
        val requeue = UploadManager.requeueLastTask()
        if (!requeue) {
            showTipDialog()
            hide()
        }
    }

    /**
     * Schedules no hide, so this view stays until another show method or hide runs. It also
     * rebinds the close button to onPublishClick, replacing the onCloseClick listener set in
     * showOverlay.
     */
    private fun showUploadingView() {
        val view = uploadView ?: return
        cancelHide()
        // R.id.sdv_image
        val cover = view.findViewById<ImageView>(2131370846)
        cover.visibility = View.VISIBLE
        cover.loadStaticImageWithDefaults(imageUrl ?: "", 3)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.visibility = View.VISIBLE
        tvTitle.text = title
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.visibility = View.VISIBLE
        // R.string.Common_Upload
        tvContent.text = String.format(
            App.context.getString(2131886743),
            "0%"
        )
        // R.id.progress
        view.findViewById<ProgressBar>(2131369906).apply {
            visibility = View.VISIBLE
            progress = 0
        }
        view.findViewById<TextView>(2131373446).visibility = View.INVISIBLE

        platformImageViewIds.forEach {
            view.findViewById<ImageView>(it).visibility = View.GONE
        }
        view.findViewById<TextView>(2131363246).visibility = View.GONE

        // R.id.btn_close
        val closeButton = view.findViewById<View>(2131363179)
        closeButton.visibility = View.VISIBLE
        closeButton.setOnClickListener { onPublishClick(it) }

        val frameLayout = view.findViewById<View>(2131373701)
        frameLayout.layoutParams.height = dimenGrid.toInt()
        frameLayout.setBackgroundResource(2131231598)
        view.findViewById<RelativeLayout>(2131370659).background = null

        setGone(view.findViewById<HqRewardWidget>(2131374257))
        setGone(view.findViewById<ImageView>(2131365931))
    }

    /**
     * Logs with the uploaded id, or an empty string when there is none. It then switches to the
     * failure view, whose 7 s timer is running, and clears the current task.
     */
    private fun onPublishClick(view: View) {
        SingLogger.logEvent(
            "upload",
            UploadManager.uploadedId?.toString() ?: ""
        )
        showFailedView()
        UploadManager.clearCurrentTask()
    }

    private fun dismissPopup() {
        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * The visible check turns repeated calls into no-ops. cancelHide means a manual hide, for
     * example from the close button, never reaches removeTaskAndNext through the timer. The
     * visible flag is cleared even when the view was never attached.
     */
    private fun hide() {
        val view = uploadView ?: return
        if (!visible) {
            return
        }
        visible = false
        cancelHide()
        if (view.parent == null) {
            return
        }
        try {
            // This uses the same isUploadEnabled test that showOverlay used to choose how to
            // attach the view. Exceptions from either removal are swallowed, so hide never throws.
            if (UploadManager.isUploadEnabled()) {
                val windowManager =
                    App.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.removeView(view)
            } else {
                (view.parent as? ViewGroup)?.removeAllViews()

                // Puts the frame back to 80 dp after showInPopup set it to 90 dp.
                view.findViewById<View>(2131373701).layoutParams.height =
                    DisplayUtils.dpIntToPxWithContext(App.context, 80).toInt()

                dismissPopup()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Acts only when UploadManager has an uploaded id. It then posts the share event, logs it with
     * source "publish" and hides the overlay. Without an id, nothing is posted, logged or hidden.
     */
    private fun shareTo(platform: Int) {
        UploadManager.uploadedId?.let {
            EventBusHelper.instance.post(UploadShareEvent(it, platform))

            val map = HashMap<String, String>()
            map["mv_id"] = it.toString()
            map["platform"] = ShareManager.getPlatformName(platform)
            map["source"] = "publish"
            VisitTracker.instance.logShare("upload", map)
            hide()
        }
    }

    /**
     * A null list or one with three rewards gives false; four or more gives true.
     */
    private fun hasHqReward(): Boolean {
        UploadManager.hqRewards?.let {
            return it.size >= 4
        }
        return false
    }

    /**
     * Nothing is shown when there is no current activity or the current one is SingActivity, and
     * the view then stays detached. The popup is created once, full width and wrap-content high,
     * with focusable false.
     */
    private fun showInPopup() {
        val view = uploadView ?: return
        val activity = KaraBaseActivity.currentActivity() ?: return
        if (activity is SingActivity) {
            return
        }
        if (popupWindow == null) {
            val layout =
                LayoutInflater.from(view.context)
                    .inflate(2131560304, null, false) as ViewGroup
            popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        }
        popupWindow?.let { popup ->
            val layout = popup.contentView as ViewGroup
            layout.addView(view)
            // Turning off clipping lets the popup window extend past the screen bounds.
            popup.isClippingEnabled = false

            view.findViewById<View>(2131373701).layoutParams.height =
                DisplayUtils.dpIntToPxWithContext(App.context, 90).toInt()

            // Anchors at the top with zero offsets, using the decor view's first child as the
            // parent token.
            val root: ViewGroup = activity.window.decorView as ViewGroup
            popup.showAtLocation(root.getChildAt(0), Gravity.TOP, 0, 0)
        }
    }

    private fun cancelHide() {
        handler.removeCallbacks(hideRunnable)
    }

    /**
     * Removing the callback before posting keeps at most one pending hide. For example, calling it
     * twice within 7 s delays the hide to 7 s after the second call.
     */
    private fun scheduleHide(isHqReward: Boolean) {
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, (if (isHqReward) 10 else 7) * 1000L)
    }

    /**
     * Any platform value other than 1, 2 or 4 gives 0.
     */
    private fun getPlatformIcon(platform: Int): Int {
        return when (platform) {
            1 -> 2131234387
            2 -> 2131234389
            4 -> 2131234388
            else -> 0
        }
    }
}
