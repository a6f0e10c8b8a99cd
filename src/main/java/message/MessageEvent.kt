package message

/** An EventBus event with a plain message; GlobalPlayer posts one when an MV view reward is granted. */
class MessageEvent(val message: String)
