/*
 * A dialog fragment that lets the user join the live room owner's fans club for 1, 6 or 12 months.
 * On view creation it reads the owner from the activity-shared LiveViewModel, logs a show event,
 * wires the views, listeners and dismiss flow, then fetches club info over HTTP. The chosen
 * duration and the picker's visibility are LiveData observed by the view, so click handlers only
 * assign values and the observers redraw. Joining calls the view model's fansClubJoin with fail,
 * error and success callbacks; on success the shared medal is updated, a pay-success dialog opens
 * and this dialog closes.
 */
package com.telmezo.android.renvolix.live.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.dialog.PokeDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FansJoinDialogBinding
import com.telmezo.android.renvolix.live.data.FansClubDetail
import com.telmezo.android.renvolix.live.data.FansClubInfo
import com.telmezo.android.renvolix.live.fragment.BaseRankFragment
import com.telmezo.android.renvolix.live.fragment.LiveFansClubInstructionDialog
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.utils.dp2pxInt
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastCenterApp
import com.telmezo.android.renvolix.utils.toastErrorFragment
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class FansClubJoinDialog : BaseRankFragment<FansJoinDialogBinding>() {
	/**
	 * Holds the club-info request. It is disposed in onDismiss so its callbacks stop once the
	 * dialog is gone.
	 */
	private var disposable: Disposable? = null
	private val viewModel: LiveViewModel by activityViewModels()
	/**
	 * Months chosen in the picker. It starts at 1, and the listeners only ever assign 1, 6 or 12.
	 */
	private var selectedDuration = MutableLiveData(1)
	private var fansClubInfo: FansClubInfo? = null
	private var ownerUser: User? = null
	/**
	 * Drives both the picker panel and the full-screen rootClick catcher together, so the two are
	 * always shown or hidden as a pair.
	 */
	private var showSelectDurationWindow = MutableLiveData(false)

	companion object {
		const val TAG = "FansClubJOinDialog"

		fun newInstance(): FansClubJoinDialog {
			return FansClubJoinDialog()
		}
	}

	/**
	 * Collects the view model's dismiss flow for as long as the fragment's lifecycle lasts. A
	 * value of 3 closes this dialog, 0 is ignored, and any other value shows it again, which
	 * undoes the hide() calls made by the listeners.
	 */
	private fun bindObserver() {
		lifecycleScope.launch {
			viewModel.onFCMemberDialogDismiss.collect {
				if (it == 3) {
					dismissDialog()
				} else if (it != 0) {
					dialog?.show()
				}
			}
		}
	}

	/**
	 * Resets all three options to a transparent background and white text, then highlights only
	 * the selected one and updates the summary. For example, a value of 6 highlights tvSelectNum2,
	 * puts the 6-month text in tvDuration and "x6" in tvCoinNum. Any other value leaves every
	 * option plain and the summary unchanged.
	 */
	private fun changePopupWindowData() {
		mViewBinding.tvSelectNum1.setBackgroundColor(0x00000000)
		mViewBinding.tvSelectNum1.setTextColor(0xFFFFFFFF.toInt())
		mViewBinding.tvSelectNum1.text = getString(R.string.live_fans_join_month_number, "1")
		mViewBinding.tvSelectNum2.setBackgroundColor(0x00000000)
		mViewBinding.tvSelectNum2.setTextColor(0xFFFFFFFF.toInt())
		mViewBinding.tvSelectNum2.text = getString(R.string.live_fans_join_month_number, "6")
		mViewBinding.tvSelectNum3.setBackgroundColor(0x00000000)
		mViewBinding.tvSelectNum3.setTextColor(0xFFFFFFFF.toInt())
		mViewBinding.tvSelectNum3.text = getString(R.string.live_fans_join_month_number, "12")
		when (selectedDuration.value) {
			1 -> {
				mViewBinding.tvSelectNum1.setBackgroundColor(resources.getColor(R.color.color_7))
				mViewBinding.tvSelectNum1.setTextColor(resources.getColor(R.color.color_1_dark))
				mViewBinding.tvDuration.text = getString(R.string.live_fans_join_month_number, "1")
				mViewBinding.tvCoinNum.text = "x1"
			}
			6 -> {
				mViewBinding.tvSelectNum2.setBackgroundColor(resources.getColor(R.color.color_7))
				mViewBinding.tvSelectNum2.setTextColor(resources.getColor(R.color.color_1_dark))
				mViewBinding.tvDuration.text = getString(R.string.live_fans_join_month_number, "6")
				mViewBinding.tvCoinNum.text = "x6"
			}
			12 -> {
				mViewBinding.tvSelectNum3.setBackgroundColor(resources.getColor(R.color.color_7))
				mViewBinding.tvSelectNum3.setTextColor(resources.getColor(R.color.color_1_dark))
				mViewBinding.tvDuration.text = getString(R.string.live_fans_join_month_number, "12")
				mViewBinding.tvCoinNum.text = "x12"
			}
		}
	}

	/**
	 * Base keys fall back to empty strings when the room or owner is unset. Extra params are
	 * applied afterwards with putAll, so a matching key replaces the base value.
	 */
	private fun fansJoinEvent(eventId: String, fanStatus: Int, fanLevel: Int, param: HashMap<String, String>? = null) {
		val map = hashMapOf<String, String>(
			"fans_status" to "$fanStatus",
			"fans_level" to "$fanLevel",
			"room_id" to viewModel.roomIdData.value.orEmpty(),
			"owner_id" to viewModel.owner.value?.uid.orEmpty()
		)
		if (param != null) {
			map.putAll(param)
		}
		AppLog.logEvent(viewModel.referForData, eventId, map)
	}

	/**
	 * Requests club info for the owner uid and room id, with results delivered on the main thread.
	 * Success goes to initData, and a failure toasts the error message, or an empty string if
	 * there is none.
	 */
	private fun getInfoFromHttp() {
		disposable = HttpManager.api.liveFansClubInfo(ownerUser?.uid.orEmpty(), viewModel.roomIdData.value.orEmpty())
			.unwrapOnMainThread()
			.subscribe({ info ->
				initData(info)
			}, { error ->
				toastCenterApp(error.message ?: "")
			})
	}

	/**
	 * Caching info here is what enables the join click. The medal is also pushed to the shared
	 * view model.
	 */
	private fun initData(info: FansClubInfo) {
		fansClubInfo = info
		info.club?.medal?.let {
			viewModel.updateViewModelFansClubInfo(it)
		}
		// With no top users, the avatar row and member count stay hidden. Otherwise the count
		// falls back to 0 when the club or its cnt is missing.
		if (info.topUsers.isNullOrEmpty()) {
			(mViewBinding.fansGroup.setGone())
		} else {
			mViewBinding.ivFans.addUserPhoto(info.topUsers, 3, 19.dp2pxInt(), 15.dp2pxInt())
			mViewBinding.tvRightJump.text = getString(R.string.live_fans_club_member_number, "${info.club?.cnt ?: 0}")
			mViewBinding.fansGroup.setVisible()
		}
	}


	private fun initListener() {
		mViewBinding.ivQuestion.setOnClickListener {
			val activity = context?.findActivity() as? FragmentActivity
			if (activity != null) {

				LiveFansClubInstructionDialog.show(activity, "fans_club") {
					dialog?.show()
				}
				// hide() rather than dismiss keeps this fragment alive, so the instruction
				// dialog's callback can show it again.
				dialog?.hide()
			}
		}
		mViewBinding.tvJumpJoin.setOnClickListener {
			// Joining does nothing until a fetched club exists, whether because the request is
			// still pending, failed, or returned no club.
			if (fansClubInfo?.club == null) {
				return@setOnClickListener
			}
			// The !! cannot fail, because the value starts at 1 and is only ever set to 1, 6 or
			// 12.
			postFansJoin(selectedDuration.value!!)
			showSelectDurationWindow.value = false
		}
		mViewBinding.viewBgDuration.setOnClickListener {
			showSelectDurationWindow.value = true
		}
		// rootClick is only visible while the picker is open, so a tap outside the picker closes
		// it.
		mViewBinding.rootClick.setOnClickListener {
			showSelectDurationWindow.value = false
		}
		mViewBinding.tvSelectNum1.setOnClickListener {
			selectedDuration.value = 1
			showSelectDurationWindow.value = false
		}
		mViewBinding.tvSelectNum2.setOnClickListener {
			selectedDuration.value = 6
			showSelectDurationWindow.value = false
		}
		mViewBinding.tvSelectNum3.setOnClickListener {
			selectedDuration.value = 12
			showSelectDurationWindow.value = false
		}
		mViewBinding.jumpMemberList.setOnClickListener {
			fansJoinEvent("fans_member_click", viewModel.fansClubInfo.value?.state ?: -1, viewModel.fansClubInfo.value?.level ?: 0)
			LiveFansClubMemberListDialog().showDialog(activity, "LiveFansClubMemberListDialog")
			// The dialog is hidden, not dismissed, so a later value on the dismiss flow can show
			// it again.
			dialog?.hide()
		}
	}

	private fun initView() {
		// Names longer than 5 characters are cut. For example, "Alexandra" becomes "Alexa...".
		var name = ownerUser?.screenName.orEmpty()
		if (name.length > 5) {
			name = name.substring(0, 5) + "..."
		}
		mViewBinding.tvTitle.text = getString(R.string.live_fans_club_join_title, name)

		mViewBinding.ivAvatar.loadStaticImage(ownerUser?.avatarUrl, 0)
		// This observer fires at once with the initial value 1, so the first render already
		// highlights the 1-month option.
		selectedDuration.observe(viewLifecycleOwner) {
			changePopupWindowData()
		}
		showSelectDurationWindow.observe(viewLifecycleOwner) {
			mViewBinding.popupWindow.setVisibleOrGone(it)
			mViewBinding.rootClick.setVisibleOrGone(it)
			if (it) {
				mViewBinding.ivArrowDuration.setImageResource(R.drawable.material_ic_arrow_up_16)
			} else {
				mViewBinding.ivArrowDuration.setImageResource(R.drawable.material_ic_arrow_down_16)
			}
		}
	}

	private fun postFansJoin(num: Int) {
		// The logged gold_count is num, which equals the chosen month count.
		viewModel.fansClubJoin(1, num, num, failHandler = {
			activity?.let { activity ->
				//礼金不够，弹提示去充值
				PokeDialog().apply {
					initUI(showCloseIcon = false, bgResource = R.drawable.dance_coins_lack)
					initTitle(
						text = App.getContext().getString(R.string.live_need_coins),
						titleColor = activity.getColor(R.color.color_1_dark)
					)
					initDesc(descColor = activity.getColor(R.color.color_1_dark))
					initButton(
						confirmText = App.getContext().getString(R.string.Fan_Gold_Tips1),
						cancelTextColor = activity.getColor(R.color.color_10),
						confirmTextColor = activity.getColor(R.color.white),
						confirmDrawableRes = R.drawable.live_fans_item_member_jump_fans,
						cancelDrawableRes = R.drawable.shape_live_round_20_grey7,
						confirmClickListener = {
							val wallet = AccountManager.walletLiveData.value
							GoldenCoinActivity.start(
								ctx = activity,
								coinAmount = wallet?.coinAmount ?: 0L,
								refer = ""
							)
							it.dismissDialog()
						}
					)
				}.showDialog(activity, "NeedRechargeTipDialog")
			}
		}, errorHandler = {
			//获取了，但是失败了
			toastErrorFragment(this, it)
		}, successHandler = {
			//获取了，成功了,弹另一个提示
			fansClubInfo?.club?.let { club ->
				fansJoinEvent(
					"fans_join_success", 1, viewModel.fansClubInfo.value?.level ?: 1, hashMapOf(
						"gold_count" to "$num",
						"refer" to "fans_main"
					)
				)
				// The local medal is marked as state 1, and a level of 0 is raised to 1 before
				// being shared, so other observers of the view model see the membership.
				club.medal?.let {
					it.state = 1
					if (it.level == 0) {
						it.level = 1
					}
					viewModel.updateViewModelFansClubInfo(it)
				}
				showPaySuccessDialog(club)
			}
			dismissDialog()
		})
	}

	/**
	 * The success dialog is only shown while the fragment is still attached to an activity.
	 */
	private fun showPaySuccessDialog(club: FansClubDetail) {
		LiveFansClubPaySuccessDialog().apply {
			medal = club.medal
			type = 2
		}.let {
			activity?.let { activity ->
				it.showDialog(activity)
			}
		}
	}

	/**
	 * Disposing first stops a pending info response from touching the views after dismissal.
	 */
	override fun onDismiss(dialog: DialogInterface) {
		disposable?.dispose()
		super.onDismiss(dialog)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The owner must be set before initView, which uses it for the title and avatar, and
		// before getInfoFromHttp, which uses it for the uid. A null owner closes the dialog before
		// any listener or request is set up.
		ownerUser = viewModel.owner.value
		if (ownerUser == null) {
			dismissDialog()
			return
		}
		fansJoinEvent("fans_main_show", viewModel.fansClubInfo.value?.state ?: -1, viewModel.fansClubInfo.value?.level ?: 0)
		initView()
		initListener()
		bindObserver()
		getInfoFromHttp()
	}

	/**
	 * Inflates the binding from this fragment's own layoutInflater; the base class uses it as
	 * mViewBinding.
	 */
	override fun bindingView(): FansJoinDialogBinding {
		return FansJoinDialogBinding.inflate(layoutInflater)
	}
}
