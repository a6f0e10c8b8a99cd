package giftpanel

/**
 * Posted on the EventBus when a gift was sent from the room's gift panel; the live screen
 * (BaseAvFragment) notes the real send and closes the panel.
 */
class GiftPanelEvent
