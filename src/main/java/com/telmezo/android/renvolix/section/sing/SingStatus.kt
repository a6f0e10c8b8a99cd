package com.telmezo.android.renvolix.section.sing

/** The name the first sing screens give SingState, the singing flow's states. */
typealias SingStatus = com.telmezo.android.renvolix.section.singnew.SingState
