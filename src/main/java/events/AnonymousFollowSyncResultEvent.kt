package events

/** The result of syncing the follows made while logged out; PersonalViewModel subscribes to it. */
class AnonymousFollowSyncResultEvent
