/*
 * Two camera index values, CAMERA1 and CAMERA2.
 */
package app.fu.config

enum class CameraIndex {

    CAMERA1,

    CAMERA2
}
