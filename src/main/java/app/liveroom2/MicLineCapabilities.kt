package app.liveroom2

/** What the room's mic line supports (the repository holds the latest, null until known); its callers read no field of it yet. */
class MicLineCapabilities
