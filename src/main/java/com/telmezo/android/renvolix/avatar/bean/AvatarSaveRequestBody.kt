/*
 * Body object carrying one immutable resource string for an avatar save request.
 */
package com.telmezo.android.renvolix.avatar.bean

class AvatarSaveRequestBody(
    val resource: String
)
