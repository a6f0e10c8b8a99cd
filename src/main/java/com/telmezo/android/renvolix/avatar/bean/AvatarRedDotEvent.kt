/*
 * Carries an ownership type plus optional privKey and privId, both null by default.
 */
package com.telmezo.android.renvolix.avatar.bean

class AvatarRedDotEvent(
    val typeOfOwnership: Int,
    val privKey: String? = null,
    val privId: String? = null
)
