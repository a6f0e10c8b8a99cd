package app.event

/**
 * Posted when the websocket has connected again.
 */
class WebSocketReconnectedEvent
