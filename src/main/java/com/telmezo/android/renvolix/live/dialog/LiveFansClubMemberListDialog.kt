/*
 * Shows a full-screen bottom sheet that lists the fans club members of the live room's owner,
 * loading them page by page. onViewCreated sets up the views, then starts the first refresh load.
 * The refresh and load-more listeners, and both adapter click listeners, all go through
 * loadFansGroupMemberList. That method fills in the total count and, on a first-page refresh only,
 * the viewer's own row, then appends items through processData. The cursor field is reset to 0
 * before every refresh and on dismiss, and it is advanced from the response's pagination after
 * each successful load. The back key, the toolbar back icon and the empty holder each dismiss the
 * sheet and emit their own status code to the view model.
 */
package com.telmezo.android.renvolix.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.api.getFansClubMemberList
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.DialogLiveFansGroupMemberListBinding
import com.telmezo.android.renvolix.live.adapter.LiveFansClubMemberAdapter
import com.telmezo.android.renvolix.live.data.LiveFansClubMember
import com.telmezo.android.renvolix.live.data.LiveFansClubMembersList
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.live.widget.LiveFansClubLabel
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.AvatarView
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import logging.Logger2

class LiveFansClubMemberListDialog: BaseBottomSheetDialogFragment<DialogLiveFansGroupMemberListBinding> () {
	/**
	 * Holds the subscription of the most recent request, so dismiss can dispose it.
	 */
	private var disposable: Disposable? = null
	/**
	 * Paging position sent with each request; 0 asks for the first page.
	 */
	private var cursor = 0L
	private val viewModel: LiveViewModel by activityViewModels()

