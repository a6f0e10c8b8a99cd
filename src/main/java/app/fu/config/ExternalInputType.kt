/*
 * External input sources: camera, image or video.
 */
package app.fu.config

enum class ExternalInputType {

    EXTERNAL_INPUT_TYPE_CAMERA,

    EXTERNAL_INPUT_TYPE_IMAGE,

    EXTERNAL_INPUT_TYPE_VIDEO
}
