package com.telmezo.android.renvolix.common.AccountHelpers

/** The account manager, under the package that some screens import it from. */
typealias AccountManager = com.telmezo.android.renvolix.common.account.AccountManager
