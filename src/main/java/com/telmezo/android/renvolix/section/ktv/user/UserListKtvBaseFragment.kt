/*
 * Shows a paged list of KTV room users from getKtvUserList, in-room, members or friends by the
 * TYPE argument, and merges on-mic users and audiences into UserListKtvAdapter. onViewCreated
 * reads the arguments and configures the adapter, then runs initView, initObservers and initData,
 * and initData starts loadDataV2(true). Each response goes to onNext or onError, which share the
 * isRefresh, cursor and dataItems fields with loadDataV2, so the last request started decides how
 * a response is merged. Follow and unfollow taps call the server and post FollowChangedEvent,
 * which this fragment also receives through EventBus while its view exists. Subclasses supply the
 * list layout through initBinding.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.LayoutKtvUserListBinding
import com.telmezo.android.renvolix.liveroom.data.KtvUserListResponse
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses must implement initBinding, and every view access here goes through the lazily built
 * binding rather than anything tied to V.
 */
abstract class UserListKtvBaseFragment<V : ViewBinding> : KaraFragment<V>() {

	/**
	 * Scoped to the activity, so all fragments in the same activity share this view model and its
	 * LiveData counts.
	 */
	protected val viewModel by activityViewModels<UserListKtvViewModel>()
	/**
	 * loadDataV2 maps 0 to the "in_room" tab, 1 to "member" and 2 to "friend", and loads nothing
	 * for other values; initData skips the loading state only for 3.
	 */
	protected var listType = 0
	protected var matchOption = 0
	protected var roomRoleType = 0
	/**
	 * Set by loadDataV2 and read later by onNext and onError to choose between replacing and
	 * appending rows.
	 */
	protected var isRefresh: Boolean = false
	protected var isOwner = false
	protected var isSinger = false
	protected var lid: Long = 0
	
	/**
	 * Built on first access, which happens at the adapter setup in onViewCreated after the
	 * arguments are read, so lid, ownerId, roomId and listType here reflect those arguments;
	 * argument extras are put last and overwrite matching keys. For example, listType 1 gives a
	 * "type" of "".
	 */
	protected val adapter: UserListKtvAdapter by lazy {
		UserListKtvAdapter(
			extras = hashMapOf(
				"lid" to "$lid",
				"owner_id" to ownerId.orEmpty(),
				"room_id" to roomId.orEmpty(),
				"type" to when (listType) {
					2 -> "friend"
					0 -> "room_user"
					else -> ""
				}
			).apply { extras?.let { putAll(it) } },
			controller = object : RoomUserListener {
				override fun onUserClick(roomUser: RoomUser) {
					// Does nothing without an attached activity, and the mic is forced off only
					// after the user confirms and only if the user has a uid.
					val fragmentActivity = activity ?: return
					AlertDialog.Builder(fragmentActivity)
						.setMessage(R.string.chat_ktv_force_confirm)
						.setPositiveButton(R.string.chat_ktv_force_confirm_agree) { dialog, _ ->
							roomUser.user?.uid?.let { viewModel.forceMicOff(it) }
							dialog.dismiss()
						}
						.setNegativeButton(R.string.chat_ktv_force_confirm_cancel) { dialog, _ ->
							dialog.dismiss()
						}
						.create()
						.show()
				}

				override fun onUserMore(roomUser: RoomUser) {
					roomUser.user?.uid?.let { viewModel.micInvite(it) }
				}

				override fun onUserFollow(roomUser: RoomUser) {
					roomUser.user?.uid?.let { viewModel.micInvite(it) }
				}

				override fun onUserAction(roomUser: RoomUser, position: Int) {

					// Passes the adapter position along with the uid so the view model can relate
					// the invite to that row.
					roomUser.user?.uid?.let { it1 -> viewModel.inviteChatMic(it1, position) }

				}
			},
			listType = listType,
			onClickView = clickBlock@{ view, data ->
				when (view.id) {
					R.id.iv_item_user_follow -> {
						// The current isFollow state picks follow or unfollow, and data.user!!
						// throws when a row has no user.
						if (data.user!!.isFollow) {
							unFollowUser(
								view = view,
								user = data.user!!,
								refer = refer,
								extras = extras
							)
						} else {
							followUser(
								view = view,
								user = data.user!!,
								refer = refer,
								extras = extras,
								ktvRoomType = roomType
							)
						}
					}

					R.id.rl_item_user_container -> {
						// jumpUserDetailKtv reads only the view, roomId, roomUser and extras.
						jumpUserDetailKtv(
							view = view,
							roomId = roomId,
							roomUser = data,
							isOwner = isOwner,
							ktvRoomType = roomType,
							extras = extras
						)
					}

					else -> {}
				}
			},
			currentMicUser = { viewModel.currentMicUser },
			playWayType = {
				viewModel.playWayType
			},
			getRoomId = { viewModel.roomId ?: "" }
		)
	}

