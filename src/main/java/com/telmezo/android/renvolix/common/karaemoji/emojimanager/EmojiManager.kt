package com.telmezo.android.renvolix.common.karaemoji.emojimanager

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.text.style.TypefaceSpan
import androidx.emoji2.text.EmojiCompat
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadResponse
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.common.network.download.SimpleDownloadCallback
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.basic.utils.FileUtils
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import io.reactivex.Observable
import logging.Logger2
import com.bumptech.glide.load.model.GlideUrl
import image.ImageManager
import app.zip2.ZipUtils
import schedulers.IoScheduler
import mainthread.MainScheduler
import app.executor.ServiceExecutors
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.text.BreakIterator
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * The id-keyed maps are wrapped with Collections.synchronizedMap, so single get and put calls lock
 * the map; the catalog lists are refreshed in place by clear followed by addAll.
 */
object EmojiManager {

    private const val TAG = "EmojiManager"
    /**
     * Most recent entry first; entries stay only in memory until saveEmojiHistory drains them into
     * preferences. addToHistory and saveEmojiHistory lock on this list itself.
     */
    private val emojiHistory: MutableList<String> = ArrayList()
    private var systemEmojiStore: MutableList<String> = ArrayList()
    /**
     * Poke emoji catalog; buildEmojiSpannable and loadEmojiHistory look entries up by their
     * expression.
     */
    private var pokeEmojiStore: MutableList<PokeEmojiBean> = ArrayList()
    private var pokeGifStore: MutableList<PokeEmojiBean> = ArrayList()
    private val mainExecutor = MainThreadExecutor()
    /**
     * Frame animations keyed by imageId; checkFrameAnimation replaces the whole content.
     */
    private val frameAnims = Collections.synchronizedMap(mutableMapOf<String, PokeEmojiBean>())
    /**
     * Filled only by checkMicBigEmoticons with type 1.
     */
    private val micBigEmoticons = Collections.synchronizedMap(mutableMapOf<String, PokeEmojiBean>())
    /**
     * Filled only by checkMicBigEmoticons with type 2; every entry stored here has social set to
     * true.
     */
    private val socialBigEmoticons =
        Collections.synchronizedMap(mutableMapOf<String, PokeEmojiBean>())
    /**
     * Durations keyed by file path; getAudioDuration reports -1 for a path with no entry.
     */
    private val micAudioDurations = Collections.synchronizedMap(mutableMapOf<String, Long>())

    val systemEmojis: List<String>  // system emojis have no id each of them is Emoji (variation-selector-16 included)
        get() = systemEmojiStore
    /**
     * Returns the store list itself rather than a copy, so callers see later reloads;
     * pokeEmojiItems returns the same list.
     */
    val pokeEmojiItemsList: List<PokeEmojiBean>
        get() = pokeEmojiStore
    val cartoonGifs: List<PokeEmojiBean>
        get() = pokeGifStore

    val pokeEmojiItems: List<PokeEmojiBean>
        get() = pokeEmojiStore

    // The other names that callers use for the lists and maps here.
    @JvmName("pokeEmojiItemsFn") fun getPokeEmojiItems(): List<PokeEmojiBean> = pokeEmojiItems
    @JvmName("cartoonGifsFn") fun getCartoonGifs(): List<PokeEmojiBean> = cartoonGifs

    /** The frame animations (gifs) by id, as getFrameAnimMap() gives them. */
    fun getPokeGifMap(): Map<String, PokeEmojiBean> = getFrameAnimMap()
    fun getEmojiMap(): Map<String, PokeEmojiBean> = getFrameAnimMap()
    fun getPokeGifs(): Map<String, PokeEmojiBean> = getFrameAnimMap()

    /**
     * The JvmName is needed because the default JVM getter name for this property would clash with
     * the getTypeface() function declared below.
     */
    val typeface: Typeface?
        @JvmName("typefaceValue") get() = getTypeface()

    fun getEmojiTypeface(): Typeface? = getTypeface()

    /**
     * text with its "[name]" poke emojis as image spans and the system emojis through EmojiCompat;
     * null gives an empty builder.
     */
    fun buildSpannableWithEmoji(paint: Paint, text: CharSequence?): SpannableStringBuilder =
        SpannableStringBuilder(replaceWithEmojiCompat(buildEmojiSpannable(paint, text ?: "")))

    /**
     * Looks only in frameAnims; findEmojiById searches the two big emoticon maps instead.
     */
    fun getEmojiById(emojiId: String): PokeEmojiBean? {
        return frameAnims[emojiId]
    }

    /**
     * With the flag set, returns a new filtered copy that keeps only entries whose invalid is 0;
     * otherwise returns the live synchronized map. An empty result is logged with the configured
     * inputFrameApi, which also happens when every entry is filtered out.
     */
    fun getFrameAnimMap(fromKaraInputFragment: Boolean = false): Map<String, PokeEmojiBean> {
        val list = if (fromKaraInputFragment) {
            frameAnims.filter { it.value.invalid == 0 }
        } else {
            frameAnims
        }.apply {
            if (isEmpty()) {
                AppLog.logLabelEvent("emoji_frame", "data resource empty :${ClientConfigManager.xConfig.inputFrameApi}")
            }
        }
        return list
    }

    /**
     * Returns -1 when no duration has been put for the path.
     */
    fun getAudioDuration(path: String): Long {
        return if (micAudioDurations.containsKey(path)) {
            micAudioDurations[path] ?: -1L
        } else {
            -1L
        }
    }

    /**
     * The mic map is checked first, so an id present in both maps resolves to the mic entry; null
     * when neither map has it.
     */
    fun findEmojiById(emojiId: String): PokeEmojiBean? {
        micBigEmoticons[emojiId]?.let {
            return it
        } ?: socialBigEmoticons[emojiId]?.let {
            return it
        }
        return null
    }

