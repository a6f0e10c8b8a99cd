/*
 * Declares a contract for types that expose a single AvatarRepository2 instance.
 */
package com.telmezo.android.renvolix.app

import com.telmezo.android.renvolix.avatar.AvatarRepository2

interface AvatarProvider {
    val avatar: AvatarRepository2
}
