/*
 * Binds the items of a multi-type RecyclerView list: a rank banner, game cards, section titles, a
 * horizontal row of friends' rooms, and two-column live or game room tiles. Each ListItem's
 * itemType picks a layout registered in init and a branch in convert, and the two room-tile types
 * share updateRoomUi, which fills the avatar row through refreshTopUsers. Views are recycled, so
 * the branches reset the visibility, color filters, tags and text that a previously bound item may
 * have changed. In the friends row, impressions and clicks are logged, and clicks then open a live
 * room, a game or the login screen. ItemSpacingDecoration reads the same itemType values to space
 * each kind of item.
 */
package com.telmezo.android.renvolix.sudgame.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.sudgame.bean.GameIndexPageFriendsData
import com.telmezo.android.renvolix.sudgame.bean.GameIndexPageGameCardData
import com.telmezo.android.renvolix.sudgame.bean.GameIndexPageTypePersonalData
import com.telmezo.android.renvolix.sudgame.bean.GameIndexPageUserRankData
import com.telmezo.android.renvolix.sudgame.bean.GamePlayFriendsList
import com.telmezo.android.renvolix.sudgame.bean.GameRoomFeed
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.sudgame.ui.SudGameActivity
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.createGameModeText
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R
import com.telmezo.comfortwidget.widget.CftConstraintLayout
import com.telmezo.karabanner.Banner
import dimen.DimenUtils
import gamelist.ListItem
import image.clearImage
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 仅用于sudgame首页列表显示的adapter
 */
