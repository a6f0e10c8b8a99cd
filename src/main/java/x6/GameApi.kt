package x6

/**
 * The game api the live-room repository holds for its room's games (getGiftManager); its callers
 * use no member of it yet.
 */
class GameApi
