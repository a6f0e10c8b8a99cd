// Stands in for the VAP player's com.tencent.qgame.animplayer.AnimView (Tencent's qgame AnimView,
// not on Maven Central). The real view decodes an MP4 with an alpha channel onto a TextureView;
// this one has no decoder: it reads the animation's config from the file's "vapc" box, asks the
// caller for the images and texts that the config names, and then plays the animation's length
// (frames at its frame rate, as many times as setLoop says), calling the listener as the real
// view would: config ready, start, each frame, complete; onFailed when the file can't be read or
// has no config.
package com.tencent.qgame.animplayer

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.TextureView
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.file.IFileContainer
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import org.json.JSONObject
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var innerTextureView: TextureView? = TextureView(context).also { it.isOpaque = false; addView(it) }
    private val handler = Handler(Looper.getMainLooper())
    /** The listener, also set by setAnimListener. */
    var animListener: IAnimListener? = null
        @JvmName("animListener") get
        @JvmName("animListener") set

    /** The source of the animation's images and texts, also set by setFetchResource. */
    var fetchResource: IFetchResource? = null
        @JvmName("fetchResource") get
        @JvmName("fetchResource") set
    private var playLoop = 1
    private var scaleType = ScaleType.FIT_XY
    private var config: AnimConfig? = null
    private var resources: List<Resource> = emptyList()
    private var running = false
    private var frameIndex = 0
    private var loopsLeft = 0

    /** The size that the animation takes in this view under its scale type. */
    val realSize: Pair<Int, Int>
        get() {
            val c = config ?: return Pair(0, 0)
            if (c.width <= 0 || c.height <= 0 || scaleType == ScaleType.FIT_XY) return Pair(width, height)
            val scaleX = width.toFloat() / c.width
            val scaleY = height.toFloat() / c.height
            val scale = if (scaleType == ScaleType.FIT_CENTER) minOf(scaleX, scaleY) else maxOf(scaleX, scaleY)
            return Pair((c.width * scale).toInt(), (c.height * scale).toInt())
        }

    fun setAnimListener(animListener: IAnimListener?) {
        this.animListener = animListener
    }

    fun setFetchResource(fetchResource: IFetchResource?) {
        this.fetchResource = fetchResource
    }

    fun setLoop(playLoop: Int) {
        this.playLoop = playLoop
    }

    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    fun isRunning(): Boolean = running

    fun startPlay(file: File) {
        startPlay(object : IFileContainer {
            override fun open(): InputStream = FileInputStream(file)
        })
    }

    fun startPlay(assetManager: AssetManager, assetsPath: String) {
        startPlay(object : IFileContainer {
            override fun open(): InputStream = assetManager.open(assetsPath)
        })
    }

    fun startPlay(fileContainer: IFileContainer) {
        stopPlay()
        val json = try {
            fileContainer.open().use { readVapcBox(it) }
        } catch (e: Exception) {
            animListener?.onFailed(ERROR_FILE, "can't read the file: $e")
            return
        }
        val parsed = AnimConfig()
        if (json == null || !parsed.parse(JSONObject(json))) {
            animListener?.onFailed(ERROR_CONFIG, "the file has no vapc config")
            return
        }
        if (animListener?.onVideoConfigReady(parsed) == false) {
            return
        }
        config = parsed
        resources = fetchResources(parsed)
        running = true
        frameIndex = 0
        loopsLeft = playLoop
        animListener?.onVideoStart()
        handler.post(frameTick)
    }

    fun stopPlay() {
        handler.removeCallbacks(frameTick)
        if (running) {
            running = false
            releaseResources()
        }
    }

    /** Clears the last frame shown: no frames are drawn here, so there is nothing on screen to clear. */
    fun clearFrame() {
    }

    private val frameTick: Runnable = object : Runnable {
        override fun run() {
            val c = config ?: return
            if (!running) return
            animListener?.onVideoRender(frameIndex, c)
            frameIndex++
            if (frameIndex >= c.totalFrames) {
                frameIndex = 0
                loopsLeft--
                if (loopsLeft <= 0) {
                    running = false
                    releaseResources()
                    animListener?.onVideoComplete()
                    return
                }
            }
            handler.postDelayed(this, 1000L / (if (c.fps > 0) c.fps else DEFAULT_FPS))
        }
    }

    private fun fetchResources(c: AnimConfig): List<Resource> {
        val fetch = fetchResource ?: return emptyList()
        val src = c.jsonConfig?.optJSONArray("src") ?: return emptyList()
        val list = ArrayList<Resource>()
        for (i in 0 until src.length()) {
            val item = src.optJSONObject(i) ?: continue
            val res = Resource(item.optString("srcId"), item.optString("srcType"), item.optString("srcTag"))
            list.add(res)
            if (res.type == "txt") {
                fetch.fetchText(res) { text -> res.text = text }
            } else {
                fetch.fetchImage(res) { bitmap: Bitmap? -> res.bitmap = bitmap }
            }
        }
        return list
    }

    private fun releaseResources() {
        if (resources.isNotEmpty()) {
            fetchResource?.releaseResource(resources)
            resources = emptyList()
        }
    }

    /** Walks the MP4's top-level boxes and returns the text of the "vapc" box, or null. */
    private fun readVapcBox(input: InputStream): String? {
        val data = DataInputStream(input)
        val type = ByteArray(4)
        while (true) {
            val size: Long
            try {
                size = data.readInt().toLong() and 0xffffffffL
                data.readFully(type)
            } catch (e: java.io.EOFException) {
                return null
            }
            var header = 8L
            val boxSize = when (size) {
                1L -> { header = 16L; data.readLong() }
                0L -> Long.MAX_VALUE
                else -> size
            }
            if (String(type, Charsets.US_ASCII) == "vapc") {
                val body = ByteArray((boxSize - header).toInt())
                data.readFully(body)
                return String(body, Charsets.UTF_8)
            }
            if (boxSize == Long.MAX_VALUE) return null
            var toSkip = boxSize - header
            while (toSkip > 0) {
                val skipped = data.skip(toSkip)
                if (skipped <= 0) return null
                toSkip -= skipped
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (config != null) {
            stopPlay()
            animListener?.onVideoDestroy()
        }
    }

    private companion object {
        const val ERROR_FILE = 1
        const val ERROR_CONFIG = 2
        const val DEFAULT_FPS = 20
    }
}
