// Stand-in for the video composer library's fill mode (see videocomposer/VideoComposer.kt): how the
// source fits the output size.
package scaling

enum class FillMode {
    PRESERVE_ASPECT_FIT,
    PRESERVE_ASPECT_CROP
}
