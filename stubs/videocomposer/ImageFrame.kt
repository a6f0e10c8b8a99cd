// Stand-in for the video composer library's image frame (see VideoComposer.kt): one still image
// shown for durationMs in an image-to-video export.
package videocomposer

class ImageFrame(val path: String, val durationMs: Int)
