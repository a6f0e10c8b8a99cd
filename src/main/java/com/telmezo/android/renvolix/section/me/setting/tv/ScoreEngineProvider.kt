package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.basic.media.score.KaraScoreNewEngine
import kotlin.jvm.functions.Function0

/**
 * Every invoke calls KaraScoreNewEngine.getInstance, and nothing is cached here.
 */
internal object ScoreEngineProvider : Function0<KaraScoreNewEngine> by KaraScoreNewEngine::getInstance
