package event

/** Posted by the playback screen each time its app bar offset changes. */
class PlaybackOffsetEvent
