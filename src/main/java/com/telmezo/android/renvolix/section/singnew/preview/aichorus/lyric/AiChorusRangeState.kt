/*
 * Ties a sing state to a Long range (default SING over 0..0) plus a mutable hasConfiguration flag.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric

import android.util.Range

data class AiChorusRangeState(val state: SingState = SingState.SING,
                               val range: Range<Long> = Range(0L, 0L),
                               var hasConfiguration: Boolean = false)
