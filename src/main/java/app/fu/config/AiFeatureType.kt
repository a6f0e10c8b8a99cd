package app.fu.config

/**
 * Each type is one bit and no two constants share a bit, so features combine with bitwise OR. For
 * example FUAITYPE_FACEPROCESSOR with FUAITYPE_HANDGESTURE gives 256 | 8 = 264. Declaration order
 * does not follow bit order, so map by type, never by ordinal. The highest bit used is 1 shl 30; 1
 * shl 31 would make the Int negative.
 */
enum class AiFeatureType(val type: Int) {

    /**
     * 2:Human Processor - Full body segmentation.
     * 2:Non-HumanProcessor - background segmentation.
     */
    FUAITYPE_BACKGROUNDSEGMENTATION(2),

    /**
     * 1<<2:Human Processor - Hair segmentation.
     * 4:Non-HumanProcessor HairSegmentation.
     */
    FUAITYPE_HAIRSEGMENTATION(1 shl 2),

    /**
     * 8:Face Processor - Gesture recognition.
     * 8:Non-HumanProcessor -  Gesture recognition.
     */
    FUAITYPE_HANDGESTURE(1 shl 3),

    /**
     *  32:Tongue tracking.
     */
    FUAITYPE_TONGUETRACKING(1 shl 5),

    /**
     * 75 point algorithm.
     */
    FUAITYPE_FACELANDMARKS75(1 shl 13),

    /**
     * 209 point algorithm.
     */
    FUAITYPE_FACELANDMARKS209(1 shl 14),

    /**
     * 239 point algorithm.
     */
    FUAITYPE_FACELANDMARKS239(1 shl 15),

    /**
     * 64:Human Processor - Human body 2D coordinate points.
     */
    FUAITYPE_HUMANPOSE2D(1 shl 6),

    /**
     * Human body2D algorithm green screen.
     */
    FUAITYPE_BACKGROUNDSEGMENTATION_GREEN(1 shl 7),

    /**
     * 256:Face Processor - Head tracking.
     * 256:Non-HumanProcessor -Head tracking.
     */
    FUAITYPE_FACEPROCESSOR(1 shl 8),

    /**
     * 1<<20:Face Processor - Facial recognition.
     * 1<<20:Non-HumanProcessor - Facial recognition.
     */
    FUAITYPE_FACEPROCESSOR_FACECAPTURE(1 shl 20),

    /**
     * 1<<21:Face Processor - tongueTracking 1<<5 base on Face Processor headTracking 1<< 8.
     */
    FUAITYPE_FACEPROCESSOR_FACECAPTURE_TONGUETRACKING(1 shl 21),

    /**
     * 1<<22:Face Processor - hair segmentation.
     */
    FUAITYPE_FACEPROCESSOR_HAIRSEGMENTATION(1 shl 22),

    /**
     * 1<<23:Face Processor - head segmentation.
     */
    FUAITYPE_FACEPROCESSOR_HEADSEGMENTATION(1 shl 23),

    /**
     * 1<<24:Facial expression recognition in Face Processor
     */
    FUAITYPE_FACEPROCESSOR_EXPRESSION_RECOGNIZER(1 shl 24),

    /**
     * 1<<25:Emotion recognition in Face Processor
     */
    FUAITYPE_FACEPROCESSOR_EMOTION_RECOGNIZER(1 shl 25),

    /**
     * 1<<9:Human Processor - Human Processor driven mode
     */
    FUAITYPE_HUMAN_PROCESSOR(1 shl 9),

    /**
     * 1<<28:Human Processor - The algorithm detects the human body
     */
    FUAITYPE_HUMAN_PROCESSOR_DETECT(1 shl 28),

    /**
     * 1<<30:Human Processor - 2d algorithm Selfie, after turning this on, you need to use a 2D algorithm to extract the human body frame
     */
    FUAITYPE_HUMAN_PROCESSOR_2D_SELFIE(1 shl 30)
}
