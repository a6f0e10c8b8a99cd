package com.telmezo.android.renvolix.section.playback

/**
 * The MIDI/lyric control that playback screens name MidiControl: PlaybackMidiController.
 */
typealias MidiControl = PlaybackMidiController

/** The same control under the name the playback screen constructs it by. */
typealias PlaybackMidiControl = PlaybackMidiController

/** The landscape template's driver under the name the playback screens give it: PlayerManager. */
typealias LandscapeMidiController = PlayerManager
