package app.event

/**
 * @param mvId 作品id
 */
data class UpdateMvPublishExpireEvent(val mvId: Long)
