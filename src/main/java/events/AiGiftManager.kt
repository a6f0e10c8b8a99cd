package events

/**
 * Posted over EventBus when the owner dismisses a lounge (LoungeMemberManagerActivity) and its
 * screen closes; carries nothing.
 */
class AiGiftManager
