/*
 * Keeps the generic SearchMVResponse type at runtime for the cache transform of the MV request.
 */
package com.telmezo.android.renvolix.section.search.result

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.data.bean.SearchMVResponse

internal class SearchResultTypeToken : TypeToken<SearchMVResponse>()
