package socialui

import app.liveroom2.StructureUiState

/** The structure state of a normal room ([app.liveroom2.normalState]). */
fun getNormalState(): StructureUiState = app.liveroom2.normalState
