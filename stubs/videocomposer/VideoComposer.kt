// Stand-in for the hardware video composer library (MediaCodec + GL encoder: source video or image
// frames, an audio track, bitmap overlays, into an mp4), which is not served here. It is an encoder
// with no codec: the settings are kept, and start() reports onFailed at once, the path on which
// every caller falls back to its software (ffmpeg) export.
package videocomposer

import scaling.FillMode

class VideoComposer(
    private val videoPath: String?,
    private val audioPath: String?,
    private val outputPath: String
) {
    constructor(videoPath: String?, outputPath: String) : this(videoPath, null, outputPath)

    interface Listener {
        fun onCompleted() {}

        fun onFailed(e: Exception) {}
    }

    private var listener: Listener? = null
    private var width = 0
    private var height = 0
    private var fps = 30
    private var muted = false
    private var fillMode: FillMode? = null
    private var trimStartMs = 0L
    private var trimEndMs = -1L
    private val images = ArrayList<ImageFrame>()
    private val filters = ArrayList<BitmapOverlayFilter>()
    @Volatile
    private var canceled = false

    fun listener(listener: Listener): VideoComposer = apply { this.listener = listener }

    fun size(width: Int, height: Int): VideoComposer = apply {
        this.width = width
        this.height = height
    }

    fun frameRate(fps: Int): VideoComposer = apply { this.fps = fps }

    fun mute(mute: Boolean): VideoComposer = apply { muted = mute }

    fun fillMode(fillMode: FillMode): VideoComposer = apply { this.fillMode = fillMode }

    fun trim(startMs: Long, endMs: Long): VideoComposer = apply {
        trimStartMs = startMs
        trimEndMs = endMs
    }

    fun images(frames: List<ImageFrame>): VideoComposer = apply {
        images.clear()
        images.addAll(frames)
    }

    fun filter(filter: BitmapOverlayFilter): VideoComposer = apply { filters.add(filter) }

    fun start(): VideoComposer = apply {
        if (!canceled) {
            listener?.onFailed(UnsupportedOperationException("no hardware encoder for $outputPath"))
        }
    }

    fun cancel() {
        canceled = true
    }
}
