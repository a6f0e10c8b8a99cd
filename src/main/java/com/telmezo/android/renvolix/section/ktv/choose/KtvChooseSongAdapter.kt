/*
 * Shows songs as rows in a RecyclerView for a KTV song picker and turns taps on a row's sing
 * buttons into calls of clickListener with the row's view, position and Song. refresh and
 * onLoadMore fill itemList under TYPE_CHOOSE_SONG. extensionOnCreateViewHolder builds a
 * SongHolder, and extensionOnBindViewHolder passes the Song to SongHolder.bind, which sets every
 * badge, the challenge or recommendation line and the visible sing buttons. Before calling
 * clickListener, the button handlers write download and mix flags onto the Song object itself, so
 * the receiver reads the chosen mode from the song. memberStatusChange rebinds rows whose song
 * reports isMemberLimitSong() after the user's membership changes.
 */
package com.telmezo.android.renvolix.section.ktv.choose

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemKtvChooseSongBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectIsMemberLimitCoverBinding
import com.telmezo.android.renvolix.dialog.SongPurchaseDialogs
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import functional.TriFunction
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

/**
 * detailListener receives taps on a row's body, and clickListener receives taps on its sing
 * buttons. pageType is read inside every bind, and the MEMBER value gives every row the early-song
 * layout whatever the song.
 */
