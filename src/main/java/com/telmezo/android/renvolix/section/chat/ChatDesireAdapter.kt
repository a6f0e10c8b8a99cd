/*
 * Renders a chat's wish messages in a RecyclerView and picks one of two row layouts for each wish:
 * one shows the wished song with a sing button, the other shows only text and a profile button.
 * Three structures back the rows: the wish list, a list of view types at the same indices, and a
 * set of positions whose row shows a timestamp. refreshData replaces all three, while addData
 * prepends a batch and shifts the timestamp positions of rows already present. Each view holder
 * binds one wish and sets its click listeners again on every bind, because holders are reused
 * across positions.
 */
package com.telmezo.android.renvolix.section.chat

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Wish
import com.telmezo.android.renvolix.databinding.ItemChatMessageDesireNoSongBinding
import com.telmezo.android.renvolix.databinding.ItemChatMessageDesireWithSongBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectIsMemberLimitCoverBinding
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.formatSmartTimestamp
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R

/**
 * wishList and typeList must stay the same length and aligned by index. getItemCount reads
 * typeList and binding reads wishList at the same position, so changing only one would misalign
 * rows or throw IndexOutOfBoundsException.
 */
class ChatDesireAdapter(val wishList: MutableList<Wish> = mutableListOf<Wish>()) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the view type for each row, TYPE_NORMAL or TYPE_EMPTY_SONG, in the same order as
     * wishList.
     */
    private val typeList = mutableListOf<Int>()
    /**
     * Stores adapter positions rather than wishes, so a prepend has to shift every stored value.
     */
    private val showTimePosSet = HashSet<Int>()

    companion object {
        private const val TIME_INTERVAL = 5 * 60 * 1000L //5分钟
        private const val CONTINUOUS_COUNT = 15 //显示时间后满足至少15条消息不显示时间后才再次显示时间
        private const val TYPE_EMPTY_SONG = 1
        private const val TYPE_NORMAL = 0
    }

    /**
     * Marks which indices of originList show a time. This assumes originList occupies positions 0
     * until originList.size in the adapter, which holds after both refreshData and addData. Null
     * or empty input returns before touching the set, so existing positions are not shifted.
     */
    private fun updateTimePosSet(originList: List<Wish>?, isRefresh: Boolean) {
        if (originList.isNullOrEmpty()) {
            return
        }
        // On prepend, positions already marked move down by the batch size: a time at position 0
        // with 20 new wishes moves to 20. Old rows are not rescanned, so the new batch's last row
        // and the old first row are judged separately.
        if (!isRefresh) {
            val list = showTimePosSet.toList()
            showTimePosSet.clear()
            list.forEach {
                showTimePosSet.add(it + originList.size)
            }
        } else {
            showTimePosSet.clear()
        }
        // Starting from 0 makes the first wish show a time whenever its ctimeMs exceeds
        // TIME_INTERVAL.
        var lastTime = 0L
        var continuousCount = 0

        originList.forEachIndexed { index, wish ->
            with(wish) {
                val currentCtimeMs = ctimeMs
                // A gap of more than five minutes from the previous wish, or a long run of untimed
                // rows, starts a new time. Trace: wishes at 1_000_000 and 1_200_000 ms differ by
                // 200_000, so the second one is untimed; a wish at 1_600_000 differs by 400_000
                // and is timed. The count check fires once the counter reaches 16, so at most 16
                // consecutive rows go without a time.
                if (currentCtimeMs - lastTime > TIME_INTERVAL || continuousCount > CONTINUOUS_COUNT) {
                    showTimePosSet.add(index)
                    continuousCount = 0
                } else {
                    continuousCount++
                }
                // lastTime follows every wish, timed or not, so each gap is measured from the row
                // just before it.
                lastTime = currentCtimeMs
            }
        }
    }

    fun addData(newData: List<Wish>?) {
        if (!newData.isNullOrEmpty()) {
            // Walking backwards and inserting each wish at index 0 keeps newData's order: existing
            // [C] with newData [A, B] becomes [B, C], then [A, B, C].
            for (index in newData.size - 1 downTo 0) {
                val wish = newData.get(index);
                // A row gets the song layout only when it has both a song object and a positive
                // songId; every other wish gets the text-only layout.
                if (wish.song != null && wish.songId > 0) {
                    wishList.add(0, wish)
                    typeList.add(0, TYPE_NORMAL)
                } else {
                    wishList.add(0, wish)
                    typeList.add(0, TYPE_EMPTY_SONG)
                }
            }
            // Both lists and the time set are updated before notifyItemRangeInserted, because
            // RecyclerView may query the count and bind rows once it is told about the insert.
            updateTimePosSet(newData, false)
            notifyItemRangeInserted(0, newData.size)
        }
    }


    override fun getItemCount(): Int {
        return typeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return typeList[position]
    }

    /**
     * The safe casts skip binding when a holder of the other class arrives for this type.
     * onCreateViewHolder maps the same two type values to these classes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (typeList[position]) {
            TYPE_NORMAL -> {
                (holder as? WithSongViewHolder)?.bind(
                        wishList[position],
                        showTimePosSet.contains(position)
                )
            }
            TYPE_EMPTY_SONG -> {
                (holder as? NoSongViewHolder)?.bindWish(
                        wishList[position],
                        showTimePosSet.contains(position)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_NORMAL -> {
                WithSongViewHolder(
                        ItemChatMessageDesireWithSongBinding.inflate(
                                LayoutInflater.from(parent.context), parent, false
                        )
                )
            }
            TYPE_EMPTY_SONG -> {
                NoSongViewHolder(
                        ItemChatMessageDesireNoSongBinding.inflate(
                                LayoutInflater.from(parent.context), parent, false
                        )
                )
            }
            else -> {
                // Other type values get a blank placeholder view instead of an exception.
                KaraBaseViewHolder(View(parent.context))
            }
        }
    }

    /**
     * Replaces all rows with refreshData in its given order, or empties the adapter when it is
     * null or empty, then redraws everything. Computing the time set before filling the lists
     * works because updateTimePosSet reads only refreshData.
     */
    fun refreshData(refreshData: List<Wish>?) {
        wishList.clear()
        typeList.clear()
        showTimePosSet.clear()
        updateTimePosSet(refreshData, true)
        if (!refreshData.isNullOrEmpty()) {
            for (index in refreshData.indices){
                val wish = refreshData[index]
                if (wish.song != null && wish.songId > 0) {
                    wishList.add(wish)
                    typeList.add(TYPE_NORMAL)
                } else {
                    wishList.add(wish)
                    typeList.add(TYPE_EMPTY_SONG)
                }
            }
        }
        notifyDataSetChanged()

    }

    private class WithSongViewHolder(binding: ItemChatMessageDesireWithSongBinding) :
            KaraViewHolder<ItemChatMessageDesireWithSongBinding>(binding) {

        /**
         * Created the first time a member-limited song is bound and kept while the holder is
         * recycled; it stays null until then.
         */
        private var memberLimitCoverBinding: StubItemSongSelectIsMemberLimitCoverBinding? = null

        /**
         * Fills the row from wish and resets every view and listener it touches, since the holder
         * may still show a previous wish's state.
         */
        fun bind(wish: Wish, showTime: Boolean): Unit = with(binding) {
            wish.apply {
                // A time shows only when the adapter marked this position and the wish has a
                // positive ctimeMs.
                if (showTime && ctimeMs > 0) {
                    chatDesireMsgTime.text = ctimeMs.formatSmartTimestamp()
                    chatDesireMsgTime.visibility = View.VISIBLE
                } else {
                    chatDesireMsgTime.visibility = View.GONE
                }
                chatDesireMsgAvatar.loadStaticImage(
                        info = createPendantImageInfoWithDefaults(
                                url = user?.avatarUrl,
                                modifiers = user?.avatarModifiers
                        ),
                        0
                )

                chatDesireUserName.text = user?.screenName ?: ""
                chatDesireContent.text = content ?: ""

                chatDesireWishSongCover.loadStaticImageWithDefaults(song?.cover, 3)
                chatDesireWishSongName.text = song?.name ?: ""
                chatDesireWishSongArtist.text = song?.artist ?: ""

                // The song name, artist, score tag and quality tag all require a positive songId;
                // otherwise the placeholder takes their place.
                val hasSongId = songId > 0

                chatDesireWishSongTag.visibility = if (
                        song?.canScore == 1 && hasSongId
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                chatDesireWishsongQualitytag.visibility = if (
                        song?.isHq == 1 && hasSongId
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                val displayType = if (hasSongId) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                chatDesireWishSongName.visibility = displayType
                chatDesireWishSongArtist.visibility = displayType
                chatDesireSongNamePlaceholder.visibility = if (hasSongId) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // Member-limited songs get the filled sing-button style and show the cover. Other
                // songs hide the cover, if it was ever inflated, and restore the outlined style.
                if (NewUserBenefitManager.instance.isSongMemberLimited(song)) {
                    chatDesireWishSing.setBackgroundRes(R.drawable.shape_gradient_orange_corner_5)
                    chatDesireWishSing.setTextColorRes(R.color.color_11)
                    // A stub loses its parent once inflated and cannot be inflated again. The
                    // parent check therefore limits inflation to the first limited song this
                    // holder shows, and later binds reuse memberLimitCoverBinding.
                    if (binding.stubDesireWishIsMemberLimitCover.parent != null) {
                        memberLimitCoverBinding = StubItemSongSelectIsMemberLimitCoverBinding.bind(
                                binding.stubDesireWishIsMemberLimitCover.inflate()
                        )
                    }
                    memberLimitCoverBinding?.isMemberLimitCover?.apply {
                        this.setVisible()
                    }
                } else {
                    memberLimitCoverBinding?.isMemberLimitCover?.apply {
                        this.setGone()
                    }
                    chatDesireWishSing.setBackgroundRes(R.drawable.shape_border_corner_orange_5)
                    chatDesireWishSing.setTextColorRes(R.color.color_5)
                }

                val uid = user?.uid
                // With no uid the avatar gets an empty listener, which replaces any listener left
                // by a previously bound wish.
                if (!uid.isNullOrEmpty()) {
                    chatDesireMsgAvatar
                            .setOnClickListener { view ->
                                UmengLogger.instance.logEvent(
                                        "message",
                                        "chat_wish_click_user"
                                )
                                ProfileActivity.openProfileByUid(
                                        uid,
                                        view.context,
                                        "",
                                        hashMapOf()
                                )
                            }

                } else {
                    chatDesireMsgAvatar.setOnClickListener { }
                }

                // The sing click needs an Activity to start from. If none is found for the row's
                // context, the click becomes a no-op.
                ActivityUtils.findActivity(root.context)?.let { activity ->
                    chatDesireWishClick
                            .setOnClickListener { view ->
                                UmengLogger.instance.logEvent(
                                        "message",
                                        "chat_wish_click_sing"
                                )
                                // targetStatus 1 or 2 only shows a toast. Any other value,
                                // including when extras is null, opens singing.
                                when (extras?.targetStatus) {
                                    1 -> { //已下架
                                        toastResourceDefault(view.context, R.string.message_wish_item_song_unavailable)
                                    }
                                    2 -> { //待下架
                                        toastResourceDefault(view.context, R.string.message_wish_item_song_about_to_unavailable)
                                    }
                                    else -> {
                                        activity.openSing(song?.id, wish.id)
                                    }
                                }
                            }
                } ?: run {
                    chatDesireWishClick.setOnClickListener { }
                }
            }
        }

        /**
         * Without a song id, opens the wish-wall search with a JSON refer string. With one, starts
         * singing that song and passes the wish id when there is one.
         */
        private fun Activity.openSing(songId: Long?, wishId: String?) {
            if (songId == null) {
                val targetWishId = if (wishId.isNullOrBlank()) {
                    ""
                } else {
                    wishId
                }
                // A null or blank wishId becomes empty: wishId "w1" gives
                // {"refer":"chat","wish_id":"w1"}, and null gives an empty wish_id.
                val refer = "{\"refer\":\"chat\",\"wish_id\":\"$targetWishId\"}"
                SearchActivity.startLocalWishwallSearch(
                        this,
                        refer,
                        resources.getString(R.string.Minisite_Sing),
                        resources.getString(R.string.WishWall_WishSong)
                )
            } else {
                var extraInfo = hashMapOf<String, String>()
                wishId?.let {
                    extraInfo["wish_id"] = it
                }
                SingActivity.startSing(this, songId, extraInfo, source = "chat_wish")
            }
        }

    }

    /**
     * Row for wishes without a usable song: time, avatar, name, content and a button that leads to
     * the sender's profile.
     */
    private class NoSongViewHolder(binding: ItemChatMessageDesireNoSongBinding) :
            KaraViewHolder<ItemChatMessageDesireNoSongBinding>(binding) {

        fun bindWish(wish: Wish, showTime: Boolean) {
            with(binding) {
                wish.apply {
                    if (showTime && ctimeMs > 0) {
                        desireNoSongMsgTime.text = ctimeMs.formatSmartTimestamp()
                        desireNoSongMsgTime.visibility = View.VISIBLE
                    } else {
                        desireNoSongMsgTime.visibility = View.GONE
                    }

                    desireNoSongMsgAvatar.loadStaticImage(
                            info = createPendantImageInfoWithDefaults(
                                    url = user?.avatarUrl,
                                    modifiers = user?.avatarModifiers
                            ),
                            0
                    )
                    desireNoSongUserName.text = user?.screenName ?: ""
                    desireNoSongContent.text = content ?: ""
                    // The label comes from the application context's resources with ">>" appended.
                    desireNoSongBtn.text = binding.root.context.applicationContext.getString(R.string.message_wish_item_button)+">>"
                    val userUid = user?.uid
                    // Both the button and the avatar open the sender's profile. With no uid both
                    // listeners are cleared, so a recycled row does not open an earlier wish's
                    // sender.
                    if (!userUid.isNullOrEmpty()) {
                        desireNoSongBtn.setOnClickListener { view -> onUserClick(userUid, view) }
                        desireNoSongMsgAvatar.setOnClickListener { view ->
                            onAvatarClick(userUid, view)
                        }
                    } else {
                        desireNoSongBtn.setOnClickListener(null)
                        desireNoSongMsgAvatar.setOnClickListener(null)
                    }
                }
            }
        }

        /**
         * Logs the same user-click event as the avatar and song rows, then opens the profile with
         * an empty string and an empty map.
         */
        private fun onUserClick(userUid: String, view: View) {
            UmengLogger.instance.logEvent(
                    "message",
                    "chat_wish_click_user"
            )
            ProfileActivity.openProfileByUid(
                    userUid,
                    view.context,
                    "",
                    hashMapOf()
            )
        }

        /**
         * Does the same logging and profile navigation as onUserClick, but is reached from the
         * avatar.
         */
        private fun onAvatarClick(userUid: String, view: View) {
            UmengLogger.instance.logEvent(
                    "message",
                    "chat_wish_click_user"
            )
            ProfileActivity.openProfileByUid(
                    userUid,
                    view.context,
                    "",
                    hashMapOf()
            )
        }

    }
}