	/**
	 * Working buffer for merging pages: it holds the whole list after a refresh, and on load-more
	 * only the retained on-mic rows plus the new page.
	 */
	private val dataItems: MutableList<RoomUser> = ArrayList()

	private val onRetryListener = View.OnClickListener { initData() }

	protected var ownerId: String? = null

	protected var presenterId: String? = null
	protected var roomType: Int = 0
	protected var refer: String? = null

	protected var roomId: String? = null
	protected var extras: HashMap<String, String>? = null
	protected val disposables = CompositeDisposable()

	/**
	 * Reset to 0 on refresh and replaced by each response's nextCursor; when nextCursor is null
	 * the old value stays and loading more is closed off.
	 */
	private var cursor: Long = 0

	var onNext: Consumer<KtvUserListResponse> = object : Consumer<KtvUserListResponse> {
		override fun accept(response: KtvUserListResponse) {
			val isMatchInvite = isValueOne(viewModel.playWayType)
			if (isRefresh) {
				dataItems.clear()
			}
			//在麦上用户列表
			var chatMicUsers: List<RoomUser>? = response.chatMicUsers
			var retainedCount = 0
			if (!isRefresh) {
				dataItems.filter { it.matchOnChatMic }.also {
					dataItems.clear()
					dataItems.addAll(it)
					retainedCount = it.size
				}
			}

			if (chatMicUsers != null && chatMicUsers.isNotEmpty()) {
				// The on-mic header row is added only in match-invite play mode, when the adapter
				// is not itself in match-invite mode, and only for the in-room list; it is flagged
				// matchOnChatMic so load-more keeps it.
				if (isMatchInvite && !adapter.isMatchInvite && listType == 0) {
					dataItems.add(
						RoomUser().apply {
							groupHeaderName =
								getString(R.string.New_Play_Game_UserJoin).format(chatMicUsers.size.toString())
							matchOnChatMic = true
						}
					)
				}
				// In adapter match-invite mode the signed-in account is left out of the on-mic
				// users.
				if (adapter.isMatchInvite) {
					chatMicUsers = chatMicUsers.filter {
						!AccountManager.isSameUser(it.user)
					}
				}

				chatMicUsers.forEachIndexed { index, _ ->
					chatMicUsers[index].memberTag = response.memberTag
					chatMicUsers[index].isWhiteUid = response.isWhiteUid
					chatMicUsers[index].matchOnChatMic = true
				}
				dataItems.addAll(chatMicUsers)
			}
			//在线观众列表
			val audiences = response.items
			if (audiences != null && audiences.isNotEmpty()) {

				// Unlike the on-mic header, the audience header is added only on refresh, and its
				// count falls back to 0 when response.count or audience is missing.
				if (isRefresh && isMatchInvite && !adapter.isMatchInvite && listType == 0) {
					dataItems.add(
						RoomUser().apply {
							val audience = response.count?.audience ?: 0
							groupHeaderName =
								getString(R.string.New_Play_Game_UserAudience).format(audience.toString())
						}
					)
				}
				audiences.forEach {
					it.memberTag = response.memberTag
					it.isWhiteUid = response.isWhiteUid
				}

				if (adapter.isMatchInvite) {
					val filter = audiences.filter {
						!AccountManager.isSameUser(it.user)
					}
					dataItems.addAll(filter)
				} else {
					dataItems.addAll(audiences)
				}
			}
			if (dataItems.isNotEmpty()) {
				if (isRefresh) {
					// Example: 3 on-mic rows were kept, and the next page brings 20 audiences and
					// no on-mic users, so dataItems holds 23 rows and drop(3) appends the 20 new
					// ones. On refresh the whole buffer replaces the adapter data, and an empty
					// buffer leaves the adapter untouched.
					adapter.refreshData(updatePresenter(dataItems))
				} else {
					adapter.addData(updatePresenter(dataItems.drop(retainedCount)))
				}
				binding.userListKtvRecycler.isVisible = true
			}
			//游标
			response.pagination?.nextCursor?.also {
				cursor = it.toLong()
			}
			//刷新当前在线人数
			if (isRefresh) {
				// Counts are published only on refresh, using postValue, and listType 1 also
				// publishes the member totals, limit and hasChanged flag.
				response.count.also {
					when (listType) {
						0 -> viewModel.roomUserCount.postValue(it?.inRoom ?: 0)
						1 -> {
							viewModel.memberOnlineCount.postValue(it?.memberOnline ?: 0)
							viewModel.memberTotalCount.postValue(it?.memberTotal ?: 0)
							viewModel.memberLimitCount.postValue(it?.memberLimit ?: 0)
							viewModel.hasChanged.postValue(it?.hasChanged ?: false)
						}
						else -> {}
					}
				}
			}

			// A missing nextCursor marks the end of the list, and the refresh layout then stops
			// offering load-more.
			if (response.pagination?.nextCursor == null) {
				binding.refreshLayout.finishLoadMoreWithNoMoreData()
			} else {
				binding.refreshLayout.finishLoadMore()
			}
			if (isRefresh) {
				binding.refreshLayout.finishRefresh()
			}
			// The empty check reads the adapter's data, not dataItems, so a load-more that returns
			// nothing keeps the earlier rows visible.
			if (adapter.datas.size == 0) {
				binding.emptyView.loadEmpty(null)
				binding.userListKtvRecycler.isVisible = false
			} else {
				binding.emptyView.loadComplete()
			}
		}
	}

