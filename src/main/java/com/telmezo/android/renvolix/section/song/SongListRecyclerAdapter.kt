/*
 * Feeds a RecyclerView with a song list under an optional header that shows either a song
 * challenge or a new-song note, with match-entry cards and ad cards mixed in. The list lives in
 * the caller-owned `data`; `refresh` replaces it and `onLoadMore` appends to it. When `refer` is
 * "TV_SING", both leave out ads and "semi_mv" items. `getItemViewType` chooses a holder for each
 * row from the song's `adId` and `type`, and `onBindViewHolder` sends the row to the matching
 * holder. `ViewHolder` inflates each song-row badge from a ViewStub the first time it is needed,
 * then keeps that binding for later rebinds. Because holders are recycled, each bind must hide
 * every badge that does not apply to the new row.
 */
package com.telmezo.android.renvolix.section.song

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongChallenge
import com.telmezo.android.renvolix.databinding.ItemSongListChallengeHeaderBinding
import com.telmezo.android.renvolix.databinding.ItemSongMatchEntryBinding
import com.telmezo.android.renvolix.databinding.ItemSongSelectBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectCanScoreBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectChallengeAvatarBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectChallengeSingCountBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectEarlyRemainTimeBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectHasHqmusicBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectIsMemberLimitCoverBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectIsOriginalBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectIsPriorityBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectRecommendReasonBinding
import com.telmezo.android.renvolix.databinding.StubMvSingLayoutBinding
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.section.artist.ArtistPersonalSongFragment
import com.telmezo.android.renvolix.section.experiment.ExperimentQuotaManager
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.ImageRecyclable
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.HeaderFooterRecyclerAdapter
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.clearImage
import image.loadStaticImageWithDefaults
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Shared `data` list is changed in place, so whoever passes it in sees every `clear`, `refresh`
 * and `onLoadMore`. The base adapter is built with `withFooter = false`, which is why
 * `getFooterView` returns null. `adjustTop` turns on the tighter margins for the first song row.
 */
