package event

/**
 * Posted by the playback gift bar once a quick gift is sent; the playback screen then hides its
 * gift buttons.
 */
class ConversationDao
