/*
 * Shows a list of moments, each wrapping an MV, as RecyclerView rows through LoadMoreAdapter,
 * which calls the create, count and bind hooks here. Each MomentHolder.bind fills one row from the
 * moment, its MV and that MV's user, and wires clicks that open playback, a profile or a share
 * dialog. Every playback launch passes the MVs of the whole list, gathered by extractMvs, so the
 * player gets the full list and not only the tapped item. The adapter keeps the given list and
 * reads it on every count and bind.
 */
package com.telmezo.android.renvolix.section.discover.moment

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountHelpers
import com.telmezo.android.renvolix.common.Images
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Moment
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.DensityUtils
import com.telmezo.android.renvolix.utils.TimeFormatter
import com.telmezo.android.renvolix.widget.recyclerview.LoadMoreAdapter
import com.telmezo.android.renvolix.widget.share.ShareDialog

/** The moment's MV, which the bean keeps as its source. */
private val Moment.mv: MV? get() = source

/**
 * The fromProfile flag only picks the tag passed to playback: "profile" when true, "mine"
 * otherwise. The adapter passes itself to each holder as the MomentListener.
 */
class MomentRvAdapter(val moments: List<Moment>,
                      val fromProfile: Boolean = false): LoadMoreAdapter(false, false), MomentListener {


    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout's root params are resolved against it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_moment_rv, parent, false)
        return MomentHolder(view)
    }

    override fun getDataItemCount(): Int {
        // Counts only the moments. The base class is the one asked for the total row count.
        return this.moments.size
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        moments.let {
            // Binds only when the position falls inside the list and the holder is a MomentHolder.
            // For a 3-moment list, position 3 or any other holder type is left untouched.
            if (moments.size > position && holder is MomentHolder) {
                holder.bind(moments.get(position), this)
            }
        }
    }


    /**
     * Returns null for a null or empty list. Otherwise it returns the MVs in list order and skips
     * moments without one, so 3 moments whose second has no MV give a list of 2. If no moment has
     * an MV, the result is an empty list, not null.
     */
    private fun extractMvs(list: List<Moment>?): List<MV>? {
        list?.let {
            if (!list.isEmpty()) {
                val mvs = arrayListOf<MV>()
                for (moment in list) {
                    moment.mv?.let {
                        mvs.add(it)
                    }
                }
                return mvs
            }
        }
        return null
    }

    inner class MomentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks up every view by id on each call and sets every listener again, so a recycled
         * row's clicks always act on the moment bound last. The listener argument is not read
         * here.
         */
        fun bind(moment: Moment, listener: MomentListener) {
            // A tap on the whole row opens playback with no source. It does nothing when the
            // moment has no MV.
            itemView.findViewById<RelativeLayout>(R.id.root).setOnClickListener {
                moment.mv?.let {
                    openPlayback(it, itemView.context)
                }
            }



            // 50 dp is turned into pixels for both the width and height asked of the loader. At a
            // density of 2.0 this gives 100 × 100 px.
            val avatarSize = DensityUtils.dpToPx(itemView.context, 50).toInt()
            Images.ImageLoader.load(
                    itemView.findViewById<SimpleDraweeView>(R.id.item_moment_avatar),
                    moment.mv?.user?.avatarUrl,
                    avatarSize, avatarSize
            )
            // The avatar and the name both lead to openProfile with the MV's user, which may be
            // null.
            itemView.findViewById<SimpleDraweeView>(R.id.item_moment_avatar).setOnClickListener {
                openProfile(moment.mv?.user, itemView.context)
            }
            itemView.findViewById<TextView>(R.id.item_moment_name).setText(
                    moment.mv?.user?.screenName
            )
            itemView.findViewById<TextView>(R.id.item_moment_name).setOnClickListener {
                openProfile(moment.mv?.user, itemView.context)
            }

            // The lock label shows only when visibleType is exactly 0. A missing MV compares null
            // with 0 and hides it.
            itemView.findViewById<TextView>(R.id.item_moment_lock).setVisibility(
                    if (moment.mv?.visibleType == 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            )

            // Gender 2 uses the girl icon, and 0 and 1 both use the boy icon. A null or any other
            // value sets nothing, so the view keeps the background it already has.
            when (moment.mv?.user?.gender) {
                2 -> {
                    itemView.findViewById<ImageView>(R.id.item_moment_gender).setBackgroundResource(R.drawable.me_girl)
                }
                0 -> {
                    itemView.findViewById<ImageView>(R.id.item_moment_gender).setBackgroundResource(R.drawable.me_boy)
                }
                1 -> {
                    itemView.findViewById<ImageView>(R.id.item_moment_gender).setBackgroundResource(R.drawable.me_boy)
                }
            }

            itemView.findViewById<TextView>(R.id.item_moment_time).setText(
                    TimeFormatter.format(itemView.context, moment.time)
            )

            // The content line is hidden when the text is null or empty, and shown with that text
            // otherwise.
            itemView.findViewById<TextView>(R.id.item_moment_content).apply {
                moment.content.let {
                    if (TextUtils.isEmpty(it)) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        setText(moment.content)
                    }
                }
            }

            // The cover is loaded with no explicit size, unlike the avatar.
            Images.ImageLoader.load(
                    itemView.findViewById(R.id.item_moment_mv_cover),
                    moment.mv?.coverUrl
            )

            itemView.findViewById<TextView>(R.id.item_moment_mv_title).setText(moment.mv?.title)
            itemView.findViewById<TextView>(R.id.item_moment_mv_view_count).setText(moment.mv?.viewCount.toString())

            // Shows up to three gift contributors; without any, the row shows the send/rank labels
            moment.contributors.orEmpty().let {

                itemView.run {
                    val avatar1 = findViewById<SimpleDraweeView>(R.id.item_moment_mv_avatar1)
                    val avatar2 = findViewById<SimpleDraweeView>(R.id.item_moment_mv_avatar2)
                    val avatar3 = findViewById<SimpleDraweeView>(R.id.item_moment_mv_avatar3)
                    val giftCount = findViewById<TextView>(R.id.item_moment_mv_gift_count)
                    val giftRank = findViewById<TextView>(R.id.item_moment_mv_gift_rank)

                    // With 0 contributors, all avatars are hidden and the labels show the send and
                    // rank strings. With 1 or 2, only that many avatars show; with 2 the third is
                    // INVISIBLE, so it keeps its space. With 3 or more, only the first three show:
                    // 5 contributors give three avatars. In every non-zero case the count shows
                    // moment.giftCount and the rank text is cleared.
                    when (it.size) {
                        0 -> {
                            avatar1.visibility = View.GONE
                            avatar2.visibility = View.GONE
                            avatar3.visibility = View.GONE
                            giftCount.text = context.getText(R.string.Minisite_Send)
                            giftRank.text = context.getText(R.string.Common_RankList)
                        }
                        1 -> {
                            avatar1.visibility = View.VISIBLE
                            avatar2.visibility = View.GONE
                            avatar3.visibility = View.GONE
                            Images.ImageLoader.load(avatar1, it[0].avatar)
                            giftCount.text = moment.giftCount.toString()
                            giftRank.text = ""
                        }
                        2 -> {
                            avatar1.visibility = View.VISIBLE
                            avatar2.visibility = View.VISIBLE
                            avatar3.visibility = View.INVISIBLE
                            Images.ImageLoader.load(avatar1, it[0].avatar)
                            Images.ImageLoader.load(avatar2, it[1].avatar)
                            giftCount.text = moment.giftCount.toString()
                            giftRank.text = ""
                        }
                        else -> {
                            avatar1.visibility = View.VISIBLE
                            avatar2.visibility = View.VISIBLE
                            avatar3.visibility = View.VISIBLE
                            Images.ImageLoader.load(avatar1, it[0].avatar)
                            Images.ImageLoader.load(avatar2, it[1].avatar)
                            Images.ImageLoader.load(avatar3, it[2].avatar)
                            giftCount.text = moment.giftCount.toString()
                            giftRank.text = ""
                        }
                    }
                }
            }

            // The three contributor avatars and the gift count all open playback with the GIFT
            // source.
            itemView.findViewById<SimpleDraweeView>(R.id.item_moment_mv_avatar1).setOnClickListener {
                moment.mv?.let {
                    openPlayback(it, itemView.context, PlaybackActivity.PlaybackSource.GIFT)
                }
            }
            itemView.findViewById<SimpleDraweeView>(R.id.item_moment_mv_avatar2).setOnClickListener {
                moment.mv?.let {
                    openPlayback(it, itemView.context, PlaybackActivity.PlaybackSource.GIFT)
                }
            }
            itemView.findViewById<SimpleDraweeView>(R.id.item_moment_mv_avatar3).setOnClickListener {
                moment.mv?.let {
                    openPlayback(it, itemView.context, PlaybackActivity.PlaybackSource.GIFT)
                }
            }
            itemView.findViewById<TextView>(R.id.item_moment_mv_gift_count).setOnClickListener {
                moment.mv?.let {
                    openPlayback(it, itemView.context, PlaybackActivity.PlaybackSource.GIFT)
                }
            }


            itemView.findViewById<TextView>(R.id.item_moment_mv_comment_count).apply {
                setText(moment.mv?.commentCount.toString())
            }
            // The comment count opens playback with the COMMENT source instead.
            itemView.findViewById<TextView>(R.id.item_moment_mv_comment_count).setOnClickListener {
                moment.mv?.let {
                    openPlayback(it, itemView.context, PlaybackActivity.PlaybackSource.COMMENT)
                }
            }

            itemView.findViewById<TextView>(R.id.item_moment_mv_share_count).apply {
                setText(moment.mv?.shareCount.toString())
            }
            // The share count opens the share dialog rather than playback.
            itemView.findViewById<TextView>(R.id.item_moment_mv_share_count).setOnClickListener {
                showShareDialog(itemView.context, moment.mv)
            }
        }


        /**
         * For any other user this opens ProfileActivity, unless it is already showing, and the
         * tag is always "mine" inside that branch. For the current user it only switches
         * MainActivity to tab 2, and it does nothing on other screens or for a null user.
         */
        private fun openProfile(user: User?, context: Context) {
            if (null != user) {
                val isCurrentUser = AccountHelpers.AccountManager.UserSession.isCurrentUser(user)
                if(!isCurrentUser) {
                    if (context !is ProfileActivity) {
                        ProfileActivity.launcher.launch(user.uid, context, if (isCurrentUser) {
                            "profile"
                        } else {
                            "mine"
                        })
                    }
                } else {
                    if (context is MainActivity) {
                        context.switchTab(2, null)
                    }
                }
            }
        }

        /**
         * The context must be an Activity, since it is cast without a check. Each call rebuilds
         * the MV list from the current moments. The source stays null for a row tap.
         */
        private fun openPlayback(mv: MV, context: Context, source: PlaybackActivity.PlaybackSource? = null) {
            PlaybackActivity.launcher.launch(mv, extractMvs(moments), context as Activity, if (fromProfile) {
                "profile"
            } else {
                "mine"
            }, source = source)
        }

        /**
         * Shows the dialog only when there is an MV and the context is an Activity; the MV id is
         * passed as a string together with the "feed" tag. Any exception from building or showing
         * the dialog is caught and dropped, so a failing share just does nothing.
         */
        private fun showShareDialog(context: Context, mv: MV?) {
            try {
                mv?.let {
                    if (context is Activity) {
                        val shareDialog = ShareDialog(context, 0,
                                it.mvId.toString(), null, "feed")
                        shareDialog.show()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
