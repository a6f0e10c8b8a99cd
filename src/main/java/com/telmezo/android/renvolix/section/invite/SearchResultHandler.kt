/*
 * Publishes each search response with its keyword through postValue, which LiveData accepts from
 * any thread.
 */
package com.telmezo.android.renvolix.section.invite

import com.telmezo.android.renvolix.data.bean.SearchUserResponse

internal class SearchResultHandler(
    private val viewModel: CommonSearchUserViewModel,
    private val searchValue: String
) : (SearchUserResponse) -> Unit {
    override fun invoke(it: SearchUserResponse) {
        viewModel.searchResultResponse.postValue(Pair(it, searchValue))
    }
}
