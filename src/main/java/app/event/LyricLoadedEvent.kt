package app.event

/**
 * Posted (sticky) when a song's lyric has been loaded, or has failed to load.
 */
class LyricLoadedEvent
