/*
 * Holds process-wide sing-along report state: the refer that singReport reads as its default, a
 * pending flag that callers set and clear, and the most recently generated record id.
 */
package com.telmezo.android.renvolix.utils

import java.util.UUID

/* 跟唱作品上报状态 */
object SingRecordState2 {
    // 放歌refer，整个跟唱流程的
    var singRefer: String? = null
    // 是否有未上传的跟唱
    private var pending = false
    // 作品的本地id
    private var recordId: String? = null

    /** isPending(), for the callers that read it as a property. */
    val isPending
        @JvmName("isPendingValue") get() = isPending()

    fun isPending() = pending

    fun markPending() {
        pending = true
    }

    fun generateRecordId(): String {
        val id = UUID.randomUUID().toString()
        recordId = id
        return id
    }

    /**
     * Returns the id only once; a second call before the next generateRecordId returns null.
     */
    fun consumeRecordId(): String? {
        val id = recordId
        recordId = null
        return id
    }

    fun clearPending() {
        pending = false
    }
}
