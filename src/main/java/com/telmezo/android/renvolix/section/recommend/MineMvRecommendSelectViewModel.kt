package com.telmezo.android.renvolix.section.recommend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

import io.reactivex.disposables.CompositeDisposable

/**
 * ViewModel for choosing one of the user's own MVs to recommend.
 * <p>
 * Loads the user's recommendable MVs page by page and keeps the current selection.
 */

class MineMvRecommendSelectViewModel : BaseRecommendMvViewModel() {

	var cursor: Long? = 0L
	private val _mineMvListResp: MutableLiveData<RecMvListResult> = MutableLiveData()
	private val disposables = CompositeDisposable()
	val confirmBtnEnable: MutableLiveData<Boolean> = MutableLiveData(false)
	val emptyPage: MutableLiveData<Boolean> = MutableLiveData(false)

	private val _selectedMv: MutableLiveData<MV> = MutableLiveData()
	val selectedMv: LiveData<MV>
		get() = _selectedMv

	override fun onCleared() {
		super.onCleared()
		// Cancels in-flight requests so no result is posted after the ViewModel is cleared.
		disposables.disposeIfActive()
	}

	/**
	 * Re-selecting the current MV is ignored so observers are not notified again; null always
	 * clears the selection.
	 */
	fun setSelectedMv(mv: MV?) {
		// No current selection counts as id 0.
		val currentId = _selectedMv.value?.mvId ?: 0L
		if (mv == null || mv.mvId != currentId) {
			_selectedMv.value = mv
		}
	}

	fun getMineMv(isRefresh: Boolean) {
		if (isRefresh) {
			// Paging from start.
			cursor = 0L
		}
		// A null cursor is sent as 0, the same as starting from the first page.
		HttpManager.getApi().singerMyRecommendList(cursor ?: 0L, pageType)
				.unwrapOnMainThread()
				.subscribe({
					// isRefresh is carried with the result so the observer can tell a fresh first
					// page from a further page.
					_mineMvListResp.value = RecMvListResult.Success(isRefresh, it)
				}, {
					_mineMvListResp.value = RecMvListResult.Failure(isRefresh, it)
				})
				.also { disposables.add(it) }
	}

	val mineMvListResp: LiveData<RecMvListResult>
		get() = _mineMvListResp
}