    /**
     * Same filter rule as getFrameAnimMap: the flag yields a filtered copy and no flag yields the
     * live map.
     */
    fun getMicBigEmoticons(fromKaraInputFragment: Boolean): Map<String, PokeEmojiBean> {
        return if (fromKaraInputFragment) {
            micBigEmoticons.filter { it.value.invalid == 0 }
        } else {
            micBigEmoticons
        }
    }

    fun getSocialBigEmoticons(fromKaraInputFragment: Boolean): Map<String, PokeEmojiBean> {
        return if (fromKaraInputFragment) {
            socialBigEmoticons.filter { it.value.invalid == 0 }
        } else {
            socialBigEmoticons
        }
    }


    /**
     * Counts user-perceived characters by stepping a character BreakIterator from boundary to
     * boundary. For "abc" it finds boundaries after a, b and c before DONE, so the count is 3. A
     * null string, an empty string or one of only whitespace returns 0.
     */
    fun countGraphemes(str: String?): Int {
        if (str.isNullOrBlank()) {
            return 0
        }
        val boundary = BreakIterator.getCharacterInstance()
        boundary.setText(str)
        var count = 0
        while (boundary.next() != BreakIterator.DONE) {
            count++
        }
        return count
    }


    /**
     * Set true only by the EmojiCompat init callback and cleared by onFailed or
     * disableEmojiCompat; while false, replaceWithEmojiCompat and hasEmojiGlyph2 bypass
     * EmojiCompat.
     */
    var initialized: Boolean = false

    /**
     * Created once from the downloaded font file by initEmojiCompat and kept for the life of the
     * process.
     */
    private var cachedTypeface: Typeface? = null

    fun getTypeface() = cachedTypeface

    /**
     * The order matters: the drawable cache is sized first, the folders must exist before
     * initEmojiCompat and the catalog loaders read from them, and loadSystemEmojis depends only on
     * the current xConfig.
     */
    fun init(context: Context) {
        EmojiDrawableCache.setMaxSize(500)
        loadSystemEmojis()
        checkAndPrepareDirs(context)
        initEmojiCompat()
        loadPokeEmojiBeanList(context)
        loadPokeGifBeanList(context)
    }

    /**
     * A null result from process becomes an empty string; any exception returns the input
     * unchanged.
     */
    fun replaceWithEmojiCompat(s: CharSequence): CharSequence {
        return if (initialized) {
            try {
                EmojiCompat.get().process(s) ?: ""
            } catch (e: Exception) {
                s
            }
        } else {
            s
        }
    }

    /**
     * Runs the same pipeline as replaceEmojiText and then adds sans-serif spans to whitespace,
     * digit runs, '*' and '#'.
     */
    fun getTypefaceSpannable(paint: Paint, text: CharSequence): CharSequence {
        return SpannableString.valueOf(replaceWithEmojiCompat(buildEmojiSpannable(paint, text))).run { applyTypefaceSpans(this) }
    }

    fun replaceEmojiText(paint: Paint, text: CharSequence): CharSequence {
        return replaceWithEmojiCompat(buildEmojiSpannable(paint, text))
    }