	var onError: Consumer<Throwable> = Consumer { throwable ->
		if (isRefresh) {
			binding.refreshLayout.finishRefresh()
			binding.emptyView.loadFail(onRetryListener)
		} else {
			binding.refreshLayout.finishLoadMore()
			binding.emptyView.loadComplete()
		}
		toastErrorFragmentDefault(throwable)
	}

	private fun followUser(
		view: View,
		user: User,
		refer: String?,
		extras: HashMap<String, String>?,
		ktvRoomType: Int = 0
	) {
		//未登录处理
		if (!AccountManager.isLoggedIn() && !ConfigManager.isAnonymousFollow()) {
			// The login screen gets the follow action, trigger and uid, and the extras can
			// overwrite those keys.
			val map = hashMapOf("action" to "follow", "trigger" to "follow_user", "uid" to user.uid)
			if (extras != null) {
				map.putAll(extras)
			}
			LoginActivity.start(
				context = view.context,
				refer = refer,
				extra = map,
				isFromDialog = false
			)
			return
		}
		val uid = user.uid
		// The button stays disabled until the request succeeds or fails, which blocks repeated
		// taps.
		view.isEnabled = false

		fun onSuccess(result: FollowResult) {
			//设置图片样式
			val imageId = when (val relation = result.relation) {
				// Relation 3 shows the friends icon, 1 the followed icon and any other value the
				// plain follow icon.
				3 -> R.drawable.ic_user_follow_friends
				1 -> R.drawable.ic_user_followed
				else -> relation.run { R.drawable.ic_user_follow }
			}
			(view as? ImageView)?.setImageResource(imageId)
			//设置相关状态
			view.isEnabled = true
			user.relation = result.relation
			//添加关注埋点
			if (refer != null) {
				VisitTracker.logFollow(refer, uid)
			}
			// 发送通知
			val profileUpdateEvent = ProfileUpdateEvent(uid)
			EventBusHelper.post(profileUpdateEvent)
			val event = FollowChangedEvent(user, true)
			EventBusHelper.post(event)
			showUninstallQuestionnaireWithDefaults(view.context)
			(findActivity(view.context) as? Activity)?.let {
				showPermissionGuideDialogWithDefaults(it, "perm_type_1")
			}
			// After the UI update and the EventBus posts, the view model is told about the follow
			// through sendFollowEvent.
			viewModel.sendFollowEvent(uid)
		}
		//关注埋点
		AnalyticsTracker.trackFollowed()
		//友盟相关统计
		UmengLogger.logUmengExtra(
			"ktv_room", "ktv_user_more_click_follow",
			hashMapOf(
				"room_id" to viewModel.roomId,
				"position" to LiveRoomRepository.position(),
				"room_type" to if (viewModel.family == null) "self" else "family"
			)
		)
		//关注操作
		HttpManager.api.followUsers(uid, "lounge", null, viewModel.roomId)
			.unwrapOnMainThread()
			.subscribe(
				{ onSuccess(it) },
				{
					App.instance.toastErrorDefault(it)
					view.isEnabled = true
				}
			)
		//新统计事件
		val map = hashMapOf<String, String>(
			"room_id" to viewModel.roomId,
			"ktv_room_label" to LiveRoomRepository.getLabel(),
			"ktv_tag_content" to LiveRoomRepository.tag(),
			"play_way_type" to viewModel.roomRepository.getPlayWay().toString(),
			"uid" to uid,
			"lid" to (extras?.get("lid") ?: "0")
		)

		// The lid comes from the extras map passed in, and falls back to "0" when it is absent.
		AppLog.logEvent("user", "follow", map)
	}

