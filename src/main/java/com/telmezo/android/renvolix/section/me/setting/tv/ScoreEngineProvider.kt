/*
 * Singleton callable returning KaraScoreNewEngine.getInstance() on each invoke.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.basic.media.score.KaraScoreNewEngine

internal object ScoreEngineProvider : Function0<KaraScoreNewEngine> by KaraScoreNewEngine::getInstance
