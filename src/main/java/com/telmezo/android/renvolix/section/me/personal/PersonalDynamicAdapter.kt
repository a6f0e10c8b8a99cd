/*
 * Shows a user's activity feed as a RecyclerView list, picking a row layout from each item's type
 * and from the MV it may carry. getItemViewType turns each item into a view-type code,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder stamps the adapter's user
 * onto the item before sending it to that holder's bind method. The adapter and its caller share
 * the datas list and the user field; no rows are counted until user has a non-blank uid. Taps in
 * every row go back through clickAction as one of the ACTION codes plus a parameter, while MV rows
 * also report through lockListener and supportMVCallback.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.DynamicActivityAlbum
import com.telmezo.android.renvolix.data.bean.DynamicActivityList
import com.telmezo.android.renvolix.data.bean.DynamicActivityRank
import com.telmezo.android.renvolix.data.bean.DynamicMember
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserLabels
import com.telmezo.android.renvolix.databinding.ItemPersonalDynamicBaseBinding
import com.telmezo.android.renvolix.databinding.ItemPersonalDynamicBirthdayBinding
import com.telmezo.android.renvolix.databinding.ItemPersonalDynamicFamilyBinding
import com.telmezo.android.renvolix.databinding.ItemPersonalDynamicPersonalLabelBinding
import com.telmezo.android.renvolix.databinding.ItemPersonalDynamicPictureRecyclerBinding
import com.telmezo.android.renvolix.databinding.ItemPersonalDynamicPictureRecyclerChildBinding
import com.telmezo.android.renvolix.databinding.ItemPersonalDynamicRankBinding
import com.telmezo.android.renvolix.databinding.ItemPersonalDynamicTitleBinding
import com.telmezo.android.renvolix.databinding.ItemPersonalDynamicTopicBinding
import com.telmezo.android.renvolix.databinding.ItemSearchChorusBinding
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.section.chorus.adapter.ChorusAdapter
import com.telmezo.android.renvolix.section.chorus.adapter.ChorusViewHolder
import com.telmezo.android.renvolix.section.discover.moment.MomentFeedRvAdapter
import com.telmezo.android.renvolix.section.discover.recommend.BaseMVViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.DynamicMVViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.DynamicMVViewHolderWithPlayerView
import com.telmezo.android.renvolix.section.discover.recommend.ShareForwardDynamicMVViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.ShareForwardDynamicMVViewHolderWithPlayerView
import com.telmezo.android.renvolix.section.discover.recommend.ShareForwardStaticMVViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.StaticMVViewHolder
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.rank.MedalViews
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.formatTimeAgo
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setColoredHtmlChecked
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toColoredHtmlText
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.ImageTransformOptions
import image.loadStaticImageWithDefaults
import app.ui.span.ViewSpan
import kotlinx.coroutines.CoroutineScope

/**
 * datas is the live backing list: the add, refresh and modifyVisible methods change it in place
 * and notify. lockListener and supportMVCallback go only to the MV holders, clickAction goes to
 * every bind method, and lifecycleScope goes only to the chorus holder.
 */
