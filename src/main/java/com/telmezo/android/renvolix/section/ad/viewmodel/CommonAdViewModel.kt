/*
 * Holds optional extra string pairs, a song and a refer value for a view model, all starting as
 * null.
 */
package com.telmezo.android.renvolix.section.ad.viewmodel

import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.data.bean.Song

class CommonAdViewModel : BaseViewModel() {
    var extra: HashMap<String, String>? = null
    var song: Song? = null
    var refer: String? = null
}
