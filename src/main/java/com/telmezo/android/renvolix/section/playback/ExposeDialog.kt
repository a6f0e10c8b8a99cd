/*
 * Shows a full-screen dialog for putting one MV into a promotion queue. The layout is chosen once
 * in init from the passed MVExposeInfoBean, the member's stored expose count and the "mv_expose"
 * privilege. There are three layouts: a locked tip showing when the next request is allowed, a
 * queued view with the rank and a revoke button, and a ready view whose confirm button calls
 * doExpose. Revoke and doExpose both call HttpManager, store the returned available count under
 * "member_expose_count", redraw the same views and post an EventBus event with the mvId. Their
 * subscriptions share one CompositeDisposable that is disposed when the window detaches.
 */
package com.telmezo.android.renvolix.section.playback

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MVExposeInfoBean
import com.telmezo.android.renvolix.databinding.DialogExposeMvBinding
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import app.eventbus.EventBusHelper
import app.event.MomentVisibleRefreshEvent
import app.event.MvExposeEvent
import app.event.RevokeMvExposeEvent
import io.reactivex.disposables.CompositeDisposable
import schedulers.IoScheduler
import mainthread.MainScheduler
import java.util.Calendar

/**
 * exposeInfo may be null, in which case the used and limit counts fall back to 0 and 200. mvId is
 * sent with every request, and isPrivate decides whether the confirm button asks before exposing.
 */
