package app.event

/**
 * Posted (sticky) once the client config has been read.
 */
class ClientConfigEvent