class PersonalDynamicAdapter(
    val datas: MutableList<DynamicActivityList> = mutableListOf(),
    val lockListener: MomentFeedRvAdapter.MvActionListener? = null,
    val supportMVCallback: ((view: Any?, position: Int) -> Unit)? = null,
    val clickAction: ((action: Int, params: Any?) -> Unit)? = null,
    val lifecycleScope: CoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Codes passed as the first argument of clickAction; the second argument depends on the code.
     * In this file ACTION_PROFILE carries a uid, ACTION_FAMILY a Family, ACTION_OPEN_URL a link,
     * ACTION_PLAY and ACTION_JOIN_CHORUS an MV, and ACTION_BIG_PICTURE an ImageInfo that can be
     * null.
     */
    companion object {
        const val ACTION_PROFILE = 0
        const val ACTION_SONG_MORE = 1
        const val ACTION_SINGER_MORE = 2
        const val ACTION_ACTIVITY_MORE = 3
        const val ACTION_LOUNGE_MORE = 4
        const val ACTION_BANNER_ADD = 5

        const val ACTION_SONG_DETAIL = 6
        const val ACTION_ARTIST_DETAIL = 7
        const val ACTION_JOIN_ROOM = 8

        const val ACTION_ACTIVITY_FEED_MORE = 9

        const val ACTION_FAMILY = 11

        const val ACTION_OPEN_URL = 12
        const val ACTION_PLAY = 13
        const val ACTION_BIG_PICTURE = 14
        const val ACTION_PLAY_MV_ID = 15

        const val ACTION_TOPIC_TAG = 16

        const val ACTION_SEND_CALL_GIFT = 17
        const val ACTION_SEND_CALL_PAID_GIFT = 18
        const val ACTION_JOIN_CHORUS = 19

        const val ACTION_CP_RANK_MORE = 20
    }

    /**
     * Setting the user rebinds every row, because getItemCount, the isMine checks and the user
     * stamped on each item in onBindViewHolder all read this field.
     */
    var user: User? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * True when the account's current user is not a different user from this feed's owner, so the
     * owner gets the more and private markers.
     */
    private fun isMine() = !AccountManager.isDifferentUser(user)

    /**
     * Adds only feed items that datas does not already contain, using equals. Items are checked
     * only against datas, so two equal items inside the same feed are both added.
     */
    fun addActivityFeed(feed: List<DynamicActivityList>) {
        val temp = ArrayList<DynamicActivityList>(feed.size)
        feed.forEach { dynamic ->
            val isContain = datas.contains(dynamic)
            if (!isContain) {
                temp.add(dynamic)
            }
        }
        // The new rows start at the old list end, so only that range is announced; an empty temp
        // notifies a range of zero.
        val oldStart = datas.size
        datas.addAll(temp)
        notifyItemRangeInserted(oldStart, temp.size)
    }

    fun refreshActivityFeed(feed: List<DynamicActivityList>?) {
        datas.clear()
        feed?.let {
            datas.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * Codes outside 0..4 are ignored. Only the first item whose id matches is changed and redrawn;
     * the loop then returns. A publicType of 0 is what makes baseBind show the private marker.
     */
    fun modifyVisible(id: String, visibleType: Int) {
        if (visibleType in 0..4) {
            datas.forEachIndexed { index, dynamicActivityList ->
                if (dynamicActivityList.id == id) {
                    dynamicActivityList.publicType = visibleType
                    (dynamicActivityList.extra as? RecommendItem)?.data?.let {
                        if (it is MV) {
                            it.visibleType = visibleType
                        }
                    }
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }

    /**
     * Shows nothing until a user with a non-blank uid is set, even when datas already holds items.
     */
    override fun getItemCount(): Int {
        val userId = user?.uid
        return if (userId.isNullOrBlank()) 0 else datas.size
    }

    /**
     * Maps items to layout codes. Items of type 11 always use the chorus row. Items of type 13
     * with an MV use 31 to 33, and other types with an MV use 21 to 23; the second digit comes
     * from playType, where 1 gives 2, 3 gives 3 and any other value gives 1. For example, type 13
     * with playType 3 gives 33, and type 2 with playType 1 gives 22. Items without an MV keep
     * their own type, and a missing item or type gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        val type = datas.getOrNull(position)?.type
        // Checked before the MV cases, so an MV on a type 11 item never selects an MV layout.
        if (type == 11) {
            return 11
        }
        val recommend = (datas.getOrNull(position)?.extra as? RecommendItem)?.data
        val mv = recommend as? MV
        return when {
            type == 13 &&
                    mv != null &&
                    mv.playType == 1 -> 32
            type == 13 &&
                    mv != null &&
                    mv.playType == 3 -> 33
            // At this point mv != null and recommend is MV mean the same thing; this case catches
            // MVs whose playType is neither 1 nor 3.
            type == 13 && recommend is MV -> 31
            mv != null && mv.playType == 1 -> 22
            mv != null && mv.playType == 3 -> 23
            recommend is MV -> 21
            // Type 13 without an MV reaches here as 13 and is built by the fallback branch of
            // onCreateViewHolder.
            type != null -> type
            else -> 0
        }
    }

    /**
     * Any code not listed, including 0, 2, 12 and 13, gets a BirthdayViewHolder. The MV holders
     * read isMine() when they are created, so the mine or profile choice and isOther stay fixed
     * for that holder for as long as it is reused.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1,
        3 ->
            PictureRecyclerViewHolder(
                ItemPersonalDynamicPictureRecyclerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        4,
        5 ->
            FamilyViewHolder(
                ItemPersonalDynamicFamilyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        6,
        7,
        8 ->
            PersonalLabelViewHolder(
                ItemPersonalDynamicPersonalLabelBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        9 ->
            TopicViewHolder(
                ItemPersonalDynamicTopicBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        10 ->
            RankViewHolder(
                ItemPersonalDynamicRankBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        // The profile page source is passed to every chorus row regardless of whose feed it is.
        11 -> {
            ChorusViewHolder(ItemSearchChorusBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    lifecycleScope, "profile")
        }
        // Each MV holder gets a new empty list, the page source and isOther from the same isMine()
        // check, plus both MV listeners.
        21 -> {
            val holder = StaticMVViewHolder(
                LayoutInflater.from(parent.context).inflate(2131560003, null),
                mutableListOf<Any>(), if(isMine()) "mine" else "profile",
                isOther = !(isMine()),
                lockListener = lockListener,
                dynamicMore = supportMVCallback)
            holder
        }
        22 -> {
            val holder = DynamicMVViewHolder(
                LayoutInflater.from(parent.context).inflate(2131560002, null),
                mutableListOf<Any>(), if(isMine()) "mine" else "profile",
                isOther = !(isMine()),
                lockListener = lockListener,
                dynamicMore = supportMVCallback
            )
            holder
        }
        23 -> {
            val holder = DynamicMVViewHolderWithPlayerView(
                LayoutInflater.from(parent.context).inflate(DynamicMVViewHolderWithPlayerView.getLayoutId(), null),
                mutableListOf<Any>(), if(isMine()) "mine" else "profile",
                isOther = !(isMine()),
                lockListener = lockListener,
                dynamicMore = supportMVCallback
            )
            holder
        }
        31 -> {
            val holder = ShareForwardStaticMVViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    ShareForwardStaticMVViewHolder.getLayoutId(), null
                ),
                mutableListOf<Any>(), if (isMine()) "mine" else "profile",
                isOther = !(isMine()),
                lockListener = lockListener,
                dynamicMore = supportMVCallback
            )
            holder
        }
        32 -> {
            val holder = ShareForwardDynamicMVViewHolder(
                LayoutInflater.from(parent.context).inflate(ShareForwardDynamicMVViewHolder.getLayoutId(), null),
                mutableListOf<Any>(), if(isMine()) "mine" else "profile",
                isOther = !(isMine()),
                lockListener = lockListener,
                dynamicMore = supportMVCallback
            )
            holder
        }
        33 -> {
            val holder = ShareForwardDynamicMVViewHolderWithPlayerView(
                LayoutInflater.from(parent.context).inflate(ShareForwardDynamicMVViewHolderWithPlayerView.getLayoutId(), null),
                mutableListOf<Any>(), if(isMine()) "mine" else "profile",
                isOther = !(isMine()),
                lockListener = lockListener,
                dynamicMore = supportMVCallback
            )
            holder
        }
        else ->
            BirthdayViewHolder(
                ItemPersonalDynamicBirthdayBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
    }

    /**
     * Sends each holder type to its own bind method. The item's user is overwritten first, because
     * baseBind reads avatar, name, gender and uid from data.user.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A missing position gives a null feed, which the bind methods treat as no data.
        val feed = datas.getOrNull(position)?.also {
            it.user = user
        }
        // If the datas list is empty and the feed belongs to someone else, the title row gets an
        // empty-feed message; otherwise it is passed null and stays hidden.
        if (holder is DynamicTitleViewHolder) {
            if (datas.size == 0 && !isMine()) {
                holder.bind(App.context.getString(R.string.MyFeed_Post),
                        App.context.getString(2131890844))
            } else {
                holder.bind(App.context.getString(R.string.MyFeed_Post), null)
            }
        } else if (holder is BirthdayViewHolder) {
            holder.bind(feed, isMine(), clickAction)
        } else if (holder is PictureRecyclerViewHolder) {
            holder.bind(feed, isMine(), clickAction)
        } else if (holder is PersonalLabelViewHolder) {
            holder.bind(feed, isMine(), clickAction)
        } else if (holder is FamilyViewHolder) {
            holder.bind(feed, isMine(), clickAction)
        } else if (holder is BaseMVViewHolder<*>) {
            // MV rows bind nothing unless the item carries a RecommendItem whose data is an MV; on
            // a mismatch the holder keeps its earlier content.
            val recommendItem = (feed?.extra as? RecommendItem) ?: return
            val mv = (recommendItem.data as? MV) ?: return
            // A missing top counts as 0, so only an explicit 1 marks the MV as pinned.
            val isTop = feed.top ?: 0
            mv.isTop = isTop == 1
            // Only MVs with fwdShow set take the feed item's time as ctime, and a missing time
            // becomes 0.
            if (mv.fwdShow != null) {
                mv.ctime = feed.time ?: 0L
            }
            holder.bind(mv, recommendItem.badges, needCheckUserStorage = false, isFromSuperStar = null, pageSource = "dynamic", position = position)
        } else if (holder is ChorusViewHolder) {
            // Chorus rows need the same RecommendItem and MV pair as the other MV rows and also
            // copy the pinned flag.
            val recommendItem = feed?.extra as? RecommendItem ?: return
            val mv = recommendItem.data as? MV ?: return
            val isTop = feed.top ?: 0
            mv.isTop = isTop == 1
            // Playback and sing requests from the chorus row become ACTION_PLAY and
            // ACTION_JOIN_CHORUS with the MV. Publish-expiry and visibility requests are taken in
            // with empty bodies.
            holder.bind(mv, FollowCallback(), position, object : ChorusAdapter.PlayBackListener {
                override fun gotoPlayBack(mv: MV, action: PlaybackActivity.PlaybackAction?) {
                    clickAction?.invoke(ACTION_PLAY, mv)
                }

                override fun gotoSing(mv: MV) {
                    clickAction?.invoke(ACTION_JOIN_CHORUS, mv)
                }

                override fun setMvPublishExpire(publishExpire: Int, mvId: String, view: View) {}
                override fun setMvVisible(mvVisibleType: Int, mvId: String, view: View) {}
            }, dynamicMoreCallback = supportMVCallback)
        } else if (holder is RankViewHolder) {
            holder.bind(feed, isMine(), clickAction)
        } else if (holder is TopicViewHolder) {
            holder.bind(feed, isMine(), clickAction)
        }
    }

    /**
     * Base for the feed holders that share the header block from ItemPersonalDynamicBaseBinding;
     * each subclass calls baseBind with its own included header.
     */
    open class BaseDynamicViewHolder<V : ViewBinding>(val base: V) : KaraViewHolder<V>(base) {
        /**
         * Fills the header for one item and returns Unit when data is present or null when it is
         * absent, so subclasses can chain on the result. On null it changes nothing, and the views
         * keep their earlier content.
         */
        fun baseBind(
            mViewBinding: ItemPersonalDynamicBaseBinding,
            data: DynamicActivityList?,
            isMine: Boolean,
            clickAction: ((action: Int, params: Any?) -> Unit)?
        ): Unit? {
            if (data != null) {
                // The stored time is divided by 1000 before formatting, so a time of 90,000
                // reaches formatTimeAgo as 90.
                mViewBinding.dynamicTime.text = formatTimeAgo(base.root.context, (data.time ?: 0L) / 1000)
                // Official users show only their avatar URL. For the signed-in user the avatar
                // comes from the current account with the pendant modifiers from
                // PendantRepository, not from the item. Everyone else uses the item user's avatar
                // and modifiers.
                if (data.user?.official == true) {
                    mViewBinding.dynamicAvatar.setAvatar(data.user?.avatarUrl)
                } else if (data.user?.isSelf == true) {
                    mViewBinding.dynamicAvatar.setAvatar(AccountManager.currentUser?.avatarUrl, PendantRepository.getCurrentModifiers())
                } else {
                    mViewBinding.dynamicAvatar.setAvatar(data.user?.avatarUrl, data.user?.avatarModifiers)
                }
                // The name view's width limit comes from a dimension resource in pixels, converted
                // to dp by DpUtils and passed as a float.
                mViewBinding.dynamicName.setData(data.user, DpUtils.pxToDp(mViewBinding.dynamicName.context,
                        mViewBinding.dynamicName.context.resources.getDimensionPixelOffset(2131165929)).toFloat())
                mViewBinding.dynamicAvatar.setOnClickListener {
                    clickAction?.invoke(ACTION_PROFILE, data.user?.uid)
                }
                mViewBinding.dynamicGender.setGenderIcon(data.user?.gender)
                // The more button appears only on the owner's feed and sends the whole item with
                // ACTION_ACTIVITY_FEED_MORE; the pinned marker needs top == 1.
                mViewBinding.dynamicMore.setVisibleOrGone(isMine)
                mViewBinding.dynamicMore.setOnClickListener {
                    clickAction?.invoke(ACTION_ACTIVITY_FEED_MORE, data)
                }
                mViewBinding.dynamicTop.setVisibleOrGone(data.top == 1)
                // The private marker needs both the owner's view and publicType 0, so visitors
                // never see it.
                mViewBinding.dynamicPrivate.setVisibleOrGone(isMine && data.publicType == 0)
                return Unit
            }
            return null
        }
    }

    /**
     * Title row with an optional empty-feed message. The data argument is not shown.
     */
    class DynamicTitleViewHolder(val v: ItemPersonalDynamicTitleBinding) :
        KaraViewHolder<ItemPersonalDynamicTitleBinding>(v) {

        companion object

        /**
         * A blank or null emptyStr hides the whole row; otherwise the row and message are shown
         * with that text.
         */
        fun bind(data: String, emptyStr: String? = null) {
            if (emptyStr.isNullOrBlank()) {
                v.root.setGone()
                v.dynamicEmpty.setGone()
            } else {
                v.root.setVisible()
                v.dynamicEmpty.setVisible()
                v.dynamicEmpty.text = emptyStr
            }
        }
    }

    /**
     * Birthday row, and the fallback for any view type that onCreateViewHolder does not list.
     */
    class BirthdayViewHolder(val v: ItemPersonalDynamicBirthdayBinding) :
        BaseDynamicViewHolder<ItemPersonalDynamicBirthdayBinding>(v) {

        /**
         * Returns Unit when the image has layout params and null when it has none. The text is set
         * even when data is null, which clears it.
         */
        fun bind(data: DynamicActivityList?, isMine: Boolean, clickAction: ((action: Int, params: Any?) -> Unit)?): Unit? {
            baseBind(v.itemPersonalDynamicBase, data, isMine, clickAction)
            v.itemPersonalDynamicBirthdayContent.text = data?.text
            return v.itemPersonalDynamicBirthdayImg.layoutParams?.let {
                // Height is the root width divided by 3.7. For example, 1080 px gives 291 px.
                // Before the first layout the width is 0, so the height is set again after layout.
                val lp = it
                v.root.post {
                    val w = v.root.width
                    if (w > 0) {
                        lp.height = (w / 3.7f).toInt()
                        v.itemPersonalDynamicBirthdayImg.requestLayout()
                    }
                }
                it.height = (v.root.width / 3.7f).toInt()
            }
        }
    }

    /**
     * Row for label and membership events, with the text followed by an inline medal or badge.
     */
    class PersonalLabelViewHolder(val v: ItemPersonalDynamicPersonalLabelBinding) :
        BaseDynamicViewHolder<ItemPersonalDynamicPersonalLabelBinding>(v) {

        fun bind(data: DynamicActivityList?, isMine: Boolean, clickAction: ((action: Int, params: Any?) -> Unit)?): Unit? {
            baseBind(v.itemPersonalDynamicBase, data, isMine, clickAction)
            // Types 7 and 8 expect UserLabels and type 6 expects a DynamicMember; any other type,
            // or an extra of the wrong class, leaves the content text as it was.
            return when (data?.type) {
                7, 8 -> {
                    (data?.extra as? UserLabels)?.let { activityLabel ->
                        val builder = SpannableStringBuilder()
                        // The text gets a space and one placeholder character, and ViewSpan then
                        // covers only that last character, from length - 1 to length, so the medal
                        // view appears right after the text.
                        builder.append(data?.text ?: "")
                        builder.append(" ")
                        builder.append("A")
                        val view = MedalViews.getActivityMedalView(activityLabel, false, v.root.context)
                        builder.setSpan(ViewSpan(view), builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        v.itemPersonalDynamicPersonalLabelContent.text = builder
                    }
                }
                6 -> {
                    (data?.extra as? DynamicMember)?.let { activityLabel ->
                        val builder = SpannableStringBuilder()
                        builder.append(data?.text ?: "")
                        builder.append(" ")
                        builder.append("A")
                        val view = ImageView(v.root.context)
                        // The member-level badge is drawn as a drawable, and the ImageView is
                        // sized to the drawable's intrinsic width and height, so the span takes
                        // exactly the badge's size.
                        val bmp = MemberBadgeDrawer.createDrawable(v.root.resources, activityLabel.memberLevel,
                                1, MemberBadgeDrawer.BadgeSize.SMALL, true)
                        view.layoutParams = FrameLayout.LayoutParams(bmp.intrinsicWidth, bmp.intrinsicHeight)
                        view.setImageDrawable(bmp)
                        builder.setSpan(ViewSpan(view), builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        v.itemPersonalDynamicPersonalLabelContent.text = builder
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Row for song and album events, with a horizontal strip of images under the text.
     */
    class PictureRecyclerViewHolder(val v: ItemPersonalDynamicPictureRecyclerBinding) :
        BaseDynamicViewHolder<ItemPersonalDynamicPictureRecyclerBinding>(v) {

        /**
         * Inner adapter for the image strip. Each tap sends that image's ImageInfo to the outer
         * clickAction as ACTION_BIG_PICTURE.
         */
        class PictureRecyclerAdapter(val datas: MutableList<ImageInfo> = mutableListOf(),
                                     val clickAction: ((action: Int, params: Any?) -> Unit)? = null) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            override fun getItemCount(): Int {
                return datas.size
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding = ItemPersonalDynamicPictureRecyclerChildBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                return PictureViewHolder(binding)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder as? PictureViewHolder)?.bind(datas.getOrNull(position), clickAction)
            }

            class PictureViewHolder(val v: ItemPersonalDynamicPictureRecyclerChildBinding)
                : KaraViewHolder<ItemPersonalDynamicPictureRecyclerChildBinding>(v) {

                /**
                 * A null ImageInfo is still passed to the image loader, and a tap on it sends null
                 * with ACTION_BIG_PICTURE.
                 */
                fun bind(data: ImageInfo?, clickAction: ((action: Int, params: Any?) -> Unit)?) {
                    v.itemPersonalDynamicPictureRecyclerChildIv.loadStaticImageWithDefaults(data, imageType = 3)
                    v.itemPersonalDynamicPictureRecyclerChildIv.setOnClickListener {
                        clickAction?.invoke(ACTION_BIG_PICTURE, data)
                    }
                }
            }
        }

        /**
         * Each bind makes a new layout manager and a new inner adapter, so images from a recycled
         * row never carry over.
         */
        fun bind(data: DynamicActivityList?, isMine: Boolean, clickAction: ((action: Int, params: Any?) -> Unit)?) {
            baseBind(v.itemPersonalDynamicBase, data, isMine, clickAction)
            v.itemPersonalDynamicPictureRecyclerContent.text = data?.text
            v.itemPersonalDynamicPictureRecyclerRv.layoutManager = LinearLayoutManager(v.root.context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = PictureRecyclerAdapter(clickAction = clickAction)
            v.itemPersonalDynamicPictureRecyclerRv.adapter = adapter
            // Type 1 shows the song's single cover, and type 3 shows every avatar of the album.
            // Other types, or an extra of the wrong class, leave the strip empty.
            when (data?.type) {
                1 -> {
                    (data.extra as? Song)?.let {
                        adapter.datas.clear()
                        it.cover?.let { image -> adapter.datas.add(image) }
                    }
                }
                3 -> {
                    (data.extra as? DynamicActivityAlbum)?.let {
                        adapter.datas.clear()
                        it.avatars?.let { avatars -> adapter.datas.addAll(avatars) }
                    }
                }
            }
            // The adapter was attached before its list was filled, so it must be told that the
            // data changed.
            adapter.notifyDataSetChanged()
        }
    }

    class FamilyViewHolder(val v: ItemPersonalDynamicFamilyBinding) :
        BaseDynamicViewHolder<ItemPersonalDynamicFamilyBinding>(v) {

        /**
         * Returns null when the extra is not a Family, and in that case the family entrance views
         * are left as they were.
         */
        fun bind(data: DynamicActivityList?, isMine: Boolean, clickAction: ((action: Int, params: Any?) -> Unit)?): Unit? {
            baseBind(v.itemPersonalDynamicBase, data, isMine, clickAction)
            v.itemPersonalDynamicFamilyContent.text = data?.text
            return (data?.extra as? Family)?.let { family ->
                v.familyEntranceIcon.loadStaticImageWithDefaults(family.avatarUrl, imageType = 3)
                v.familyEntranceName.text = family.name
                v.familyEntranceMedal.apply {
                    // The medal container is emptied on every bind, so a recycled row never stacks
                    // a second medal. It is hidden when the family has no badge.
                    removeAllViews()
                    val badge = family.badge
                    if (badge != null) {
                        setVisible()
                        addView(MedalViews.getActivityMedalView(badge, false, v.root.context))
                    } else {
                        setGone()
                    }
                }
                v.familyEntranceBtn.setOnClickListener {
                    clickAction?.invoke(ACTION_FAMILY, family)
                }
            }
        }
    }

    class RankViewHolder(val v: ItemPersonalDynamicRankBinding) :
        BaseDynamicViewHolder<ItemPersonalDynamicRankBinding>(v) {
        /**
         * Returns null and sets only nothing beyond the header when data is null. The text is
         * rendered as colored HTML using color_5.
         */
        fun bind(data: DynamicActivityList?, isMine: Boolean, clickAction: ((action: Int, params: Any?) -> Unit)?): Unit? {
            baseBind(v.itemPersonalDynamicBase, data, isMine, clickAction)
            if (data != null) {
                v.itemPersonalDynamicRankContent.text = (data.text ?: "").toColoredHtmlText(v.itemPersonalDynamicRankContent.resources.getColor(R.color.color_5))
                // Both click handlers read the extra when tapped: the text opens the rank's link,
                // and the container plays its MV. Nothing happens when the extra is not a
                // DynamicActivityRank or the value is missing.
                v.itemPersonalDynamicRankContent.setOnClickListener {
                    (data.extra as? DynamicActivityRank)?.link?.let {
                        clickAction?.invoke(ACTION_OPEN_URL, it)
                    }
                }
                v.itemPersonalDynamicRankContainer.setOnClickListener {
                    (data.extra as? DynamicActivityRank)?.mv?.let {
                        clickAction?.invoke(ACTION_PLAY, it)
                    }
                }
                // Icon, title and artist all come from the rank's MV song, and each is null when
                // any step is missing.
                v.itemPersonalDynamicRankIcon.loadStaticImageWithDefaults((data.extra as? DynamicActivityRank)?.mv?.song?.cover)
                v.itemPersonalDynamicRankTitle.text = (data.extra as? DynamicActivityRank)?.mv?.song?.name
                v.itemPersonalDynamicRankArtist.text = (data.extra as? DynamicActivityRank)?.mv?.song?.artist
                return Unit
            }
            return null
        }

    }

    /**
     * Row for topic events: colored HTML text, a link on tap, and a banner image.
     */
    class TopicViewHolder(val v: ItemPersonalDynamicTopicBinding) :
        BaseDynamicViewHolder<ItemPersonalDynamicTopicBinding>(v) {
        fun bind(data: DynamicActivityList?, isMine: Boolean, clickAction: ((action: Int, params: Any?) -> Unit)?): Unit? {
            baseBind(v.itemPersonalDynamicBase, data, isMine, clickAction)
            if (data != null) {
                // The text is colored with the fixed hex color given here.
                v.itemPersonalDynamicTopicContent.setColoredHtmlChecked(data.text ?: "", "#54e1ff")
                v.itemPersonalDynamicTopicContent.setOnClickListener {
                    (data.extra as? DynamicActivityRank)?.link?.let {
                        clickAction?.invoke(ACTION_OPEN_URL, it)
                    }
                }
                // The banner height is the screen width minus the pixel value for 24, divided by
                // 3.7. If that value is 72 on a 1080 px screen, the width is 1008 and the height
                // is 272. The screen width is used instead of the row width, so the height is
                // already correct on the first bind.
                val w = UIUtils.getScreenWidth(v.root.context).toFloat() - DisplayUtils.dpIntToPxWithContext(v.root.context, 24)
                v.itemPersonalDynamicTopicImg.layoutParams?.height = (w / 3.7f).toInt()
                v.itemPersonalDynamicTopicImg.loadStaticImageWithDefaults((data.extra as? DynamicActivityRank)?.imageUrl,
                        options = GlideImageOptions.Builder().apply { setTransformOptions(TopicImageOptions()) })
                return Unit
            }
            return null
        }

        /**
         * Loading options for the topic banner. The placeholder and the error image use the same
         * resource, and RGB_565 decoding is requested.
         */
        class TopicImageOptions : ImageTransformOptions {
            override fun getPlaceholderRes(): Int = 2131232542

            override fun getErrorResId(): Int = 2131232542

            override fun getDecodeFormat(): DecodeFormat = DecodeFormat.PREFER_RGB_565

            override fun getTransformations(): List<Transformation<Bitmap>> {
                // CenterCrop is listed before an 8 dp RoundedCorners, converted to pixels with the
                // app context.
                return mutableListOf(CenterCrop(), RoundedCorners(UIUtils.dp2px(8f, App.context).toInt()))
            }

        }
    }

    /**
     * Follow listener handed to each ChorusViewHolder bound by this adapter.
     */
    class FollowCallback : ChorusAdapter.FollowListener {
        override fun follow(user: User?, view: View) {
        }

        override fun unFollow(user: User?, view: View) {
        }

    }
}
