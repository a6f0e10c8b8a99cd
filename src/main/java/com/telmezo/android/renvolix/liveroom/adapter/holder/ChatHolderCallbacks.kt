package com.telmezo.android.renvolix.liveroom.adapter.holder

import com.telmezo.android.renvolix.data.bean.User

// The chat adapter's callbacks under the names its holders take them by: an item action (type,
// payload), the room's presenter, and the owner's uid.
typealias MessageItemAction = (Int, Any?) -> Unit

typealias GetPresenter = () -> User?

typealias GetOwnerUid = () -> String