class ExposeDialog(context: Context, style: Int, exposeInfo: MVExposeInfoBean?, mvId: Long, isPrivate: Boolean)
    : Dialog(context, style) {

    /**
     * 招き猫状态
     */
    private val STATUS_EXPOSED = 1 //已招き猫
    private val STATUS_HASEXPOSED = 2
    private val STATUS_CANCELDOEXPOSE = 3
    private val STATUS_ABORTDOEXPOSE = 4

    /**
     * Value of exposeStatus meaning the MV is queued; doExpose compares against the literal 0
     * rather than this field.
     */
    private var STATUS_DOEXPOSING = 0

    /**
     * Holds the revoke and expose subscriptions so onDetachedFromWindow can dispose of any still
     * running.
     */
    private val disposables = CompositeDisposable()

    /**
     * Declared before the init block, so it is inflated before init calls setContentView and reads
     * its views.
     */
    internal val mViewBinding = DialogExposeMvBinding.inflate(layoutInflater)
    init {
        setContentView(mViewBinding.root)
        // Matching the parent in both directions lets the content frame fill the screen, so a tap
        // anywhere outside the panel reaches the dismiss listener set just after this.
        window?.attributes?.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.MATCH_PARENT
            it.gravity = Gravity.CENTER
            window!!.attributes = it
        }

        (findViewById<FrameLayout>(android.R.id.content)).setOnClickListener { dismiss() }
        // The empty listener consumes taps on the panel so they do not fall through to the content
        // frame, whose listener dismisses the dialog.
        mViewBinding.exposeDialogPanel.setOnClickListener { }

        // With no exposeInfo the counts default to 0 used of 200, so the highlighted text reads
        // "0/200".
        val stageExposeLimit = exposeInfo?.stageExposeLimit ?: 200L
        val stageExposeUsed = exposeInfo?.stageExposeUsed ?: 0L
        // "used/limit", highlighted at the end of the description
        var tempDescStr = "$stageExposeUsed/$stageExposeLimit"

        // Tips are needed only when the stored available count is 0 or less and the account cannot
        // use the "mv_expose" privilege; either a positive count or the privilege skips them.
        val needShowTips = if (StoragePrefs.memberStatePrefs.getInt("member_expose_count", 0) > 0) {
            false
        } else {
            if (AccountManager.instance.canUsePrivilege("mv_expose")) {
                false
            } else {
                true
            }
        }


        // A null exposeInfo also enters this branch, because its null status never equals 0. A
        // queued MV shows the queue view even when tips are needed.
        if (needShowTips && exposeInfo?.exposeStatus != STATUS_DOEXPOSING) {
            mViewBinding.tipsExposeDesc1.setVisibility(View.GONE)
            mViewBinding.tipsExposeDesc2.setVisibility(View.GONE)
            mViewBinding.tipsExposeConfirm.setVisibility(View.GONE)
            mViewBinding.tipsExposeDesc3.setGone()
            // The order button is only restyled here, as a faded grey-bordered label with the
            // review text; no click listener is attached to it in this branch.
            mViewBinding.tipsExposeOrder.setBackgroundResource(R.drawable.bg_ccc_stroke_r4)
            mViewBinding.tipsExposeOrder.textColor = context.getColor(com.telmezo.basic.R.color.color_3)
            mViewBinding.tipsExposeOrder.setAlpha(0.5f)
            mViewBinding.tipsExposeOrder.text = context.getString(R.string.check_review)

            // Wrapping content shrinks the centre container to the single description, unlike the
            // fixed 160 dp and 260 dp heights used in the other states.
            val params = mViewBinding.nsvCenterContainer.layoutParams as LinearLayout.LayoutParams
            params.topMargin = context.dpToPx(15)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mViewBinding.nsvCenterContainer.layoutParams = params

            // The next-allowed date is shown only when both the interval and the last request time
            // are present and nonzero; otherwise a fixed text is used.
            if (exposeInfo?.cntUpdateInterval != null && exposeInfo.latestExposeRequestDate != null
                    && exposeInfo.cntUpdateInterval != 0 && exposeInfo.latestExposeRequestDate != 0L) {

                val descStr = StringBuilder()
                    .append(String.format(context.getString(R.string.VIP_PolishMinisiteAlert1), exposeInfo.cntUpdateInterval, AccountManager.instance.memberInfo?.memberLevel))
                    .append("\r\n")

                val cal = Calendar.getInstance()
                // The interval counts days. The 24L makes the product a Long, so 30 days gives
                // 2,592,000,000 ms instead of overflowing Int. For example, 7 days adds
                // 604,800,000 ms to the last request time.
                cal.timeInMillis = (exposeInfo.latestExposeRequestDate ?: 0L) + (exposeInfo.cntUpdateInterval ?: 0) * 24L * 60 * 60 * 1000
                // Calendar.MONTH counts from 0, so 1 is added to print the month as people read
                // it.
                descStr.append(String.format(context.getString(R.string.VIP_PolishMinisiteAlert2), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)))

                mViewBinding.tipsExposeDesc.text = descStr.toString()
            } else {
                mViewBinding.tipsExposeDesc.text = context.getString(R.string.expose_desc_3)
            }

        } else {
            // Both remaining states start with a 160 dp scroll area, which showTipsExposeDesc3 may
            // later enlarge to 260 dp.
            val params = mViewBinding.nsvCenterContainer.layoutParams as LinearLayout.LayoutParams
            params.topMargin = context.dpToPx(15)
            params.height = context.dpToPx(160)
            mViewBinding.nsvCenterContainer.layoutParams = params

            // Queued state: the confirm button and the third tip stay hidden, and the order button
            // shows the queue rank; tapping it offers a revoke.
            if (exposeInfo?.exposeStatus == STATUS_DOEXPOSING) {
                mViewBinding.tipsExposeDesc.text = context.getString(R.string.expose_desc_0)
                mViewBinding.tipsExposeDesc.visibility = View.VISIBLE

                mViewBinding.tipsExposeDesc1.visibility = View.VISIBLE
                mViewBinding.tipsExposeDesc2.visibility = View.VISIBLE
                var tmp = context.getString(R.string.expose_desc_2)
                tmp = String.format(tmp, exposeInfo?.stageExposeLimit ?: 200L, tempDescStr)
                val spColor = ForegroundColorSpan(Color.parseColor("#FFE244"))
                val spRequestCount = SpannableString(tmp)
                // The span covers the last tempDescStr.length + 1 characters, which is the count
                // plus the character before it only when the template ends with the count. With
                // "12/200" (6 chars) in a 40-char text, it colours positions 33 to 40.
                spRequestCount.setSpan(spColor, tmp.length - tempDescStr.length - 1, tmp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                mViewBinding.tipsExposeDesc2.text = spRequestCount
                mViewBinding.tipsExposeConfirm.visibility = View.GONE

                mViewBinding.tipsExposeDesc3.setGone()

                // requestExposeRank is formatted as given, so a null rank is printed as "null".
                mViewBinding.tipsExposeOrder.text = String.format(context.getString(R.string.VIP_QueueNumber), exposeInfo?.requestExposeRank)
                HashMap<String, String>().apply {
                    put("popup_name", "mv_polish_list")
                    // Logged as "singer" when isSingerReward is true, meaning the privilege is
                    // usable and no stored count remains; otherwise logged as "vip".
                    put("type", if (isSingerReward()) "singer" else "vip")
                }.also {
                    AppLog.logEvent("popup", "pop", it)
                }

            } else if (exposeInfo?.exposeStatus == STATUS_EXPOSED) {
                // already exposed: nothing more to show
            } else {
                // Any other status, including null, is the ready state: the same count text as the
                // queued view, with the order button hidden and the confirm button shown.
                mViewBinding.tipsExposeDesc.text = context.getString(R.string.expose_desc_0)
                mViewBinding.tipsExposeDesc.visibility = View.VISIBLE

                mViewBinding.tipsExposeDesc1.visibility = View.VISIBLE
                mViewBinding.tipsExposeDesc2.visibility = View.VISIBLE
                var tmp = context.getString(R.string.expose_desc_2)
                tmp = String.format(tmp, exposeInfo?.stageExposeLimit ?: 200L, tempDescStr)
                val spColor = ForegroundColorSpan(Color.parseColor("#FFE244"))
                val spRequestCount = SpannableString(tmp)
                spRequestCount.setSpan(spColor, tmp.length - tempDescStr.length - 1, tmp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                mViewBinding.tipsExposeDesc2.text = spRequestCount
                mViewBinding.tipsExposeOrder.visibility = View.GONE
                mViewBinding.tipsExposeConfirm.visibility = View.VISIBLE
                // Shows the third tip and grows the container only when the privilege is usable
                // and the stored count is 0 or less; its Boolean result is ignored here.
                showTipsExposeDesc3()

                HashMap<String, String>().apply {
                    put("popup_name", "mv_polish_taste")
                    put("type", if (isSingerReward()) "singer" else "vip")
                }.also {
                    AppLog.logEvent("popup", "pop", it)
                }
            }
            // The revoke flow is wired only outside the tips branch, so in the tips layout the
            // order button does nothing when tapped.
            mViewBinding.tipsExposeOrder.setOnClickListener {
                HashMap<String, String>().apply {
                    put("popup_name", "mv_polish_list")
                    put("btn_name", "ranking")
                    put("type", if (isSingerReward()) "singer" else "vip")
                }.also {
                    AppLog.logEvent("popup", "click", it)
                }

                // Revoking asks for confirmation first; the negative button closes only this alert
                // and leaves the expose dialog open.
                AlertDialog.Builder(context)
                        .setMessage(R.string.cancle_expose)
                        .setPositiveButton(R.string.cancle_expose_postivate) { _, _ ->
                            val p = ResponseUnwrapper.unwrapOnMainThread(
                                HttpManager.instance.api.revokeExposeMv(
                                    hashMapOf("mv_id" to mvId)
                                )
                            )
                            // Added to disposables so that detaching the dialog ends the
                            // subscription before its callback touches the views.
                            disposables.add(
                                p.subscribe({
                                    // The returned available count replaces the stored one, which
                                    // changes later results of isSingerReward, showTipsExposeDesc3
                                    // and the tips check; a null body or count stores 0.
                                    StoragePrefs.memberStatePrefs.edit().putInt(
                                        "member_expose_count", it?.availableExposeCount ?: 0
                                    ).apply()


                                    // After a successful revoke the view switches to the ready
                                    // state, so the confirm button can expose the MV again.
                                    mViewBinding.tipsExposeOrder.visibility = View.GONE
                                    mViewBinding.tipsExposeConfirm.visibility = View.VISIBLE
                                    showTipsExposeDesc3()

                                    // The count is rebuilt from the exposeInfo given at
                                    // construction, not from the revoke response, so it shows the
                                    // same used/limit numbers as when the dialog opened.
                                    tempDescStr = "${exposeInfo?.stageExposeUsed ?: 0L}/${exposeInfo?.stageExposeLimit ?: 200L}"
                                    var tmp = context.getString(R.string.expose_desc_2)
                                    tmp = String.format(tmp, exposeInfo?.stageExposeLimit ?: 200L, tempDescStr)
                                    val spColor = ForegroundColorSpan(Color.parseColor("#FFE244"))
                                    val spRequestCount = SpannableString(tmp)
                                    spRequestCount.setSpan(spColor, tmp.length - tempDescStr.length - 1, tmp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    mViewBinding.tipsExposeDesc2.text = spRequestCount

                                    // Other screens learn of the revoke through this event, keyed
                                    // by mvId.
                                    EventBusHelper.post(RevokeMvExposeEvent(mvId))
                                }, {
                                    context.toastErrorDefault(it)
                                })
                            )


                        }
                        .setNegativeButton(R.string.cancel_expose_negative) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
            }
        }

        // Attached in every state, although the tips and queued states hide this button.
        mViewBinding.tipsExposeConfirm.setOnClickListener {
            HashMap<String, String>().apply {
                put("popup_name", "mv_polish_taste")
                put("btn_name", "polish")
                put("type", if (isSingerReward()) "singer" else "vip")
            }.also {
                AppLog.logEvent("popup", "click", it)
            }

            // Public MVs are exposed at once; private ones go through a confirmation alert first.
            if (!isPrivate) {
                doExpose(mvId)
            } else {
                AlertDialog.Builder(context)
                        .setMessage(R.string.enter_review_and_do_expose)
                        .setPositiveButton(R.string.ok) { _, _ ->
                            doExpose(mvId)
                            // Posted as soon as doExpose starts its request, without waiting for
                            // the result, and carries the mvId and the value 1.
                            EventBusHelper.post(MomentVisibleRefreshEvent(mvId, 1))
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
            }
        }

        // Logs which state the dialog is in, using the list name for queued and the taste name
        // otherwise, then opens the introduction page.
        mViewBinding.tipsExposeMore.setOnClickListener {
            HashMap<String, String>().apply {
                put("popup_name", if (exposeInfo?.exposeStatus == STATUS_DOEXPOSING) "mv_polish_list" else "mv_polish_taste")
                put("btn_name", "view_detail")
                put("type", if (isSingerReward()) "singer" else "vip")
            }.also {
                AppLog.logEvent("popup", "click", it)
            }

            val mMagicCatUrl = "https://www.karaoke-app.example/static/online/cli/members/dist/introduction.html"
            // The fixed page, screen and theme parameters are appended to whatever
            // withCommonParams returns.
            val url = WebViewLauncher.withCommonParams(mMagicCatUrl) + "?page=13&screen_id=13&theme_name=Dark"
            BrowserActivity.startFromSetting(
                context,
                url
            )
        }

        // Logs with the same popup-name rule as the detail button before dismissing.
        mViewBinding.tipsExposeClose.setOnClickListener {
            HashMap<String, String>().apply {
                put("popup_name", if (exposeInfo?.exposeStatus == STATUS_DOEXPOSING) "mv_polish_list" else "mv_polish_taste")
                put("btn_name", "close")
                put("type", if (isSingerReward()) "singer" else "vip")
            }.also {
                AppLog.logEvent("popup", "click", it)
            }
            dismiss()
        }
    }

    /**
     * Shows the third tip and grows the scroll area to 260 dp, returning true, under exactly the
     * condition where isSingerReward is true. Otherwise it changes nothing and returns false.
     */
    internal fun showTipsExposeDesc3(): Boolean {
        return if (!AccountManager.instance.canUsePrivilege("mv_expose") || StoragePrefs.memberStatePrefs.getInt("member_expose_count", 0) > 0) {
            false
        } else {
            val params = mViewBinding.nsvCenterContainer.layoutParams as LinearLayout.LayoutParams
            params.topMargin = context.dpToPx(15)
            params.height = context.dpToPx(260)
            mViewBinding.nsvCenterContainer.layoutParams = params

            mViewBinding.tipsExposeDesc3.setVisible()

            true
        }
    }

    /**
     * Sends the expose request on the IO scheduler. In the same chain it stores the new available
     * count, refreshes member state and fetches fresh expose info, which is delivered on the main
     * thread. The dialog is dismissed when the fresh status is not queued.
     */
    fun doExpose(mvId: Long) {
        val p = ResponseUnwrapper.unwrapData(
            HttpManager.instance.api.exposeMv(
                hashMapOf("mv_id" to mvId)
            )
        ).flatMap {
            // Stored before the follow-up fetch, so the count is saved even if getExposeInfo later
            // fails.
            StoragePrefs.memberStatePrefs.edit().putInt(
                "member_expose_count", it.availableExposeCount ?: 0
            ).apply()

            // Called inside flatMap, so it runs on the IO scheduler thread before the info fetch
            // is created.
            AccountManager.instance.refreshMemberState(source = "singer")

            // The subscriber receives the result of this second request, not the expose response.
            ResponseUnwrapper.unwrapData<MVExposeInfoBean>(HttpManager.instance.api.getExposeInfo(mvId))
        }.map {it}
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())

        disposables.add(
            p.subscribe({

                // 0 means queued, the same value as STATUS_DOEXPOSING.
                val status = it.exposeStatus
                // Queued: the view moves to the queued layout with the new rank and counts and
                // hides the third tip. The container keeps whatever height showTipsExposeDesc3
                // last set.
                if (status == 0) {
                    mViewBinding.tipsExposeConfirm.visibility = View.GONE
                    mViewBinding.tipsExposeOrder.visibility = View.VISIBLE
                    mViewBinding.tipsExposeOrder.text = String.format(context.getString(R.string.VIP_QueueNumber), it.requestExposeRank)

                    val tempDescStr = "${it.stageExposeUsed ?: 0L}/${it.stageExposeLimit ?: 200L}"
                    val tmp = String.format(context.getString(R.string.expose_desc_2), it.stageExposeLimit ?: 200L, tempDescStr)
                    val spColor = ForegroundColorSpan(Color.parseColor("#FFE244"))
                    val spRequestCount = SpannableString(tmp)
                    spRequestCount.setSpan(spColor, tmp.length - tempDescStr.length - 1, tmp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mViewBinding.tipsExposeDesc2.text = spRequestCount
                    mViewBinding.tipsExposeDesc3.setGone()
                } else {
                    // Any other status is treated as a failed expose: a toast is shown and the
                    // dialog closes.
                    context?.toastResourceDefault(R.string.expose_fail_with_empty_fee)
                    dismiss()
                }

                // Posted after every successful fetch, queued or not, carrying the fresh info.
                EventBusHelper.post(MvExposeEvent(mvId, it))
            }, {
                context?.toastErrorDefault(it)
            })
        )
    }

    /**
     * True only when the "mv_expose" privilege is usable and the stored count is 0 or less. It
     * supplies the "type" field of every log event in this dialog.
     */
    fun isSingerReward(): Boolean {
        return if (!AccountManager.instance.canUsePrivilege("mv_expose") || StoragePrefs.memberStatePrefs.getInt("member_expose_count", 0) > 0) {
            false
        } else {
            true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing here stops pending revoke or expose callbacks from updating the views of a
        // detached dialog.
        ResponseUnwrapper.disposeIfActive(disposables)
        EventBusHelper.unregister(this)
    }
}