class SudGameHomePageListAdapter :
    BaseMultiItemQuickAdapter<ListItem, BaseViewHolder>(null), LoadMoreModule {

    /**
     * Item type codes stored in ListItem.itemType. The same numbers register layouts in init, pick
     * the branch in convert and choose offsets in ItemSpacingDecoration, so a new type needs
     * entries in all three places.
     */
    companion object {
        const val TYPE_GAME_TYPE_NAVIGATION = 0
        const val TYPE_GAME_NAVIGATION = 1 //游戏模式的展示
        const val TYPE_SUD_GAME_ENTRANCE_FIRST_ROW = 2 //标题行
        const val TYPE_FRIEND_PLAY = 3 //朋友在玩item
        const val TYPE_LIVE_ROOM_LEFT = 4 //直播间左侧
        const val TYPE_LIVE_ROOM_RIGHT = 5 //直播间右侧
    }

    /**
     * Registers one layout per type with the multi-item base adapter, which inflates the layout
     * matching each item's itemType before convert binds it. The two live room types share binding
     * code but get separate left and right layouts.
     */
    init {
        addItemType(TYPE_GAME_TYPE_NAVIGATION, R.layout.view_interactive_game_navigation)
        addItemType(TYPE_GAME_NAVIGATION, R.layout.item_activity_home_child)
        addItemType(
            TYPE_SUD_GAME_ENTRANCE_FIRST_ROW, R.layout.view_sud_game_home_page_game_grid_header
        )
        addItemType(TYPE_FRIEND_PLAY, R.layout.view_sud_game_friend_play)
        addItemType(TYPE_LIVE_ROOM_LEFT, R.layout.item_live_room_child_left)
        addItemType(TYPE_LIVE_ROOM_RIGHT, R.layout.item_live_room_child_right)
    }

    /**
     * 刷新房间item中的头像
     */
    private fun refreshTopUsers(
        holder: BaseViewHolder,
        topUsers: List<User>?,
        isLiveRoom: Boolean = true,
        gameIsWait: Boolean = false
    ) {
        // All five avatar slots are fetched up front, and every bind sets each slot's visibility
        // again, because a recycled holder may still show avatars or the add icon from a previous
        // room.
        val headOne = holder.getView<ShapeableImageView>(R.id.room_item_head_image_one)
        val headTwo = holder.getView<ShapeableImageView>(R.id.room_item_head_image_two)
        val headThree = holder.getView<ShapeableImageView>(R.id.room_item_head_image_three)
        val headFour = holder.getView<ShapeableImageView>(R.id.room_item_head_image_four)
        val headFive = holder.getView<ShapeableImageView>(R.id.room_item_head_image_five)
        // A null or empty user list shows the empty-room tip and hides all five slots.
        if (topUsers.isNullOrEmpty()) {
            //空房间
            holder.getView<View>(R.id.room_item_empty_tip_view).run {
                setVisibleOrGone(this, true)
            }
            setVisibleOrGone(headOne, false)
            setVisibleOrGone(headTwo, false)
            setVisibleOrGone(headThree, false)
            setVisibleOrGone(headFour, false)
            setVisibleOrGone(headFive, false)
        } else {
            holder.getView<View>(R.id.room_item_empty_tip_view).run {
                setVisibleOrGone(this, false)
            }
            // Slot n is visible only when there are at least n users, so for 3 users slots one to
            // three show and slots four and five are gone before the when below loads images.
            setVisibleOrGone(headOne, topUsers.isNotEmpty())
            setVisibleOrGone(headTwo, topUsers.size >= 2)
            setVisibleOrGone(headThree, topUsers.size >= 3)
            setVisibleOrGone(headFour, topUsers.size >= 4)
            setVisibleOrGone(headFive, topUsers.size >= 5)
            // Loads one avatar per visible slot. For a game room that is waiting, the first free
            // slot after the last user is forced visible and shows the add icon; for example 2
            // users give avatars in slots one and two and the add icon in slot three.
            when (topUsers.size) {
                1 -> {
                    headOne.loadStaticImageWithDefaults(topUsers[0].avatarUrl, placeHolder = R.drawable.default_avatar)
                    if (!isLiveRoom && gameIsWait) {
                        //游戏
                        headTwo.setVisible()
                        // This slot was hidden by the size check above, so it is made visible
                        // again, and its loaded image is cleared before the local add icon is set.
                        headTwo.clearImage()
                        headTwo.setImageResource(R.drawable.other_ic_add)
                    }
                }

                2 -> {
                    headOne.loadStaticImageWithDefaults(topUsers[0].avatarUrl, placeHolder = R.drawable.default_avatar)
                    headTwo.loadStaticImageWithDefaults(topUsers[1].avatarUrl, placeHolder = R.drawable.default_avatar)
                    if (!isLiveRoom && gameIsWait) {
                        //游戏
                        headThree.setVisible()
                        headThree.clearImage()
                        headThree.setImageResource(R.drawable.other_ic_add)
                    }
                }

                3 -> {
                    headOne.loadStaticImageWithDefaults(topUsers[0].avatarUrl, placeHolder = R.drawable.default_avatar)
                    headTwo.loadStaticImageWithDefaults(topUsers[1].avatarUrl, placeHolder = R.drawable.default_avatar)
                    headThree.loadStaticImageWithDefaults(topUsers[2].avatarUrl, placeHolder = R.drawable.default_avatar)
                    if (!isLiveRoom && gameIsWait) {
                        //游戏
                        headFour.setVisible()
                        headFour.clearImage()
                        headFour.setImageResource(R.drawable.other_ic_add)
                    }
                }

                4 -> {
                    headOne.loadStaticImageWithDefaults(topUsers[0].avatarUrl, placeHolder = R.drawable.default_avatar)
                    headTwo.loadStaticImageWithDefaults(topUsers[1].avatarUrl, placeHolder = R.drawable.default_avatar)
                    headThree.loadStaticImageWithDefaults(topUsers[2].avatarUrl, placeHolder = R.drawable.default_avatar)
                    headFour.loadStaticImageWithDefaults(topUsers[3].avatarUrl, placeHolder = R.drawable.default_avatar)
                    if (!isLiveRoom && gameIsWait) {
                        //游戏
                        headFive.setVisible()
                        headFive.clearImage()
                        headFive.setImageResource(R.drawable.other_ic_add)
                    }
                }

                else -> {
                    // Five or more users: only the first five are ever shown. When the game is
                    // waiting, the fifth slot shows the add icon instead of the fifth user, so at
                    // most four avatars appear in that case.
                    headOne.loadStaticImageWithDefaults(topUsers[0].avatarUrl, placeHolder = R.drawable.default_avatar)
                    headTwo.loadStaticImageWithDefaults(topUsers[1].avatarUrl, placeHolder = R.drawable.default_avatar)
                    headThree.loadStaticImageWithDefaults(topUsers[2].avatarUrl, placeHolder = R.drawable.default_avatar)
                    headFour.loadStaticImageWithDefaults(topUsers[3].avatarUrl, placeHolder = R.drawable.default_avatar)
                    if (!isLiveRoom && gameIsWait) {
                        //游戏
                        headFive.setVisible()
                        headFive.clearImage()
                        headFive.setImageResource(R.drawable.other_ic_add)
                    } else {
                        headFive.loadStaticImageWithDefaults(topUsers[4].avatarUrl, placeHolder = R.drawable.default_avatar)
                    }
                }
            }
        }
    }

    /**
     * 更新直播间/游戏房间item的UI
     */
    private fun updateRoomUi(item: ListItem, holder: BaseViewHolder) {
        // The status icon is shared by both branches, and each branch sets its own image and color
        // filter because a recycled view may carry the other branch's state.
        val statusIconView = holder.getView<ImageView>(R.id.room_icon_view)
        // RoomInfo and GameRoomFeed take separate branches; any other data type leaves the views
        // as the previous binding left them.
        when (val data = item.data) {
            is RoomInfo -> {
                //是直播间列表中的item
                holder.getView<CftConstraintLayout>(R.id.root_layout)
                    .setNormalBackgroundColor(context.getColor(R.color.color_104))
                // Live rooms always get the color_104 background and the normal type label, and
                // the cover shows the owner's avatar with the default avatar as placeholder.
                holder.setText(R.id.room_type_text_view, context.getString(R.string.live_room_type_normal))
                val img = holder.getView<ImageView>(R.id.room_item_cover_image_view)
                img.loadStaticImageWithDefaults(
                    data.owner?.avatarUrl,
                    placeHolder = R.drawable.default_avatar
                )

                val roomDescView = holder.getView<TextView>(R.id.room_desc_text_view)
                roomDescView.setVisible()
                // The description shows only the first room tag; an empty tag list or an empty
                // first tag both fall back to the no-tag string.
                val currentRoomTags = data.roomTags
                if (!currentRoomTags.isNullOrEmpty()) {
                    val roomTag = currentRoomTags[0]
                    if (!TextUtils.isEmpty(roomTag)) {
                        roomDescView.text = roomTag
                    } else {
                        //房间标签为空
                        roomDescView.text = context.getString(R.string.live_room_desc_no_tag)
                    }
                } else {
                    //房间标签为空
                    roomDescView.text = context.getString(R.string.live_room_desc_no_tag)
                }

                // The replacement line is used only by game rooms. Hiding it and clearing its tag
                // means any pending game-mode text job started for a previous GameRoomFeed on this
                // holder fails its tag check and writes nothing.
                holder.getView<View>(R.id.room_name_replace_text_view).setGone() //隐藏掉
                holder.getView<View>(R.id.room_name_replace_text_view).setTag(R.id.room_name_replace_text_view, null)

                // Live-room call: with the default arguments no add icon is ever shown, and up to
                // five avatars appear.
                refreshTopUsers(holder, data.topUsers)
                // A TextView scrolls marquee text only while it is selected, so selecting the name
                // view keeps it scrolling; onViewAttachedToWindow and onViewDetachedFromWindow
                // switch this state too.
                holder.getView<TextView>(R.id.room_name_text_view).isSelected = true
                //如果没有歌曲时，歌曲图标显示为灰色，用房间名填充
                if (data.currentSong != null) {
                    // Removes the grey filter a recycled view may carry from a room without a
                    // song. The name line becomes name-artist, so a song named A by artist B shows
                    // A-B.
                    statusIconView.clearColorFilter()
                    statusIconView.setImageResource(R.drawable.ic_play_room_blue)
                    holder.setText(R.id.room_name_text_view, "${data.currentSong?.name}-${data.currentSong?.artist}")
                } else {
                    //没歌曲
                    //变灰色
                    statusIconView.setColorFilter(context.getColor(R.color.color_1), PorterDuff.Mode.SRC_IN)
                    // The filter set just before stays on the ImageView across setImageResource,
                    // so the chat icon is drawn in color_1 with SRC_IN, keeping its shape but
                    // replacing its colors.
                    statusIconView.setImageResource(R.drawable.ic_chat_room_item_icon)
                    holder.setText(R.id.room_name_text_view, data.roomName)
                }
                //房间人数
                holder.setText(R.id.room_people_count_text_view, data.currentOnline.toString())
            }

            is GameRoomFeed -> {
                //是游戏房间item
                val gameDescView = holder.getView<TextView>(R.id.room_name_replace_text_view)
                // For game rooms the replacement line shows the mode text and scrolls while
                // selected. Tagging it with this feed object marks which item the view now belongs
                // to, and the async mode-text job below compares against this tag by identity.
                gameDescView.isSelected = true //需要进行滚动
                gameDescView.setTag(R.id.room_name_replace_text_view, data)
                holder.getView<View>(R.id.room_desc_text_view).setGone() //隐藏掉
                gameDescView.setVisible() //显示游戏模式
                val img = holder.getView<ImageView>(R.id.room_item_cover_image_view)
                // Game rooms show the game icon as cover and the game name as type label, in place
                // of the owner avatar and fixed label used for live rooms.
                img.loadStaticImageWithDefaults(placeHolder = R.drawable.default_avatar, info = data.gameIcon)
                holder.setText(R.id.room_type_text_view, data.gameName)
                // Only the stick, stick_a and classic modes set the mode text; other values leave
                // it unchanged.
                when (data.gameMode) {
                    "stick", "stick_a" -> {
                        // Builds styled mode text from gameModeDesc with sizes 11 and 16 converted
                        // to pixels, then applies it on Dispatchers.Main. The holder can be
                        // rebound or the activity destroyed before the job ends, so the text is
                        // set only if the activity is alive and the tag still points to this same
                        // feed object.
                        data.gameModeDesc?.let { modeTxt ->
                            launchCoroutine {
                                //这里用主线程创建可能也不是问题
                                val spannableStringBuilder = createGameModeText(
                                    modeTxt,
                                    DimenUtils.toPx(11f),
                                    DimenUtils.toPx(16f)
                                )
                                withContext(Dispatchers.Main) {
                                    if (!isActivityDestroyed(gameDescView.context) &&
                                        gameDescView.getTag(R.id.room_name_replace_text_view) === data
                                    ) {//界面还在
                                        gameDescView.text = spannableStringBuilder
                                    }
                                }
                            }

                        }
                    }

                    "classic" -> {
                        // Classic mode uses a fixed string, set at once with no coroutine.
                        holder.setText(
                            R.id.room_name_replace_text_view, context.getString(R.string.game_room_desc_classic)
                        )
                    }
                }
                // Game rooms always show the status line and icon; the icon is always tinted with
                // color_1, and WAITING or PLAYING picks a clock or gaming image.
                holder.getView<View>(R.id.room_name_text_view).setVisible() //显示游戏房间状态描述
                holder.getView<View>(R.id.room_icon_view).setVisible() //显示游戏房间状态图标
                statusIconView.setColorFilter(context.getColor(R.color.color_1), PorterDuff.Mode.SRC_IN)
                when (data.status) {
                    "WAITING" -> {
                        statusIconView.setImageResource(R.drawable.game_room_clock_icon)
                    }

                    "PLAYING" -> {
                        statusIconView.setImageResource(R.drawable.game_room_gaming_icon)
                    }
                }
                // The status text comes straight from the feed, and the people count is userCount
                // turned into a string.
                holder.setText(R.id.room_name_text_view, data.gameStatusStr)
                //房间人数
                holder.setText(R.id.room_people_count_text_view, data.userCount.toString())
                // Background color by gameType: 1 gives color_101, 2 gives color_106 and 3 gives
                // color_115; other values keep the background already on the view.
                when (data.gameType) {
                    1 -> {
                        holder.getView<CftConstraintLayout>(R.id.root_layout)
                            .setNormalBackgroundColor(context.getColor(R.color.color_101))
                    }

                    2 -> {
                        holder.getView<CftConstraintLayout>(R.id.root_layout)
                            .setNormalBackgroundColor(context.getColor(R.color.color_106))
                    }

                    3 -> {
                        holder.getView<CftConstraintLayout>(R.id.root_layout)
                            .setNormalBackgroundColor(context.getColor(R.color.color_115))
                    }
                }
                // Game-room call: when status is WAITING, the first free avatar slot shows the add
                // icon; for any other status only avatars are shown.
                refreshTopUsers(
                    holder,
                    data.topUsers,
                    isLiveRoom = false,
                    gameIsWait = data.status == "WAITING"
                )
            }
            else -> {}
        }
    }

    /**
     * Binds one item by its itemType. The casts of item.data to GameIndexPageTypePersonalData and
     * GamePlayFriendsList throw ClassCastException if an item's data does not match its type, so
     * the list builder has to pair them correctly.
     */
    override fun convert(holder: BaseViewHolder, item: ListItem) {
        when (item.itemType) {
            TYPE_GAME_TYPE_NAVIGATION -> {
                //排行榜
                val layoutRankDefault = holder.getView<ConstraintLayout>(R.id.layout_rank_default)
                val bannerRankLoop = holder.getView<Banner<GameIndexPageUserRankData, SudGameRankLoopAdapter>>(R.id.banner_rank_loop)
                val data = item.data as GameIndexPageTypePersonalData
                val shows = data.shows
                // With rank entries, the static placeholder layout is hidden and a banner loops
                // through them; with a null or empty list, the placeholder shows instead.
                if (!shows.isNullOrEmpty()) {
                    layoutRankDefault.setGone()
                    bannerRankLoop.setVisible()
                    // A new banner adapter is created on every bind. The banner advances every
                    // 5000 ms with a 1000 ms scroll, loops automatically and has user input turned
                    // off.
                    val adapter = SudGameRankLoopAdapter(shows)
                    bannerRankLoop.setAdapter(adapter)
                        .setOrientation(1)
                        .setLoopTime(5 * 1000)
                        .setScrollTime(1000)
                        .isAutoLoop(true)
                        .setUserInputEnabled(false)
                        .start()
                    // Tapping an entry opens its openUrl in the web view and logs the rank
                    // entrance click; the lambda's data parameter shadows the outer data.
                    adapter.setOnBannerListener { data, _ ->
                        WebViewLauncher.start(context, data.openUrl)
                        //日志
                        InteractiveGameLog.logRankEntranceClick()
                    }
                } else {
                    layoutRankDefault.setVisible()
                    bannerRankLoop.setGone()
                }
            }

            TYPE_GAME_NAVIGATION -> {
                //游戏模式的展示
                when (val data = item.data) {
                    is GameIndexPageGameCardData -> {
                        // Game card: the name image, cover, player-limit text and description come
                        // from GameIndexPageGameCardData; other data types leave the card
                        // untouched.
                        val gameNameIconView = holder.getView<ImageView>(R.id.game_name_icon_view)
                        //游戏名称
                        gameNameIconView.loadStaticImageWithDefaults(data.gameNameUrl)

                        //游戏封面
                        val gameCoverIconView = holder.getView<ImageView>(R.id.game_cover_icon_view)
                        gameCoverIconView.loadStaticImageWithDefaults(data.gameCover)
                        holder.setText(R.id.game_guest_hit_count_text_view, data.gameLimitNum)
                        holder.setText(R.id.game_desc_text_view, data.gameDesc)
                        holder.getView<View>(R.id.card_root_layout)
                        // Background gradient from two color strings. A slot stays 0, which is
                        // fully transparent, when its string is null or has no #, so #FF0000
                        // parses to opaque red while a string without # is skipped. A string
                        // containing # that is not a valid color makes Color.parseColor throw
                        // IllegalArgumentException.
                        val gradientColors = IntArray(2).apply {
                            if (data.gameBgStartColor?.contains("#") == true) {
                                this[0] = Color.parseColor(data.gameBgStartColor)
                            }
                            if (data.gameBgEndColor?.contains("#") == true) {
                                this[1] = Color.parseColor(data.gameBgEndColor)
                            }
                        }
                        //显示角标
                        setVisibleOrGone(holder.getView<View>(R.id.ic_new_view), data.isNew)
                        // The new badge follows isNew, and the gradient is applied on every bind,
                        // replacing the one left by a previously bound card.
                        holder.getView<CftConstraintLayout>(R.id.card_root_layout)
                            .setNormalGradientColors(gradientColors)
                    }
                }
            }

            TYPE_SUD_GAME_ENTRANCE_FIRST_ROW -> {
                // Title row: only String data sets the title; null or any other type leaves the
                // text as it was.
                item.data?.let { title ->
                    if (title is String) {
                        holder.setText(R.id.txt_game_page_title, title)
                    }
                }
            }

            TYPE_FRIEND_PLAY -> {
                //朋友在玩
                val gamePlayFriendsList = item.data as GamePlayFriendsList
                // Friends row: each bind gives the inner RecyclerView a fresh horizontal
                // LinearLayoutManager and a fresh SudGameFriendPlayListAdapter, so the impression
                // and click listeners below read the adapter that holds this item's friendRooms.
                val friendListRecyclerView = holder.getView<RecyclerView>(R.id.friends_play_recycler_view)
                val friendsPlayLayoutManager = LinearLayoutManager(context).apply {
                    this.orientation = RecyclerView.HORIZONTAL
                }
                friendListRecyclerView.layoutManager = friendsPlayLayoutManager
                val friendsPlayAdapter = SudGameFriendPlayListAdapter()
                friendListRecyclerView.adapter = friendsPlayAdapter
                // Impression indexes are checked against the inner adapter's current data, and an
                // index outside the list is skipped. Each seen item is logged as a room preview
                // with the friend_module source, as ktv_room for lg_room entries and
                // interactive_game for game_room entries; other types are not logged.
                friendListRecyclerView.addViewImpressionCallback(callback = { impressions ->
                    //上报impression
                    impressions.forEach { index ->
                        if (index in 0 until friendsPlayAdapter.data.size) {
                            val item = friendsPlayAdapter.data[index]
                            when (val type = item.type) {
                                "lg_room" -> {
                                    val roomData = item.roomData
                                    val roomId = roomData?.roomId
                                    val currentOnline = roomData?.currentOnline?.toString()
                                    val topUsersSize = roomData?.topUsers?.size?.toString()
                                    // As in updateRoomUi, the logged tag is the first room tag, or
                                    // the no-tag string when the list is null or empty. The topic
                                    // is name-artist of the current song, else the room name.
                                    val tag = roomData?.roomTags.let { tags ->
                                        if (tags.isNullOrEmpty()) {
                                            getAppString(R.string.live_room_desc_no_tag)
                                        } else {
                                            tags[0]
                                        }
                                    }
                                    val topic = roomData?.currentSong?.run {
                                        "${this.name}-${this.artist}"
                                    } ?: roomData?.roomName
                                    InteractiveGameLog.logRoomPreview(
                                        "ktv_room",
                                        roomId,
                                        null,
                                        currentOnline,
                                        null,
                                        tag,
                                        topic,
                                        topUsersSize,
                                        "friend_module"
                                    )
                                }
                                "game_room" -> {
                                    val gameRoom = item.gameRoom
                                    val roomId = gameRoom?.roomId
                                    // The game type falls back to an empty string when gameRoom or
                                    // gameTypeStat is null; room id, mode, status and user count
                                    // are passed as they are.
                                    val gameType = gameRoom?.gameTypeStat ?: ""
                                    val currentOnline = gameRoom?.userCount.toString()
                                    val gameMode = gameRoom?.gameMode
                                    val status = gameRoom?.status
                                    val topUsersSize = gameRoom?.topUsers?.size?.toString()
                                    InteractiveGameLog.logRoomPreview(
                                        "interactive_game",
                                        roomId,
                                        gameType,
                                        currentOnline,
                                        gameMode,
                                        null,
                                        status,
                                        topUsersSize,
                                        "friend_module"
                                    )
                                }
                            }
                        }
                    }
                })
                // Fills the inner list after its listeners are in place; impressions that fire
                // later read this list.
                friendsPlayAdapter.setList(gamePlayFriendsList.friendRooms)
                // Click handling repeats the field extraction used for impressions, logs a room
                // click, and passes the arguments that logRoomClick returns to the screen it opens
                // as referral data.
                friendsPlayAdapter.setOnItemClickListener { ada, _, position ->
                    when (val item = ada.getItem(position)) {
                        is GameIndexPageFriendsData -> {
                            when (val type = item.type) {
                                "lg_room" -> {
                                    val roomData = item.roomData
                                    val roomId = roomData?.roomId
                                    val currentOnline = roomData?.currentOnline?.toString()
                                    val topUsersSize = roomData?.topUsers?.size?.toString()
                                    val tag = roomData?.roomTags.let { tags ->
                                        if (tags.isNullOrEmpty()) {
                                            getAppString(R.string.live_room_desc_no_tag)
                                        } else {
                                            tags[0]
                                        }
                                    }
                                    val topic = roomData?.currentSong?.run {
                                        "${this.name}-${this.artist}"
                                    } ?: roomData?.roomName
                                    val baseArgs = InteractiveGameLog.logRoomClick(
                                        "ktv_room",
                                        roomId,
                                        null,
                                        currentOnline,
                                        null,
                                        topic,
                                        tag,
                                        topUsersSize,
                                        "friend_module"
                                    )

                                    // A live room is entered when its authPolicy equals 3 or the
                                    // user is logged in; otherwise the login screen opens with the
                                    // friend_module source. With a null roomId nothing opens,
                                    // though the click has already been logged.
                                    if (roomData?.authPolicy == 3 || AccountManager.isLoggedIn()) {
                                        roomId?.let {
                                            LiveRoomActivity.enterRoom(
                                                ac = context,
                                                roomId = it,
                                                referMap = baseArgs
                                            )
                                        }
                                    } else {
                                        LoginActivity.start(context, "friend_module")
                                    }
                                }
                                "game_room" -> {
                                    //游戏房间
                                    val gameRoom = item.gameRoom
                                    // Game rooms log a room click and a user avatar click with the
                                    // same arguments, then open the game screen with no login
                                    // check.
                                    val roomId = gameRoom?.roomId
                                    val gameType = gameRoom?.gameTypeStat
                                    val currentOnline = gameRoom?.userCount.toString()
                                    val gameMode = gameRoom?.gameMode
                                    val status = gameRoom?.status
                                    val topUsersSize = gameRoom?.topUsers?.size?.toString()
                                    val baseArgs = InteractiveGameLog.logRoomClick(
                                        "interactive_game",
                                        roomId,
                                        gameType,
                                        currentOnline,
                                        gameMode,
                                        status,
                                        null,
                                        topUsersSize,
                                        "friend_module"
                                    )
                                    //加入user_avatar_click,游戏房间头像点击
                                    InteractiveGameLog.logUserAvatarClick(
                                        baseArgs
                                    )

                                    // A null room id, game id or game mode is passed as an empty
                                    // string.
                                    SudGameActivity.start(
                                        activity = context,
                                        roomId = roomId ?: "",
                                        gameId = gameRoom?.gameId ?: "",
                                        gameMode = gameMode ?: "",
                                        refer = "friend_module",
                                        logExtra = baseArgs
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Left and right room tiles bind the same way; only their layouts and spacing differ.
            TYPE_LIVE_ROOM_LEFT, TYPE_LIVE_ROOM_RIGHT -> {
                updateRoomUi(item, holder)
            }
        }

    }

    /**
     * Selects the room name and mode lines when a room tile comes on screen, paired with
     * onViewDetachedFromWindow, which deselects them, so their scrolling runs only while visible.
     * Holders with no adapter position are skipped, the size check keeps data indexing in range,
     * and the type check is needed because other layouts lack these views.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val adapterPosition = holder.adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        //进行单item级别的判断
        if (adapterPosition < data.size && (
                    (data[adapterPosition].itemType == TYPE_LIVE_ROOM_LEFT || data[adapterPosition].itemType == TYPE_LIVE_ROOM_RIGHT)
                    )
        ) {
            holder.getView<TextView>(R.id.room_name_text_view).isSelected = true
            holder.getView<TextView>(R.id.room_name_replace_text_view).isSelected = true
        }
    }

    /**
     * Deselects the same two text views when a room tile leaves the window, with the same
     * position, size and type checks as on attach.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val adapterPosition = holder.adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        //进行单item级别的判断
        if (adapterPosition < data.size && (
                    (data[adapterPosition].itemType == TYPE_LIVE_ROOM_LEFT || data[adapterPosition].itemType == TYPE_LIVE_ROOM_RIGHT)
                    )
        ) {
            holder.getView<TextView>(R.id.room_name_text_view).isSelected = false
            holder.getView<TextView>(R.id.room_name_replace_text_view).isSelected = false
        }
    }

    /**
     * 网格间距设置
     */
    class ItemSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

        /**
         * Sets per-type offsets around each child. It casts the parent's adapter to
         * SudGameHomePageListAdapter and its layout manager to GridLayoutManager, so it works only
         * on a RecyclerView set up that way; otherwise the casts throw ClassCastException.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val layoutManager = parent.layoutManager as GridLayoutManager
            val adapter = parent.adapter as SudGameHomePageListAdapter
            //判断是什么类型
            val position = parent.getChildAdapterPosition(view)
            // A view with no valid adapter position keeps the all-zero offsets from the base call.
            if (position in 0 until adapter.data.size) {
                when (adapter.data[position].itemType) {
                    // Rank row: only a top gap.
                    TYPE_GAME_TYPE_NAVIGATION -> {
                        outRect.top = spacing
                    }

                    // Game cards get top, left and right gaps; stacked cards are separated by one
                    // spacing because only the top edge is set.
                    TYPE_GAME_NAVIGATION -> {
                        //游戏模式的展示
                        outRect.top = spacing
                        outRect.left = spacing
                        outRect.right = spacing
                    }

                    // The title row gets the spacing on all four sides.
                    TYPE_SUD_GAME_ENTRANCE_FIRST_ROW -> {
                        //标题的位置
                        outRect.top = spacing
                        outRect.left = spacing
                        outRect.right = spacing
                        outRect.bottom = spacing
                    }

                    // The friends row gets only side gaps, with no top or bottom gap.
                    TYPE_FRIEND_PLAY -> {
                        outRect.right = spacing
                        outRect.left = spacing
                    }

                    // Two-column room tiles: the outer edge gets the full spacing and the inner
                    // edge 3.5dp, so the gap between a left and a right tile is 7dp; for spacing
                    // 12px, a left tile gets 12px left, 3.5dp right and 12px bottom.
                    TYPE_LIVE_ROOM_LEFT -> {
                        //一行两个，这是左侧的item
                        outRect.left = spacing
                        outRect.right = DimenUtils.toPx(3.5f)
                        outRect.bottom = spacing
                    }

                    // Mirror of the left tile: 3.5dp on the inner left edge, the full spacing on
                    // the outer right edge and at the bottom.
                    TYPE_LIVE_ROOM_RIGHT -> {
                        //一行两个，这是右侧的item
                        outRect.left = DimenUtils.toPx(3.5f)
                        outRect.right = spacing
                        outRect.bottom = spacing
                    }

                }
                outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom)
            }
        }
    }
}
