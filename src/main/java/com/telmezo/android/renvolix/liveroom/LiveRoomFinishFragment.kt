/*
 * Builds the room's end page from its argument bundle, then fills two lists from two network
 * requests. onViewCreated reads every value from the arguments, fills the header, sets up the
 * horizontal users list and the vertical recommend list, and then starts both requests, whose
 * results go into the adapters. Both subscriptions are kept in one CompositeDisposable, which
 * onDestroyView clears.
 */
package com.telmezo.android.renvolix.liveroom

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.AvatarModifier
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomFinishBinding
import com.telmezo.android.renvolix.section.ktv.SongKtvBaseAdapter
import com.telmezo.android.renvolix.section.ktv.home.MultiKtvData
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRoom
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.utils.TimeUtils
import image.createPendantImageInfo
import io.reactivex.disposables.CompositeDisposable

/**
 * The KTV room's end page (LiveRoomFinishActivity): the owner, the room's time and visitors as the
 * room passed them (LiveRoomFinishActivity.start), the room's active users and other rooms to go to.
 */
class LiveRoomFinishFragment : KaraFragment<FragmentLiveRoomFinishBinding>() {

    companion object {
        /** The activity's extras are the page's arguments. */
        fun newInstance(intent: Intent) = LiveRoomFinishFragment().apply { arguments = intent.extras }
    }

    private val usersAdapter = LiveRoomFinishUsersAdapter()
    private val recommendAdapter = LiveRoomFinishRecommendAdapter()
    private val disposables = CompositeDisposable()

    override fun bindingView() = FragmentLiveRoomFinishBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments an empty Bundle is read, so each lookup below gives its default: null
        // for strings, 0 for numbers and false for the owner flag.
        val args = arguments ?: Bundle()
        // A missing room id becomes an empty id, and that skips the active-users request further
        // down.
        val roomId = args.getString("room_id") ?: ""
        val ownerId = args.getString("UID") ?: ""
        mViewBinding.liveRoomFinishTitle.ivBack.setOnClickListener { activity?.finish() }
        // The title text changes only when TIPS is present and not empty, so otherwise the
        // layout's own text stays.
        args.getString("TIPS")?.takeIf { it.isNotEmpty() }?.let { mViewBinding.tvTitleDesc.text = it }
        mViewBinding.fragmentLiveRoomFinishCenter.run {
            ivAvatar.loadStaticImage(createPendantImageInfo(args.getParcelable<ImageInfo>("avatar_url"),
                args.getParcelableArrayList<AvatarModifier>("avatar_modifier")))
            ivAvatar.setOnClickListener {
                ProfileActivity.openProfile(User().apply { uid = ownerId }, it.context, "ktv_finish")
            }
            tvOwnerName.text = args.getString("owner_name")
            tvSingDuration.text = TimeUtils.formatDurationSecondHHMMSS(args.getLong("DURATION"))
            tvTotalNum.text = args.getInt("total_user").toString()
        }
        usersAdapter.setExtraData(args.getBoolean("is_owner"), ownerId, roomId)
        mViewBinding.rvRoomUsers.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mViewBinding.rvRoomUsers.adapter = usersAdapter
        mViewBinding.rvRecommendRooms.layoutManager = LinearLayoutManager(context)
        mViewBinding.rvRecommendRooms.adapter = recommendAdapter
        // Active users are fetched only for a non-empty room id. The empty error handler ignores
        // any failure, which leaves the list and the count as they were.
        if (roomId.isNotEmpty()) {
            disposables.add(HttpManager.instance.getApi().getActiveUsers(roomId).unwrapOnMainThread()
                .subscribe({ users ->
                    usersAdapter.refreshData(users.users)
                    // The count is the size of the returned list, or 0 when that list is null. It
                    // is separate from tvTotalNum, which comes from the arguments.
                    mViewBinding.fragmentLiveRoomFinishCenter.tvUsersNum.text = (users.users?.size ?: 0).toString()
                }, {}))
        }
        // The rooms of the recommend feed, as the KTV home lists its plain rooms.
        disposables.add(HttpManager.instance.getApi().getLiveRecFeedMix2(0, "ktv_finish").unwrapOnMainThread()
            .subscribe({ feed ->
                val rooms = feed.items.orEmpty().mapNotNull { (it.data as? RoomFeedDataRoom)?.room }
                // Each room is wrapped with the recommend item type. Feed items whose data is not
                // a RoomFeedDataRoom, or whose room is null, are dropped before this point.
                recommendAdapter.refreshData(rooms.map { MultiKtvData(SongKtvBaseAdapter.recommendKtvListItemType, it) })
            }, {}))
    }

    override fun onDestroyView() {
        // clear() disposes both subscriptions but leaves the container open. A later view can
        // still add new requests to it, which dispose() would not allow.
        disposables.clear()
        super.onDestroyView()
    }
}
