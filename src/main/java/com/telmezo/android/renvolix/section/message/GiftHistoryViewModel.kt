/*
 * Holds the filter state and paged results for a gift history screen that lists either received or
 * sent gifts. Both fetch methods read the current source, year and month filters, query the
 * repository on an IO coroutine, and post the options, more-pages flag and list. The setters post
 * new filter values and signal observers through optionChanged.
 */
package com.telmezo.android.renvolix.section.message

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.GiftHistoryFilterOption
import com.telmezo.android.renvolix.data.bean.Message
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler

class GiftHistoryViewModel(private val messageRepository: MessageRepository): ViewModelWithExceptionHandler() {


    /**
     * Each page carries the caller's isFresh flag, so observers can tell a refresh from a further
     * page.
     */
    private val _messages = MutableLiveData<Pair<List<Message>, Boolean>>()

    val messages: MutableLiveData<Pair<List<Message>, Boolean>>
        get() = _messages


    private val _hasMore = MutableLiveData<Boolean>()

    val hasMore: MutableLiveData<Boolean>
        get() = _hasMore

    private val _filterOptions = MutableLiveData<List<GiftHistoryFilterOption>>()

    val filterOptions: MutableLiveData<List<GiftHistoryFilterOption>>
        get() = _filterOptions

    private val _filterSource = MutableLiveData<Int>(0)

    val filterSource: MutableLiveData<Int>
        get() = _filterSource

    private val _filterName = MutableLiveData<String>()

    val filterName: MutableLiveData<String>
        get() = _filterName

    private val _filterYear = MutableLiveData<Int>(0)

    val filterYear: MutableLiveData<Int>
        get() = _filterYear

    private val _filterMonth = MutableLiveData<Int>()

    val filterMonth: MutableLiveData<Int>
        get() = _filterMonth

    private val _optionChanged = MutableLiveData<Boolean>()

    val optionChanged: MutableLiveData<Boolean>
        get() = _optionChanged

    val userRelationMap = mutableMapOf<String,Int>()


    /**
     * A missing month or source falls back to a fixed default, and msgId and pageSize pass
     * straight through to the repository.
     */
    fun getGiftReceiveHistory(pageSize: Int, msgId: Long, isFresh: Boolean = false) {
        launchCoroutineInIO {
            val response = messageRepository.getGiftReceiveHistory(
                year = _filterYear.value ?: 2023,
                month = _filterMonth.value ?: 10,
                pageSize = pageSize, msgId = msgId,
                source = _filterSource.value ?: 0
            )
            response.filterOptions?.let { _filterOptions.postValue(it) }
            // Only a value of exactly 1 counts as more pages. Zero, null or any other value gives
            // false.
            _hasMore.postValue(response.hasMore == 1)
            // A null list becomes empty, so observers always receive a list.
            _messages.postValue(Pair(response.list ?: emptyList(), isFresh))

        }
    }

    /**
     * Works the same way as the receive fetch, but queries sent gifts.
     */
    fun getGiftSendHistory(pageSize: Int, msgId: Long, isFresh: Boolean = false) {
        launchCoroutineInIO {
            val response = messageRepository.getGiftSendHistory(
                year = _filterYear.value ?: 2023,
                month = _filterMonth.value ?: 10,
                pageSize = pageSize, msgId = msgId,
                source = _filterSource.value ?: 0
            )
            response.filterOptions?.let { _filterOptions.postValue(it) }
            _hasMore.postValue(response.hasMore == 1)
            _messages.postValue(Pair(response.list ?: emptyList(), isFresh))

        }
    }

    fun setFilterSource(source: Int) {
        // Reselecting the current source returns without posting anything.
        if (_filterSource.value != null && _filterSource.value == source) {
            return
        }
        _filterSource.postValue(source)
        // Throws if no fetch has stored filter options yet. The name and the change signal are
        // posted only when an option matches the source.
        _filterOptions.value!!.forEach {
            if (it.source == source) {
                _filterName.postValue(it.text)
                _optionChanged.postValue(true)
                return
            }
        }
    }

    fun setTime(year: Int, month: Int) {
        // Returns only when both values match. Changing just the month still posts both values and
        // the signal.
        if (_filterYear.value != null && _filterYear.value == year
            && _filterMonth.value != null && _filterMonth.value == month
        ) {
            return
        }
        _filterYear.postValue(year)
        _filterMonth.postValue(month)
        _optionChanged.postValue(true)
    }


}
