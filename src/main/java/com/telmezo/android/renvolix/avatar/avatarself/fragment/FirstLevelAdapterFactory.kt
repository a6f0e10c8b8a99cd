/*
 * Singleton factory that builds a new AvatarFirstLevelAdapter on every call, usable where a
 * no-argument creator is expected.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import com.telmezo.android.renvolix.avatar.avatarself.adapter.rv.AvatarFirstLevelAdapter

internal object FirstLevelAdapterFactory : Function0<AvatarFirstLevelAdapter> {
    override fun invoke(): AvatarFirstLevelAdapter {
        return AvatarFirstLevelAdapter()
    }
}
