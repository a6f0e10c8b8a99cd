package com.telmezo.android.renvolix.common.karaemoji

import com.telmezo.android.renvolix.data.bean.MV

/**
 * Mutable holder for an MV reference, which stays null until assigned.
 */
class MvHolder {

    var mv: MV? = null

    fun getNowMV(): MV? = mv

    fun currentMv(): MV? = mv

    @JvmName("mvFn")
    fun getMv(): MV? = mv

    /** The MV the danmaku switches are decided for. */
    fun getMvScene(): MV? = mv

    fun updateMv(mv: MV?) {
        this.mv = mv
    }
}
