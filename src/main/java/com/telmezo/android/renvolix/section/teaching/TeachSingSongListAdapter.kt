/*
 * Feeds a RecyclerView list that mixes header title rows with song rows. It builds on
 * BaseRecyclerViewAdapter, whose typeList and itemList hold each position's view type and data.
 * The base adapter calls extensionOnCreateViewHolder and extensionOnBindViewHolder for the two
 * view types registered in the companion. Song entries go to TeachSingSongViewHolder and String
 * entries go to TeachSingHeaderTitleiewHolder. The song holder inflates its optional badges from
 * ViewStubs only when they are first needed and keeps their bindings in fields. Because rows are
 * recycled, each bind must also hide any badge that an earlier song on the same holder turned on.
 */
package com.telmezo.android.renvolix.section.teaching

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemSongSelectBinding
import com.telmezo.android.renvolix.databinding.ItemTeachSingSongListTitleBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectCanScoreBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectChallengeAvatarBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectChallengeSingCountBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectEarlyRemainTimeBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectHasHqmusicBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectIsPriorityBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectRecommendReasonBinding
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import java.util.HashMap

class TeachSingSongListAdapter : BaseRecyclerViewAdapter() {

    companion object {
        /**
         * Each viewTypeIndex++ reads the shared counter and then advances it. The song and header
         * types therefore get two consecutive, distinct numbers when the companion is first
         * initialised.
         */
        private var TYPE_TEACH_SING_SONG = BaseRecyclerViewAdapter.viewTypeIndex++

        private var TYPE_TEACH_SING_HEADER_TITLE = BaseRecyclerViewAdapter.viewTypeIndex++

        fun getSongType() = TYPE_TEACH_SING_SONG

        fun getHeaderTitleType() = TYPE_TEACH_SING_HEADER_TITLE

        /**
         * songType and headerType only forward to the getters, so both names return the same
         * values.
         */
        fun songType() = getSongType()

        fun headerType() = getHeaderTitleType()
    }