    /**
     * Mutates the given Spannable and returns it. Each match gets its own span; for "ab 12#" the
     * spans cover " ", "12" and "#", which makes three spans.
     */
    fun applyTypefaceSpans(editable: Spannable): Spannable {
        val pattern = Pattern.compile("(\\s|\\d+|\\*|\\#)")
        val matcher = pattern.matcher(editable)
        while (matcher.find()) {
            val style = TypefaceSpan("sans-serif")
            editable.setSpan(style, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return editable
    }

    /**
     * Returns false before EmojiCompat is initialized and on any exception.
     */
    fun hasEmojiGlyph2(s: CharSequence): Boolean {
        return if (initialized) {
            try {
                return EmojiCompat.get().hasEmojiGlyph(s)
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
    }

    /**
     * Removing before inserting at 0 moves a repeated entry to the front: history [A, B] followed
     * by addToHistory(B) gives [B, A].
     */
    fun addToHistory(expression: String) {
        synchronized(emojiHistory) {
            emojiHistory.remove(expression)
            emojiHistory.add(0, expression)
        }
    }

    /**
     * Runs on the component executor, so it returns before the preferences are written.
     */
    fun saveEmojiHistoryAsync(context: Context) {
        ServiceExecutors.componentExecutor.execute {
            saveEmojiHistory(context)
        }
    }

    /**
     * Drains the in-memory list under its lock, appends the stored entries that are not already in
     * it, and keeps the first 20. For memory [X] and stored "Y,X,Z", the stored X is dropped, the
     * result is [X, Y, Z] and it is saved as "X,Y,Z". When nothing new has been added, the
     * preferences are left untouched.
     */
    private fun saveEmojiHistory(context: Context) {
        if (emojiHistory.isEmpty()) return
        val prefs = getPrefs(context)
        val result = ArrayList<String>()
        synchronized(emojiHistory) {
            result.addAll(emojiHistory)
            emojiHistory.clear()
        }
        prefs.getString("emoji_history", "")?.split(",")?.filterNot {
            it.isNotEmpty() && result.contains(it)
        }?.let {
            result.addAll(it)
        }
        val resultStr = if (result.size > 20) {
            result.take(20).joinToString(",")
        } else {
            result.joinToString(",")
        }
        DebugLog.debug(Logger2.tag(TAG), "executorSave $resultStr")
        prefs.edit().putString("emoji_history", resultStr).apply()
    }

    /**
     * The block is always invoked on the main thread through mainExecutor, including the
     * empty-history case.
     */
    fun loadEmojiHistoryAsync(context: Context, block: (List<Any>) -> Unit) {
        ServiceExecutors.componentExecutor.execute {
            loadEmojiHistory(context, block)
        }
    }

    /**
     * Entries are de-duplicated and stripped of empties. Bracketed entries are resolved to the
     * PokeEmojiBean whose "[expression]" matches and are dropped when the catalog no longer has
     * one; all other entries stay Strings, so the list mixes both types, which is why the result
     * is List<Any>.
     */
    private fun loadEmojiHistory(context: Context, block: (List<Any>) -> Unit) {
        DebugLog.debug(Logger2.tag(TAG), "loadEmojiHistory:thread ${Thread.currentThread().id}")
        val prefs = getPrefs(context)
        val emojHis = prefs.getString("emoji_history", "") ?: ""
        val result = emojHis.split(",").distinct().filterNot { it.isEmpty() }
        if (result.isEmpty()) {
            // Even an empty history is delivered on the main thread, so callers get a callback in
            // every case where the preference read succeeds.
            mainExecutor.execute { block.invoke(emptyList()) }
            return
        }
        val list = ArrayList<Any>()
        result.forEach {
            if (it.startsWith("[") && it.endsWith("]")) {
                pokeEmojiStore.firstOrNull { bean -> it == "[${bean.expression}]" }?.let { pokeEmoji -> list.add(pokeEmoji) }
            } else {
                list.add(it)
            }
        }
        mainExecutor.execute {
            block.invoke(list)
        }
    }

    /**
     * A non-empty systemEmoji string from config wins and is split on commas; otherwise the
     * built-in comma-separated list is used. The store is cleared first, so a repeated call does
     * not append duplicates.
     */
    private fun loadSystemEmojis() {
        val emoticon = ClientConfigManager.xConfig.emoticon
        val emoticonStr = emoticon?.systemEmoji
        systemEmojiStore.clear()
        if (emoticonStr.isNullOrEmpty()) {
            systemEmojiStore.addAll("\ud83d\ude03,\ud83d\ude01,\u263a\ufe0f\ufe0f,\ud83d\ude06,\ud83d\ude0a,\ud83d\ude07,\ud83d\ude09,\ud83d\ude0d,\ud83e\udd70,\ud83d\ude18,\ud83d\ude0b,\ud83d\ude1d,\ud83d\ude0e,\ud83e\udd13,\ud83e\uddd0,\ud83e\udd2a,\ud83e\udd29,\ud83e\udd73,\ud83d\ude0f,\u2639\ufe0f\ufe0f,\ud83d\ude14,\ud83d\ude2d,\ud83e\udd7a,\ud83d\ude22,\ud83d\ude21,\ud83d\ude28,\ud83d\ude31,\ud83e\udd17,\ud83e\udd2b,\ud83e\udd2d,\ud83d\udc7f,\ud83e\udd20,\ud83d\ude37,\ud83e\udd27,\ud83e\udd24,\ud83d\ude05,\ud83d\ude02,\ud83e\udd10,\ud83d\ude34,\ud83d\udc4f,\ud83d\udc4d,\ud83e\udd1d,\u270c\ufe0f,\ud83d\udc4c,\ud83e\udd1f,\ud83d\udcaa,\ud83d\udc4b,\ud83d\ude4f,\ud83d\udc8b,\ud83d\udc45,\ud83d\udc40,\ud83d\ude46\u200d\u2640\ufe0f,\ud83d\ude46\u200d\u2642\ufe0f,\ud83d\ude4b\u200d\u2640\ufe0f,\ud83d\ude4b\u200d\u2642\ufe0f,\ud83d\udc91,\ud83d\udc6a,\ud83c\udf65,\ud83c\udf63,\ud83c\udf64,\ud83c\udf72,\ud83c\udf59,\ud83c\udf6b,\ud83c\udf6c,\ud83c\udf6d,\ud83c\udf82,\ud83c\udfa4,\ud83c\udfbc,\ud83c\udfa7,\ud83c\udfb9,\ud83c\udfc6,\ud83c\udfc5,\ud83e\udd41,\ud83c\udfb7,\ud83c\udfba,\ud83c\udfb8,\ud83c\udfbb,\ud83c\udfb6".split(","))
        } else {
            systemEmojiStore.addAll(emoticonStr.split(","))
        }
    }

    /**
     * Every folder sits under StoragePaths.getEmoticonPath(). The first exception stops the
     * remaining creations and is reported.
     */
    private fun checkAndPrepareDirs(context: Context) {
        try {
            FileUtils.checkAndCreateFolder(StoragePaths.getEmoticonPath())
            FileUtils.checkAndCreateFolder(getDefaultPokeEmojiDir(context))
            FileUtils.checkAndCreateFolder(getDownloadPokeEmojiDir(context))
            FileUtils.checkAndCreateFolder(getDownloadEmojiCompatDir())
            FileUtils.checkAndCreateFolder(getDefaultPokeGifDir())
            FileUtils.checkAndCreateFolder(getDownloadPokeGifDir(context))
            FileUtils.checkAndCreateFolder(getPokeFrameAnimDir(context))
            FileUtils.checkAndCreateFolder(getPokeMicEmojiAudioDir(context))
        } catch (e: Exception) {
            AppLog.report("app_buginfo", "emoji", "EmojiManager checkAndPrepareDir,exception:$e")
        }
    }

    // download poke frame animation assets
    fun checkFrameAnimation(wrapper: PokeEmojiBeanWrapper?) {
        DebugLog.debug(Logger2.tag(TAG), "checkFrameAnimation")
        // Each bean needs a non-null imageId because of the !! below; a later bean with the same
        // id replaces an earlier one in the map.
        val beans: MutableList<PokeEmojiBean>? = wrapper?.images?.toMutableList()
        if (beans.isNullOrEmpty()) {
            DebugLog.debug(Logger2.tag(TAG), "checkFrameAnimation merge result is empty!")
            return
        }

        // The map is cleared only after the empty check, so a null or empty wrapper leaves the
        // previous animations in place.
        frameAnims.clear()
        val imageMap = mutableMapOf<String, PokeEmojiBean>()
        beans.forEach { it -> imageMap[it.imageId!!] = it }
        frameAnims.putAll(imageMap)
        val requestList = mutableListOf<PokeEmojiBean>()
        // download and pre cache image
        val helper = SafeKeyGenerator()
        beans.forEach { pokeFrameBean ->
            val url = pokeFrameBean.url
            val cacheImageFile = if (url != null) {
                // Predicts the disk-cache file name for the url with Glide's SafeKeyGenerator plus
                // a ".0" suffix; beans whose file already exists are not requested again.
                File("${StoragePaths.getExternalCacheDir().absolutePath}/image_manager_disk_cache/" + helper.getSafeKey(GlideUrl(url)) + ".0")
            } else {
                null
            }
            if (pokeFrameBean.url != null && cacheImageFile != null && !cacheImageFile.exists()) {
                requestList.add(pokeFrameBean)
            }
        }
        DebugLog.debug(Logger2.tag(TAG), "checkFrameAnimation merge result is not empty!")
        // intervalRange emits the indices 0..n-1, the first immediately and the rest 1500 ms
        // apart, so 4 requests start at 0, 1.5, 3 and 4.5 seconds. With no requests it completes
        // at once. The emitted values are discarded by the empty subscriber.
        Observable.intervalRange(0, requestList.size.toLong(), 0, 1500, TimeUnit.MILLISECONDS)
            .subscribeOn(IoScheduler.get())
            .map {
                val url = requestList[it.toInt()].url
                if (url != null) {
                    ImageManager.loadFile(App.context2, url)
                }
                it
            }.observeOn(MainScheduler.get())
            .subscribe {
            }
    }

    /**
     * Each folder helper joins getEmoticonPath() with a fixed folder name, so every path is fixed
     * for a given storage root.
     */
    private fun getBigEmojiDir(ctx: Context): String {
        return StoragePaths.getEmoticonPath() + File.separator + "BigEmoji"
    }

    private fun getDefaultPokeEmojiDir(ctx: Context): String {
        return StoragePaths.getEmoticonPath() + File.separator + "DefaultPokeEmoji"
    }

    private fun getDefaultPokeGifDir(): String {
        return StoragePaths.getEmoticonPath() + File.separator + "DefaultPokeGif"
    }

    private fun getDownloadPokeEmojiDir(ctx: Context): String {
        return StoragePaths.getEmoticonPath() + File.separator + "DownloadPokeEmoji"
    }

    private fun getDownloadPokeGifDir(ctx: Context): String {
        return StoragePaths.getEmoticonPath() + File.separator + "DownloadPokeGif"
    }

    // get StorageRoot/PokeFrameAnim dir
    private fun getPokeFrameAnimDir(ctx: Context): String {
        return StoragePaths.getEmoticonPath() + File.separator + "PokeFrameAnim"
    }

    private fun getPokeMicEmojiAudioDir(ctx: Context): String {
        return StoragePaths.getEmoticonPath() + File.separator + "PokeMicEmojiAudio"
    }

    /**
     * Overwrites any duration already stored for the path.
     */
    fun putAudioDuration(path: String, duration: Long) {
        micAudioDurations[path] = duration
    }

    /**
     * The scale is 1.2 when the top activity is a LiveActivity in video mode and 1.5 otherwise,
     * and the bounds are a square of textSize times scale: textSize 40 gives 60 px or 48 px. The
     * cache key includes text size and scale, so each size gets its own drawable. The result is
     * null when localPath is empty or the file cannot be decoded, and a null is not cached, so the
     * next call tries again.
     */
    private fun createEmojiDrawable(paint: Paint, emoji: PokeEmojiBean): Drawable? {
        val currentTop = KaraBaseActivity.getTopActivity()
        val scale = if (currentTop is LiveActivity && currentTop.viewModel.isVideo()) 1.2f else 1.5f
        val cacheKey = "${emoji.imageId}_${emoji.path}_${paint.textSize}_$scale"
        var drawable = EmojiDrawableCache.get(cacheKey)
        if (drawable == null) {
            val localPath = emoji.localPath
            if (!localPath.isNullOrEmpty()) {
                drawable = Drawable.createFromPath(emoji.localPath)?.also {
                    it.setBounds(0, 0, (paint.textSize * scale).toInt(), (paint.textSize * scale).toInt())
                    EmojiDrawableCache.put(cacheKey, it)
                }
            }
        }
        return drawable
    }

    /**
     * Enqueues a task with DownloadManager and returns at once. With a non-empty md5, the finished
     * file is hashed and compared ignoring case; on a mismatch the file is deleted and
     * finishAction is skipped. With an empty md5, finishAction runs without any check. A task
     * error is only logged and reported, and finishAction does not run.
     */
    private fun downloadFile(url: String, downloadDir: String, downloadName: String, spKey: String, md5: String, finishAction: () -> Unit) {
        DebugLog.debug(Logger2.tag("DownloadTask"), "EmojiManager download $spKey start!")
        val task = DownloadTask.Builder().withUrl(url).withDownloadDir(downloadDir).withFileName(downloadName).withCallback(object : SimpleDownloadCallback() {
            override fun onResponse(response: DownloadResponse) {
                DebugLog.debug(Logger2.tag("DownloadTask"), "EmojiManager download $spKey complete! " + Thread.currentThread().name)
                if (md5.isNotEmpty()) {
                    val downloaded = File(downloadDir, downloadName)
                    val actualMd5 = fileMd5(downloaded)
                    if (actualMd5 == null || !actualMd5.equals(md5, ignoreCase = true)) {
                        downloaded.delete()
                        AppLog.report("app_buginfo", "emoji", "EmojiManager download $spKey md5 mismatch, expected:$md5 actual:$actualMd5")
                        return
                    }
                }
                finishAction.invoke()
            }

            override fun onTaskError(task: DownloadTask, e: Exception) {
                if (NetworkManager.instance.isNetworkAvailable) {
                    Logger2.logError("EmojiManager download $spKey failed!url:$url")
                }
                AppLog.report("app_buginfo", "emoji", "EmojiManager download ,exception:$e")
            }
        }).build()
        DownloadManager.getInstance().enqueueTask(task)
    }

    /**
     * Hashes the file in 8 KB chunks and returns lowercase hex; any exception, such as a missing
     * file, yields null, which downloadFile treats as a mismatch.
     */
    private fun fileMd5(file: File): String? {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            // "%02x" prints each byte as two unsigned lowercase hex digits, so -1 becomes "ff" and
            // the 16-byte digest becomes 32 characters.
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The file name is path_imageId_overdueTime, so a new overdueTime yields a new file and a new
     * download. unzippedPath is set even when the download is skipped because the file already
     * exists. No md5 is checked for these files.
     */
    fun downloadPokeBean(context: Context, bean: PokeEmojiBean) {
        val url = bean.url
        if (url.isNullOrEmpty()) return
        val fileName = bean.path + "_" + bean.imageId + "_" + bean.overdueTime
        val downloadDir = getBigEmojiDir(context)
        bean.unzippedPath = downloadDir + File.separator + fileName
        if (!File(bean.unzippedPath ?: "").exists()) {
            downloadFile(url, downloadDir, fileName, "", "") {}
        }
    }

    /**
     * Same naming and skip rule as downloadPokeBean, but fetches soundFileUrl into the audio
     * folder and records the target in soundDir.
     */
    fun downloadMicBean(context: Context, bean: PokeEmojiBean) {
        val url = bean.soundFileUrl
        if (url.isNullOrEmpty()) return
        val fileName = bean.path + "_" + bean.imageId + "_" + bean.overdueTime
        val downloadDir = getPokeMicEmojiAudioDir(context)
        bean.soundDir = downloadDir + File.separator + fileName
        if (!File(bean.soundDir ?: "").exists()) {
            downloadFile(url, downloadDir, fileName, "", "") {}
        }
    }

    /**
     * Returns early only when both arguments are null. The preference records are read once,
     * before any download starts. Emoji packages and the font need a non-empty url and md5, while
     * the cartoon package uses a blank check.
     */
    fun updateEmoticons(emoticon: XConfig.Emoticon?, cartoon: XConfig.Emoticon?) {
        DebugLog.debug(Logger2.tag(TAG), "update $emoticon $cartoon")
        if (emoticon == null && cartoon == null) return
        if (emoticon != null) {
            val pokeRecord = getPrefs(App.context2).getString("poke_emoji_record", "")
            val systemRecord = getPrefs(App.context2).getString("system_emoji_record", "")
            val pokeFileUrl = emoticon.pokeFileUrl
            val pokeFileMd5 = emoticon.pokeFileMd5
            if (!pokeFileUrl.isNullOrEmpty() && !pokeFileMd5.isNullOrEmpty()) {
                val downloadDir = getDownloadPokeEmojiDir(App.context2)
                downloadIfNeeded(pokeFileUrl, pokeFileMd5, pokeRecord, downloadDir, "PokeEmojiTemp.zip", "poke_emoji_record") {
                    // Removing the old images.json forces prepareDownloadPokeEmoji to unzip the
                    // new zip; otherwise it would return true at its first check and the old
                    // catalog would be reloaded.
                    File("$downloadDir${File.separator}emoticon${File.separator}images.json").delete()
                    if (prepareDownloadPokeEmoji(App.context2, downloadDir)) {
                        loadPokeEmojiFrom(downloadDir)
                    }
                }
                DebugLog.debug(Logger2.tag(TAG), "update DownloadPokeEmoji ")
            }
            val emojiTTFUrl = emoticon.emojiTTFUrl
            val emojiTTFMd5 = emoticon.emojiTTFMd5
            if (!emojiTTFUrl.isNullOrEmpty() && !emojiTTFMd5.isNullOrEmpty()) {
                downloadIfNeeded(emojiTTFUrl, emojiTTFMd5, systemRecord, getDownloadEmojiCompatDir(), "NotoColorEmojiCompat.ttf", "system_emoji_record") {
                    // A typeface already created in this process stays in use; only when none
                    // exists yet does the new font trigger initEmojiCompat.
                    if (getTypeface() == null) {
                        initEmojiCompat()
                    }
                }
                DebugLog.debug(Logger2.tag(TAG), "update EmojiCompatEmoji ")
            }
        }
        if (cartoon != null) {
            val pokeFileUrl = cartoon.pokeFileUrl
            val pokeFileMd5 = cartoon.pokeFileMd5
            if (!pokeFileUrl.isNullOrBlank() && !pokeFileMd5.isNullOrBlank()) {
                val gifRecord = getPrefs(App.context2).getString("poke_gif_record", "")
                val downloadDir = getDownloadPokeGifDir(App.context2)
                downloadIfNeeded(pokeFileUrl, pokeFileMd5, gifRecord, downloadDir, "PokeGifTemp.zip", "poke_gif_record") {
                    // Unzip or JSON errors in the gif reload are caught here, so they are logged
                    // and reported instead of reaching the download callback.
                    try {
                        File("$downloadDir${File.separator}cartoon${File.separator}images.json").delete()
                        if (prepareDownloadPokeGif(App.context2, downloadDir)) {
                            loadPokeGifFrom(downloadDir)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger2.logException(e)
                        AppLog.report("app_buginfo", "emoji", "EmojiManager loadGifList,gift load error")
                    }
                }
                DebugLog.debug(Logger2.tag(TAG), "update DownloadPokeGif ")
            }
        }
    }

    /**
     * An update is needed when there is no record, the md5 differs, the record is not marked
     * downloaded, or the file is missing or empty. The old file is deleted before enqueueing so a
     * stale copy cannot pass the exists check later. The record is written with downloaded=false
     * before enqueueing, because the download itself runs asynchronously, and is set to true once
     * the download completes.
     */
    private fun downloadIfNeeded(url: String, md5: String, recordJson: String?,
                                 downloadDir: String, downloadName: String, spKey: String, finishAction: () -> Unit) {
        FileUtils.checkAndCreateFolder(downloadDir)
        val fullPath = "$downloadDir${File.separator}$downloadName"
        val currentFile = File(fullPath)
        var needUpdate = false
        if (recordJson.isNullOrEmpty()) {
            needUpdate = true
            DebugLog.debug(Logger2.tag(TAG), "EmojiManager update reason: $spKey current record isNullOrEmpty!")
        } else {
            // downloaded must be exactly true; a null value from an older or partial record counts
            // as not downloaded.
            val currentRecord = GsonUtils.getInstance().fromJson(recordJson, EmojiDownloadRecord::class.java)
            if (currentRecord.md5.isNullOrEmpty() || currentRecord.md5 != md5 || currentRecord.downloaded != true) {
                needUpdate = true
                DebugLog.debug(Logger2.tag(TAG), "EmojiManager update reason: current $md5 is changed, old is ${currentRecord.md5}  donwnload is ${currentRecord.downloaded}")
            }
            if (!needUpdate) {
                // The file check runs only when the record matches, so a file deleted after a
                // successful download still causes a new download.
                if (!(currentFile.exists() && currentFile.isFile && currentFile.length() > 0)) {
                    needUpdate = true
                }
                DebugLog.debug(Logger2.tag(TAG), "EmojiManager update reason: $currentFile is not a exists file")
            }
        }

        if (needUpdate) {
            // delete old file first
            currentFile.delete()
            saveEmojiRecord(spKey, md5, false)
            // The md5 is passed on so the finished file is verified. On a mismatch the record
            // stays downloaded=false, and the next update retries.
            downloadFile(url, downloadDir, downloadName, spKey, md5) {
                saveEmojiRecord(spKey, md5, true)
                finishAction.invoke()
            }
        } else {
            DebugLog.debug(Logger2.tag(TAG), "EmojiManager update reason: current $spKey is latest!")
        }
    }

    /**
     * Matches the bracket-free name against expression exactly and case-sensitively; the first
     * match wins.
     */
    private fun findPokeEmojiByName(s: String): PokeEmojiBean? {
        return pokeEmojiStore.firstOrNull {
            it.expression == s
        }
    }

    /**
     * Returns silently when images.json is missing. Each bean's localPath is rebuilt under the
     * emoticon folder. Any non-null parsed list replaces the store, so even an empty list clears
     * it.
     */
    private fun loadPokeEmojiFrom(downloadPath: String) {
        val jsonStr = File("$downloadPath${File.separator}emoticon${File.separator}images.json").takeIf {
            it.exists()
        }?.readText() ?: return
        val gson = Gson()
        val bean = gson.fromJson(jsonStr, PokeEmojiBeanWrapper::class.java)
        val result = bean?.images?.toMutableList()
        result?.forEach {
            it.localPath = "$downloadPath${File.separator}emoticon${File.separator}${it.path}"
        }
        if (result != null) {
            pokeEmojiStore.clear()
            pokeEmojiStore.addAll(result)
        }
    }

    /**
     * Like loadPokeEmojiFrom, but for the cartoon folder, and extraPath is also rewritten relative
     * to that folder.
     */
    private fun loadPokeGifFrom(downloadPath: String) {
        val jsonStr = File("$downloadPath${File.separator}cartoon${File.separator}images.json").takeIf {
            it.exists()
        }?.readText() ?: return
        val gson = Gson()
        val bean = gson.fromJson(jsonStr, PokeEmojiBeanWrapper::class.java)
        val result = bean?.images?.toMutableList()
        result?.forEach {
            it.localPath = "$downloadPath${File.separator}cartoon${File.separator}${it.path}"
            it.extraPath = "$downloadPath${File.separator}cartoon${File.separator}${it.extraPath}"
        }
        if (result != null) {
            pokeGifStore.clear()
            pokeGifStore.addAll(result)
        }
    }

    /**
     * An existing images.json counts as ready. Otherwise the direct entries of the emoticon folder
     * are deleted, or the folder is created, and the bundled poke_emoji.zip is unzipped into the
     * root. The result is the unzip result, or false on an exception.
     */
    private fun prepareDefaultPokeEmoji(ctx: Context, defaultRoot: String): Boolean {
        val imageJsonPath = "$defaultRoot${File.separator}emoticon${File.separator}images.json"
        if (File(imageJsonPath).exists()) return true
        File("$defaultRoot${File.separator}emoticon").apply {
            if (exists() && isDirectory) {
                val files = listFiles()
                if (files != null) {
                    for (file in files) {
                        file.delete()
                    }
                }
            } else {
                mkdirs()
            }
        }
        var result = false
        try {
            result = ZipUtils.unzip(ctx.assets.open("poke_emoji.zip"), defaultRoot)
        } catch (e: Exception) {
            AppLog.report("app_buginfo", "emoji", "EmojiManager prepareDefaultPokeEmoji,exception: $e")
        }
        return result
    }

    /**
     * The downloaded package is tried first and the bundled assets second, each only while the
     * store is still empty, so the first source that yields entries wins and a store filled
     * earlier is kept.
     */
    private fun loadPokeEmojiBeanList(ctx: Context) {
        try {
            if (pokeEmojiStore.isEmpty()) {
                // try load download emoji if missing
                val downloadPath = getDownloadPokeEmojiDir(ctx)
                val prepareDownload = prepareDownloadPokeEmoji(ctx, downloadPath)
                if (prepareDownload) {
                    loadPokeEmojiFrom(downloadPath)
                }
            }
            if (pokeEmojiStore.isEmpty()) {
                // revert to the fallback
                val downloadPath = getDefaultPokeEmojiDir(ctx)
                val prepareDownload = prepareDefaultPokeEmoji(ctx, downloadPath)
                if (prepareDownload) {
                    loadPokeEmojiFrom(downloadPath)
                }
            }
            if (pokeEmojiStore.isEmpty()) {
                AppLog.report("app_buginfo", "emoji", "EmojiManager loadPokeEmojiBeanList,emoji data is empty")
            }
        } catch (e: Exception) {
            AppLog.report("app_buginfo", "emoji", "EmojiManager loadPokeEmojiBeanList,exception:$e")
        }
    }

    /**
     * Same steps as prepareDefaultPokeEmoji, but for the cartoon folder and the bundled
     * poke_gif.zip.
     */
    private fun prepareDefaultPokeGif(ctx: Context): Boolean {
        val defaultRoot = getDefaultPokeGifDir()
        val imageJsonPath = "$defaultRoot${File.separator}cartoon${File.separator}images.json"
        if (File(imageJsonPath).exists()) return true
        File("$defaultRoot${File.separator}cartoon").apply {
            if (exists() && isDirectory) {
                val files = listFiles()
                if (files != null) {
                    for (file in files) {
                        file.delete()
                    }
                }
            } else {
                mkdirs()
            }
        }
        var result = false
        try {
            result = ZipUtils.unzip(ctx.assets.open("poke_gif.zip"), defaultRoot)
        } catch (e: Exception) {
            AppLog.report("app_buginfo", "emoji", "EmojiManager prepareDefaultPokeGif ,exception: $e")
        }
        return result
    }

    /**
     * Same fallback order as loadPokeEmojiBeanList: the downloaded gif package first, then the
     * bundled default.
     */
    private fun loadPokeGifBeanList(ctx: Context) {
        try {
            if (pokeGifStore.isEmpty()) {
                // try load download emoji if missing
                val downloadPath = getDownloadPokeGifDir(ctx)
                val prepareDownload = prepareDownloadPokeGif(ctx, downloadPath)
                if (prepareDownload) {
                    loadPokeGifFrom(downloadPath)
                }
            }
            if (pokeGifStore.isEmpty()) {
                // revert to the fallback
                val downloadPath = prepareDefaultPokeGif(ctx)
                if (downloadPath) {
                    loadPokeGifFrom(getDefaultPokeGifDir())
                }
            }
            if (pokeGifStore.isEmpty()) {
                AppLog.report("app_buginfo", "emoji", "EmojiManager loadPokeGifBeanList,gift data is empty")
            }
        } catch (e: Exception) {
            AppLog.report("app_buginfo", "emoji", "EmojiManager loadPokeGifBeanList ,exception:$e")
        }
    }

    /**
     * An existing images.json counts as ready; with no zip the result is false. When the unzip
     * throws, the zip is deleted, so downloadIfNeeded later finds the file missing and downloads
     * it again.
     */
    private fun prepareDownloadPokeEmoji(ctx: Context, downloadRoot: String): Boolean {
        val imageJsonPath = "$downloadRoot${File.separator}emoticon${File.separator}images.json"
        if (File(imageJsonPath).exists()) return true
        val tmpZip = "$downloadRoot${File.separator}PokeEmojiTemp.zip"
        val tmpFile = File(tmpZip)
        if (!tmpFile.exists()) {
            AppLog.report("app_buginfo", "emoji", "EmojiManager prepareDownloadPokeEmoji, no download zip!")
            return false
        }
        var result = false
        try {
            result = ZipUtils.unzip(FileInputStream(tmpZip), downloadRoot)
        } catch (e: Exception) {
            AppLog.report("app_buginfo", "emoji", "prepareDownloadPokeEmoji, exception:$e")
            tmpFile.delete()
        }
        return result
    }

    /**
     * Same as prepareDownloadPokeEmoji, for the cartoon folder and PokeGifTemp.zip.
     */
    private fun prepareDownloadPokeGif(ctx: Context, downloadRoot: String): Boolean {
        val imageJsonPath = "$downloadRoot${File.separator}cartoon${File.separator}images.json"
        if (File(imageJsonPath).exists()) return true
        val tmpZip = "$downloadRoot${File.separator}PokeGifTemp.zip"
        val tmpFile = File(tmpZip)
        if (!tmpFile.exists()) {
            AppLog.report("app_buginfo", "emoji", "EmojiManager prepareDownloadPokeGif no download zip!")
            return false
        }
        var result = false
        try {
            result = ZipUtils.unzip(FileInputStream(tmpZip), downloadRoot)
        } catch (e: Exception) {
            AppLog.report("app_buginfo", "emoji", "EmojiManager prepareDownloadPokeGif ,exception: $e")
            tmpFile.delete()
        }
        return result
    }

    /**
     * A single pass with wrappedName as state: 0 copies characters to the output, and 1 collects a
     * name in buf after '['. With a known and drawable name, "hi [a] x" becomes "hi " + image span
     * + " x". A second '[' before ']' flushes "[" plus the partial name literally and starts a new
     * name, so "[a[b]" keeps "[a" and then resolves "b". A stray ']' is copied literally.
     */
    private fun buildEmojiSpannable(paint: Paint, text: CharSequence): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val buf = StringBuilder()
        var wrappedName = 0
        for (i in text.indices) {
            val c = text[i]
            when (c) {
                '[' -> {
                    if (wrappedName == 1) {
                        builder.append('[').append(buf)
                    }
                    wrappedName = 1
                    buf.setLength(0)
                }
                ']' -> if (wrappedName == 0) {
                    builder.append(']')
                } else {
                    wrappedName = 0
                    val pokeName = buf.toString()
                    val pokeBean = findPokeEmojiByName(pokeName)
                    if (pokeBean != null) {
                        val emojiSpannable = buildEmojiSpan(paint, pokeBean)
                        if (emojiSpannable != null) {
                            builder.append(emojiSpannable)
                        } else {
                            // The name is known but has no drawable, so the original bracketed
                            // text is kept.
                            builder.append('[').append(pokeName).append(']')
                        }
                    } else {
                        builder.append('[').append(buf).append(']')
                    }
                    buf.setLength(0)
                }
                else -> {
                    if (wrappedName == 0) {
                        builder.append(text[i])
                    } else {
                        buf.append(text[i])
                    }
                }
            }
        }
        // An unclosed name at the end, as in "x [ab", is restored literally as "[ab".
        if (wrappedName == 1) {
            builder.append('[').append(buf)
        }
        return builder
    }

    /**
     * Each poke emoji becomes a single "." character carrying a baseline-aligned ImageSpan, so it
     * takes one character in the output. A null result makes the caller keep the literal "[name]".
     */
    private fun buildEmojiSpan(paint: Paint, emoji: PokeEmojiBean): SpannableString? {
        val drawable = createEmojiDrawable(paint, emoji)
        // use a template replacement
        if (drawable != null) {
            return SpannableString(".").apply {
                setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return null
    }

    /**
     * Nothing is written when md5 is empty or when no activity is on top. The record is stored as
     * Gson JSON under spKey, and apply writes asynchronously.
     */
    private fun saveEmojiRecord(spKey: String, md5: String?, downloaded: Boolean) {
        if (md5.isNullOrEmpty()) return
        val ctx = KaraBaseActivity.getTopActivity() ?: return
        val record = EmojiDownloadRecord(md5, downloaded)
        val prefs = getPrefs(ctx).edit()
        prefs.putString(spKey, GsonUtils.getInstance().toJson(record))
        prefs.apply()
    }

    private fun getDownloadEmojiCompatDir(): String {
        return StoragePaths.getEmoticonPath() + File.separator + "DownloadEmojiCompat"
    }

    /**
     * Does nothing unless the downloaded font file exists. EmojiCompat.init runs only when a
     * typeface could be created and initialized is still false. initialized flips later in the
     * callback, so text passes through unchanged until then. setReplaceAll(true) makes EmojiCompat
     * replace every emoji it recognizes, not only those the system font lacks.
     */
    private fun initEmojiCompat() {
        try {
            val path = "${getDownloadEmojiCompatDir()}${File.separator}NotoColorEmojiCompat.ttf"
            if (FileUtils.hasFile(path)) {
                if (cachedTypeface == null) {
                    cachedTypeface = Typeface.createFromFile(path)
                }
                if (cachedTypeface != null && !initialized) {
                    val config = DownloadEmojiCompatConfig(path, cachedTypeface!!).apply {
                        setReplaceAll(true)
                        registerInitCallback(object : EmojiCompat.InitCallback() {
                            override fun onInitialized() {
                                DebugLog.debug(Logger2.tag(TAG), "EmojiManager: EmojiCompat DownloadEmojiConfig success!")
                                initialized = true
                            }

                            override fun onFailed(throwable: Throwable?) {
                                super.onFailed(throwable)
                                AppLog.report("app_buginfo", "emoji", "createTypeFace exception:$throwable")
                                DebugLog.debug(Logger2.tag(TAG), "EmojiManager: EmojiCompat DownloadEmojiConfig failed!")
                                initialized = false
                            }
                        })
                    }
                    EmojiCompat.init(config)
                    DebugLog.debug(Logger2.tag(TAG), "EmojiManager: EmojiCompat called init")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.debug(Logger2.tag(TAG), "EmojiManager: EmojiCompat DownloadEmojiConfig exception!")
            AppLog.report("app_buginfo", "emoji", "EmojiManager createTypeFace,exception:$e")
        }
    }

    /**
     * One private preference file holds the history and all three download records.
     */
    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("emoji_preference", Context.MODE_PRIVATE)
    }

    /**
     * Only clears the flag, so rendering and glyph checks bypass EmojiCompat; the cached typeface
     * is kept.
     */
    fun disableEmojiCompat() {
        initialized = false
    }

    /**
     * Type 1 refills the mic map and type 2 refills the social map and marks its beans social; any
     * other type leaves both maps alone. In the download loop, type 2 or a verified bean fetches
     * the image file; an unverified type 1 bean caches its image through ImageManager and fetches
     * its audio. For other types, only verified beans download anything.
     */
    fun checkMicBigEmoticons(wrapper: PokeEmojiBeanWrapper?, type: Int) {
        DebugLog.debug(Logger2.tag(TAG), "checkMicBigEmoticons")
        val beans: MutableList<PokeEmojiBean>? = wrapper?.images?.toMutableList()
        if (beans.isNullOrEmpty()) {
            DebugLog.debug(Logger2.tag(TAG), "checkMicBigEmoticons merge result is empty!")
            return
        }
        if (type == 1) {
            micBigEmoticons.clear()
            val imageMap = mutableMapOf<String, PokeEmojiBean>()
            beans.forEach { it -> imageMap[it.imageId!!] = it }
            micBigEmoticons.putAll(imageMap)

        } else if (type == 2) {
            socialBigEmoticons.clear()
            beans.forEach {
                it.social = true
            }

            val imageMap = mutableMapOf<String, PokeEmojiBean>()
            beans.forEach { it -> imageMap[it.imageId!!] = it }
            socialBigEmoticons.putAll(imageMap)
        }
        DebugLog.debug(Logger2.tag(TAG), "checkMicBigEmoticons merge result is not empty!")
        // Every bean is scheduled, 1500 ms apart starting at once; the download helpers themselves
        // skip files already on disk.
        Observable.intervalRange(0, beans.size.toLong(), 0, 1500, TimeUnit.MILLISECONDS)
            .subscribeOn(IoScheduler.get())
            .map {
                val micEmojiBean = beans[it.toInt()]
                if (type == 2 || micEmojiBean.verified == true) {
                    downloadPokeBean(App.context2, micEmojiBean)
                } else {
                    if (type == 1) {
                        val url = micEmojiBean.url
                        if (url != null) {
                            // image cache in disk
                            ImageManager.loadFile(App.context2, url)
                        }
                        downloadMicBean(App.context2, micEmojiBean)
                    }
                }
                it
            }.observeOn(MainScheduler.get())
            .subscribe {
            }
    }

    /**
     * Stored as JSON under each record key; only downloaded == true together with a matching md5
     * counts as an up-to-date download.
     */
    data class EmojiDownloadRecord(
            @SerializedName("md5")
            val md5: String?,
            @SerializedName("downloaded")
            val downloaded: Boolean?)

    /**
     * Posts each runnable to the main looper, so it runs later on the main thread even when
     * execute is called from the main thread.
     */
    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(runnable: Runnable) {
            handler.post(runnable)
        }
    }
}
