package event

/** An EventBus event posted when a song's files fail to download on the song load screen. */
class PlayerManager
