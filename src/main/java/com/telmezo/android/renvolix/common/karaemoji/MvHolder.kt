package com.telmezo.android.renvolix.common.karaemoji

import com.telmezo.android.renvolix.data.bean.MV

/**
 * Mutable holder for an MV reference, which stays null until assigned.
 */
class MvHolder {

    var mv: MV? = null
}