class KtvChooseSongAdapter(private val clickListener: TriFunction<View, Int, Song, Unit>,
                           private val detailListener: DetailListener,
                           val pageType: KtvChooseSongFragment.PageType) : BaseRecyclerViewAdapter() {

    companion object {
        /**
         * Takes the next value of viewTypeIndex, so this type does not clash with other types
         * drawn from the same counter.
         */
        val TYPE_CHOOSE_SONG = viewTypeIndex++

        /**
         * The view type refresh and onLoadMore give each item: every row here is a song row.
         */
        fun createPayload(): Int = TYPE_CHOOSE_SONG
    }

    /**
     * Called with the tapped row's root view and that row's Song.
     */
    interface DetailListener {
        fun gotoSongDetail(view: View, song: Song)
    }

    /**
     * Only TYPE_CHOOSE_SONG rows are bound here, and every item added under that type must be a
     * Song, or the cast throws.
     */
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_CHOOSE_SONG -> (holder as SongHolder).bind(itemList[position] as Song, position, clickListener, detailListener)
        }
    }

    /**
     * Replaces the rows with items, each under the given view type.
     */
    fun refresh(items: List<Any>, type: Int) {
        // Clearing first makes the new list replace the old rows instead of appending.
        // notifyDataSetChanged is used because any position may now hold a different song.
        clearData()
        items.forEach { addElement(it, type) }
        notifyDataSetChanged()
    }

    /**
     * Appends items after the rows already listed.
     */
    fun onLoadMore(items: List<Any>, type: Int) {
        // The size is read before adding, so it is the first new position: with 20 rows and 10 new
        // items, positions 20 to 29 are announced as inserted. An empty list announces a range of
        // 0.
        val start = itemList.size
        items.forEach { addElement(it, type) }
        notifyItemRangeInserted(start, items.size)
    }

    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is not attached here because RecyclerView attaches the row itself. viewType
        // is not checked, so every holder is a SongHolder.
        val binding = ItemKtvChooseSongBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SongHolder(binding)
    }


    /**
     * Only matching rows are rebound, so the cover and sing buttons, which depend on membership,
     * are redrawn without refreshing the whole list.
     */
    fun memberStatusChange() {
        itemList.forEachIndexed { index, any ->
            if (any is Song) {
                if (any.isMemberLimitSong()) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    inner class SongHolder(val root: ItemKtvChooseSongBinding) : KaraViewHolder<ItemKtvChooseSongBinding>(root) {

        /**
         * Stays null until the first bind of a member-limited song inflates the stub. It is kept
         * so that a recycled holder can later hide or show the same cover.
         */
        private var mViewStubIsMemberLimitCoverBinding: StubItemSongSelectIsMemberLimitCoverBinding? = null

        fun bind(song: Song, i: Int, clickListener: TriFunction<View, Int, Song, Unit>, detailListener: DetailListener) {
                root.run {
                    if (NewUserBenefitManager.instance.isSongMemberLimited(song)) {
                        // After inflate() a ViewStub removes itself from its parent, so a null
                        // parent means the cover was already inflated in this holder. Inflating
                        // the stub again would throw.
                        if (stubItemKtvChooseIsMemberLimitCover.parent != null) {
                            mViewStubIsMemberLimitCoverBinding = StubItemSongSelectIsMemberLimitCoverBinding.bind(stubItemKtvChooseIsMemberLimitCover.inflate())
                        }
                        mViewStubIsMemberLimitCoverBinding?.isMemberLimitCover?.setVisible()
                    } else {
                        // If the stub was never inflated the binding is null and there is nothing
                        // to hide.
                        mViewStubIsMemberLimitCoverBinding?.isMemberLimitCover?.setGone()
                    }

                    // Each bind sets every view it touches in both branches, because a recycled
                    // holder keeps whatever the previous song left visible.
                    image.loadStaticImageWithDefaults(song.cover, 3,
                            options = GlideImageOptions.Builder().scaleType(GlideImageOptions.ScaleMode.CENTER))
                    title.text = song.name
                    root.setOnClickListener {
                        detailListener.gotoSongDetail(it, song)
                    }
                    if (song.canScore == 1) {
                        canScore.visibility = View.VISIBLE
                    } else {
                        canScore.visibility = View.GONE
                    }
                    if (song.isMemberIconShow) {
                        memberDay.visibility = View.VISIBLE
                    } else {
                        memberDay.visibility = View.GONE
                    }

                    // The text is filled even when hidden, for example a score of 87.5 becomes
                    // "87.500" followed by the score string.
                    itemHistoryPoint.visibility = if (song.score > 0) View.VISIBLE else View.GONE
                    song.score.let {
                        val temp = String.format("%.3f", it)
                        itemHistoryPoint.text =
                                temp + root.context.getText(com.telmezo.android.renvolix.R.string.score)
                    }
                    //补充是否是具有尝鲜权的歌曲
                    if (song.isHq == 0 && song.isEarly == 1) {
                        isEarly.visibility = View.VISIBLE
                    } else {
                        isEarly.visibility = View.GONE
                    }

                    // The original and early badges set above can be hidden again further down for
                    // member pages and early songs, so that later block must run after these
                    // lines.
                    itemKtvChooseIsOriginal.setVisibleOrGone(song.isOriginal==1)
                    val extras = song.extras
                    // Without extras the row shows the artist and an optional recommendation
                    // reason. With extras it shows the challenge champion instead.
                    if (extras == null) {
                        artist.text = song.artist
                        artist.setTextColor(root.context.resources.getColor(R.color.color_1))
                        challengeAvatarContainer.visibility = View.GONE
                        challengeSingCount.visibility = View.GONE
                        (canScore.layoutParams as LinearLayout.LayoutParams).rightMargin =
                                AppResourceCache.getDimenExtraLarge().toInt()
                        // A recommendation reason appears only in rows without extras.
                        bindRecommend(song)
                    } else {
                        // Challenge rows clear the recommendation that a recycled holder may still
                        // show.
                        recommendReason.visibility = View.GONE
                        recommendReason.text = ""
                        val championUser = extras.championUser
                        // With extras but no champion, the artist line shows the no_one string and
                        // the avatar and sing count stay hidden.
                        if (championUser == null) {
                            artist.text = root.context.getString(com.telmezo.android.renvolix.R.string.no_one)
                            artist.setTextColor(root.context.resources.getColor(R.color.color_1))
                            challengeSingCount.visibility = View.GONE
                            challengeAvatarContainer.visibility = View.GONE
                            (canScore.layoutParams as LinearLayout.LayoutParams).rightMargin =
                                    AppResourceCache.getDimenExtraLarge().toInt()
                        } else {
                            challengeAvatar.loadStaticImageWithDefaults(
                                    extras.championUser!!.avatarUrl, 0)
                            challengeAvatar.setOnClickListener {
                                ProfileActivity.openProfileByUid(
                                        championUser.uid,
                                        it.context,
                                        "song_favorite"
                                )
                            }
                            // The artist view is reused to show the champion's score in red, for
                            // example 95.25 becomes "95.250".
                            artist.text = String.format("%.3f", extras.championScore)
                            artist.setTextColor(
                                    root.context.resources.getColor(com.telmezo.android.renvolix.R.color.red))
                            challengeSingCount.text = extras.singCount.toString()
                            challengeSingCount.visibility = View.VISIBLE
                            challengeAvatarContainer.visibility = View.VISIBLE
                            (canScore.layoutParams as LinearLayout.LayoutParams).rightMargin =
                                    AppResourceCache.getDimenPrimary().toInt()
                        }
                    }

                    // On a MEMBER page, or for an early song, the row shows only the songEarly
                    // button and the remaining time, and hides the other badges and sing buttons.
                    if (pageType == KtvChooseSongFragment.PageType.MEMBER || song.isEarlySong()) {
                        isPrivate.setVisibleOrGone(false)
                        itemKtvChooseIsOriginal.setVisibleOrGone(false)
                        hasHqmusic.setVisibleOrGone(false)
                        songTabHolderSingVip.setVisibleOrGone(false)
                        isEarly.setVisibleOrGone(false)
                        //如果是尝鲜歌曲 根据条件展示尝鲜剩余时间
                        bindRemainTime(song)
                        songEarly.setVisibleOrGone(true)
                        songTabHolderSingNormal.setVisibleOrGone(false)
                        itemKtvChooseSing.setVisibleOrGone(false)
                        songEarly.setOnClickListener {
                            val params = hashMapOf<String, String>()
                            params["is_member"] = (if (AccountManager.instance.isMember()) 1 else 0).toString()
                            params["is_hq"] = "0"
                            params["song_id"] = song.id.toString()
                            AnalyticsTracker.logEvent("song","click",params )
                            // When showEarlySongDialog returns false the handler stops here, and
                            // only its callbacks can go on. The first callback opens the purchase
                            // page, and the second marks the song and calls clickListener. When it
                            // returns true, clickListener is called at once.
                            if (!SongPurchaseDialogs.showEarlySongDialog(song,
                                           it.context,
                                           "room_order_early", "ktv",
                                           { hasPay ->
                                               AccountManager.instance.showPurchasePage(it.context,
                                                      "singEarly",
                                                      from = "ktv_house",
                                                      params = hashMapOf<String,String>()
                                                              .apply {
                                                                  // The extra purchase-page params are filled only
                                                                  // when hasPay is true. Otherwise an empty map is
                                                                  // passed.
                                                                  if (hasPay){
                                                                      this["popup_refer"] = "early_taste"
                                                                      this["type"] = "singEarly"
                                                                      this["song_id"] = "${song.id}"
                                                                  }


                                                                             })

                                                },
                                           {
                                               // Set before clickListener runs, so the receiver
                                               // sees that this sing should be charged as early
                                               // access.
                                               song.shouldCostEarly = true
                                               // Every button in this row passes
                                               // songTabHolderSingVip as the view, including the
                                               // early and standard buttons.
                                               clickListener(songTabHolderSingVip, i, song)
                                           })) {
                                return@setOnClickListener
                            }
                            clickListener(songTabHolderSingVip, i, song)
                        }
                    } else {
                        songEarly.setVisibleOrGone(false)
                        // A member-limited song shown to a non-member offers only
                        // itemKtvChooseSing, which leads to the limited-member page instead of
                        // singing.
                        if (NewUserBenefitManager.instance.isSongMemberLimited(song) && !AccountManager.instance.isMember()) {
                            songTabHolderSingVip.setVisibleOrGone(false)
                            songTabHolderSingNormal.setVisibleOrGone(false)
                            itemKtvChooseSing.setVisibleOrGone(true)
                        } else {
                            // The HQ button appears only when the song has HQ audio, while the
                            // standard button is always offered here.
                            songTabHolderSingVip.setVisibleOrGone(song.isHq == 1)
                            songTabHolderSingNormal.setVisibleOrGone(true)
                            itemKtvChooseSing.setVisibleOrGone(false)
                        }
                        hasHqmusic.visibility = if (song.isHq == 1) View.VISIBLE else View.GONE
                        //非尝鲜歌曲不展示剩余时间
                        earlyRemainTime.visibility = View.GONE
                        // Logs the tap and then settles downloadHq, aimMixType and localMixType,
                        // which are always set together to 1 for HQ or 0 for standard before
                        // clickListener runs.
                        songTabHolderSingVip.setOnClickListener {
                            //点击了HQ模式，上报事件
                            val  params = hashMapOf<String, String>()
                            params["is_member"] = (if (AccountManager.instance.isMember()) 1 else 0).toString()
                            params["is_hq"] = "1"
                            params["song_id"] = song.id.toString()
                            AnalyticsTracker.logEvent("song", "click", params)
                            if (song.isSingleBoughtValidity() && song.isHq == 1) {//VIP购买了单品以后不再弹窗
                                // A single purchase that is still valid skips the dialog and goes
                                // straight to HQ.
                                song.downloadHq = 1
                                song.aimMixType = 1
                                song.localMixType = 1
                                clickListener(songTabHolderSingVip, i, song)
                            } else {
                                // Without a context no dialog can be shown, so the tap is dropped.
                                val t = it.context ?: return@setOnClickListener
                                // As with the early dialog, false stops the handler and leaves the
                                // rest to the callbacks, while true continues below.
                                if (!SongPurchaseDialogs.showHighQualityOrderDialog(song, t,
                                               "ktv",
                                               { hasPay ->
                                                   AccountManager.instance.showPurchasePage(
                                                          it.context,
                                                          "highQuality",
                                                          from = "ktv_house",
                                                          params = hashMapOf<String,String>().apply {
                                                               if (hasPay){
                                                                 this["popup_refer"] = "room_order_hq"
                                                                 this["type"] = "highQuality"
                                                                 this["song_id"] = "${song.id}"
                                                               }
                                                          })
                                               },
                                               {
                                                   // Marking shouldCost together with the HQ flags
                                                   // tells the receiver that this sing is a charged HQ
                                                   // one.
                                                   song.shouldCost = true
                                                   song.downloadHq = 1
                                                   song.aimMixType = 1
                                                   song.localMixType = 1
                                                   clickListener(songTabHolderSingVip, i, song)
                                               })) {
                                    return@setOnClickListener
                                }

                                // If the dialog returned true without an HQ charge, only members
                                // get HQ. Everyone else falls back to standard, with all three
                                // flags set to 0.
                                if (AccountManager.instance.isMember() && song.isHq == 1) {
                                    song.downloadHq = 1
                                    song.aimMixType = 1
                                    song.localMixType = 1
                                } else {
                                    song.downloadHq = 0
                                    song.aimMixType = 0
                                    song.localMixType = 0
                                }
                                clickListener(songTabHolderSingVip, i, song)
                            }
                        }

                        songTabHolderSingNormal.setOnClickListener {
                            //点击了标准模式，上报事件
                            val  params = hashMapOf<String, String>()
                            params["is_member"] = (if (AccountManager.instance.isMember()) 1 else 0).toString()
                            params["is_hq"] = "0"
                            params["song_id"] = song.id.toString()
                            AnalyticsTracker.logEvent("song", "click", params)
                            // Standard mode always clears the HQ flags, so an earlier HQ choice on
                            // the same Song object does not carry over.
                            song.downloadHq = 0
                            song.aimMixType = 0
                            song.localMixType = 0
                            clickListener(songTabHolderSingVip, i, song)

                        }
                        itemKtvChooseSing.setOnClickListener {
                            // Opens the limited-member page with this song's id instead of calling
                            // clickListener.
                            NewUserBenefitManager.instance.showLimitedMemberPage(itemKtvChooseSing.context,"ktv_house", hashMapOf("song_id" to song.id.toString()))
                        }
                    }
                }
        }

        /**
         * A null or blank reason hides the line and clears its text, so a recycled row shows no
         * stale reason.
         */
        private fun bindRecommend(song: Song) {
            val recReason = song.recReason
            if (recReason.isNullOrBlank()) {
                root.recommendReason.visibility = View.GONE
                root.recommendReason.text = ""
            } else {
                root.recommendReason.visibility = View.VISIBLE
                root.recommendReason.text = recReason
            }
        }

        private fun bindRemainTime(song: Song) {
            // song.earlyLeft 为剩余秒数，换算成天数展示
            val early = song.earlyLeft
            // The remaining seconds become whole days rounded up by one, for a whole-number count:
            // 90000 seconds gives 90000 / 86400 = 1, plus 1 = 2, and 0 seconds still shows 1.
            val day = early / 86400 + 1
            // A negative count hides the line, although its text is still set.
            root.earlyRemainTime.setVisibleOrGone(early >= 0)
            root.earlyRemainTime.text =
                    root.root.context.getString(com.telmezo.android.renvolix.R.string.points_remaining, day.toString())
        }
    }
}
