/*
 * Shows call wall users in a paged RecyclerView, fetched from getCallWallDetail with dataIndex as
 * the paging cursor. A refresh clears the cursor and replaces the list, while a load-more sends
 * the stored cursor, which LoadDataSuccessHandler replaces with the response's nextDataIndex. Each
 * new request disposes the previous one, so only the latest response reaches the success or error
 * handler. Adapter callbacks pass profile, playback and gift actions to CallWallRepository.
 * Unfollow events remove users from the list, and blacklist changes newer than the last request
 * trigger a full reload.
 */
package com.telmezo.android.renvolix.section.discover.callwall

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.CallWallDetailResp
import com.telmezo.android.renvolix.data.bean.CallWallListItem
import com.telmezo.android.renvolix.data.bean.CallWallUser
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.databinding.ActivityCallWallBinding
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.basic.utils.UIUtils
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallWallActivity : KaraActivity<ActivityCallWallBinding>() {

	companion object {
		const val OPEN_CALL_WALL_DETAIL = "local://call_wall_detail"

		fun launch(context: Context) {
			UmengLogger.logEvent("rank", "enter_rank_friends")
			context.startActivity(Intent(context, CallWallActivity::class.java))
		}
	}

	private var httpDisposable: Disposable? = null
	private val callWallRepository = CallWallRepository.instance
	/**
	 * Paging cursor: cleared on refresh, otherwise the nextDataIndex of the last successful
	 * response.
	 */
	internal var dataIndex: String = ""
	/**
	 * Used by LoadDataErrorHandler on the fail view, so a retry always reloads as a full refresh.
	 */
	internal val retryListener = View.OnClickListener { reload(true) }
	/**
	 * All these lambdas are declared above callWallAdapter because property initializers run in
	 * order, so each is already set when the adapter constructor captures it.
	 */
	private val reload: (Boolean) -> Unit = { isRefresh ->
		loadData(isRefresh)
	}

	private val goToProfile: (SimpleUser?) -> Unit = { user ->
		callWallRepository.openProfile(this, user)
	}
	private val goToMVDetail: (MV?) -> Unit = { mv ->
		callWallRepository.openPlayback(this, mv, HashMap())
	}
	/**
	 * The arguments are reordered for the repository: uid, songID, mvID, then a fixed false and
	 * rankingID.
	 */
	private val sendGift: (Long?, Long?, String?, Long?, (Long, Boolean) -> Unit) -> Unit =
			{ mvID, uid, songID, rankingID, onComplete ->
				callWallRepository.sendQuickGift(this, uid, songID, mvID,
						false, rankingID, onComplete)
			}

	/**
	 * A null onComplete is replaced with a no-op, so the repository always gets a callback.
	 */
	private val sendPaidGift: (CallWallUser, ((Long, Boolean) -> Unit)?) -> Unit = { user, onComplete ->
		callWallRepository.fetchRankUpInfo(this, user, onComplete ?: { _, _ -> })
	}

	internal val callWallAdapter: CallWallAdapter = CallWallAdapter(mutableListOf(),
			goToProfile, goToMVDetail, sendGift, sendPaidGift, reload)

	internal val callWallBinding: ActivityCallWallBinding
		get() = mViewBinding

	override fun bindingView(): ActivityCallWallBinding =
			ActivityCallWallBinding.inflate(layoutInflater)

	override fun getStatusBarView(): View = mViewBinding.statusBarView

	private fun initView() {
		mViewBinding.callWallList.layoutManager = LinearLayoutManager(this)
		mViewBinding.callWallList.adapter = callWallAdapter

		mViewBinding.btnBack.setOnClickListener {
			onBackPressed()
		}

		mViewBinding.callWallDescription.setOnClickListener {
			showDescription()
		}

		// 下拉刷新
		mViewBinding.callWallRefreshLayout.setOnRefreshListener {
			loadData(true)
		}
		// 上拉加载
		mViewBinding.callWallRefreshLayout.setOnLoadMoreListener {
			loadData(false)
		}

		// 关注监听
		RelationshipManager.observe2(this, requireFollowObserver(), requireBlackObserver())
	}

	private fun loadData(isRefresh: Boolean) {
		if (isRefresh) {
			mViewBinding.callWallEmptyView.loading()
			dataIndex = ""
			// onBlackChange compares later blacklist changes against lastRequestTimestamp to
			// decide whether to refresh again.
			recordRequestTimestamp()
		}
		// Cancels any request still running, for example a load-more when the user pulls to
		// refresh, so an older response cannot overwrite or append to the new one.
		httpDisposable?.dispose()

		httpDisposable = HttpManager.api.getCallWallDetail(dataIndex)
				.subscribeOn(Schedulers.io())
				.unwrapData()
				.map { resp ->
					setDateForEveryItem(resp)
					// Only the first group is deduplicated, because a load-more appends only that
					// group.
					if (!isRefresh) {
						resp.list?.getOrNull(0)?.users = distinctData(resp.list?.getOrNull(0)?.users)
					}
					resp
				}
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(LoadDataSuccessHandler(isRefresh, this),
						LoadDataErrorHandler(isRefresh, this))
	}

	/**
	 * Keeps only the incoming users with no adapter entry that has the same uid and mvId. For
	 * example, if the adapter holds (uid 5, mv 1), the input (5,1),(5,2) becomes (5,2). Repeats
	 * within the input itself are kept, and a null or empty input is returned as it is.
	 */
	private fun distinctData(loadMoreList: List<CallWallUser>?): List<CallWallUser>? {
		if (loadMoreList.isNullOrEmpty()) return loadMoreList

		val data = callWallAdapter.data
		val list: MutableList<CallWallUser> = mutableListOf()
		// Locks the adapter's list while this runs off the main thread.
		synchronized(data) {
			for (user in loadMoreList) {
				var exist = false
				for (user1 in data) {
					if (user1.user?.uid == user.user?.uid && user1.mvId == user.mvId) {
						exist = true
					}
				}
				if (!exist) list.add(user)
			}
		}
		return list
	}

	internal fun loadMoreData(item: CallWallListItem?) {
		// A group with no date is skipped even if it has users.
		val date = item?.date ?: return
		val list = item.users
		if (list.isNullOrEmpty()) return
		callWallAdapter.addData(list)
	}

	private fun setDateForEveryItem(resp: CallWallDetailResp) {
		val list = resp.list ?: return
		if (list.isNullOrEmpty()) return
		for (item in list) {
			val users = item.users
			if (!users.isNullOrEmpty()) {
				for (user in users) {
					// Every user takes its group's date, or the current time if the group has
					// none.
					user.date = item.date ?: System.currentTimeMillis()
				}
			}
		}
	}

	private fun showDescription() {
		val bottomDialog = object : Dialog(this, R.style.ActionSheetDialogStyle) {}
		bottomDialog.setCanceledOnTouchOutside(true)
		bottomDialog.window?.attributes?.gravity = Gravity.CENTER
		bottomDialog.window?.setDimAmount(0.5f)
		bottomDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

		val contentView = LayoutInflater.from(this).inflate(
				R.layout.dialog_call_wall_description, null, false
		)
		// The view was inflated without a parent, so it gets layoutParams only once it is attached
		// here. Reading them before this line would give null.
		bottomDialog.setContentView(contentView)
		val layoutParams = contentView.layoutParams
		val closeBtn = contentView.findViewById<View>(R.id.close)
		val contentTextView = contentView.findViewById<TextView>(R.id.rules)
		layoutParams.height = WRAP_CONTENT
		// The dialog wraps its content in height and is 75dp narrower than the screen.
		layoutParams.width = UIUtils.getScreenWidth(this) - dpToPx(75)
		closeBtn.setOnClickListener {
			bottomDialog.dismiss()
		}
		contentTextView.text = getString(R.string.call_wall_rule_title) + "\n" +
				getString(R.string.call_wall_rule_content)
		bottomDialog.show()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onFollowChangedEvent(event: FollowChangedEvent) {
		// Only unfollows change the list. The user's entries are removed without a reload.
		if (!event.isFollow) {
			callWallAdapter.removeUnfollowUser(event.user.uid)
		}
	}

	override fun onFollowChange(timestamp: Long) {
		super.onFollowChange(timestamp)
	}

	override fun onBlackChange(timestamp: Long) {
		super.onBlackChange(timestamp)
		// Reloads only for blacklist changes newer than the last refresh request.
		if (timestamp > lastRequestTimestamp) {
			loadData(true)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The views and adapter must be set up before the first load updates them.
		initView()
		loadData(true)
		EventBusHelper.register(this)
	}

	override fun onDestroy() {
		// Disposing stops a late response from reaching the handlers, which would touch this
		// destroyed activity's views.
		httpDisposable?.dispose()
		RelationshipManager.removeObservers2(this)
		EventBusHelper.unregister(this)
		super.onDestroy()
	}
}