	private fun unFollowUser(
		view: View,
		user: User,
		refer: String?,
		extras: HashMap<String, String>?
	) {
		//未登录处理
		if (!AccountManager.isLoggedIn() && !ConfigManager.isAnonymousFollow()) {
			// Unlike followUser, the extras go to the login screen unchanged, with no action or
			// uid added.
			LoginActivity.start(
				context = view.context,
				refer = refer,
				extra = extras,
				isFromDialog = false
			)
			return
		}
		val uid = user.uid
		// Disabled here, and each of the three dialog callbacks turns the button back on: success,
		// error and dismissal.
		view.isEnabled = false
		UmengLogger.logUmeng("ktv_room", "ktv_user_more_click_unfollow")
		// 确认取消关注，成功、失败和关闭弹窗时都恢复按钮
		FollowDialogs.showUnfollowDialog(
			view.context,
			user,
			{ result ->
				user.relation = result.relation
				// Uses the same relation-to-icon mapping as followUser.
				val imageId = when (result.relation) {
					3 -> R.drawable.ic_user_follow_friends
					1 -> R.drawable.ic_user_followed
					else -> R.drawable.ic_user_follow
				}
				(view as? ImageView)?.setImageResource(imageId)
				view.isEnabled = true
				if (refer != null) {
					VisitTracker.logUnfollow(refer, uid)
				}
				EventBusHelper.post(ProfileUpdateEvent(uid))
				EventBusHelper.post(FollowChangedEvent(user, false))
			},
			{
				App.instance.toastErrorDefault(it)
				view.isEnabled = true
			},
			{ view.isEnabled = true }
		)
	}

	@Suppress("LocalVariableName")
	private fun jumpUserDetailKtv(
		view: View,
		roomId: String?,
		roomUser: RoomUser,
		isOwner: Boolean,
		ktvRoomType: Int,
		extras: HashMap<String, String>?
	) {
		// Returns without showing the detail when no FragmentActivity can be found from the view's
		// context or when roomId is null.
		val LobbyRoomActivity = ActivityUtils.findFragmentActivity(view.context)
		LobbyRoomActivity ?: return
		roomId ?: return
		KtvUserRoomDetailFragment.show(LobbyRoomActivity, roomUser, roomId, extra = extras)
	}

	protected abstract fun initBinding(): LayoutKtvUserListBinding

	/**
	 * Lazy so that subclasses can build the binding in initBinding once the fragment is ready.
	 */
	protected val binding by lazy { initBinding() }

