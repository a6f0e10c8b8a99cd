/*
 * Feeds each avatar profile to a ProfileCollector with plain collect, so a newer profile never
 * cancels handling of the previous one.
 */
package com.telmezo.android.renvolix.liveroom.avatar

internal class ProfileObserver(
    private val session: AvatarSession
) {
    suspend fun observe() {
        session.avatarRepository.profileFlow().collect(ProfileCollector(session))
    }
}