class SongListRecyclerAdapter constructor(
    val data: MutableList<Song>,
    private val clickListener: OnItemClickListener,
    var tabName: String,
    private val detailListener: SongDetailListener,
    private val adjustTop: Boolean = false
) : HeaderFooterRecyclerAdapter(true, withFooter = false) {

    /**
     * Called when the body of a non-"semi_mv" song row is tapped. It receives the song on display,
     * which is the chorus MV's song when there is one.
     */
    interface SongDetailListener {
        fun gotoSongDetail(view: View, songItem: Song)
    }

    /**
     * Header content. `HeaderViewHolder.bind` collapses the header to zero height while this is
     * null, and `onBindViewHolder` also checks it before tightening the first row.
     */
    var challenge: SongChallenge? = null
    /**
     * Gives the property setter a different JVM name so it does not clash with the explicit
     * `setRefer(String)` below, which would have the same JVM signature.
     */
    @set:JvmName("setReferValue")
    var refer = ""

    /**
     * Same effect as assigning `refer`. It must be set before `refresh` or `onLoadMore`, because
     * they read it to choose whether to filter.
     */
    fun setRefer(refer: String) {
        this.refer = refer
    }

    /**
     * Row view types. They must stay different from the base adapter's header and footer types, 0
     * and 2, which `getItemViewType` passes through unchanged.
     */
    companion object {
        const val VIEW_TYPE_SONG = 10
        const val VIEW_TYPE_MATCH = 11
        const val VIEW_TYPE_AD = 1911
    }

    /**
     * Empties the shared list and redraws everything, the header included.
     */
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun getFooterView(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? {
        return null
    }

    /**
     * Always builds the challenge header. Whether it shows any content is decided later in
     * `HeaderViewHolder.bind`.
     */
    override fun getHeaderView(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val header = ItemSongListChallengeHeaderBinding.inflate(inflater, parent, false)
        return HeaderViewHolder(header)
    }

    /**
     * Any type other than match or ad, including `VIEW_TYPE_SONG`, gets a song row.
     */
    override fun getItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_MATCH -> {
                val itemSongMatchEntryBinding = ItemSongMatchEntryBinding.inflate(inflater, parent, false)
                MatchViewHolder(itemSongMatchEntryBinding)
            }
            VIEW_TYPE_AD -> {
                AdCommonViewHolder.create(parent)
            }
            else -> {
                val itemSongSelectBinding = ItemSongSelectBinding.inflate(inflater, parent, false)
                ViewHolder(itemSongSelectBinding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val superType = super.getItemViewType(position)
        // header and footer types from the base adapter
        if (superType == 0 || superType == 2) {
            return superType
        }

        // The song type is the fallback. If the index lookup throws, the exception is swallowed
        // and the row is still drawn as a song.
        var itemViewType: Int = VIEW_TYPE_SONG
        try {
            // A non-blank `adId` marks an ad row and wins over `type`. For example, an item with
            // adId "x" and type "match_entry" becomes `VIEW_TYPE_AD`.
            if (data[getDataPositionFromItemPosition(position)].adId.isNullOrBlank().not()) {
                itemViewType = VIEW_TYPE_AD
            } else if (data[getDataPositionFromItemPosition(position)].type == "match_entry") {
                itemViewType = VIEW_TYPE_MATCH
            }
        } catch (ignore: Exception) {
        }
        return itemViewType
    }

    /**
     * Counts the items whose `isAd` is false. It checks `isAd`, not the `adId` that
     * `getItemViewType` uses, so the two tests can disagree for an item.
     */
    fun getNonAdCount(): Int {
        var count = 0
        data.forEach {
            if (!it.isAd) {
                count++
            }
        }
        return count
    }

    /**
     * Covers only the data rows. The header is handled by the base adapter around this count.
     */
    override fun getRealItemCount(): Int {
        return data.size
    }

    // 会员状态变化时刷新列表
    fun memberStatusChange() {
        // Does one full redraw if any item depends on membership state. If no item does, the list
        // is left alone.
        var refresh = false
        data.forEachIndexed { index, _ ->
            if (data[index].needObserveMemberState()) {
                refresh = true
            }
        }
        if (refresh) {
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Position 1 is the first row below the header. When there is no challenge the header
            // has zero height, so that row gets the tighter margins. Every other row is reset,
            // because a recycled holder may still carry them.
            if (position == 1 && challenge == null && adjustTop) {
                holder.adjustTop()
            } else {
                holder.resetTop()
            }
            // The click lambda turns the `position` captured at bind time into a data index, and
            // passes both the index and the item to `clickListener`.
            holder.bind(
                data[getDataPositionFromItemPosition(position)],
                View.OnClickListener { view -> clickListener.onClickItem(view, getDataPositionFromItemPosition(position), data[getDataPositionFromItemPosition(position)]) },
                detailListener,
                tabName
            )
        } else if (holder is MatchViewHolder) {
            // Match rows show the item's `chorusMV`. Passing null leaves the holder's views as
            // they were.
            holder.bind(data[getDataPositionFromItemPosition(position)].chorusMV)
        } else if (holder is HeaderViewHolder) {
            // The early tab always shows the new-song description instead of challenge details.
            if (tabName == "song_feed_tab_early") {
                holder.bindNewSongDescription()
            } else {
                holder.bind(challenge)
            }
        } else if (holder is AdCommonViewHolder) {
            holder.bind(data[getDataPositionFromItemPosition(position)], tabName)
        }
    }

    fun onLoadMore(new: List<Song>) {
        if (refer == "TV_SING") {
            // The `+ 1` moves past the header row. For example, with 5 items the new rows are
            // announced from adapter position 6.
            val originLength = data.size + 1
            var refreshCount = 0
            new.forEach {
                // TV_SING lists leave out ads and "semi_mv" items. Only the items kept are
                // counted, so the inserted range matches what was really added.
                if (!it.isAd && it.type != "semi_mv") {
                    data.add(it)
                    refreshCount += 1
                }
            }
            notifyItemRangeInserted(originLength, refreshCount)
        } else {
            val originLength = data.size + 1
            data.addAll(new)
            notifyItemRangeInserted(originLength, new.size)
        }
    }

    /**
     * Ad holders are destroyed when they are recycled. Any holder that implements
     * `ImageRecyclable` also releases its images, so recycled rows don't hold on to old bitmaps.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AdCommonViewHolder) {
            holder.destroy()
        }
        (holder as? ImageRecyclable)?.clearImage()
    }

    /**
     * Replaces the whole list with one full redraw. For TV_SING it applies the same filter as
     * `onLoadMore`, so both paths keep the same kind of rows.
     */
    fun refresh(newData: List<Song>) {
        if (refer == "TV_SING") {
            data.clear()
            newData.forEach {
                if (!it.isAd && it.type != "semi_mv") {
                    data.add(it)
                }
            }
            notifyDataSetChanged()
        } else {
            data.clear()
            data.addAll(newData)
            notifyDataSetChanged()
        }
    }

    /**
     * Stores the new challenge and redraws only position 0, the header.
     */
    fun refreshChallenge(data: SongChallenge?) {
        challenge = data
        notifyItemRangeChanged(0, 1)
    }

    inner class HeaderViewHolder(val view: ItemSongListChallengeHeaderBinding) : KaraViewHolder<ItemSongListChallengeHeaderBinding>(view) {
        /**
         * A null challenge sets the header height to 0 instead of hiding it, so the row stays in
         * the adapter but takes no space.
         */
        fun bind(data: SongChallenge?) {

            if (data == null) {
                view.root.layoutParams.height = 0
            } else {
                view.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                val challengeEndTime = view.challengeEndTime
                val rewardInfo = view.challengeRewardInfo

                // Treats `endDate` as seconds and multiplies by 1000 to get milliseconds. For
                // example, 1000 becomes 1,000,000 ms.
                val sdf: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                try {
                    challengeEndTime.text = String.format(view.root.resources.getString(R.string.Song_EndTime), sdf.format(Date(data.endDate * 1000)))
                } catch (e: Exception) {
                    // If formatting fails, the end-time label still shows, with an empty time.
                    challengeEndTime.text = String.format(view.root.resources.getString(R.string.Song_EndTime), "")
                }
                // The dialog needs an Activity found from the tapped view's context. If none is
                // found, the tap does nothing.
                rewardInfo.setOnClickListener { view ->
                    findActivity(view.context)?.let {
                        ChallengeRewardDialog(
                            data, it
                        ).show()
                    }
                }
            }
            // The new-song description is hidden on both branches, since it belongs only to
            // `bindNewSongDescription`.
            val newSongDescription = view.newSongDescription
            newSongDescription.setGone()
        }

        // 显示新歌说明，隐藏挑战信息
        fun bindNewSongDescription() {
            // The height has to be restored here, because an earlier `bind(null)` may have left it
            // at 0.
            view.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.newSongDescription.setVisible()
            view.challengeEndTime.setGone()
            view.challengeRewardInfo.setGone()
        }
    }

    inner class MatchViewHolder constructor(val v: ItemSongMatchEntryBinding) : KaraViewHolder<ItemSongMatchEntryBinding>(v) {
        /**
         * Does nothing and returns null when there is no MV. Otherwise it fills in the card and
         * returns Unit.
         */
        fun bind(data: MV?): Unit? = data?.run {
            v.songMatchEntryImg.loadStaticImageWithDefaults(img)

            // Opens the MV's `openUrl` in a web view with fixed refer parameters. It needs an
            // Activity found from the button.
            v.songMatchEntryBtn.setOnClickListener {
                it.findActivityOfView()?.run {
                    WebViewLauncher.open(
                        this,
                        openUrl,
                        params = mapOf(
                            "match_game_refer" to "sing_platform",
                            "refer" to "song_feed"
                        )
                    )
                }
            }
            v.songMatchEntryBtn.text = buttonText
            v.songMatchEntryTitle.text = title
            v.songMatchEntryContent.text = content
        }
    }

    inner class ViewHolder constructor(val root: ItemSongSelectBinding) : KaraViewHolder<ItemSongSelectBinding>(root) {

        /**
         * `song` is the song on display, `songItem` is the raw list item, and `isChorus` receives
         * whether the item is "semi_mv". The stub is inflated on the first call. Its `parent`
         * becomes null after inflation, which stops a second inflate.
         */
        private fun bindRecommend(song: Song, tabName: String, isChorus: Boolean, songItem: Song) {
            val viewStub = root.stubRecommendReason
            if (viewStub.parent != null) {
                mViewStubRecommendReasonBinding = StubItemSongSelectRecommendReasonBinding.bind(viewStub.inflate())
            }

            mViewStubRecommendReasonBinding?.run {
                var textToShow: CharSequence?

                val shouldOptimizeShow = tabName == "song_feed_tab_rec"
                // The recommend tab limits the title to one line and builds its own reason text.
                // Every other tab uses a two-line title and the song's `recReason`.
                if (shouldOptimizeShow) {
                    this@ViewHolder.root.title.maxLines = 1
                    // For a chorus whose user is followed, the user's screen name goes into the
                    // format string. Then the first screenName.length characters are colored; for
                    // "Ann" that is characters 0 to 3.
                    if (isChorus && songItem.chorusMV?.user != null && songItem.chorusMV?.isFollow == true) {
                        recommendReason?.maxLines = 2
                        val followedTextToShow = App.context.getString(2131892842)
                        val text =
                            String.format(followedTextToShow, songItem.chorusMV?.user!!.screenName)
                        val style = SpannableString(text)
                        val spanColor = ForegroundColorSpan(
                            recommendReason.context.resources.getColor(R.color.color_5)
                        )
                        style.setSpan(spanColor, 0, songItem.chorusMV?.user!!.screenName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        textToShow = style
                    } else {
                        if (isChorus) {
                            recommendReason?.maxLines = 2
                            textToShow = App.context.getString(R.string.song_list_recommend_sing)
                        } else {
                            recommendReason?.maxLines = 1
                            textToShow = null // 不展示合唱推荐
                        }
                    }
                } else {
                    this@ViewHolder.root.title.maxLines = 2
                    recommendReason?.maxLines = 1
                    textToShow = song.recReason
                }

                // A null or blank reason hides the view, so a recycled row never shows the
                // previous song's reason.
                if (textToShow.isNullOrBlank()) {
                    recommendReason?.visibility = View.GONE
                } else {
                    recommendReason?.visibility = View.VISIBLE
                    recommendReason?.text = textToShow
                }
            }
        }

        /**
         * `earlyLeft` is counted in seconds and shown as whole days rounded up by one. For
         * example, 90000 becomes 90000 / 86400 + 1 = 2, and 0 becomes 1.
         */
        private fun bindRemainTime(song: Song, tabName: String) {
            val remainTime = song.earlyLeft
            val remainDay = (remainTime / 86400) + 1
            // Under Kotlin precedence this reads: remainTime is at least 0, and the tab is early,
            // and either the user is a member or the "early_song_times" quota is 0. The quota
            // counts as 0 when it is missing.
            val needShowRemainTime =
                remainTime >= 0 &&
                        tabName == "song_feed_tab_early" &&
                        ((ExperimentQuotaManager.getTimesByKey("early_song_times") as Int?
                            ?: 0) == 0 &&
                                !AccountManager.instance.isMember() ||
                                AccountManager.instance.isMember()
                                )

            val viewStub = root.stubEarlyRemainTime
            // The stub is inflated only when the label is needed. An inflated binding is reused
            // and hidden through `setVisibleOrGone` when it isn't needed.
            if (needShowRemainTime && viewStub.parent != null) {
                mViewStubRemainTimeBinding = StubItemSongSelectEarlyRemainTimeBinding.bind(viewStub.inflate())
            }

            mViewStubRemainTimeBinding?.run {
                earlyRemainTime?.setVisibleOrGone(needShowRemainTime)
            }
            // Text is written whenever the stub was inflated earlier, even on rows where the label
            // is hidden.
            mViewStubRemainTimeBinding?.earlyRemainTime?.text =
                App.context.getString(R.string.song_list_remain_time, remainDay.toString())
        }

        /**
         * Lazily inflated stub bindings. Each stays null until its badge is first needed, and the
         * binding then lasts for the life of the holder across rebinds.
         */
        private var mViewStubMvSingBinding: StubMvSingLayoutBinding? = null
        private var mViewStubSingCountBinding: StubItemSongSelectChallengeSingCountBinding? = null
        private var mViewStubCanScoreBinding: StubItemSongSelectCanScoreBinding? = null
        private var mViewStubIsPriorityBinding: StubItemSongSelectIsPriorityBinding? = null
        /**
         * Shows the "feeling" strip only when the canary `accompanySurroundingFeeling` flag is 1
         * and the feeling has both text and avatars. Otherwise it hides the strip and stops a
         * running Lottie animation so it does not keep playing offscreen.
         */
        private fun setFeeling(songItem: Song) {
            val canaryConfig = ClientConfigManager.getClientConfig().canary
            val enableFeeling = canaryConfig?.accompanySurroundingFeeling == 1
            if (!enableFeeling || songItem.feeling?.text.isNullOrEmpty() || songItem.feeling?.avatars.isNullOrEmpty()) {
                mViewStubMvSingBinding?.itemMvSingView?.setGone()
                mViewStubMvSingBinding?.itemMvSingLottie?.let {
                    if (it.isAnimating) {
                        it.cancelAnimation()
                    }
                }
                return
            }
            val viewStub = root.stubMvSing
            if (viewStub.parent != null) {
                mViewStubMvSingBinding = StubMvSingLayoutBinding.bind(viewStub.inflate())
            }

            mViewStubMvSingBinding?.run {
                itemMvSingView?.setVisible()
                // Each avatar slot is filled on its own. `get(i)` throws when the list is too
                // short, and the catch hides that slot. For example, two avatars leave the third
                // slot gone.
                try {
                    itemMvSingAvatar1?.loadStaticImageWithDefaults(songItem.feeling?.avatars?.get(0), 0)
                    itemMvSingAvatar1?.setVisible()
                } catch (e: Exception) {
                    itemMvSingAvatar1?.setGone()
                }
                try {
                    itemMvSingAvatar2?.loadStaticImageWithDefaults(songItem.feeling?.avatars?.get(1), 0)
                    itemMvSingAvatar2?.setVisible()
                } catch (e: Exception) {
                    itemMvSingAvatar2?.setGone()
                }
                try {
                    itemMvSingAvatar3?.loadStaticImageWithDefaults(songItem.feeling?.avatars?.get(2), 0)
                    itemMvSingAvatar3?.setVisible()
                } catch (e: Exception) {
                    itemMvSingAvatar3?.setGone()
                }

                itemMvSingTv?.text = songItem.feeling?.text ?: ""

                // The animation is cleared and set again on every bind, then loops forever until
                // the next hide or recycle.
                itemMvSingLottie?.apply {
                    clearAnimation()
                    setAnimation(R.raw.scale_song_tab_lottie)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
        }

        /**
         * Draws one song row. Each badge follows the same pattern: inflate its stub on the first
         * need, then show or hide the stored binding, so a recycled row never keeps a badge from
         * the last song.
         */
        fun bind(songItem: Song, singListener: View.OnClickListener, detailListener: SongDetailListener, tabName: String) {
            val semi = songItem.type == "semi_mv"
            // Chorus items display the song of their chorus MV. The raw item is still used for
            // `type`, `isOriginal` and the chorus fields.
            val song = if (songItem.chorusMV?.song != null) {
                songItem.chorusMV?.song!!
            } else {
                songItem
            }

            // Clears the old avatar images before `setFeeling` loads new ones, so a recycled row
            // does not show them for a moment.
            mViewStubMvSingBinding?.itemMvSingAvatar1?.setImageDrawable(null)
            mViewStubMvSingBinding?.itemMvSingAvatar2?.setImageDrawable(null)
            mViewStubMvSingBinding?.itemMvSingAvatar3?.setImageDrawable(null)

            // True off the early tab, or when the early quota is above 0 for a non-member. This is
            // the opposite of the quota and membership test in `bindRemainTime`.
            val noRemainTime = ((ExperimentQuotaManager.getTimesByKey("early_song_times") as Int?
                ?: 0) > 0) && !AccountManager.instance.isMember()
                    || tabName != "song_feed_tab_early"

            if (ThemeManager.isNightMode()) {
                root.textUse.setTypeface(null, Typeface.BOLD)
            } else {
                root.textUse.setTypeface(null, Typeface.NORMAL)
            }
            root.textUse.run {
                // "semi_mv" rows get a quick-join button. Other rows get the sing button. For
                // example, a member on the early tab has noRemainTime false, so the button reads
                // "free" with color_11 and the female background.
                if (semi) {
                    setTextRes(R.string.quick_join)
                    setBackgroundRes(R.drawable.bg_btn_quikc_join)
                    setTextColorRes(R.color.color_5)
                } else {
                    setBackgroundRes(
                        if (noRemainTime && !NewUserBenefitManager.isSongMemberLimited(song)) {
                            R.drawable.bg_rec_song_add
                        } else {
                            R.drawable.bg_rec_song_add_female
                        }
                    )
                    setTextColorRes(
                        if (!noRemainTime || NewUserBenefitManager.isSongMemberLimited(song)) {
                            R.color.color_11
                        } else {
                            R.color.color_5
                        }
                    )
                    setTextRes(
                        if (noRemainTime) {
                            R.string.navigation_sing
                        } else {
                            R.string.free
                        }
                    )
                }
                // The button always starts singing, whatever the row type.
                setOnClickListener(singListener)
            }

            root.image.loadStaticImageWithDefaults(
                song.cover,
                3,
                options = GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CENTER)
            )
            root.title.text = song.name
            // Tapping a "semi_mv" row anywhere starts singing. Tapping any other row opens the
            // song detail.
            if (semi) {
                root.root.setOnClickListener(singListener)
            } else {
                root.root.setOnClickListener {
                    detailListener.gotoSongDetail(it, song)
                }
            }

            if (song.canScore == 1) {
                val viewStub = root.stubCanScore
                if (viewStub.parent != null) {
                    mViewStubCanScoreBinding = StubItemSongSelectCanScoreBinding.bind(viewStub.inflate())
                }
                mViewStubCanScoreBinding?.canScore?.setVisibility(View.VISIBLE)
            } else {
                mViewStubCanScoreBinding?.canScore?.setVisibility(View.GONE)
            }

            if (NewUserBenefitManager.isSongMemberLimited(song)) {
                val viewStub = root.stubItemSongIsMemberLimitCover
                if (viewStub.parent != null) {
                    mViewStubIsMemberLimitCoverBinding = StubItemSongSelectIsMemberLimitCoverBinding.bind(viewStub.inflate())
                }
                mViewStubIsMemberLimitCoverBinding?.run {
                    isMemberLimitCover?.setVisible()
                }
            } else {
                mViewStubIsMemberLimitCoverBinding?.run {
                    isMemberLimitCover?.setGone()
                }
            }

            // The HQ badge for chorus rows comes from the MV's `mixType`. For other rows it comes
            // from the song's `isHq`.
            if ((semi && songItem.chorusMV?.mixType == 1) || (!semi && song.isHq == 1)) {
                val viewStub = root.stubHasHqmusic
                if (viewStub.parent != null) {
                    mViewStubHasHqMusicBinding = StubItemSongSelectHasHqmusicBinding.bind(viewStub.inflate())
                }
                mViewStubHasHqMusicBinding?.hasHqmusic?.setVisibility(View.VISIBLE)
            } else {
                mViewStubHasHqMusicBinding?.hasHqmusic?.setVisibility(View.GONE)
            }

            // The original badge reads the raw list item, not the chorus song.
            if (songItem.isOriginal != null && songItem.isOriginal == 1) {
                val viewStub = root.stubIsOriginal
                if (viewStub.parent != null) {
                    mViewStubIsOriginalBinding = StubItemSongSelectIsOriginalBinding.bind(viewStub.inflate())
                }
                mViewStubIsOriginalBinding?.run {
                    isOriginal?.setVisibleOrGone(true)
                }
            } else {
                mViewStubIsOriginalBinding?.run {
                    isOriginal?.setVisibleOrGone(false)
                }
            }

            val extras = song.extras
            // A song without `extras` is a plain song: artist text, no challenge widgets, the
            // wider canScore margin, and a recommend reason.
            if (extras == null) {

                root.artist.text = song.artist
                root.artist.setTextColor(ContextCompat.getColor(root.artist.context, R.color.color_1))
                mViewStubChallengeAvatarBinding?.challengeAvatarContainer?.visibility = View.GONE

                mViewStubSingCountBinding?.challengeSingCount?.visibility = View.GONE
                (mViewStubCanScoreBinding?.canScore?.layoutParams as? LinearLayout.LayoutParams)?.rightMargin =
                    AppResourceCache.getDimenExtraLarge().toInt()

                bindRecommend(song, tabName, semi, songItem)
            } else {
                // Challenge rows never show a recommend reason.
                mViewStubRecommendReasonBinding?.recommendReason?.visibility = View.GONE
                val championUser = extras.championUser
                if (championUser == null) {
                    root.artist.text = root.artist.context.getString(R.string.challenge_no_champion)
                    root.artist.setTextColor(ContextCompat.getColor(root.artist.context, R.color.color_1))
                    mViewStubSingCountBinding?.challengeSingCount?.visibility = View.GONE
                    mViewStubChallengeAvatarBinding?.challengeAvatarContainer?.visibility = View.GONE

                    (mViewStubCanScoreBinding?.canScore?.layoutParams as? LinearLayout.LayoutParams)?.rightMargin =
                        AppResourceCache.getDimenExtraLarge().toInt()
                } else {
                    val viewStub = root.stubChallengeAvatar
                    if (viewStub.parent != null) {
                        mViewStubChallengeAvatarBinding = StubItemSongSelectChallengeAvatarBinding.bind(viewStub.inflate())
                    }
                    mViewStubChallengeAvatarBinding?.challengeAvatar?.loadStaticImageWithDefaults(extras.championUser!!.avatarUrl, 0)
                    mViewStubChallengeAvatarBinding?.challengeAvatar?.setOnClickListener {
                        findActivity(root.root.context)?.let { context ->
                            ProfileActivity.openProfileByUid(
                                championUser.uid,
                                context,
                                tabName
                            )
                        }
                    }

                    // Shows the champion's score to three decimals in place of the artist. For
                    // example, 98.5 becomes "98.500".
                    root.artist.text = String.format("%.3f", extras.championScore)
                    root.artist.setTextColor(root.artist.context.resources.getColor(R.color.color_challenge_last_score))

                    // The number typeface is set once, when the stub is inflated. It stays on the
                    // view's paint for later rebinds.
                    if (root.stubChallengeSingCount.parent != null) {
                        mViewStubSingCountBinding = StubItemSongSelectChallengeSingCountBinding.bind(root.stubChallengeSingCount.inflate())
                        mViewStubSingCountBinding?.challengeSingCount?.paint?.run {
                            typeface = TypefaceManager.getNumberTypeface()
                        }
                    }
                    if (root.stubChallengeSingCount.parent != null) {
                        mViewStubChallengeAvatarBinding = StubItemSongSelectChallengeAvatarBinding.bind(root.stubChallengeSingCount.inflate())
                    }

                    // With a champion, the canScore margin is narrower than on rows without one.
                    mViewStubSingCountBinding?.challengeSingCount?.text = extras.singCount.toString()
                    mViewStubSingCountBinding?.challengeSingCount?.visibility = View.VISIBLE
                    mViewStubChallengeAvatarBinding?.challengeAvatarContainer?.visibility = View.VISIBLE

                    (mViewStubCanScoreBinding?.canScore?.layoutParams as? LinearLayout.LayoutParams)?.rightMargin =
                        AppResourceCache.getDimenPrimary().toInt()
                }

            }

            // The priority badge is used only when the click listener is an
            // `ArtistPersonalSongFragment`. It appears for early songs unless the HQ badge is
            // showing, so the two never show together. Other screens get the remaining-time label.
            if (clickListener is ArtistPersonalSongFragment) {
                if (song.isEarly == 1 &&
                    mViewStubHasHqMusicBinding?.hasHqmusic?.visibility != View.VISIBLE
                ) {
                    val viewStub = root.stubIsPriority
                    if (viewStub.parent != null) {
                        mViewStubIsPriorityBinding = StubItemSongSelectIsPriorityBinding.bind(viewStub.inflate())
                    }
                    mViewStubIsPriorityBinding?.isPriority?.visibility = View.VISIBLE
                } else {
                    mViewStubIsPriorityBinding?.isPriority?.visibility = View.GONE
                }
            } else {
                mViewStubIsPriorityBinding?.isPriority?.visibility = View.GONE
                bindRemainTime(song, tabName)
            }
            setFeeling(song)
        }

        /**
         * Default margins of 10, 10 and 0 dp. They must be applied to every row except the first,
         * because a recycled holder may still have `adjustTop`'s values.
         */
        fun resetTop() {
            if (root.image.layoutParams is LinearLayout.LayoutParams) {
                val imageParams = root.image.layoutParams as LinearLayout.LayoutParams
                val songNamePartParams = root.songNamePart.layoutParams as LinearLayout.LayoutParams
                val textUseParams = root.textUse.layoutParams as LinearLayout.LayoutParams
                imageParams.topMargin = UIUtils.dp2px(10f, App.context).toInt()
                songNamePartParams.topMargin = UIUtils.dp2px(10f, App.context).toInt()
                textUseParams.bottomMargin = UIUtils.dp2px(0f, App.context).toInt()
            }
        }

        /**
         * Tighter margins of 4, 4 and 6 dp for the first row when the header is collapsed. The
         * other two params are cast without a check, on the assumption that they are LinearLayout
         * params whenever the image's are.
         */
        fun adjustTop() {
            if (root.image.layoutParams is LinearLayout.LayoutParams) {
                val imageParams = root.image.layoutParams as LinearLayout.LayoutParams
                val songNamePartParams = root.songNamePart.layoutParams as LinearLayout.LayoutParams
                val textUseParams = root.textUse.layoutParams as LinearLayout.LayoutParams
                imageParams.topMargin = UIUtils.dp2px(4f, App.context).toInt()
                songNamePartParams.topMargin = UIUtils.dp2px(4f, App.context).toInt()
                textUseParams.bottomMargin = UIUtils.dp2px(6f, App.context).toInt()
            }
        }

        private var mViewStubRemainTimeBinding: StubItemSongSelectEarlyRemainTimeBinding? = null
        private var mViewStubRecommendReasonBinding: StubItemSongSelectRecommendReasonBinding? = null
        private var mViewStubHasHqMusicBinding: StubItemSongSelectHasHqmusicBinding? = null
        private var mViewStubIsOriginalBinding: StubItemSongSelectIsOriginalBinding? = null
        private var mViewStubIsMemberLimitCoverBinding: StubItemSongSelectIsMemberLimitCoverBinding? = null
        private var mViewStubChallengeAvatarBinding: StubItemSongSelectChallengeAvatarBinding? = null

        /**
         * Runs from `onViewRecycled` and releases the cover, the champion avatar, the feeling
         * avatars and the Lottie animation held by this row.
         */
        override fun clearImage(visitSource: String?) {
            root.image?.clearImage()
            mViewStubChallengeAvatarBinding?.challengeAvatar?.clearImage()
            mViewStubMvSingBinding?.itemMvSingLottie?.clearAnimation()
            mViewStubMvSingBinding?.itemMvSingAvatar1?.clearImage()
            mViewStubMvSingBinding?.itemMvSingAvatar2?.clearImage()
            mViewStubMvSingBinding?.itemMvSingAvatar3?.clearImage()
        }
    }
}
