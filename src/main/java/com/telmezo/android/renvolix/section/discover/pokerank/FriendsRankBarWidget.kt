/*
 * Shows a bar that scrolls through friends' ranking entries in a marquee and lets the user open a
 * friend's MV, send a quick gift or trigger a rank-up for the entry currently shown. Data enters
 * through updateFriendsRankInfo. It may narrow the list to the call-wall target user, formats one
 * line per entry and installs a FriendsInfoAdapter that reads the same list by index. The button
 * handlers pick their entry from the marquee's currentPosition, and visibility changes start or
 * stop the scrolling. onFinishInflate binds mViewBinding, so it has to run before any other member
 * touches the views.
 */
package com.telmezo.android.renvolix.section.discover.pokerank

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.event.SourceEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.FriendsRankInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.LayoutRankFriendsBarBinding
import com.telmezo.android.renvolix.section.discover.callwall.CallWallActivity
import com.telmezo.android.renvolix.section.discover.callwall.CallWallRepository
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.createAlphaPulseAnimator
import com.telmezo.android.renvolix.utils.createScaleAnimator
import com.telmezo.android.renvolix.utils.createTranslateYAnimator
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.widget.MarqueeAdapter
import com.telmezo.android.renvolix.widget.MyMarqueeView
import com.telmezo.basic.R
import image.GlideImageOptions
import image.ImageLoader
import image.ListenerTarget
import image.ResourceListener
import math.MathUtils

