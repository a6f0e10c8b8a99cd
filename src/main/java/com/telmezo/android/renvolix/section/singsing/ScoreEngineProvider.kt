/*
 * Supplies the score engine by calling KaraScoreNewEngine.getInstance each time it is invoked.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.basic.media.score.KaraScoreNewEngine

internal object ScoreEngineProvider : () -> KaraScoreNewEngine {
    override fun invoke(): KaraScoreNewEngine {
        return KaraScoreNewEngine.getInstance()
    }
}