	protected open fun loadDataV2(isRefresh: Boolean = false) {
		// Without a roomId nothing is requested, so the loading state from initData stays on
		// screen.
		if (roomId == null) {
			return
		}
		this.isRefresh = isRefresh
		if (isRefresh) {
			// A refresh clears the adapter and resets the cursor before the request, so the first
			// page is fetched again.
			adapter.refreshData(ArrayList<RoomUser>())
			cursor = 0
		}
		// Only the in-room tab sends this partition flag, and the other tabs send 0.
		val isMatchIngInvite = if (isValueOne(viewModel.playWayType)) 1 else 0
		val observable: Disposable? = when (listType) {
			0 -> HttpManager.api.getKtvUserList(
				tab = "in_room",
				roomId = roomId.orEmpty(),
				lid = lid,
				cursor = cursor,
				pageSize = 0,
                partition = isMatchIngInvite
			).unwrapOnMainThread().subscribe(onNext, onError)

			1 -> HttpManager.api.getKtvUserList(
				tab = "member",
				roomId = roomId.orEmpty(),
				lid = lid,
				cursor,
				0,
				0
			)
				.unwrapOnMainThread().subscribe(onNext, onError)

			2 -> HttpManager.api.getKtvUserList(
				tab = "friend",
				roomId = roomId.orEmpty(),
				lid = lid,
				cursor,
				0,
				0
			)
				.unwrapOnMainThread().subscribe(onNext, onError)

			else -> null
		}
		if (observable != null) {
			// Kept so that onDestroyView can cancel requests still in flight.
			disposables.add(observable)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		EventBusHelper.unregister(this)
		// Clearing cancels pending requests, so onNext and onError cannot touch the binding after
		// the view is gone.
		disposables.clear()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onFollowChangedEvent(event: FollowChangedEvent) {
		// Runs on the main thread and updates every row for the user's uid, including after
		// follows made from this fragment.
		adapter.refreshFollowState(event.user.uid, event.user.relation, true)
	}

	/**
	 * 私有属性初始化
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		arguments?.also {
			listType = it.getInt("TYPE", 0)
			roomId = it.getString("room_id")
			ownerId = it.getString("room_owner_uid")
			presenterId = it.getString("presenter_id")
			isOwner = it.getBoolean("owner", false)
			isSinger = it.getBoolean("is_room_singer", false)
			roomRoleType = it.getInt("room_role_type", 0)
			roomType = it.getInt("live_room_type", 0)
			matchOption = it.getInt("match_option", 0)
			refer = it.getString("REFER")
			val hashMap = it.getSerializable("EXTRA")
			@Suppress("UNCHECKED_CAST")
			extras = hashMap as? HashMap<String, String>
			lid = it.getLong("lid", 0)
		}
		adapter.isOwner = isOwner
		// True only when the current uid is non-blank and equals presenterId.
		adapter.meIsPresenter = (!AccountManager.currentUser?.uid.isNullOrBlank() && AccountManager.currentUser?.uid == presenterId)
		adapter.roomType = roomType
		initView()
		initObservers()
		initData()
		// Registered last, after the adapter and the list are set up, and unregistered in
		// onDestroyView.
		EventBusHelper.register(this)
	}

	/**
	 * 接口访问相关
	 */
	protected open fun initData() {
		if (listType != 3) {
			binding.emptyView.loading()
		}
		adapter.refreshRoomId(roomId)
		loadDataV2(true)
	}

	protected open fun initObservers() {
		viewModel.commandForUserStatusLiveData.observe(viewLifecycleOwner) {
			val event = it.first
			val uid = it.second
			when (event) {
				// Online status is updated by uid, and offline and leave codes are handled the
				// same way.
				NetworkConstants.onlineCode() -> adapter.updateUserOnlineStatus(
					uid,
					true
				)

				NetworkConstants.offlineCode(), NetworkConstants.leaveCode() -> {
					adapter.updateUserOnlineStatus(uid, false)
					// Lowers the in-room count without going below zero: 5 becomes 4, while 0 or a
					// missing value becomes 0.
					val count = viewModel.roomUserCount.value?.takeIf { it != 0 }?.let { it - 1 } ?: 0
					viewModel.roomUserCount.value = count
				}
				else -> {

				}
			}
		}
		viewModel.inviteState.observe(viewLifecycleOwner) {
			// Only invite state 2 reaches the adapter, and other states are ignored.
			if (it.second == 2) {
				adapter.updateUserInviteStatus(it.first, it.second)
			}
		}

	}

	protected open fun initView() {
		with(adapter) {
			binding.userListKtvRecycler.addViewImpressionCallback(this, showNoHeader = false)
		}
		val userListKtvEmptyView = binding.emptyView
		userListKtvEmptyView.setRetryListener(onRetryListener)
		userListKtvEmptyView.setEmptyRetry(true)

		with(binding.refreshLayout) {
			// Pull-to-refresh reloads through initData, which also shows the loading state, while
			// load-more calls loadDataV2 with isRefresh false.
			setOnRefreshListener { initData() }
			setOnLoadMoreListener { loadDataV2() }
		}

	}

	private fun updatePresenter(datas: List<RoomUser>): List<RoomUser> {

		// Marks presenter rows in place and returns the same list; with a blank presenterId the
		// flags are left as they were.
		if (presenterId.isNullOrBlank()) return datas
		datas.forEach {
			it.isPresenter = it.user?.uid == presenterId
		}
		return datas
	}
}
