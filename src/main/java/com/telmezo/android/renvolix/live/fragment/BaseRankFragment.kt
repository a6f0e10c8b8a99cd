package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

/**
 * The live screens' dialogs use KaraDialogFragment under this name.
 */
typealias BaseRankFragment<V> = KaraDialogFragment<V>
