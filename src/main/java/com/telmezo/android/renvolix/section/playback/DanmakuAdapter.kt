/*
 * Feeds a DanmakuView with danmaku records kept in a copy-on-write list, leaving out blocked
 * users, blocked danmaku ids and ids already queued. Callers push items through addDanmaku (front)
 * or addDanmakus (back), and the view pulls them by position through count, getDanmaku and the
 * suspending loadView, which binds one row layout. addedIds tracks accepted ids and is updated on
 * adds, blocking, removeDanmaku and clearing, so duplicates stay out. The level set through
 * setLevel picks the animation asset for special items and the background and icon for regular
 * ones, so it should be set before rows are bound.
 */
package com.telmezo.android.renvolix.section.playback

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontShader
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.Danmaku
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.launchCoroutineIn
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.danmaku.DanmakuBlock
import com.telmezo.android.renvolix.widget.danmaku.DanmakuClickListener
import com.telmezo.android.renvolix.widget.danmaku.DanmakuView
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DanmakuAdapter(
    private var danmakuList: CopyOnWriteArrayList<Danmaku> = CopyOnWriteArrayList(),
    private var userIdList: CopyOnWriteArrayList<String> = CopyOnWriteArrayList(),
    private var danmukuIdList: CopyOnWriteArrayList<String> = CopyOnWriteArrayList(),
    private var isImmersive: Boolean = false,
    private val coroutineScope: CoroutineScope
) : DanmakuView.DanmakuAdapter() {

    /**
     * Invoked from each row's click handler; set to null by release.
     */
    private var danmakuClickListener: DanmakuClickListener? = null
    /**
     * Levels 3 and 4 have their own asset, background and icon; every other value takes the else
     * branches.
     */
    private var level = 0
    /**
     * Ids of danmaku accepted into danmakuList, checked so a second copy of the same id is
     * rejected.
     */
    private val addedIds = HashSet<String>()

    /**
     * Runs after a block list grows: drops every queued danmaku that now matches shouldFilter,
     * removes its id from addedIds, then asks the view to filter what it already shows.
     */
    private fun removeBlocked() {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing from the list inside the
        // loop does not throw.
        val iterator = danmakuList.iterator()
        while (iterator.hasNext()) {
            val danmaku = iterator.next()
            if (shouldFilter(danmaku)) {
                danmakuList.remove(danmaku)
                if (addedIds.contains(danmaku.danmakuId.toString())) {
                    addedIds.remove(danmaku.danmakuId.toString())
                }
            }
        }
        view?.filter()
    }

    /**
     * Only used for premium rows, so level 2 gets the else background.
     */
    private fun getLevelBackground(): Int {
        return when (level) {
            3 -> 2131232010
            4 -> 2131232009
            else -> 2131232011
        }
    }

    private fun getLevelIcon(): Int {
        return when (level) {
            3 -> 2131234700
            4 -> 2131234699
            else -> 2131234702
        }
    }

    /**
     * For example, level 3 plays danmaku/gold.mp4, while level 2 or 0 plays danmaku/silver.mp4.
     */
    private fun getLevelAssetPath(): String {
        return when (level) {
            3 -> "danmaku/gold.mp4"
            4 -> "danmaku/diamond.mp4"
            else -> "danmaku/silver.mp4"
        }
    }

    /**
     * Levels 2, 3 and 4 get the level background, icon and narrower text width in loadView.
     */
    private fun isPremiumLevel(): Boolean {
        return level == 3 || level == 4 || level == 2
    }

    /**
     * Clearing addedIds along with the list lets an id that was seen before be added again
     * afterwards.
     */
    override fun clearAttachedView() {
        super.clearAttachedView()
        danmakuList.clear()
        addedIds.clear()
    }

    /**
     * Blocked if either the sender uid or the danmaku id, as a string, is on a block list.
     */
    override fun shouldFilter(danmaku: Danmaku): Boolean {
        return userIdList.contains(danmaku.uid) || danmukuIdList.contains(danmaku.danmakuId.toString())
    }

    override fun getDanmaku(position: Int): Danmaku? {
        return if (position >= 0 && position < danmakuList.size) {
            danmakuList[position]
        } else {
            null
        }
    }

    override val count: Int
        get() {
            return danmakuList.size
        }

    /**
     * Binds one row for the danmaku at position, reusing convertView when given. Special danmaku
     * take the animation path and return early. Other danmaku get emoji text, a color scheme, an
     * optional image, level styling and a click handler. The call suspends while emoji spans are
     * built on Dispatchers.Default.
     */
    @SuppressLint("ViewHolder")
    override suspend fun loadView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(viewGroup.context).inflate(2131558681, viewGroup, false)
        }
        val tvDanmaku = view!!.findViewById<TextView>(R.id.tv_scrolldanmaku)
        val imgDanmaku = view.findViewById<ImageView>(R.id.img_scrolldanmaku)
        val llWanted = view.findViewById<DanmakuBlock>(R.id.rv_container)
        val rlDanmaku = view.findViewById<RelativeLayout>(R.id.rl_scrolldanmaku)
        val danmakuSpecial = view.findViewById<AnimView>(R.id.danmaku_special)
        val imgMvLevel = view.findViewById<ImageView>(R.id.img_mv_level)
        // An out-of-range position returns the view without a tag or bound data.
        val danmaku = getDanmaku(position) ?: return view
        view.tag = danmaku
        // Special danmaku only play the level animation instead of showing text
        if (danmaku.special) {
            val layoutParams = danmakuSpecial.layoutParams as FrameLayout.LayoutParams
            // The animation width comes from AppResourceCache.maxLines, the same value that bounds
            // text width below.
            layoutParams.width = AppResourceCache.maxLines
            danmakuSpecial.layoutParams = layoutParams
            rlDanmaku?.setGone()
            danmakuSpecial.setVisible()
            danmakuSpecial.setScaleType(ScaleType.FIT_CENTER)
            val filePath = getLevelAssetPath()
            // Plays the asset once per bind.
            danmakuSpecial.setLoop(1)
            val assetManager = view.context.assets
            // Playback starts in coroutineScope, so loadView returns without waiting for it.
            coroutineScope.launchCoroutineIn {
                danmakuSpecial.startPlay(assetManager, filePath)
            }
            return view
        }

        val isLevelDanmaku = isPremiumLevel()
        danmakuSpecial?.setGone()
        rlDanmaku?.setVisible()
        // The recall block shows only for danmaku from the signed-in account, per canRecall.
        llWanted.setVisibleOrGone(canRecall(danmaku))
        if (!TextUtils.isEmpty(danmaku.content)) {
            // Newlines are stripped so the content stays on one line.
            val processedContent = danmaku.content?.replace("\n", "")
            // Emoji spans are built off the main thread
            val spannable = withContext(Dispatchers.Default) {
                EmojiManager.buildSpannableWithEmoji(tvDanmaku.paint, processedContent!!)
            }
            tvDanmaku.text = spannable
        }
        tvDanmaku.setVisibleOrGone(!TextUtils.isEmpty(danmaku.content))
        // Colors for the scheme in contentColor: two or more give a gradient, one gives a solid
        // color, and none falls back to -1.
        val pairs = ColorFontManager.instance.getColorsByScheme(danmaku.contentColor, position != 0, true)
        // Cleared first because a recycled view may still carry a gradient from a previous row.
        tvDanmaku.paint.shader = null
        if (pairs.size > 1) {
            // Posted so the shader is built after layout, when tvDanmaku.width has its measured
            // value.
            tvDanmaku.post(object : Runnable {
                override fun run() {
                    tvDanmaku.paint.shader = ColorFontShader.instance.getGradientShader(
                        danmaku.contentColor.toString(),
                        tvDanmaku.width
                    )
                    tvDanmaku.invalidate()
                }
            })
        } else if (pairs.size == 1) {
            tvDanmaku.textColor = pairs[0]
            llWanted.blockColor = pairs[0]
        } else {
            tvDanmaku.textColor = -1
            llWanted.blockColor = -1
        }
        // Immersive mode dims the whole row to 60% opacity and bolds the text.
        if (isImmersive) {
            view.alpha = 0.6f
            tvDanmaku.typeface = Typeface.DEFAULT_BOLD
        }
        // A contentFontSize of 0 gives 15sp; any other value gives 18sp.
        tvDanmaku.textSize = if (danmaku.contentFontSize == 0) 15.0f else 18.0f
        // Hidden first so a recycled row shows an image only when this danmaku has one.
        imgDanmaku.setGone()
        // Type 1 looks gifId up in the poke gif map and shows it only when found with a positive
        // id; type 2 loads gifUrl directly with a placeholder and an error drawable.
        if (danmaku.contentType == 1) {
            val gifId = danmaku.gifId
            val gif = EmojiManager.getPokeGifMap()[gifId.toString()]
            imgDanmaku.setVisibleOrGone(gifId.toInt() > 0 && gif != null)
            if (gifId > 0 && gif?.url != null) {
                imgDanmaku.loadStaticImageWithDefaults(gif?.url)
            }
        } else if (danmaku.contentType == 2) {
            val gifUrl = danmaku.gifUrl
            if (gifUrl != null) {
                imgDanmaku.setVisible()
                imgDanmaku.loadStaticImageWithDefaults(
                    gifUrl,
                    options = GlideImageOptions.Builder()
                        .placeholder(2131232386)
                        .errorDrawable(2131232386)
                )
            }
        }
        // Width reserved for the image: 31dp converted to pixels when it is shown, otherwise 0.
        val i = if (imgDanmaku.visibility == View.VISIBLE) {
            DisplayUtils.dpFloatToPx(31.0f).toInt()
        } else {
            0
        }

        // Each click goes to the listener first, then to the view's processPinnedView.
        view.setOnClickListener {
            danmakuClickListener?.onDanmakuClick(it, danmaku)
            this.view?.processPinnedView(it)
        }
        val layoutParamsTv = tvDanmaku.layoutParams as? RelativeLayout.LayoutParams
        val layoutParamsWanted = llWanted.layoutParams as? RelativeLayout.LayoutParams
        // Premium rows lose another 49dp for the level icon; for example, with maxLines at 1000px
        // and 3x density, a shown image (93px) and the icon (147px) leave a maxWidth of 760px.
        if (isLevelDanmaku) {
            rlDanmaku.setBackgroundResource(getLevelBackground())
            tvDanmaku.maxWidth = AppResourceCache.maxLines - DisplayUtils.dpFloatToPx(49.0f).toInt() - i
            imgMvLevel.setVisible()
            imgMvLevel.loadStaticImageWithDefaults(getLevelIcon())
            layoutParamsTv?.addRule(15)
            layoutParamsWanted?.addRule(15)
        } else {
            rlDanmaku.setBackgroundColor(0)
            tvDanmaku.maxWidth = AppResourceCache.maxLines - i
            imgMvLevel.setGone()
            layoutParamsTv?.addRule(12)
            layoutParamsWanted?.addRule(12)
        }
        return view
    }

    /**
     * True when the danmaku's uid is not different from the current account's.
     */
    override fun canRecall(danmaku: Danmaku): Boolean {
        return !AccountManager.instance.isDifferentUid(danmaku.uid)
    }

    /**
     * Removes the item only from the list; its id stays in addedIds, so that id is not accepted
     * again.
     */
    override fun onDanmakuSkipped(danmaku: Danmaku) {
        danmakuList.remove(danmaku)
    }

    /**
     * A single new danmaku goes to the front at index 0, unless it is blocked or its id was
     * already added.
     */
    fun addDanmaku(danmaku: Danmaku) {
        if (!shouldFilter(danmaku) && !addedIds.contains(danmaku.danmakuId.toString())) {
            danmakuList.add(0, danmaku)
            addedIds.add(danmaku.danmakuId.toString())
        }
    }

    /**
     * Batch items are appended in order, with the same block and duplicate checks as addDanmaku.
     */
    fun addDanmakus(danmuList: List<Danmaku>) {
        for (danmaku in danmuList) {
            if (!shouldFilter(danmaku) && !addedIds.contains(danmaku.danmakuId.toString())) {
                danmakuList.add(danmaku)
                addedIds.add(danmaku.danmakuId.toString())
            }
        }
    }

    /**
     * removeBlocked runs even when the passed list is empty.
     */
    fun addBlockedDanmakuIds(danmakuIds: List<String>) {
        if (danmakuIds.isNotEmpty()) {
            danmukuIdList.addAll(danmakuIds)
        }
        removeBlocked()
    }

    fun addBlockedUserIds(ids: List<String>) {
        if (ids.isNotEmpty()) {
            userIdList.addAll(ids)
        }
        removeBlocked()
    }

    /**
     * Removes the first queued item with the same danmakuId and forgets its id, then asks the view
     * to delete the passed danmaku whether or not a match was found.
     */
    fun removeDanmaku(danmaku: Danmaku) {
        val iterator = danmakuList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.danmakuId == danmaku.danmakuId) {
                danmakuList.remove(next)
                if (addedIds.contains(next.danmakuId.toString())) {
                    addedIds.remove(next.danmakuId.toString())
                }
                break
            }
        }
        this.view?.delete(danmaku)
    }

    /** Drops the queued danmaku, their ids and the click listener once the screen goes away. */
    fun release() {
        clearAttachedView()
        danmakuClickListener = null
    }

    fun setOnDanmakuClickListener(listener: DanmakuClickListener?) {
        danmakuClickListener = listener
    }

    /**
     * Affects only rows bound after the call.
     */
    fun setLevel(level: Int) {
        this.level = level
    }
}
