/*
 * A network callback that ignores both the error message and the successful response.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.common.base.NetCallBack

class EmptyResponseCallback internal constructor() : NetCallBack<Any> {
    override fun onError(errorMsg: String) {
    }

    override fun onSuccess(resp: Any) {
    }
}
