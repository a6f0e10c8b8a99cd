/*
 * Distinguishes the video track of media from the audio track.
 */
package media;

public enum TrackType {
    VIDEO,
    AUDIO
}
