/*
 * Two camera facing values: front and back.
 */
package app.fu.config

enum class CameraFacing {

    CAMERA_FRONT,

    CAMERA_BACK
}