class FriendsRankBarWidget @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAtrr: Int = 0,
) : ConstraintLayout(ctx, attributeSet, defStyleAtrr) {
    /**
     * The three animator fields hold the running animators, so the next playAnimation or
     * cancelAnimation call can stop them.
     */
    private var alphaAnimator: ValueAnimator? = null
    private var translateAnimator: ValueAnimator? = null
    private var scaleAnimator: ValueAnimator? = null

    /**
     * Stops and drops all three animators and hides the tips view again by setting its alpha to 0,
     * so every run starts from a hidden tip.
     */
    private fun cancelAnimation(anchor: View) {
        alphaAnimator?.cancel()
        translateAnimator?.cancel()
        scaleAnimator?.cancel()
        alphaAnimator = null
        translateAnimator = null
        scaleAnimator = null
        mViewBinding.callWallGiftCountTips?.alpha = 0f
    }


    /**
     * Set only in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: LayoutRankFriendsBarBinding

    /**
     * The parent is the bar itself and is searched for the rank-up arrow. The list is indexed in
     * parallel with the data strings, so position N in the marquee is list[N].
     */
    class FriendsInfoAdapter(private val parent: View, private val list: List<FriendsRankInfo>):
        MarqueeAdapter<String, MyMarqueeView.MarqueeViewHolder>(null) {
        override fun onBindViewHolder(
            viewHolder: MyMarqueeView.MarqueeViewHolder,
            data: String,
            position: Int,
            size: Int,
            isFirstLoad: Boolean
        ) {
            if (viewHolder.itemView.context.isActivityDestroyed()) {
                return
            }
            // The bounds check keeps list[position] from throwing when the marquee binds a
            // position past the end of the entry list.
            if(list.isEmpty() || position >= list.size ) {
                return
            }
            // Despite its name, this holds the whole entry at position; its user supplies the
            // avatar and uid used below.
            val screenName = list[position]
            val textView = viewHolder.itemView as TextView
            val context = viewHolder.itemView.context
            // The impression log and the avatar load happen only on the first load of a holder.
            // Later rebinds change only the text and keep the drawable already set.
            if (isFirstLoad) {
                UmengLogger.logUmengExtra("rank", "friends_rank_show", hashMapOf("friend_uid" to list[position].user?.uid.toString()))
                val url = screenName.user?.avatarUrl?.firstValidUrl?: ""
                val target = ListenerTarget.create(object : ResourceListener<Drawable> {
                    override fun onResourceReady(resource: Drawable) {
                        if (context.isActivityDestroyed()) {
                            return
                        }
                        // setCompoundDrawables draws using the drawable's own bounds, so setBounds
                        // to 28dp square is needed or the avatar would not be sized. The 5dp
                        // padding separates it from the text.
                        textView.compoundDrawablePadding = DisplayUtils.dpIntToPxInt(5)
                        val d = resource
                        d.setBounds(0, 0, DisplayUtils.dpIntToPxInt(28), DisplayUtils.dpIntToPxInt(28))
                        textView.setCompoundDrawables(d, null, null, null)
                    }

                    // errorDrawable can be null, in which case the text is left with no left
                    // drawable.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        textView.compoundDrawablePadding = DisplayUtils.dpIntToPxInt(5)
                        errorDrawable?.setBounds(0, 0, DisplayUtils.dpIntToPxInt(28), DisplayUtils.dpIntToPxInt(28))
                        textView.setCompoundDrawables(errorDrawable, null,  null, null)
                    }
                })
                // The image is circle-cropped, and the default avatar is used both while loading
                // and on error.
                ImageLoader.loadImageWithTarget<Drawable>(context, url, GlideImageOptions.Builder().apply {
                    placeholderRes = R.drawable.friends_rank_bar_default_avatar
                    errorRes = R.drawable.friends_rank_bar_default_avatar
                    transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                }, target)
            }
            textView.text = data
            // The arrow is looked up in the bar on every bind, so its visibility follows the entry
            // being bound: shown only when rankUpStatus is 1.
            val arrow = parent.findViewById<ImageView>(R.id.fast_rank_up_btn)
            arrow.setVisibleOrGone(screenName.rankUpStatus ==1)
        }

        /**
         * Builds a single-line TextView. MARQUEE ellipsizing scrolls only while the view is
         * selected, which is why isSelected and focusability are set.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
            position: Int
        ): MyMarqueeView.MarqueeViewHolder {
            val textView = TextView(parent.context)
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.setIncludeFontPadding(true)
            textView.setTextColor(parent.context.resources.getColor(R.color.color_1))
            textView.textSize = 14.0F
            textView.setSingleLine(true)
            textView.maxLines = 1
            textView.setLines(1)
            textView.ellipsize = TextUtils.TruncateAt.MARQUEE
            textView.isSelected = true
            textView.isFocusable = true
            textView.isFocusableInTouchMode = true
            return MyMarqueeView.MarqueeViewHolder(textView)
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = LayoutRankFriendsBarBinding.bind(this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_27))
    }

    /**
     * changedView may be an ancestor, so isVisible() checks this view too before starting. The
     * isFlipping checks stop start and stop from being called twice.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when(visibility){
            View.VISIBLE ->{
                if(isVisible() && !mViewBinding.friendsInfoText.isFlipping){
                    mViewBinding.friendsInfoText.startAnimation()
                }
            }
            View.INVISIBLE, View.GONE ->{
                if(mViewBinding.friendsInfoText.isFlipping){
                    mViewBinding.friendsInfoText.stopAnimation()
                }
            }
        }
    }

    /**
     * cancelAnimation runs first so repeated taps do not stack animators on the same views. The
     * return value is null when the tips view is absent from the binding.
     */
    fun playAnimation(view: View): Unit? {
        cancelAnimation(view)
        alphaAnimator = mViewBinding.callWallGiftCountTips?.createAlphaPulseAnimator()
        translateAnimator = mViewBinding.callWallGiftCountTips?.createTranslateYAnimator(40f)
        scaleAnimator = mViewBinding.fastSendGiftBtn.createScaleAnimator(0.9f)
        alphaAnimator?.start()
        translateAnimator?.start()
        scaleAnimator?.start()

        return mViewBinding.callWallGiftCountTips?.clearAnimation()
    }

    fun updateFriendsRankInfo(l: List<FriendsRankInfo>) {
        val targetUid =CallWallRepository.instance.targetUid
        // With a target user set, only that user's (last matching) entry is shown
        val list = if (!targetUid.isNullOrBlank() ) {
            // Example: entries for uids A, B, A with target A become a list holding only the
            // second A entry. If no entry matches the target, the whole input list is kept.
            l.filter {
                it.user?.uid == CallWallRepository.instance.targetUid
            }.let { if(it.isNotEmpty()) arrayListOf(it.last()) else l}
        } else {
            l
        }
        try {
            // Returns without rebinding when the host activity is gone. The surrounding try prints
            // any exception instead of letting it propagate.
            if (context.isActivityDestroyed()) {
                return
            }
            mViewBinding.friendsInfoText.apply {
                // Only a configured interval above 1000 ms overrides the marquee default; it is
                // passed along with 5000 to MathUtils.clampInterval.
                if (ClientConfigManager.xConfig.popularityRank.friendRollInterval > 1000L) {
                    setInterval(
                        MathUtils.clampInterval(
                            5 * 1000,
                            ClientConfigManager.xConfig.popularityRank.friendRollInterval.toInt()
                        )
                    )
                }

                // The click position indexes the filtered list, the same list the adapter and the
                // data strings were built from.
                setOnItemClickListener { position, _ ->
                    val item = list[position as Int]
                    UmengLogger.logUmengExtra(
                        "rank", "friends_rank_click",
                        hashMapOf("friend_uid" to item.user?.uid.toString())
                    )

                    // The MV is built from the entry's mvId, with the string id filled from the
                    // same value.
                    val mvInfo = MV(item.mvId)
                    mvInfo.mvIdStr = item.mvId.toString()

                    // If no Activity can be found from the context, nothing is launched.
                    val activity = this@FriendsRankBarWidget.context?.findActivity() as? Activity
                    activity?.let {
                        val params = hashMapOf<String, String>()

                        // Playback opened for the call-wall target user carries the rank_list
                        // referral parameter.
                        if (item.user?.uid ==CallWallRepository.instance.targetUid) {
                            params["invite_supporting_refer"] = "rank_list"
                        }
                        PlaybackActivity.launchWithAction(
                            mvInfo,
                            null,
                            it,
                            "friend_bar",
                            params,
                            PlaybackActivity.PlaybackAction.GIFT,
                            null,
                            null,
                            false,
                            null
                        )
                        Unit
                    }
                }
                // rankUpType 1 selects the rise format and any other value the overtaken format,
                // each filled with the screen name and curRank. Index N of data matches list[N].
                val data = list.map {
                    val rankType = if (it.rankUpType == 1) {
                        R.string.rank_type__rise_format
                    } else {
                        R.string.rank_type_overtaken_format
                    }
                    String.format(
                        this@FriendsRankBarWidget.context.getString(rankType),
                        it.user?.screenName,
                        it.curRank.toString()
                    )
                }
                // A new adapter is created on every update, capturing this call's list.
                val adapter = FriendsInfoAdapter(this@FriendsRankBarWidget,list)
                adapter.setData(data)
                setAdapter(adapter)
            }

            // The entry comes from the marquee's current position; getOrNull makes taps on an
            // empty or shorter list do nothing. The animation plays before the gift request,
            // whatever the request's outcome.
            mViewBinding.fastSendGiftBtn.setOnClickListener {
                val item = list.getOrNull(mViewBinding.friendsInfoText.currentPosition) ?: return@setOnClickListener
                if (item.user == null) {
                    return@setOnClickListener
                }
                playAnimation(this)
                CallWallRepository.instance.sendQuickGift(
                    context,
                    item.mvId,
                    item.user?.uid,
                    item.songId,
                    false,
                    callback = { _, success ->
                        if (success) {
                            // The toast appears only on success, while the analytics event below
                            // is logged for both outcomes.
                            context.toastResource(R.string.call_wall_send_gift_success_toast)
                        }
                        val param = hashMapOf(
                            "friend_uid" to item.user?.uid.toString(),
                            "status" to if (success) "success" else "fail"
                        )

                        if (!CallWallRepository.instance.targetUid.isNullOrBlank()) {
                            // The referral tag depends on whether a target uid is set when the
                            // callback runs, not on whether this item is the target.
                            param["invite_supporting_refer"] = "rank_list"
                        }
                        UmengLogger.logUmengExtra(
                            "rank",
                            "friends_rank_quick_gift",
                            param
                        )
                    }
                )
            }

            mViewBinding.fastRankUpBtn.setOnClickListener {
                val item = list.getOrNull(mViewBinding.friendsInfoText.currentPosition) ?: return@setOnClickListener
                if (item.user == null) {
                    return@setOnClickListener
                }
                // The source is fixed before the request and posted as a SourceEvent only when the
                // rank-up succeeds.
                val from = if (item.rankUpType == 1) "rank_today" else "rank_real_time"
                UmengLogger.logUmengExtra(
                    "rank", "friends_rank_up", hashMapOf("friend_uid" to item.user?.uid.toString())
                )
                CallWallRepository.instance.fetchRankUpInfo(
                    context,
                    item.toCallWallUser(),
                    callback = { _, success ->
                        if (success) {
                            context.toastResource(R.string.call_wall_send_gift_success_toast)
                            EventBusHelper.post(SourceEvent(from))
                        }
                        UmengLogger.logUmengExtra(
                            "rank", "friends_rank_up_click_gift",
                            hashMapOf(
                                "friend_uid" to item.user?.uid.toString(),
                                "status" to if (success) "success" else "fail"
                            )
                        )
                    }
                )
            }

            // Shows the size of the possibly filtered list, so a matched target filter shows 1.
            mViewBinding.friendsCountText.text = list.size.toString()
            mViewBinding.friendsCountText.setOnClickListener {
                UmengLogger.logUmengLabel("rank", "click_rank_friends_more")
                CallWallActivity.launch(context)
            }
        } catch (exception: Exception) {
            // An exception here leaves whatever bindings were already applied in place.
            exception.printStackTrace()
        }
    }


}