    /**
     * Reads the view type at position from typeList, then casts the holder and the itemList entry
     * at the same index to match. The two lists must agree at every position, or the cast throws.
     */
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = typeList[position]
        when (viewType) {
            // Song rows are always bound with an empty tab name here. That makes bind take its
            // non-early-tab branches: default badge styling, a title of up to two lines and no
            // remaining-time label.
            TYPE_TEACH_SING_SONG -> {
                (holder as TeachSingSongViewHolder).bind(itemList[position] as Song, "")
            }
            TYPE_TEACH_SING_HEADER_TITLE -> {
                (holder as TeachSingHeaderTitleiewHolder).refresh(itemList[position] as String)
            }
        }
    }

    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val baseHolder: KaraBaseViewHolder

        // An unknown viewType falls to else and gets an empty placeholder View rather than an
        // exception, so nothing is shown for it.
        when (viewType) {
            TYPE_TEACH_SING_SONG -> {
                val view = ItemSongSelectBinding.inflate(inflater, parent, false)
                baseHolder = TeachSingSongViewHolder(view)
            }
            TYPE_TEACH_SING_HEADER_TITLE -> {
                val view = ItemTeachSingSongListTitleBinding.inflate(inflater, parent, false)
                baseHolder = TeachSingHeaderTitleiewHolder(view)
            }
            else -> {
                baseHolder = KaraBaseViewHolder(View(parent.context))
            }
        }
        return baseHolder
    }

    var headerCount = 0

    /**
     * Each nullable field holds the binding of a ViewStub after that stub is inflated, and stays
     * null until then. A recycled holder reuses the field instead of inflating the stub again.
     */
    inner class TeachSingSongViewHolder(val itemRoot: ItemSongSelectBinding) : KaraViewHolder<ItemSongSelectBinding>(itemRoot) {
        private var mViewStubCanScoreBinding: StubItemSongSelectCanScoreBinding? = null
        private var mViewStubHqMusicBinding: StubItemSongSelectHasHqmusicBinding? = null
        private var mViewStubIsPriorityBinding: StubItemSongSelectIsPriorityBinding? = null
        private var mViewStubChallengeAvatarBinding: StubItemSongSelectChallengeAvatarBinding? = null
        private var mViewStubRemainTimeBinding: StubItemSongSelectEarlyRemainTimeBinding? = null
        private var mViewStubRecommendReasonBinding: StubItemSongSelectRecommendReasonBinding? = null
        private var mViewStubSingCountBinding: StubItemSongSelectChallengeSingCountBinding? = null

        /**
         * Sets the row from one Song. Fixed views are written on every call, and each optional
         * badge is either inflated and shown, or hidden if an earlier bind on this holder already
         * inflated it. The order of steps sets the canScore margin after that badge may have been
         * inflated.
         */
        fun bind(song: Song, tabName: String) {
            itemRoot.apply {
                // Only the exact tab name "song_feed_tab_early" switches textUse to its alternate
                // background, colour and text.
                val isNotEarlyTab = tabName != "song_feed_tab_early"
                textUse.setBackgroundRes(if (isNotEarlyTab) 2131235353 else 2131235363)
                textUse.setTextColorRes(if (isNotEarlyTab) R.color.color_5 else R.color.color_11)
                textUse.setTextRes(if (isNotEarlyTab) 2131891623 else 2131894666)

                image.loadStaticImageWithDefaults(song.cover, radius = 3, options = GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CENTER))

                title.text = song.name

                // The listener is replaced on every bind, so a click always uses the song
                // currently bound to this holder, logs an event and then opens its detail screen.
                root.setOnClickListener {
                    UmengLogger.logEvent("minisite", "teaching_skill_list_click_sing")
                    gotoSongDetail(it, song)
                }

                if (song.canScore == 1) {
                    // A ViewStub's parent becomes null once it has been inflated. This check
                    // therefore inflates the stub only the first time, and later binds reuse the
                    // cached binding.
                    if (stubCanScore.parent != null) {
                        mViewStubCanScoreBinding = StubItemSongSelectCanScoreBinding.bind(stubCanScore.inflate())
                    }
                    mViewStubCanScoreBinding?.canScore?.visibility = View.VISIBLE
                } else {
                    // Hides the badge left visible by a previous song on this recycled row; if the
                    // stub was never inflated, the safe call does nothing.
                    mViewStubCanScoreBinding?.canScore?.visibility = View.GONE
                }

                if (song.isHq == 1) {
                    if (stubHasHqmusic.parent != null) {
                        mViewStubHqMusicBinding = StubItemSongSelectHasHqmusicBinding.bind(stubHasHqmusic.inflate())
                    }
                    mViewStubHqMusicBinding?.hasHqmusic?.visibility = View.VISIBLE
                } else {
                    mViewStubHqMusicBinding?.hasHqmusic?.visibility = View.GONE
                }

                val extras = song.extras
                // With no extras, the row shows the plain artist name and hides any challenge
                // avatar or sing count left from an earlier bind.
                if (extras == null) {
                    artist.text = song.artist
                    artist.setTextColor(ContextCompat.getColor(App.context2, R.color.color_2))

                    mViewStubChallengeAvatarBinding?.challengeAvatarContainer?.visibility = View.GONE
                    mViewStubSingCountBinding?.challengeSingCount?.visibility = View.GONE

                    // If the canScore badge exists and sits in a LinearLayout, its right margin is
                    // set to 4dp; otherwise the as? cast yields null and the margin is skipped.
                    val layoutParams = mViewStubCanScoreBinding?.canScore?.layoutParams as? LinearLayout.LayoutParams
                    layoutParams?.rightMargin = DisplayUtils.dpToPx(App.context2, 4).toInt()

                    bindRecommend(song, tabName)
                } else {
                    // Songs with extras never show a recommendation reason; bindRecommend is only
                    // reached from the no-extras branch.
                    mViewStubRecommendReasonBinding?.recommendReason?.visibility = View.GONE
                    val championUser = extras.championUser
                    // Extras without a champion user show a "no one yet" text in place of a score
                    // and drop the avatar and sing count.
                    if (championUser == null) {
                        artist.text = root.context.getString(R.string.challenge_no_one_yet)
                        artist.setTextColor(ContextCompat.getColor(App.context2, R.color.color_2))
                        mViewStubSingCountBinding?.challengeSingCount?.visibility = View.GONE
                        mViewStubChallengeAvatarBinding?.challengeAvatarContainer?.visibility = View.GONE
                        val layoutParams = mViewStubCanScoreBinding?.canScore?.layoutParams as? LinearLayout.LayoutParams
                        layoutParams?.rightMargin = DisplayUtils.dpToPx(App.context2, 4).toInt()
                    } else {
                        if (stubChallengeAvatar.parent != null) {
                            mViewStubChallengeAvatarBinding = StubItemSongSelectChallengeAvatarBinding.bind(stubChallengeAvatar.inflate())
                        }
                        val ivAvatarView = mViewStubChallengeAvatarBinding?.challengeAvatar

                        ivAvatarView?.loadStaticImageWithDefaults(championUser.avatarUrl, 0)
                        mViewStubChallengeAvatarBinding?.challengeAvatar?.setOnClickListener {
                            ProfileActivity.openProfileByUid(championUser.uid, it.context, tabName)
                        }

                        // Shows the champion score with three decimals in the default locale; for
                        // example, 95.12345 is shown as "95.123".
                        artist.text = String.format("%.3f", extras.championScore)
                        artist.setTextColor(ContextCompat.getColor(App.context2, R.color.color_9))

                        // The number typeface is applied only when the stub is first inflated, and
                        // it stays on the cached view for later binds.
                        if (itemRoot.stubChallengeSingCount.parent != null) {
                            mViewStubSingCountBinding = StubItemSongSelectChallengeSingCountBinding.bind(itemRoot.stubChallengeSingCount.inflate())
                            mViewStubSingCountBinding?.challengeSingCount?.paint?.typeface = TypefaceManager.getNumberTypeface()
                        }
                        mViewStubSingCountBinding?.challengeSingCount?.text = extras.singCount.toString()
                        mViewStubSingCountBinding?.challengeSingCount?.visibility = View.VISIBLE
                        mViewStubChallengeAvatarBinding?.challengeAvatarContainer?.visibility = View.VISIBLE
                        val layoutParams = mViewStubCanScoreBinding?.canScore?.layoutParams as? LinearLayout.LayoutParams
                        // With an avatar and sing count present, the canScore badge gets a wider
                        // 6dp right margin instead of 4dp.
                        layoutParams?.rightMargin = DisplayUtils.dpToPx(App.context2, 6).toInt()
                    }
                }

                if (song.isEarly == 1) {
                    if (stubIsPriority.parent != null) {
                        mViewStubIsPriorityBinding = StubItemSongSelectIsPriorityBinding.bind(stubIsPriority.inflate())
                    }
                    mViewStubIsPriorityBinding?.isPriority?.visibility = View.VISIBLE
                } else {
                    mViewStubIsPriorityBinding?.isPriority?.visibility = View.GONE
                }

                // 早鸟
                bindRemainTime(song, tabName)
            }
        }

        /**
         * Limits the title to one line for the "song_feed_tab_rec" tab and to two lines otherwise.
         * The reason stub is inflated only for a non-blank recReason; a null or blank recReason
         * hides it.
         */
        private fun bindRecommend(song: Song, tabName: String) {
            itemRoot.apply {
                title.maxLines = if (tabName == "song_feed_tab_rec") 1 else 2
            }
            val recReason = song.recReason
            if (recReason.isNullOrBlank()) {
                mViewStubRecommendReasonBinding?.recommendReason?.visibility = View.GONE
            } else {
                if (itemRoot.stubRecommendReason.parent != null) {
                    mViewStubRecommendReasonBinding = StubItemSongSelectRecommendReasonBinding.bind(itemRoot.stubRecommendReason.inflate())
                }
                mViewStubRecommendReasonBinding?.recommendReason?.text = recReason
                mViewStubRecommendReasonBinding?.recommendReason?.visibility = View.VISIBLE
            }

        }

        /**
         * Shows how many days are left for an early-release song, only on the early tab.
         */
        private fun bindRemainTime(song: Song, tabName: String) {
            val earlyLeft = song.earlyLeft
            // earlyLeft is in seconds; shown as whole days, rounded up
            val earlyDays = (earlyLeft + 86399L) / 86400L
            // Integer division rounds up. For example, 90000 s gives (90000 + 86399) / 86400 = 2
            // days, 86400 s gives 1 day and 0 s gives 0 days. A negative earlyLeft hides the
            // label.
            val showRemainTime = earlyLeft >= 0L && tabName == "song_feed_tab_early"
            if (showRemainTime) {
                val viewStub = itemRoot.stubEarlyRemainTime
                if (viewStub.parent != null) {
                    mViewStubRemainTimeBinding = StubItemSongSelectEarlyRemainTimeBinding.bind(viewStub.inflate())
                }
            }
            // Runs whether or not the label should show, so a label inflated for an earlier song
            // is hidden again when showRemainTime is false.
            mViewStubRemainTimeBinding?.earlyRemainTime?.setVisibleOrGone(showRemainTime)

            // The text is refreshed even when the label is hidden, as long as its stub was
            // inflated at some point.
            mViewStubRemainTimeBinding?.earlyRemainTime?.text = itemRoot.root.context.getString(R.string.song_early_remain_time, earlyDays.toString())
        }

        /**
         * Opens the detail screen only when both the clicked view and its context are non-null,
         * passing an empty tracker map.
         */
        private fun gotoSongDetail(it: View?, song: Song) {
            if (it != null) {
                val context = it.context
                if (context != null) {
                    val tracker: HashMap<String, Any?> = HashMap()
                    SongDetailActivity.startActivityWithSong(context, song, extraTracker = tracker)
                }
            }
        }

        /**
         * Sets a tighter layout: 4dp top margins on the cover and title block and a 6dp bottom
         * margin on textUse. Only the cover's params are type-checked; the other two are cast
         * directly to LinearLayout.LayoutParams.
         */
        fun adjustTop() {
            itemRoot.apply {
                if (image.layoutParams is LinearLayout.LayoutParams) {
                    val ivLayoutParams = image.layoutParams as LinearLayout.LayoutParams
                    val titleLayoutParams = songNamePart.layoutParams as LinearLayout.LayoutParams
                    val sungCountLayoutParams = textUse.layoutParams as LinearLayout.LayoutParams

                    ivLayoutParams.topMargin = UIUtils.dp2px(4f, App.context2).toInt()
                    titleLayoutParams.topMargin = UIUtils.dp2px(4f, App.context2).toInt()
                    sungCountLayoutParams.bottomMargin = UIUtils.dp2px(6f, App.context2).toInt()
                }
            }
        }

        /**
         * Restores the default spacing that adjustTop changes: 10dp top margins and no bottom
         * margin on textUse.
         */
        fun resetTop() {
            itemRoot.apply {
                if (image.layoutParams is LinearLayout.LayoutParams) {
                    val ivLayoutParams = image.layoutParams as LinearLayout.LayoutParams
                    val titleLayoutParams = songNamePart.layoutParams as LinearLayout.LayoutParams
                    val sungCountLayoutParams = textUse.layoutParams as LinearLayout.LayoutParams

                    ivLayoutParams.topMargin = UIUtils.dp2px(10f, App.context2).toInt()
                    titleLayoutParams.topMargin = UIUtils.dp2px(10f, App.context2).toInt()
                    sungCountLayoutParams.bottomMargin = UIUtils.dp2px(0f, App.context2).toInt()
                }
            }
        }
    }

    /**
     * Shows the String stored in itemList for a header position as the section title.
     */
    inner class TeachSingHeaderTitleiewHolder(val itemRoot: ItemTeachSingSongListTitleBinding) : KaraViewHolder<ItemTeachSingSongListTitleBinding>(itemRoot) {
        fun refresh(title: String?) {
            itemRoot.teachSingSongTitle.text = title
        }
    }

    /**
     * Treats the list as empty when it has no items, or when its single entry is a header title
     * with no songs under it.
     */
    fun isRealEmpty(): Boolean {
        return isEmpty() || (typeList.size == 1 && typeList.contains(TYPE_TEACH_SING_HEADER_TITLE))
    }
}
