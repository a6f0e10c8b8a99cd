package com.telmezo.android.renvolix.section.singnew.preview.aichorus

/**
 * The AI chorus score threshold (0..100) that the debug panel steps through; process-wide, kept
 * in memory only. The starting value (60) is a placeholder: the files give none.
 */
object AiChorusScoreConfig {
    var scoreThreshold: Int = 60
}
