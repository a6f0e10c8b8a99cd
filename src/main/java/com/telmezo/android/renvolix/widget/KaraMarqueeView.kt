/*
 * Shows one live-room chat message at a time as a banner that slides in from the right edge of the
 * screen, holds, and slides out to the left. showMarqueeView maps the message to a DataBean.
 * setStyle then picks the background, text colour, decorations, speaker pulsing and the hold time
 * stayDuration from the message's marquee type or gift id. setData builds the styled text off the
 * main thread and starts the slide animation. setStyle runs first, so stayDuration holds the new
 * message's value when the delay and the animator read it. curMsg, curAnim and singleDisposable
 * are shared by these steps and the click handler, and onDetachedFromWindow disposes and cancels
 * them.
 */
package com.telmezo.android.renvolix.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.KaraLayoutMarqueeBinding
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.MarqueeType
import com.telmezo.android.renvolix.liveroom.view.GradientBackground
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ColorNormalizer
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.buildEmphasizedText
import com.telmezo.android.renvolix.utils.buildHeadlineText
import com.telmezo.android.renvolix.utils.buildNestedEmphasis
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setLinearMargins
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.bumptech.glide.load.DecodeFormat
import display.DpConverter
import schedulers.IoScheduler
import mainthread.MainScheduler
import image.CircleBorderOptions
import image.GlideImageOptions
import image.loadStaticImage
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class KaraMarqueeView : FrameLayout {
    companion object {
        /**
         * Compared against the gift id in getContentSSB and showMarqueeView, where it selects the
         * wealth-level text and a zero vertical text offset.
         */
        const val GLOBAL_LEVEL_UP_ID = -1000L
    }

    /**
     * Holds the slide animation of the message on screen. showMarqueeView drops new messages while
     * it is running, and setData replaces it for each built text.
     */
    private var curAnim: AnimatorSet? = null
    /**
     * Read by the click handler for openUrl and log fields. It is assigned before the null check
     * in showMarqueeView, so a null message leaves clicks doing nothing.
     */
    private var curMsg: LiveRoomChatData? = null
    private var speakerAnim1: Animator? = null
    private var speakerAnim2: Animator? = null

    /**
     * Starts as the disposable of an already-subscribed Single, so setData and
     * onDetachedFromWindow can dispose it without a null check.
     */
    private var singleDisposable: Disposable = Single.just(Any()).subscribe()

    /**
     * Hold time in milliseconds between slide-in and slide-out. setStyle sets it in every branch,
     * and getAnimator and showMarqueeView's delay read it.
     */
    private var stayDuration = 3000L
    private val mViewBinding: KaraLayoutMarqueeBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Inflates with attachToParent set, so the layout becomes a child of this FrameLayout.
        mViewBinding = KaraLayoutMarqueeBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    /**
     * Builds two endlessly repeating animators, each scaling a left/right pair of speaker views.
     * anim1 swings between 0.952 and 1.3, and anim2 swings from 1.2 down to 0.8, each over 500 ms
     * per direction and reversing, so the two pairs pulse in opposite directions. They are created
     * once here and are only started or cancelled through toggleSpeakerAnim.
     */
    private fun createSpeakerAnimator() {
        val binding = mViewBinding
        val valueAnim1 = ValueAnimator.ofFloat(0.952f, 1.3f)
        valueAnim1.addUpdateListener {
            binding.speakerLeft1.run {
                scaleX = it.animatedValue as Float
                scaleY = it.animatedValue as Float
            }
            binding.speakerRight1.run {
                scaleX = it.animatedValue as Float
                scaleY = it.animatedValue as Float
            }
        }
        valueAnim1.duration = 500
        valueAnim1.repeatCount = ValueAnimator.INFINITE
        valueAnim1.repeatMode = ValueAnimator.REVERSE
        speakerAnim1 = valueAnim1

        val valueAnim2 = ValueAnimator.ofFloat(1.2f, 0.8f)
        valueAnim2.addUpdateListener {
            binding.speakerLeft2.run {
                scaleX = it.animatedValue as Float
                scaleY = it.animatedValue as Float
            }
            binding.speakerRight2.run {
                scaleX = it.animatedValue as Float
                scaleY = it.animatedValue as Float
            }
        }
        valueAnim2.duration = 500
        // These constants are the same values as ValueAnimator's, inherited by ObjectAnimator.
        valueAnim2.repeatCount = ObjectAnimator.INFINITE
        valueAnim2.repeatMode = ObjectAnimator.REVERSE
        speakerAnim2 = valueAnim2
    }

    /**
     * Plays slide-in, hold and slide-out in sequence, for a total of 500 + stayDuration ms; for
     * example, 3500 ms when stayDuration is 3000. The hold phase animates from 0 to 0, so it only
     * adds a timed pause that keeps the view in place.
     */
    private fun getAnimator(target: View): AnimatorSet {
        // The screen width in pixels is the travel distance, so the view starts fully off the
        // right edge and ends fully off the left edge.
        val screenWidth = DpConverter.screenWidth(context) * 1.0f
        val showAnim =
            ObjectAnimator.ofFloat(target, "translationX", screenWidth, 0f)
        val waitAnim = ObjectAnimator.ofFloat(
            target, "translationX", 0f, 0f
        )
        val hideAnim =
            ObjectAnimator.ofFloat(target, "translationX", 0f, -screenWidth)
        showAnim.duration = 250
        waitAnim.duration = stayDuration
        hideAnim.duration = 250
        showAnim.interpolator = LinearInterpolator()
        waitAnim.interpolator = LinearInterpolator()
        hideAnim.interpolator = LinearInterpolator()
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(showAnim, waitAnim, hideAnim)
        return animatorSet
    }

    /**
     * Branches are tried in order, so the gift-id checks win over isTraffic and marqueeType. For
     * example, a message with giftId 5005 and marqueeType Behave gets the 5005 text. This runs on
     * the IO scheduler, because getImageSpan blocks while loading avatars.
     */
    private fun getContentSSB(data: DataBean): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val count = data.giftCount
        when {
            data.giftId == 5005L -> {
                builder.appendWithSpan(
                    "img", getImageSpan(data.sendAvatar?.firstValidUrl)
                )
                builder.append(" ")
                builder.append(data.sendName)
                builder.append("が")
                builder.append(data.receiveName)
                builder.append("内で")

                // The same 500 threshold picks the hold time in setStyle: 8000 ms below it and
                // 13000 ms at or above it.
                if (data.amount < 500) {
                    val amount = data.amount
                    val ss = SpannableString("「${amount}Goldのスーパーコイン福袋を配りました！」")
                    ss.setSpan(StyleSpan(Typeface.BOLD), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append(ss)
                } else {
                    val amount = data.amount
                    val ss = SpannableString("「${amount}Goldのスーパーコイン福袋を配り始めたよ！早速見に行きましょう！」")
                    ss.setSpan(StyleSpan(Typeface.BOLD), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append(ss)
                }
            }
            data.giftId == 5000L -> {
                builder.appendWithSpan(
                    "img", getImageSpan(data.sendAvatar?.firstValidUrl)
                )
                builder.append(" ")
                builder.append(data.sendName)
                builder.append(resources.getString(R.string.live_gift_hint_1))
                builder.append(" ")
                builder.appendWithSpan(
                    "gift", GiftManager.giftSpan(data.giftId)
                )
                builder.append(" ")
                builder.append("x${count}")
                builder.append(resources.getString(R.string.live_gift_hint_2))
            }
            data.giftId == GLOBAL_LEVEL_UP_ID -> {
                val content = resources.getString(R.string.Notification_WealthLevel_Upgrade)
                // The level text is formatted with the receiver name and the count as a string.
                builder.append(String.format(content, data.receiveName, count.toString()))
            }
            data.giftId == -5001L -> {
                val content =  resources.getString(R.string.Winning_Headline)
                builder.append(String.format(content, data.sendName))
            }
            // isTraffic is nullable, so it is compared with true and a null value falls through to
            // the next branches.
            data.isTraffic == true -> {
                // In Traffic Speaker
                val giftBean = GiftManager.giftItems[data.giftId]
                // Looks up the gift's coin count in GiftManager.giftItems, giving an empty string
                // when the gift id is not found.
                val showBoxContent = giftBean?.coinCount?.toString() ?: ""
                builder.appendWithSpan(
                    "img",
                    getImageSpan(data.sendAvatar?.firstValidUrl, AppResourceCache.dimenBig.toInt())
                )
                builder.append(" ")
                builder.append(data.sendName)
                builder.append(" は ")
                builder.appendWithSpan(
                    showBoxContent,
                    StyledClickableSpan(
                        Color.parseColor("#FFF000"),
                        Typeface.DEFAULT,
                        View.OnClickListener {

                        }
                    )
                )
                builder.append("コイン相当のルーム宣伝ギフトBOXを使用しました！")
            }
            data.marqueeType == MarqueeType.KtvLevelUp -> {
                builder.append(
                    buildEmphasizedText(
                        data.content, R.color.black, true
                    )
                )
            }
            data.marqueeType == MarqueeType.GameHeadline -> {
                builder.append(
                    buildHeadlineText(data.content, R.color.spk_color_pupurple, true)
                )
            }
            data.marqueeType == MarqueeType.Behave -> {
                // Color.parseColor throws on an unparsable emColor; the try block in setData turns
                // that into onError, so no text is shown. Without emColor, the content is appended
                // unstyled.
                if (data.emColor != null) {
                    builder.append(buildNestedEmphasis(data.content, Color.parseColor(data.emColor), true, false))
                } else {
                    builder.append(data.content)
                }
            }
            else -> {
                builder.appendWithSpan(
                    "img", getImageSpan(data.sendAvatar?.firstValidUrl)
                )
                builder.append(" ")
                builder.append(data.sendName)
                builder.append(resources.getString(R.string.live_gift_hint_3))
                builder.append(" ")
                builder.appendWithSpan(
                    "img", getImageSpan(data.receiveAvatar?.firstValidUrl)
                )
                builder.append(" ")
                builder.append(data.receiveName)
                builder.append(resources.getString(R.string.live_gift_hint_4))
                builder.append(" ")
                builder.appendWithSpan(
                    "gift", GiftManager.giftSpan(data.giftId)
                )
                // Unlike the 5000 branch, which always writes the count, this branch writes "x"
                // and the count only when the count is above 1.
                if (count > 1) builder.append("x${count}")
                builder.append(" ")
                builder.append(resources.getString(R.string.live_gift_hint_5))
            }
        }
        return builder
    }

    /**
     * Loads a circle-cropped 20 dp square bitmap with an optional border, blocking on get(), so it
     * must not run on the main thread. On any exception it loads the default user drawable
     * instead; if that also fails, the exception reaches the try block in setData.
     */
    private fun getImageSpan(url: String?, borderWidth: Int = 0): BitmapSpan {
        // RGB_565 decoding uses two bytes per pixel.
        val options = GlideImageOptions.Builder()
            .decodePreference(DecodeFormat.PREFER_RGB_565)
            .scaleMode(GlideImageOptions.ScaleMode.CIRCLE)
            .addTransform(CircleBorderOptions(border = borderWidth))
        val bitmap: Bitmap = try {
            Glide.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.image_user_default)
                .error(R.drawable.image_user_default)
                .apply(options.build().requestOptions)
                .submit(DpUtils.dpToPx(context, 20), DpUtils.dpToPx(context, 20))
                .get()
        } catch (ex: Exception) {
            Glide.with(context)
                .asBitmap()
                .load(R.drawable.image_user_default)
                .apply(options.build().requestOptions)
                .submit(DpUtils.dpToPx(context, 20), DpUtils.dpToPx(context, 20))
                .get()
        }
        return BitmapSpan(context, bitmap)
    }

    /**
     * Parks contentLayout off the right edge, so nothing shows before the first animation. The
     * click event is logged on every tap, but a page opens only when curMsg has an openUrl and a
     * current activity exists; otherwise the banner click log is also skipped.
     */
    private fun initView() {
        mViewBinding.run {
            contentLayout.translationX = DpConverter.screenWidth(context).toFloat()
            contentLayout.setOnClickListener {
                UmengLogger.logEvent("ktv_room", "click_5003_msg")
                val openUrl = curMsg?.openUrl
                if (openUrl != null) {
                    KaraBaseActivity.currentActivity()?.let {
                        AppLog.logUserAction("banner", "click", hashMapOf(
                            "room_id" to (curMsg?.roomId ?: ""),
                            "owner_uid" to (curMsg?.ownerId ?: ""),
                            "category" to "gift_id_${curMsg?.giftId}"
                        ))

                        WebViewLauncher.open(
                            context = it,
                            url = openUrl,
                            refer = hashMapOf("category" to "gift_id_${curMsg?.giftId}"),
                            extras = mapOf("parent" to "kara_marquee_view")
                        )
                    }
                }
            }
        }
        // The speaker animators are created here, once per view, before any toggleSpeakerAnim call
        // can start them.
        createSpeakerAnimator()
    }

    /**
     * Clears the images and hides the three decoration views. Because toggleSpeakerAnim calls this
     * first, the 5005 and traffic branches of setStyle call toggleSpeakerAnim before they show
     * their decorations; the reverse order would hide them again.
     */
    private fun removeLuckyBagDecoration() {
        mViewBinding.run {
            ivDecorationLuckyBagLeft.setImageResource(0)
            ivDecorationLuckyBagRight.setImageResource(0)
            ivDecorationLuckyBagRightArrow.setImageResource(0)
            ivDecorationLuckyBagRight.setGone()
            ivDecorationLuckyBagLeft.setGone()
            ivDecorationLuckyBagRightArrow.setGone()
        }
    }

    private fun setData(bean: DataBean) {
        // Disposing the earlier subscription stops a slower, older text build from landing after
        // this one.
        singleDisposable.dispose()
        // The text is built on the IO scheduler because getImageSpan blocks on Glide's get(),
        // which Glide rejects on the main thread. After 2 seconds, or on any error, the error
        // handler only stops the speakers, so this message shows no text and starts no animation.
        singleDisposable = Single.create<SpannableStringBuilder> {
            try {
                it.onSuccess(getContentSSB(bean))
            } catch (e: Exception) {
                it.onError(e)
            }
        }.subscribeOn(IoScheduler.io())
            .timeout(2, TimeUnit.SECONDS)
            .observeOn(MainScheduler.mainThread())
            .subscribe({
                // Behave messages write to the tv1/iv1 group and the others to contentTv/gameIcon,
                // matching which group setStyle made visible.
                if (bean.marqueeType == MarqueeType.Behave) {
                    mViewBinding.tv1.text = it
                    mViewBinding.iv1.loadStaticImage(bean.icon, transformation = CircleCrop())
                } else {
                    mViewBinding.contentTv.text = it
                    mViewBinding.gameIcon.loadStaticImage(bean.icon, transformation = RoundedCorners(AppResourceCache.dimenExtraLarge.toInt()))
                }
                // Listeners are removed before cancel so the old set's onAnimationCancel does not
                // run. That handler would hide this view and reset the layout, undoing the new
                // message.
                curAnim?.removeAllListeners()
                curAnim?.cancel()

                val curContentTv = if (bean.marqueeType == MarqueeType.Behave) mViewBinding.tv1 else mViewBinding.contentTv
                fun focusTextView(viewTv: NoHorizontalFadingEdgeMarqueeTextView) {
                    viewTv.isFocusable = true
                    viewTv.requestFocus()
                    viewTv.isSelected = true
                }
                // Kept as one Runnable instance so the end and cancel handlers can remove exactly
                // the callback that onAnimationStart posted.
                val focusTask = Runnable { focusTextView(curContentTv) }

                curAnim = getAnimator(mViewBinding.contentLayout).apply {
                    this.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // After the slide-out, the layout stays at the left off-screen
                            // position until the next start moves it back to the right edge.
                            mViewBinding.contentLayout.translationX = -DpConverter.screenWidth(context).toFloat()
                            curContentTv.isFocusable = false
                            curContentTv.isSelected = false
                            curContentTv.removeCallbacks(focusTask)
                            toggleSpeakerAnim(false)
                            this@KaraMarqueeView.setGone()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            // A cancelled run parks the layout at the right edge, ready for the
                            // next slide-in.
                            mViewBinding.contentLayout.translationX =
                                DpConverter.screenWidth(context) * 1.0f
                            curContentTv.isFocusable = false
                            curContentTv.isSelected = false
                            curContentTv.removeCallbacks(focusTask)
                            toggleSpeakerAnim(false)
                            this@KaraMarqueeView.setGone()
                        }

                        override fun onAnimationStart(animation: Animator) {
                            mViewBinding.contentLayout.translationX = DpConverter.screenWidth(context) * 1f
                            // Focus and selection of the text view come 1500 ms after start, well
                            // after the 250 ms slide-in, and the end and cancel handlers drop this
                            // callback if it is still pending.
                            curContentTv.postDelayed(focusTask, 1500)
                            this@KaraMarqueeView.setVisible()
                        }
                    })
                }
                curAnim?.start()
            }, { toggleSpeakerAnim(false) })
    }

    /**
     * The same views serve every message, so shared visibility and margins are reset first.
     * Behave, KtvLevelUp and GameHeadline are then chosen by marqueeType and return early; the
     * remaining messages are styled by gift id, and then by isTraffic and isSeries.
     */
    private fun setStyle(bean: DataBean) {

        // Reset
        mViewBinding.run {
            gameIcon.setVisibleOrGone(false)
            flContentTv.setVisibleOrGone(true)
            contentTv.setVisibleOrGone(true)
            gameIconWhite.setVisibleOrGone(false)
            group1.setVisibleOrGone(false)
            contentTv.setLinearMargins(
                AppResourceCache.dimenExtraLarge.toInt(), 0,
                AppResourceCache.dimenExtraLarge.toInt(), 0
            )
        }

        // Behave hides the flContentTv/contentTv banner and shows group1, which holds tv1, iv1 and
        // ll1.
        if (bean.marqueeType == MarqueeType.Behave) {
            toggleSpeakerAnim(false)
            mViewBinding.flContentTv.setVisibleOrGone(false)
            mViewBinding.contentTv.setVisibleOrGone(false)
            mViewBinding.group1.setVisibleOrGone(true)

            stayDuration=3000L

            val textColor = bean.textColor
            if (textColor != null) {
                mViewBinding.tv1.setTextColor(Color.parseColor(ColorNormalizer.normalizeColor(textColor)))
            }

            val bgColors = bean.bgColors
            if (!bgColors.isNullOrEmpty()) {
                val colors = bgColors.map {
                    Color.parseColor(ColorNormalizer.normalizeColor(it))
                }.toIntArray()

                val defaultColors = GradientBackground.defaultColors

                val bgItem = GradientBackground(
                    defaultColors,
                    if (colors.size == 1) intArrayOf(colors[0], colors[0]) else colors,
                    0f,
                    DisplayUtils.dpIntToPx(context, 15).toFloat()
                )
                mViewBinding.ll1.background = bgItem
            } else {
                mViewBinding.ll1.setBackgroundResource(R.drawable.shape_frame_rank_background)
            }
            return
        }

        if (bean.marqueeType == MarqueeType.KtvLevelUp) {
            toggleSpeakerAnim(false)
            mViewBinding.flContentTv.setBackgroundResource(R.drawable.live_banner_level_up)
            mViewBinding.contentTv.setTextColor(resources.getColor(R.color.black))
            stayDuration = 3000L
            return
        }

        if (bean.marqueeType == MarqueeType.GameHeadline) {
            toggleSpeakerAnim(false)
            mViewBinding.flContentTv.setBackgroundResource(R.drawable.spk_pk_headline_bg)
            mViewBinding.contentTv.setTextColor(resources.getColor(R.color.white))
            mViewBinding.gameIcon.setVisibleOrGone(true)
            // The left margin widens to 22 dp here instead of the reset value, while the right
            // margin stays the same.
            mViewBinding.contentTv.setLinearMargins(
                DisplayUtils.dpIntToPx(context, 22).toInt(),
                0,
                AppResourceCache.dimenExtraLarge.toInt(),
                0
            )
            mViewBinding.gameIconWhite.setVisibleOrGone(true)
            stayDuration = 5000L
            return
        }

        when (bean.giftId) {
            5005L -> {
                mViewBinding.run {
                    flContentTv.setBackgroundResource(R.drawable.live_banner_super_coin)
                    contentTv.setTextColor(resources.getColor(R.color.white))
                    // Uses the same amount threshold as the two text variants in getContentSSB.
                    stayDuration = if (bean.amount < 500) 8000L else 13000L
                    toggleSpeakerAnim(false)

                    ivDecorationLuckyBagLeft.setVisible()
                    ivDecorationLuckyBagRight.setVisible()
                    ivDecorationLuckyBagRightArrow.setVisible()

                    ivDecorationLuckyBagLeft.setImageResource(R.drawable.ic_marquee_lucky_bag_decoration_left)
                    ivDecorationLuckyBagRight.setImageResource(R.drawable.ic_marquee_lucky_bag_decoration_right)
                    ivDecorationLuckyBagRightArrow.setImageResource(R.drawable.ic_marquee_lucky_bag_decoration_right_arrow)
                }
            }
            5003L -> {
                mViewBinding.flContentTv.setBackgroundResource(R.drawable.bg_trumpet)
                mViewBinding.contentTv.setTextColor(resources.getColor(R.color.white))
                stayDuration = 6000L
                // This is the only branch that turns the speaker pulsing on.
                toggleSpeakerAnim(true)
            }
            -5001L -> {
                mViewBinding.flContentTv.setBackgroundResource(R.drawable.bg_global_level_up_marquee)
                mViewBinding.contentTv.setTextColor(Color.BLACK)
                stayDuration = 5000L
                toggleSpeakerAnim(false)
            }
            else -> {
                when {
                    bean.isTraffic == true -> {
                        toggleSpeakerAnim(false)
                        mViewBinding.ivDecorationLuckyBagLeft.run {
                            setVisible()
                            setImageResource(R.drawable.merry_left)
                        }
                        mViewBinding.flContentTv.setBackgroundResource(R.drawable.cyqs_stuff_bg_2429)
                        mViewBinding.ivDecorationLuckyBagRight.run {
                            setVisible()
                            setImageResource(R.drawable.merry_right)
                        }
                        mViewBinding.contentTv.setTextColor(resources.getColor(R.color.white))
                        stayDuration = 3000L
                    }
                    else -> {
                        // isSeries is true when transform saw message type 1321.
                        val bgRes = if (bean.isSeries) {
                            R.drawable.live_marquee_bg_2
                        } else {
                            R.drawable.live_marquee_bg
                        }
                        mViewBinding.flContentTv.setBackgroundResource(bgRes)
                        mViewBinding.contentTv.setTextColor(resources.getColor(R.color.black))
                        stayDuration = 3000L
                        toggleSpeakerAnim(false)
                    }
                }
            }
        }
    }

    /**
     * Always clears the lucky-bag decorations first, whichever way it switches, and then shows and
     * starts, or hides and cancels, both speaker pairs and the content decorations together.
     */
    private fun toggleSpeakerAnim(on: Boolean) {
        val binding = mViewBinding
        removeLuckyBagDecoration()
        if (on) {
            mViewBinding.contentDecorationLeft.setVisible()
            mViewBinding.contentDecorationRight.setVisible()
            binding.speakerLeft1.setVisible()
            binding.speakerLeft2.setVisible()
            binding.speakerRight1.setVisible()
            binding.speakerRight2.setVisible()
            speakerAnim1?.start()
            speakerAnim2?.start()
        } else {
            mViewBinding.contentDecorationLeft.setGone()
            mViewBinding.contentDecorationRight.setGone()
            binding.speakerLeft1.setGone()
            binding.speakerLeft2.setGone()
            binding.speakerRight1.setGone()
            binding.speakerRight2.setGone()
            speakerAnim1?.cancel()
            speakerAnim2?.cancel()
        }
    }

    /**
     * A flat copy of the fields the banner needs, with defaults already applied by transform.
     */
    private data class DataBean(
        val sendAvatar: ImageInfo?,
        val sendName: String,
        val receiveAvatar: ImageInfo?,
        val receiveName: String,
        val giftId: Long,
        val giftCount: Int,
        val openUrl: String,
        val amount: Int,
        val isSeries: Boolean,
        val isTraffic: Boolean?,
        val marqueeType: MarqueeType?,
        val content: String?,
        val icon: String?,
        var emColor: String?,
        var textColor: String?,
        val bgColors: List<String>?
    )

    /**
     * Missing names become empty strings, a null gift id becomes 1000 and a null count becomes 1,
     * so a message without a gift id falls through to the generic branches of setStyle and
     * getContentSSB. For gift 5005, the receiver name is the source room name, which getContentSSB
     * places before "内で".
     */
    private fun transform(msg: LiveRoomChatData): DataBean {
        return DataBean(
            sendAvatar = msg.fromUser?.avatarUrl,
            sendName = msg.fromUser?.screenName ?: "",
            receiveAvatar = msg.toUser?.avatarUrl,
            receiveName = when (msg.giftId) {
                5005L -> msg.fromRoomName
                else -> msg.toUser?.screenName ?: ""
            },
            giftId = msg.giftId ?: 1000L,
            giftCount = msg.count ?: 1,
            openUrl = msg.openUrl,
            amount = msg.amount,
            isSeries = msg.type == 1321,
            isTraffic = msg.isTrafficGift,
            marqueeType = msg.marqueeType,
            content = msg.content,
            icon = msg.image,
            emColor = msg.emColor,
            textColor = msg.textColor,
            bgColors = msg.bgColors
        )
    }

    /**
     * Unwraps nested ContextWrapper layers until it reaches a ComponentActivity. It returns null
     * when the chain ends at a context that is not a wrapper.
     */
    fun getActivity(context: Context): ComponentActivity? {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is ComponentActivity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes any pending text build so its subscriber does not touch views after detach.
        singleDisposable.dispose()
        // Cancelling runs the current listener's cancel handler, which also hides this view;
        // toggleSpeakerAnim below covers the case where no animation exists.
        curAnim?.cancel()
        toggleSpeakerAnim(false)
    }

    /**
     * Suspends for 5000 + stayDuration ms after starting a message. For a 5003 gift, the 6000 ms
     * hold gives a 6500 ms animation and an 11000 ms wait, so a caller awaiting each call gets
     * spacing between banners. A call made while an animation runs returns at once without showing
     * anything.
     */
    suspend fun showMarqueeView(data: LiveRoomChatData?) {
        // If animating, do not refresh.
        if (curAnim?.isRunning == true) return

        // Set current data.
        curMsg = data
        if (data == null) return
        // The show event is logged before the text is built, so it is written even when the build
        // later times out or fails.
        AppLog.logUserAction("banner", "show", hashMapOf(
            "room_id" to (data.roomId ?: ""),
            "owner_uid" to (data.ownerId ?: ""),
            "category" to "gift_id_${data.giftId}"
        ))

        withContext(Dispatchers.Main) {
            // Cancelling here runs the old listener's cancel handler, which resets the layout to
            // the right edge and hides the view until the new animation starts.
            curAnim?.cancel()

            this@KaraMarqueeView.mViewBinding.contentLayout.translationX =
                DpConverter.screenWidth(this@KaraMarqueeView.context) * 1f
            val b = transform(data)

            // The KtvLevelUp, GLOBAL_LEVEL_UP_ID, -5001 and GameHeadline cases keep the text at
            // zero vertical offset; every other message lifts contentTv by
            // AppResourceCache.dimenLeft.
            if (b.marqueeType == MarqueeType.KtvLevelUp) {
                this@KaraMarqueeView.mViewBinding.contentTv.translationY = 0f
            } else if (data.giftId == GLOBAL_LEVEL_UP_ID || data.giftId == -5001L || b.marqueeType == MarqueeType.GameHeadline) {
                this@KaraMarqueeView.mViewBinding.contentTv.translationY = 0f
            } else {
                this@KaraMarqueeView.mViewBinding.contentTv.translationY = -AppResourceCache.dimenLeft
            }

            this@KaraMarqueeView.setStyle(b)
            this@KaraMarqueeView.setData(b)
        }
        // stayDuration is read after setStyle has set it for this message.
        delay(5000 + stayDuration)
    }


}
