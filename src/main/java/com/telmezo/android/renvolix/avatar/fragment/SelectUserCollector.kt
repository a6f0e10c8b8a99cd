/*
 * Each emitted User, including null, goes through onUserChanged, which updates two header views in
 * the fragment's binding: the avatar image from avatarUrl and the name text.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.data.bean.User
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.flow.FlowCollector

// Shows the selected user's avatar and name in the mall header.
internal class SelectUserCollector(private val fragment: AvatarMallFragment) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        onUserChanged(value)
    }

    suspend fun onUserChanged(user: User?) = with(fragment) {
        with(mViewBinding) {
            avatarMallTopSelectUserAvatar.loadStaticImageWithDefaults(user?.avatarUrl)
            // A null user or screenName clears the displayed name.
            avatarMallTopSelectUserName.text = user?.screenName
        }
    }
}