	/**
	 * Emits inside lifecycleScope because emit is a suspending call; the coroutine is tied to this
	 * fragment's lifecycle.
	 */
	private fun emitClickStatus(status: Int) {
		lifecycleScope.launch {
			viewModel.onFCMemberDialogDismiss.emit(status)
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return super.onCreateDialog(savedInstanceState).apply {
			if (this is BottomSheetDialog) {
				// Dragging is turned off so the sheet cannot be swiped away; it closes only
				// through the paths that emit a status.
				this.behavior.isDraggable = false
			}
		}
	}

	override fun onStart() {
		super.onStart()
		dialog?.window?.let { window ->
			window.attributes.apply {
				width = ViewGroup.LayoutParams.MATCH_PARENT
				height = ViewGroup.LayoutParams.MATCH_PARENT
				// The changed attributes only take effect once they are assigned back to the
				// window.
				window.attributes = this
				window.setDimAmount(0.0f)
				window.setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN
				)
			}
		}
		// Only ACTION_DOWN is handled, so one back press dismisses once; returning true consumes
		// the key.
		dialog?.setOnKeyListener { di, i, event ->
			if (event.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
				dismissDialog()
				emitClickStatus(DISMISS_CLICK_BACK_BTN)
				true
			} else {
				false
			}
		}
		// Stretches Material's sheet container so the sheet fills the screen height.
		dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
			(it.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
				height = ViewGroup.LayoutParams.MATCH_PARENT
			}
		}
	}

	private fun initView() {
		// Emits DISMISS_NONE when the view is set up, so collectors start from a neutral status.
		emitClickStatus(DISMISS_NONE)
		val anchorName = viewModel.owner.value?.screenName ?: ""
		mViewBinding.tvToolbarTitle?.text = String
			.format(getString(R.string.Fan_Tips1), anchorName)
		mViewBinding.ivToolbarBack?.setOnClickListener {
			dismissDialog()
			emitClickStatus(DISMISS_CLICK_BACK_ICON)
		}
		mViewBinding.emptyHolder?.setOnClickListener {
			dismissDialog()
			emitClickStatus(DISMISS_CLICK_EMPTY)
		}
		mViewBinding.fansGroupMemberList?.layoutManager =
			LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		mViewBinding.fansGroupMemberList?.adapter = adapter
		mViewBinding.refreshLayout.requestDisallowInterceptTouchEvent(true)
		mViewBinding.refreshLayout.isNestedScrollingEnabled = false
		mViewBinding.refreshLayout?.apply {
			setOnRefreshListener {
				// Resetting the cursor makes the request fetch the first page, which also lets
				// refreshViewer update the viewer row.
				cursor = 0L
				val uid = viewModel.owner.value?.uid ?: ""
				loadFansGroupMemberList(true, uid)
			}
			setOnLoadMoreListener {
				val uid = viewModel.owner.value?.uid ?: ""
				loadFansGroupMemberList(false, uid)
			}
		}
	}

	private fun loadFansGroupMemberList(isRefresh: Boolean, uid: String) {
        disposable = HttpManager.api.getFansClubMemberList(uid, cursor).unwrapOnMainThread().subscribe(
			{ data: LiveFansClubMembersList ->
				val viewersCountStr = getString(R.string.Fan_Member_Description)
				val cnt = data.cnt
				mViewBinding.fansGroupTotalCount?.text = String.format(viewersCountStr, cnt)
				// The cursor passed here is its value before this response updates it. For
				// example, a refresh at cursor 0 redraws the viewer row, while a load-more at any
				// nonzero cursor skips it.
				refreshViewer(data.viewer, isRefresh, cursor)
				if (isRefresh) {
					// The old rows are cleared only after the new page arrives, so they stay on
					// screen while the request is in flight.
					adapter.clearData()
					mViewBinding.refreshLayout?.finishRefresh()
				} else {
					mViewBinding.refreshLayout?.finishLoadMore()
				}
				processData(data.items)
				// A missing pagination block marks the end of the list; if nextCursor is null, the
				// cursor falls back to 0.
				if (data.pagination != null) {
					cursor = data.pagination?.nextCursor ?:0L
				} else {
					mViewBinding.refreshLayout?.setNoMoreData(true)
				}
			}
		) { e: Throwable? ->
            processData(null)
			Logger2.d(e)
			if (isRefresh) mViewBinding.refreshLayout?.finishRefresh() else
				mViewBinding.refreshLayout?.finishLoadMore()
		}
	}

	private fun processData(items: List<LiveFansClubMember>?) {
        // A null or empty page adds at most one TYPE_EMPTY row. A non-empty page appends each
        // member after the existing rows.
        if (items == null || items.isEmpty()) {
            // Show a single empty placeholder row when nothing is loaded yet
            if (adapter.isEmpty()) {
                adapter.addElement(Any(), LiveFansClubMemberAdapter.TYPE_EMPTY)
            }
        } else {
            for (member in items) {
                adapter.addElement(member, LiveFansClubMemberAdapter.TYPE_FANS_INFO)
            }
        }
		// Rebinds the whole list after every page, placeholder included.
		adapter.notifyDataSetChanged()
	}

	/**
	 * Both listeners reload from the first page.
	 */
	private val fansItemClickListener = View.OnClickListener {
		cursor = 0L
		val uid = viewModel.owner.value?.uid ?: ""
		loadFansGroupMemberList(true, uid)
	}

	private val emptyRetryListener =  View.OnClickListener {
		cursor = 0L
		val uid = viewModel.owner.value?.uid ?: ""
		loadFansGroupMemberList(true, uid)
	}

	/**
	 * Built lazily, on first access in initView.
	 */
	private val adapter: LiveFansClubMemberAdapter by lazy {
		LiveFansClubMemberAdapter(fansItemClickListener, emptyRetryListener)
	}

	private fun refreshViewer(viewer: LiveFansClubMember?, isRefresh: Boolean, cursor: Long) {
		// The viewer row is updated only on a refresh of the first page; later pages leave it as
		// it is.
		if (isRefresh&&cursor==0L) {
			if (viewer==null || viewModel.notJoinFansClub()) {
				mViewBinding.viewerContainer?.setGone()
				(mViewBinding.refreshLayout.layoutParams as? ConstraintLayout.LayoutParams)
					?.apply {
						// With the viewer row hidden, the list stretches to the bottom of the
						// parent. In the other branch it ends above viewerContainer instead.
						bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
					}
			} else {
				mViewBinding.viewerContainer?.setVisible()
				mViewBinding.viewerAvatar?.setAvatar(
					viewer.user?.avatarUrl, viewer.user?.avatarModifiers
				)
				mViewBinding.viewerName?.text = viewer.user?.screenName ?: ""
				val days = String.format(getString(R.string.Fan_Member_Description1),
					viewer.stayDays ?: 0L)
				val aff = getString(R.string.fans_aff)
				// For example, 12 stay days and 340 total aff give "<days text> / <aff label>340".
				val stayTime = "$days / $aff${viewer.totalAff?: 0L}"
				mViewBinding.viewerContent?.text = stayTime
				mViewBinding.viewerIntimateCount?.text = (viewer.monthAff ?: 0L).toString()
				mViewBinding.viewerIntimateCount?.typeface = TypefaceManager.getNumberTypeface()
				mViewBinding.viewerFansLabel.root?.apply {
					style = LiveFansClubLabel.FansClubLabelStyle.DP16
					viewer.medal?.let {
						setData(it, false)
					}
				}
				(mViewBinding.refreshLayout.layoutParams as? ConstraintLayout.LayoutParams)
					?.apply {
						bottomToTop = R.id.viewerContainer
					}
			}
		}
	}

	/**
	 * Disposes any in-flight request so no response touches the views afterward, and resets paging
	 * for the next show.
	 */
	override fun dismiss() {
		super.dismiss()
		disposable?.disposeSubscriptionIfActive()
		cursor = 0L
	}

	fun showDialog(baseActivity: KaraBaseActivity) =
		super.showDialog(baseActivity, TAG)

	fun showDialog(fragment: Fragment) = super.showDialog(fragment, TAG)

	override fun bindingView(): DialogLiveFansGroupMemberListBinding {
		return DialogLiveFansGroupMemberListBinding.inflate(layoutInflater)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initView()
		// Starts paging from the first page before the initial load.
		cursor = 0L
		val uid = viewModel.owner.value?.uid ?: ""
		loadFansGroupMemberList(true, uid)
	}

	companion object {
		const val TAG = "LiveFansClubMemberListDialog"
		/**
		 * Status codes emitted to onFCMemberDialogDismiss. Each one names how the dialog was
		 * closed, and DISMISS_NONE is sent when the view is set up.
		 */
		const val DISMISS_NONE = 0
		const val DISMISS_CLICK_BACK_BTN = 1
		const val DISMISS_CLICK_BACK_ICON = 2
		const val DISMISS_CLICK_EMPTY = 3
	}
}
