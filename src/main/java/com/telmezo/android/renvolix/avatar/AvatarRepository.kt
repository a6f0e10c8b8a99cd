package com.telmezo.android.renvolix.avatar

import com.telmezo.android.renvolix.avatar.api.AvatarApi
import com.telmezo.android.renvolix.common.network.HttpManager

open class AvatarRepository {

    /**
     * Each repository instance creates its own proxy from the shared defaultRetrofit.
     */
    val api: AvatarApi = HttpManager.defaultRetrofit.create(AvatarApi::class.java)

}
