/*
 * Reads the score tolerance settings from the client config and converts them; KaraMidiView's lazy
 * scoreConfig calls it once.
 */
package com.telmezo.android.renvolix.midi

import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.media.ScoreConfigNew

internal object ScoreConfigProvider : Function0<ScoreConfigNew> {

    override operator fun invoke(): ScoreConfigNew {
        return ConfigManager.getClientConfig().songConfig.score.toScoreConfigNew()
    }
}
