/*
 * Backs the screen where the user picks an MV, enters a reason and submits a recommendation.
 * Neither setSelectedMv nor assigning reason recomputes button state, so callers must run
 * checkApplyBtnEnable and checkSelectedBtnTextStatus afterwards. applyRecMV posts its outcome to
 * applyRecResult, and onCleared disposes every request subscription.
 */
package com.telmezo.android.renvolix.section.recommend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SingerAddRecommendBody
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

import io.reactivex.disposables.CompositeDisposable

/**
 * SelectMVRecommend page's ViewModel
 * <p>
 * SelectMVRecommend is the page for inputting recommend reason and confirming to apply.
 */

class SelectMVRecommendViewModel : BaseRecommendMvViewModel() {

	private val disposables = CompositeDisposable()
	private val _applyRecResult: MutableLiveData<RecMvListResult> = MutableLiveData()
	private val _selectedMv: MutableLiveData<MV> = MutableLiveData()
	var reason: String? = null
	val applyBtnEnable = MutableLiveData<Boolean>(false)
	val selectBtnTextStatus = MutableLiveData<Int>()
	val selectedMv: LiveData<MV>
		get() = _selectedMv

	fun setSelectedMv(mv: MV?) {
		_selectedMv.value = mv
	}

	fun applyRecMV(mvId: Long, reason: String) {
		HttpManager.getApi().singerAddRecommend(SingerAddRecommendBody(pageType, mvId, reason))
			.unwrapOnMainThread()
			.subscribe({
				// The refresh flag is always false here, since this result type is shared with
				// paged list loading.
				_applyRecResult.value = RecMvListResult.Success(false, it)
			}, {
				_applyRecResult.value = RecMvListResult.Failure(false, it)
			})
			.also { disposables.add(it) }
	}

	fun checkApplyBtnEnable() {
		// A reason of only spaces still counts as non-empty.
		val enable = selectedMv.value != null && !reason.isNullOrEmpty()
		// Writes only on change, so observers are not re-notified with the same value.
		if (enable != applyBtnEnable.value) applyBtnEnable.value = enable
	}

	fun checkSelectedBtnTextStatus() {
		// 0 means no MV is selected; 1 means one is.
		selectBtnTextStatus.value = if (selectedMv.value == null) 0 else 1
	}

	override fun onCleared() {
		super.onCleared()
		disposables.disposeIfActive()
	}

	val applyRecResult: LiveData<RecMvListResult>
		get() = _applyRecResult
}
