package event

/**
 * Posted on the EventBus to open the fans club of the live room: the live screen
 * (BaseAvFragment) shows the join dialog to a viewer who has not joined, else the opened dialog.
 */
class FansClubEvent
