/*
 * Shows MV items as three kinds of horizontal recommendation cards. The base adapter keeps a type
 * list and an item list indexed by the same position. extensionOnCreateViewHolder picks a binding
 * from the view type, and extensionOnBindViewHolder casts the holder and the item back for that
 * same type. Each holder sizes its card from the screen width, loads the cover and toggles a
 * free-trial badge. On click, each holder logs an analytics event and opens PlaybackActivity with
 * its own source tag.
 */
package com.telmezo.android.renvolix.section.teaching

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.ItemTeachSingRecommendMemberBinding
import com.telmezo.android.renvolix.databinding.ItemTeachSingRecommendMvBinding
import com.telmezo.android.renvolix.databinding.ItemTeachSingRecommendSongHomeBinding
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class TeachSingRecommendListAdapter(val screenWidth: Int) : BaseRecyclerViewAdapter() {

    /**
     * These numbers are set once, when the companion is first loaded, and stay fixed after that;
     * the getters are how the widget tags each item it adds.
     */
    companion object ViewTypes {
        // Each type takes the next free view type number from the base adapter
        var TYPE_RECOMMEND_FROM_MV = BaseRecyclerViewAdapter.viewTypeIndex++
        var TYPE_RECOMMEND_FROM_MEMBER = BaseRecyclerViewAdapter.viewTypeIndex++
        var TYPE_RECOMMEND_FROM_SONG_HOME = BaseRecyclerViewAdapter.viewTypeIndex++

        fun getMvType(): Int {
            return TYPE_RECOMMEND_FROM_MV
        }

        fun getMemberType(): Int {
            return TYPE_RECOMMEND_FROM_MEMBER
        }

        fun getSongHomeType(): Int {
            return TYPE_RECOMMEND_FROM_SONG_HOME
        }
    }

    /**
     * Both casts assume two things: the element added at this position is an MV, and its holder
     * was built for the same type. If either is false, a ClassCastException is thrown. Unknown
     * types are left unbound.
     */
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (typeList[position]) {

            //推荐位
            TYPE_RECOMMEND_FROM_MV -> {
                holder as RecommendFromMvHolder
                holder.refresh(itemList[position] as MV, position)
            }

            //会员专享
            TYPE_RECOMMEND_FROM_MEMBER -> {
                holder as RecommendFromMemberHolder
                holder.refresh(itemList[position] as MV, position)
            }

            TYPE_RECOMMEND_FROM_SONG_HOME -> {
                holder as RecommendFromSongHomeHolder
                holder.refresh(itemList[position] as MV, position)
            }

            else -> {
            }
        }
    }

    /**
     * Each binding is inflated with the parent but not attached, so the root gets layout params
     * that refresh can later resize.
     */
    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {

            //推荐位
            TYPE_RECOMMEND_FROM_MV -> {
                RecommendFromMvHolder(ItemTeachSingRecommendMvBinding.inflate(layoutInflater, parent, false))
            }
            //会员专享
            TYPE_RECOMMEND_FROM_MEMBER -> {
                RecommendFromMemberHolder(ItemTeachSingRecommendMemberBinding.inflate(layoutInflater, parent, false))
            }

            TYPE_RECOMMEND_FROM_SONG_HOME -> {
                RecommendFromSongHomeHolder(ItemTeachSingRecommendSongHomeBinding.inflate(layoutInflater, parent, false))
            }

            else -> {
                // An unknown type gets an empty plain View, so it shows nothing instead of
                // failing.
                KaraBaseViewHolder(View(parent.context))
            }
        }
    }

    /**
     * 推荐位
     */
    inner class RecommendFromMvHolder(val itemRoot: ItemTeachSingRecommendMvBinding)
        : KaraViewHolder<ItemTeachSingRecommendMvBinding>(itemRoot) {

        public fun refresh(data: MV?, position: Int) {
            // The card width is 36.8% of the screen width, truncated to whole pixels; for example,
            // 1080 * 0.368 = 397.44 gives 397 px. This changes the existing layout params in
            // place.
            itemRoot.root.layoutParams.width = (screenWidth * 0.368F).toInt()
            itemRoot.mvBackground.loadStaticImageWithDefaults(data?.coverUrl, 2)
            itemRoot.mvPlayCount.text = data?.viewCount.toString()
            itemRoot.mvName.text = data?.title

            // Comparing with true treats a null item or a null flag as not free. Both branches set
            // the visibility because holders are reused for other items.
            if (data?.isTrialLimitFree == true) {
                itemRoot.mvFreeLimitedIcon.setVisible()
            } else {
                itemRoot.mvFreeLimitedIcon.setGone()
            }

            // Each bind replaces the listener, so the click always uses the latest item. The event
            // is logged even when data is null. No launch happens if the context does not resolve
            // to an Activity.
            itemRoot.root.setOnClickListener {
                UmengLogger.logEvent("minisite", "teaching_click")
                if (data == null) {
                    return@setOnClickListener
                }
                (itemRoot.root.context.findActivity() as? Activity)?.let { activity ->
                    PlaybackActivity.launchWithMv(data, activity, "mv_recommend", null)
                }
            }
        }
    }

    /**
     * 会员专享
     */
    inner class RecommendFromMemberHolder(val itemRoot: ItemTeachSingRecommendMemberBinding)
        : KaraViewHolder<ItemTeachSingRecommendMemberBinding>(itemRoot) {

        /**
         * Same flow as the recommend-slot card, but without a play count and with a launch source
         * of "vip_home".
         */
        public fun refresh(data: MV?, position: Int) {
            itemRoot.root.layoutParams.width = (screenWidth * 0.368F).toInt()
            itemRoot.memberMvBackground.loadStaticImageWithDefaults(data?.coverUrl, 2)
            itemRoot.memberMvName.text = data?.title

            if (data?.isTrialLimitFree == true) {
                itemRoot.memberMvFreeLimitedIcon.setVisible()
            } else {
                itemRoot.memberMvFreeLimitedIcon.setGone()
            }

            itemRoot.root.setOnClickListener {
                // Only mvType 1 or 2 logs an event, each to a different name. Any other value, or
                // a null item, logs nothing, but a non-null item still launches.
                when (data?.mvType) {
                    1 -> {
                        UmengLogger.logEvent("vip", "click_teaching_mv_song")
                    }
                    2 -> {
                        UmengLogger.logEvent("vip", "click_teaching_mv_skill")
                    }
                }
                if (data == null) {
                    return@setOnClickListener
                }
                (itemRoot.root.context.findActivity() as? Activity)?.let { activity ->
                    PlaybackActivity.launchWithMv(data, activity, "vip_home", null)
                }
            }
        }
    }

    /**
     * Card for the song-home source. It matches the recommend-slot card except for its analytics
     * event and its "song_home" launch source.
     */
    inner class RecommendFromSongHomeHolder(val itemRoot: ItemTeachSingRecommendSongHomeBinding)
        : KaraViewHolder<ItemTeachSingRecommendSongHomeBinding>(itemRoot) {

        public fun refresh(data: MV?, position: Int) {
            // Uses the same 36.8% screen-width rule as the other two holders, so all three card
            // kinds have equal widths.
            itemRoot.root.layoutParams.width = (screenWidth * 0.368F).toInt()
            itemRoot.songHomeMvBackground.loadStaticImageWithDefaults(data?.coverUrl, 2)
            itemRoot.songHomeMvPlayCount.text = data?.viewCount.toString()
            itemRoot.songHomeMvName.text = data?.title
            if (data?.isTrialLimitFree == true) {
                itemRoot.songHomeMvFreeLimitedIcon.setVisible()
            } else {
                itemRoot.songHomeMvFreeLimitedIcon.setGone()

            }
            itemRoot.root.setOnClickListener {
                UmengLogger.logEvent("sing", "teaching_click")
                if (data == null) {
                    return@setOnClickListener
                }
                (itemRoot.root.context.findActivity() as? Activity)?.let { activity ->
                    PlaybackActivity.launchWithMv(data, activity, "song_home", null)
                }
            }
        }
    }
}
