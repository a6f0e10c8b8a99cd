package app.event

/**
 * @param mvId 作品id
 */
data class RevokeMvExposeEvent(val mvId: Long)
