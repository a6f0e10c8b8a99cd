package roomstate

import app.liveroom2.StructureUiState

// The names some collectors import for the structure presets of app.liveroom2.

val normalState: StructureUiState get() = app.liveroom2.normalState

val otherState: StructureUiState get() = app.liveroom2.otherState
