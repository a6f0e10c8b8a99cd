package com.telmezo.android.renvolix.section.chat

/**
 * Boolean callback that ignores its result.
 */
internal object NoOpBooleanCallback : (Boolean) -> Unit {
    /**
     * Both true and false results are discarded with no side effect.
     */
    override fun invoke(ok: Boolean) = Unit
}
