/*
 * Publishes a user comment on the current MV, either typed in this input screen or passed in from
 * an H5 page, and sends it as a plain comment or as a bullet (danmaku) depending on
 * DanmakuSettings. Each send builds a request body from the view model's current MV and replied
 * comment, the active color scheme, the chosen gif and the playback position, then subscribes to
 * the publish call on the main thread. Only one request is tracked at a time in `disposable`: a
 * new send disposes the previous one, and onDestroy disposes whatever is still pending. On success
 * the code logs analytics, posts an EventBus event and finishes the input; on error it shows a
 * toast.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.os.Handler
import android.os.Looper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.karaemoji.ColorFontManager
import com.telmezo.android.renvolix.common.karaemoji.DanmakuSettings
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.data.bean.CommentBean
import com.telmezo.android.renvolix.data.bean.CommentConstant
import com.telmezo.android.renvolix.data.bean.CommentPublishBody
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.UserRewards
import com.telmezo.android.renvolix.databinding.FragmentInputFragmentBinding
import com.telmezo.android.renvolix.section.evaluate.AppEvaluateManager
import com.telmezo.android.renvolix.utils.getErrorMessage
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.toastR
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import event.ActionResult
import event.DanmakuCommentEvent
import tuples.PairFactory
import io.reactivex.disposables.Disposable
import logging.Logger2

class KaraInputFragment : KaraFragment<FragmentInputFragmentBinding>() {

    /**
     * Must be initialised before onRewardAdUpdated runs with non-null rewards, otherwise accessing
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var colorFontAdapter: ColorFontAdapter

    /** Refreshes the reward-ad row and re-applies the bullet settings when rewards arrive. */
    private fun onRewardAdUpdated(rewards: UserRewards?) {
        // A null rewards value changes nothing, so neither the ad row nor the bullet settings are
        // touched.
        if (rewards != null) {
            colorFontAdapter.refreshRewardAd()
            applyBulletSetting()
        }
    }

    /**
     * Holds the single in-flight publish request, so that only the response to the latest send is
     * handled.
     */
    private var disposable: Disposable? = null

    /**
     * When this is "mv", extra Umeng and send_danmaku events are logged after a successful native
     * send; it is also sent as the "refer" log parameter.
     */
    private var refer: String = ""

    /**
     * "0" means no gif is chosen. The value is parsed to a number only when sending, and it takes
     * precedence over avatarGifId.
     */
    private var gifId: String = "0"

    private var avatarGifId: String = "0"

    override fun onDestroy() {
        // Disposing before super stops a late response from toasting or calling finish on a
        // destroyed fragment.
        disposable?.dispose()
        super.onDestroy()
    }

    class KeyboardHeightEvent(val top: Int, val close: Boolean?)
    class LocationHolder(val loc: Int)

    /** Re-posts the input height and the quick-reply list height. */
    private fun postInputHeightTask() {
        postInputHeight()
        postQuickRVHeight(false)
    }

    fun sendAvatarDataTemp() {
        val tree = Logger2.tag("avatar_gif")
        DebugLog.logWithTag(tree, "sendAvatarDataTemp")
        viewModel.getAvatarProfile()
    }

    private fun sendComment(str: String, contentType: Int) {
        val dmSettings = DanmakuSettings
        // Bullet mode needs both the MV-level danmaku switch and the send switch, and it decides
        // publishType and which log fields are sent.
        val sendWithBullet = dmSettings.isMvDanmakuEnabled() && dmSettings.isSendEnabled()
        if (sendWithBullet) {
            // 当前MV不允许发送弹幕
            val mv = viewModel.inputRepository.getNowMV()
            // If there is no current MV, the check is skipped and the comment is still sent.
            if (mv != null && !mv.canSendDanmaku()) {
                toastR(R.string.tips_local_area_live_close)
                return
            }
        }

        disposable?.dispose()

        AnalyticsTracker.trackComment()
        val api = HttpManager.api

        val commentType = CommentConstant.getCommentType(viewModel.inputRepository.getNowMV())

        val mv = viewModel.inputRepository.getNowMV()
        val mvId = mv?.mvId ?: 0L
        val mvUserId = mv?.user?.uid
        val replyCommentId = viewModel.repliedComment?.id
        // This is null when not replying. A reply to a type-1 comment is addressed to the MV owner
        // (user.uid, falling back to mv.uid); any other reply goes to the replied comment's
        // author.
        val replyUserId = viewModel.repliedComment?.let { repliedComment ->
            if (repliedComment.type == 1) {
                mv?.user?.uid ?: mv?.uid
            } else {
                repliedComment.user?.uid
            }
        }

        // A color scheme that is not numeric is sent as 0 instead of failing the send.
        val colorScheme = try {
            ColorFontManager.getActiveColorScheme().toInt()
        } catch (_: Exception) {
            0
        }

        // For example, gifId "12" with avatarGifId "5" gives 12, and both "0" gives 0. A
        // non-numeric id gives null, not 0.
        val gifId = try {
            if (this.gifId != "0") {
                this.gifId.toInt()
            } else if (this.avatarGifId != "0") {
                this.avatarGifId.toInt()
            } else {
                0
            }
        } catch (_: Exception) {
            null
        }
        val recordTime = getPlaybackTime()
        val timePoint = getPlaybackTimeMs()
        val fontSize = dmSettings.getFontSize().getValue()
        val position = dmSettings.getPosition().getValue()
        val publishType = if (sendWithBullet) 1 else 0
        disposable = api.publishComment2(
            CommentPublishBody(
                str,
                commentType,
                mvId,
                mvUserId,
                recordTime,
                replyCommentId,
                replyUserId,
                colorScheme,
                gifId,
                publishType,
                timePoint,
                contentType,
                fontSize,
                position
            )
        ).unwrapOnMainThread().subscribe(
            { data: CommentBean ->
                val mv = viewModel.inputRepository.getNowMV()
                // The MV is read again when the response arrives, and logging is skipped if none
                // is set at that time.
                if (mv != null) {
                    // If the response has no comment, the comment_id value becomes the string
                    // "null".
                    val commentId = data.comment?.id.toString()
                    val map = HashMap<String, String>().apply {
                        put("comment_id", commentId)
                        viewModel.repliedComment?.also { put("comment_to", it.id.toString()) }
                        put("refer", refer)
                        if (sendWithBullet) {
                            put("bullet_type", "1")
                            put("bullet_fontsize", dmSettings.getFontSize().getValue().toString())
                            put("bullet_site", dmSettings.getPosition().getValue().toString())
                            put("bullet_color", ColorFontManager.getActiveColorScheme())
                        } else {
                            put("comment_color", ColorFontManager.getActiveColorScheme())
                            put("bullet_type", "0")
                        }
                    }

                    VisitTracker.logComment(mv, map)
                }


                if (refer == "mv") {
                    // vocalType 1 is logged under the chorus category; any other value, including
                    // null, is logged under "minisite" with that value as text.
                    if (viewModel.inputRepository.getNowMV()?.vocalType == 1) {
                        UmengLogger.sendNormal(
                            "minisite_chorus",
                            "send_comment",
                            hashMapOf(PairFactory.pairOf("1", "vocal_type"))
                        )
                    } else {
                        UmengLogger.sendNormal(
                            "minisite",
                            "send_comment",
                            hashMapOf(
                                PairFactory.pairOf(
                                    viewModel.inputRepository.getNowMV()?.vocalType.toString(),
                                    "vocal_type"
                                )
                            )
                        )
                    }
                    //清除评论覆盖发送状态缓存
                    if (viewModel.repliedComment == null) {
                        // The unsent-text cache is cleared only for top-level comments; a
                        // successful reply leaves it intact.
                        setPlaybackUnsentCache(null)
                    }

                    // 弹幕发送打点 event = send_danmaku
                    if (sendWithBullet) {
                        val vocalType = viewModel.inputRepository.getNowMV()?.vocalType
                        val location = if (vocalType == 1) "minisite_chorus" else "minisite"
                        val data = hashMapOf(
                            PairFactory.pairOf("mv_id", viewModel.inputRepository.getNowMV()?.mvId.toString()),
                            PairFactory.pairOf("play_type", viewModel.inputRepository.getNowMV()?.playType.toString()),
                            PairFactory.pairOf("play_subtype", viewModel.inputRepository.getNowMV()?.playSubtype.toString()),
                            PairFactory.pairOf("vocal_type", viewModel.inputRepository.getNowMV()?.vocalType.toString())
                        );
                        AppLog.logEvent(location, "send_danmaku", data)
                    }

                }

                // Without a comment in the response, the fragment stops here: no success toast, no
                // event and no finish, but the logging above has already run.
                val comment = data.comment ?: return@subscribe
                processRewardUse(comment)
                toastR(R.string.comment_success)

                EventBusHelper.post(DanmakuCommentEvent(comment, data.danmaku))

                // Delayed by 500 ms on the main looper, so the evaluate prompt is checked after
                // the success toast and finish.
                Handler(Looper.getMainLooper()).postDelayed({
                    AppEvaluateManager.checkAndShow()
                }, 500)

                KaraBaseActivity.currentActivity()?.also { act ->
                    if (!act.isFinishing) {
                        NotificationManager2.showPermissionGuide(act, 3)
                    }
                }
                // 上报键盘关闭原因
                keyboardFinishLog(4)
                finish()
            },
            { error ->
                toastError(error)
            })
    }

    /**
     * Set just before the H5 request and reset only in its error callback; on success the fragment
     * finishes with it still true.
     */
    private var isSendingH5Comment = false

    /**
     * Base parameters supplied for an H5 comment. They must include a numeric comment_to for a
     * send to happen, and they may include comment_type.
     */
    private var h5InputParams = hashMapOf<String, String>()

    private fun sendCommentForH5(msg: String) {
        val dmSettings = DanmakuSettings
        val sendWithBullet = dmSettings.isMvDanmakuEnabled() && dmSettings.isSendEnabled()
        val publishType = if (sendWithBullet) 1 else 0

        if (sendWithBullet) {
            // 当前MV不允许发送弹幕
            val mv = viewModel.inputRepository.getNowMV()
            if (mv != null && !mv.canSendDanmaku()) {
                toastR(R.string.tips_can_not_send_danmaku)
                return
            }
        }

        // These writes go into the shared map, so content, color and gif persist into any later H5
        // send.
        h5InputParams.put("content", msg)
        h5InputParams.put("color_scheme", ColorFontManager.getActiveColorScheme())
        h5InputParams.put("gif_id", this.gifId)
        val params = HashMap<String, Any?>()
        params.putAll(h5InputParams)
        params["publish_type"] = publishType
        params["content_font_size"] = dmSettings.getFontSize().getValue()
        params["content_position"] = dmSettings.getPosition().getValue()






        // Overwrites the string color_scheme with an Int, falling back to 0 when it is not
        // numeric.
        val colorScheme = try {
            ColorFontManager.getActiveColorScheme().toInt()
        } catch (_: Exception) {
            0
        }
        params["color_scheme"] = colorScheme

        // Only the fragment's gifId is considered here; avatarGifId does not affect the H5
        // content_type.
        val isGif = gifId != "0"
        var contentType = if (isGif) 1 else 0
        params["content_type"] = contentType
        params["time_point"] = getPlaybackTimeMs()

        // 没有可解析的 comment_to 时不发送
        val commentTo = try {
            // A missing or non-numeric comment_to ends the send silently, with no request, toast
            // or event. For example, "123" becomes 123L, while "abc" returns.
            params["comment_to"]?.toString()?.toLong() ?: return
        } catch (_: Exception) {
            return
        }
        params["comment_to"] = commentTo

        val commentType = try {
            // A missing or invalid comment_type is sent as 0.
            params["comment_type"]?.toString()?.toInt() ?: 0
        } catch (_: Exception) {
            0
        }
        params["comment_type"] = commentType

        val gifId = try {
            // The string gif id is replaced by a Long: "0" becomes 0L and a non-numeric value
            // becomes null.
            params["gif_id"]?.toString()?.toLong()
        } catch (_: Exception) {
            null
        }
        params["gif_id"] = gifId

        // The visit log gets an empty MV, because the H5 path has no MV context.
        val processedMV = MV()
        val logParams = HashMap<String, String>()
        logParams.putAll(h5InputParams)

        if (sendWithBullet) {
            logParams["bullet_type"] = "1"
            logParams["bullet_fontsize"] = dmSettings.getFontSize().getValue().toString()
            logParams["bullet_site"] = dmSettings.getPosition().getValue().toString()
            logParams["bullet_color"] = ColorFontManager.getActiveColorScheme()
        } else {
            logParams["bullet_type"] = "0"
        }

        // The comment is logged before the request is sent, so it is recorded even if publishing
        // later fails.
        VisitTracker.logComment(processedMV, logParams)

        disposable?.dispose()
        AnalyticsTracker.trackComment()

        isSendingH5Comment = true

        disposable = HttpManager.api
            .publishComment2H5(params)
            .unwrapOnMainThread()
            .subscribe(
                {
                    // 0 is reported as the comment id when the response has no comment.
                    val commentId = it.comment?.id ?: 0L
                    val data = hashMapOf(
                        PairFactory.pairOf("status", 1),
                        PairFactory.pairOf("comment_id", commentId.toString())
                    )
                    DebugLog.logDebug("onCommentSentResultEvent mViewBinding.commentId -> $commentId")
                    // Reports success to the H5 side as status 1 together with the new comment id.
                    EventBusHelper.post(ActionResult("", null, data))
                    // 上报键盘关闭原因
                    keyboardFinishLog(6)
                    finish()
                },
                { error ->
                    isSendingH5Comment = false
                    // Errors that are not KaraHttpException are wrapped with code -1, so the H5
                    // side always receives a KaraHttpException.
                    val exception = if (error !is KaraHttpException) {
                        KaraHttpException(-1, error.getErrorMessage())
                    } else {
                        error
                    }
                    EventBusHelper.post(ActionResult("", exception, null))
                    toastError(error)
                })
    }
}
