package com.telmezo.android.renvolix.section.playback

/**
 * The MIDI/lyric control that playback screens name MidiControl: PlaybackMidiController.
 */
typealias MidiControl = PlaybackMidiController
