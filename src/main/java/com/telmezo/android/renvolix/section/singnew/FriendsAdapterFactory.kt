/*
 * Builds a new SingPublishFriendsSupportAdapter each time it is invoked, as a no-argument
 * function.
 */
package com.telmezo.android.renvolix.section.singnew

private object FriendsAdapterFactory : Function0<SingPublishFriendsSupportAdapter> {
    override fun invoke(): SingPublishFriendsSupportAdapter {
        return SingPublishFriendsSupportAdapter()
    }
}
