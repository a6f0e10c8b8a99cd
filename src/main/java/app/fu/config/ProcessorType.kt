/*
 * Three processor kinds: human, face and hand gesture.
 */
package app.fu.config

enum class ProcessorType {

    HUMAN_PROCESSOR,

    FACE_PROCESSOR,

    HAND_GESTURE_PROCESSOR
}
