/*
 * Two-value enum, SONG or MV, which LiveRoomDataEvent uses as its type field.
 */
package app.event

enum class MediaType2 {
    SONG, MV
}
