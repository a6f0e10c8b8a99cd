package com.telmezo.android.renvolix.common.account

/** The account manager under the name the live chat helper reaches it by. */
typealias PKAccount = AccountManager
