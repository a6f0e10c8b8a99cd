/*
 * Decrypts a password-protected file and parses it in one of two ways. A Lyric is built by hand
 * from the JSON stream; any other class goes through Gson, and Midi results are filtered
 * afterwards. When decryption, parsing or lyric validation fails, the file is reread as plain JSON
 * without decryption. If that also fails, FileUtils.deleteFile is called on the path, whatever
 * file details can be read are gathered, and a resource event is reported before null is returned.
 * bytesToHexString serves that report.
 */
package com.telmezo.basic.utils

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonStreamParser
import com.telmezo.basic.exception.LyricNullException
import com.telmezo.basic.media.MediaTypeJni
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.lyric.LyricAnnotation
import com.telmezo.basic.view.lyric.LyricLine
import com.telmezo.basic.view.lyric.LyricMeta
import com.telmezo.basic.view.lyric.LyricModifiersUnit
import com.telmezo.basic.view.lyric.LyricVocal
import com.telmezo.basic.view.lyric.LyricWord
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiUnit
import crypto.PasswordInputStream
import logging.ThrowableLogger
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

/**
 * Key material is read once from native code and shared by every call; it is turned into a char
 * array for each PasswordInputStream.
 */
private val textPassword = MediaTypeJni.getMediaTypeOne() //aes加密的key

object AesUtil {
    // Produces lowercase hex with two digits per byte and returns null for null or empty input;
    // for example, bytes 0x0A and 0xFF give "0aff".
    fun bytesToHexString(src: ByteArray?): String? {
        val stringBuilder = StringBuilder()
        if (null == src || src.isEmpty()) {
            return null
        }
        for (srcByte in src) {
            // Masking with 0xFF maps negative bytes into 0..255, so -1 becomes "ff" rather than
            // "ffffffff".
            val hex = Integer.toHexString(srcByte.toInt() and 0xFF)
            if (hex.length < 2) {
                // Single-digit values get a leading zero, so 10 becomes "0a" and every byte yields
                // exactly two characters.
                stringBuilder.append(0)
            }
            stringBuilder.append(hex)
        }
        return stringBuilder.toString()
    }

    /**
     * 解密+解码
     * @param filePath 文件路径
     * @param classOfT 对象类型
     * @param extra 附加信息map，可能需要用来做数据上报 ，请确保key是"url"的值已填充
     * @param rootPage 数据上报时写入log的根页面，默认是歌声
     * @return 返回解密后的T对象，异常的数据都会返回null，数据上报错误日志到点
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getDataWithTextpassword2(
        filePath: String?,
        classOfT: Class<T>,
        extra: Map<String, String?>?,
        rootPage: String = "sing"
    ): T? {
        // Report fields start as the entries of extra that have non-null values, plus root_page.
        // Error and file details are added only on the failure paths, and every report sent by
        // this call shares this one map.
        val totalHash =
            hashMapOf<String, String>().apply { extra?.forEach { (k, v) -> if (v != null) put(k, v) } }
            .also {
                it["root_page"] = rootPage
            }

        var inputFile: FileInputStream? = null
        var passwordInputStream: PasswordInputStream? = null
        try {

            inputFile =
                FileInputStream(filePath)
            // Both parsing paths below read through this stream, so any exception from it or from
            // the parsers lands in the catch further down.
            passwordInputStream =
                PasswordInputStream(
                    inputFile,
                    textPassword.toCharArray()
                )
            // isAssignableFrom picks the hand-written parser when classOfT is Lyric or a supertype
            // of it, such as Any; a subclass of Lyric or any other class goes to Gson.
            val result: T? = if (classOfT.isAssignableFrom(Lyric::class.java)) {
                // 创建歌词
                val lyric = Lyric()

                // Only the first top-level JSON value is read and anything after it is ignored; an
                // empty stream skips straight to the validity check with a bare Lyric.
                val reader = JsonStreamParser(InputStreamReader(passwordInputStream))

                if (reader.hasNext()) {
                    lyric.meta = LyricMeta()
                    val lyricJsonObject = reader.next().asJsonObject

                    // meta is optional; when it is absent, lyric.meta stays the fresh LyricMeta
                    // assigned above, with whatever defaults that class has.
                    val lyricMetaJsonObject = lyricJsonObject["meta"]?.asJsonObject
                    if (lyricMetaJsonObject != null) {
                        lyric.meta.apply {
                            // A missing key leaves the field null, but a JSON null or
                            // non-primitive value makes getAsJsonPrimitive throw
                            // ClassCastException, which sends the whole call to the catch.
                            this.artist =
                                lyricMetaJsonObject.getAsJsonPrimitive("artist")?.asString
                            this.lyricist =
                                lyricMetaJsonObject.getAsJsonPrimitive("lyricist")?.asString
                            this.rhythmTrack =
                                lyricMetaJsonObject.getAsJsonPrimitive("rhythm_track")?.asString
                            this.voiceTrack =
                                lyricMetaJsonObject.getAsJsonPrimitive("voice_track")?.asString
                            this.composer =
                                lyricMetaJsonObject.getAsJsonPrimitive("composer")?.asString
                            this.duration =
                                lyricMetaJsonObject.getAsJsonPrimitive("duration")?.asString
                            this.title = lyricMetaJsonObject.getAsJsonPrimitive("title")?.asString
                        }

                        // Missing lyric_shift and lyric_source default to 0; a key that is present
                        // with a JSON null value passes has() and then throws in asInt.
                        lyric.meta.lyricShift =
                            lyricMetaJsonObject.takeIf {
                                it.has("lyric_shift")
                            }?.get("lyric_shift")?.asInt ?: 0

                        lyric.meta.lyricSource =
                            lyricMetaJsonObject.takeIf {
                                it.has("lyric_source")
                            }?.get("lyric_source")?.asInt ?: 0

                        if (lyricMetaJsonObject.has("vocal")) {
                            lyric.meta.vocal = LyricVocal().apply {

                                val vocalObj = lyricMetaJsonObject[
                                    "vocal"
                                ].asJsonObject

                                // Each vocal key that is present adds its name to lyricLineTypes
                                // in the fixed order A, B, C, D, AB, AC, BD and copies its integer
                                // array. Absent keys leave their list untouched, and other keys
                                // are ignored.
                                vocalObj["A"]?.let {
                                    aVocal = ArrayList()
                                    lyricLineTypes.add("A")
                                    for (idx in 0 until it.asJsonArray.size()) {
                                        aVocal.add(it.asJsonArray[idx].asInt)
                                    }
                                }

                                vocalObj["B"]?.let {
                                    bVocal = ArrayList()
                                    lyricLineTypes.add("B")
                                    for (idx in 0 until it.asJsonArray.size()) {
                                        bVocal.add(it.asJsonArray[idx].asInt)
                                    }
                                }

                                vocalObj["C"]?.let {
                                    cVocal = ArrayList()
                                    lyricLineTypes.add("C")
                                    for (idx in 0 until it.asJsonArray.size()) {
                                        cVocal.add(it.asJsonArray[idx].asInt)
                                    }
                                }

                                vocalObj["D"]?.let {
                                    dVocal = ArrayList()
                                    lyricLineTypes.add("D")
                                    for (idx in 0 until it.asJsonArray.size()) {
                                        dVocal.add(it.asJsonArray[idx].asInt)
                                    }
                                }

                                vocalObj["AB"]?.let {
                                    abVocal = ArrayList()
                                    lyricLineTypes.add("AB")
                                    for (idx in 0 until it.asJsonArray.size()) {
                                        abVocal.add(it.asJsonArray[idx].asInt)
                                    }
                                }

                                vocalObj["AC"]?.let {
                                    acVocal = ArrayList()
                                    lyricLineTypes.add("AC")
                                    for (idx in 0 until it.asJsonArray.size()) {
                                        acVocal.add(it.asJsonArray[idx].asInt)
                                    }
                                }

                                vocalObj["BD"]?.let {
                                    bdVocal = ArrayList()
                                    lyricLineTypes.add("BD")
                                    for (idx in 0 until it.asJsonArray.size()) {
                                        bdVocal.add(it.asJsonArray[idx].asInt)
                                    }
                                }
                            }
                        }
                    }
                    // Runs before the lines are parsed, so it sees only the meta; it gets a fresh
                    // HashMap copy of extra, or null when extra is null.
                    lyric.meta.vocal?.checkLyricChorusType(extra?.let { HashMap(it) })
                    lyric.lyricLineList = ArrayList()
                    val lyricLineJsonArray = lyricJsonObject["lines"]?.asJsonArray
                    if (lyricLineJsonArray != null) {
                        for (lyricLineElement in lyricLineJsonArray) {
                            if (lyricLineElement == null) {
                                continue
                            }
                            val lyricLine = LyricLine()

                            val promptJsonArray =
                                lyricLineElement.asJsonObject.getAsJsonArray("modifier_descs")
                            if (promptJsonArray != null) {
                                // A single modifier description marks the whole lyric as having
                                // prompts, while an empty array leaves the flag unchanged.
                                for (index in 0 until promptJsonArray.size()) {
                                    val descStr = promptJsonArray.get(index).asString
                                    lyricLine.modifierDescs.add(descStr)
                                    lyric.lyricHasPrompt = true
                                }
                            }
                            lyricLine.annotationList = ArrayList()
                            // 注解格式不对时忽略注解
                            val annotationArray = try {
                                lyricLineElement.asJsonObject.getAsJsonArray("annotations")
                            } catch (e: Exception) {
                                null
                            }
                            if (annotationArray != null) {
                                for (index in 0 until annotationArray.size()) {
                                    // Only the lookup of the array is guarded above; an element
                                    // that is not an object still throws here and aborts the whole
                                    // parse.
                                    val annotationObj = annotationArray.get(index).asJsonObject
                                    if (annotationObj != null) {
                                        val annotation = LyricAnnotation()
                                        // Optional numbers fall back when missing or JSON null:
                                        // offset_x to 0, rate to 0.0, index to -1 and size to 0.
                                        // text is null when missing.
                                        annotation.offsetX =
                                            if (!annotationObj.has("offset_x") || annotationObj.get("offset_x").isJsonNull) 0 else annotationObj.getAsJsonPrimitive(
                                                "offset_x"
                                            ).asInt
                                        annotation.rate =
                                            if (!annotationObj.has("rate") || annotationObj.get("rate").isJsonNull) 0.0 else annotationObj.getAsJsonPrimitive(
                                                "rate"
                                            ).asDouble
                                        annotation.text =
                                            annotationObj.getAsJsonPrimitive("text")?.asString
                                        annotation.index =
                                            if (!annotationObj.has("index") || annotationObj.get("index").isJsonNull) -1 else annotationObj.getAsJsonPrimitive(
                                                "index"
                                            ).asInt
                                        annotation.size =
                                            if (!annotationObj.has("size") || annotationObj.get("size").isJsonNull) 0 else annotationObj.getAsJsonPrimitive(
                                                "size"
                                            ).asInt
                                        lyricLine.annotationList.add(
                                            annotation
                                        )
                                    }
                                }
                            }
                            lyricLine.lyricWordList = ArrayList()
                            // modifiers maps string keys to arrays of type/size objects. Each key
                            // must parse as an Int, such as "3"; otherwise toInt throws
                            // NumberFormatException and aborts the parse.
                            val modifiersJsonObject =
                                lyricLineElement.asJsonObject.getAsJsonObject("modifiers")
                            if (modifiersJsonObject != null) {
                                for (index in modifiersJsonObject.entrySet()) {
                                    var modifierUnitList: ArrayList<LyricModifiersUnit> = arrayListOf()
                                    // Each modifiers value must be an array; asJsonArray throws on
                                    // anything else.
                                    val modifiersJsonArray = index.value.asJsonArray
                                    if (modifiersJsonArray != null) {
                                        for (innerIndex in 0 until modifiersJsonArray.size()) {
                                            val modifierUnit = LyricModifiersUnit()
                                            val jsonUnitObject =
                                                modifiersJsonArray.get(
                                                    innerIndex
                                                ).asJsonObject
                                            // type and size each fall back to -1 when missing.
                                            modifierUnit.type =
                                                jsonUnitObject.getAsJsonObject().getAsJsonPrimitive("type")?.asInt
                                                    ?: -1
                                            modifierUnit.size =
                                                jsonUnitObject.getAsJsonObject()
                                                    .getAsJsonPrimitive("size")?.asInt ?: -1
                                            modifierUnitList.add(modifierUnit)
                                        }
                                        lyricLine.lyricModifiersMap[index.key.toInt()] = modifierUnitList
                                        // Set for each modifiers entry, even one whose array is
                                        // empty.
                                        lyric.lyricHasPrompt = true
                                    }
                                }
                            }
                            val lyricWordArray = lyricLineElement.asJsonObject.getAsJsonArray("words")
                            if (lyricWordArray != null) {
                                for (index in 0 until lyricWordArray.size()) {
                                    val wordObj = lyricWordArray.get(index).asJsonObject
                                    // Words missing start_time, end_time or text are skipped
                                    // silently, so a word with only text never reaches the line.
                                    if (wordObj != null && wordObj.has("start_time") && wordObj.has("end_time") && wordObj.has(
                                            "text"
                                        )
                                    ) {
                                        val word = LyricWord()
                                        word.startTime =
                                            wordObj.getAsJsonPrimitive("start_time").asDouble
                                        word.endTime = wordObj.getAsJsonPrimitive("end_time").asDouble
                                        // A string value such as "NaN" parses to a NaN double, and
                                        // such a word is dropped here as well.
                                        if (!java.lang.Double.isNaN(word.startTime) && !java.lang.Double.isNaN(
                                                word.endTime
                                            )
                                        ) {
                                            word.text = wordObj.getAsJsonPrimitive("text")?.asString
                                            // Optional word fields fall back when missing or JSON
                                            // null: x_pos, type and size to 0, and rate to 0.0.
                                            word.xPos =
                                                if (!wordObj.has("x_pos") || wordObj.get("x_pos").isJsonNull) 0 else wordObj.getAsJsonPrimitive(
                                                    "x_pos"
                                                ).asInt
                                            word.type =
                                                if (!wordObj.has("type") || wordObj.get("type").isJsonNull) 0 else wordObj.getAsJsonPrimitive(
                                                    "type"
                                                ).asInt
                                            word.size =
                                                if (!wordObj.has("size") || wordObj.get("size").isJsonNull) 0 else wordObj.getAsJsonPrimitive(
                                                    "size"
                                                ).asInt
                                            word.rate =
                                                if (!wordObj.has("rate") || wordObj.get("rate").isJsonNull) 0.0 else wordObj.getAsJsonPrimitive(
                                                    "rate"
                                                ).asDouble
                                            lyricLine.lyricWordList.add(word)
                                        }
                                    }
                                }
                            }

                            var renderType = 0
                            // render_type 解析失败时按 0 处理
                            try {
                                // A JSON null render_type makes getAsJsonPrimitive throw, so it
                                // also ends up as 0 through the catch.
                                if (lyricLineElement.asJsonObject.has("render_type")) {
                                    renderType =
                                        lyricLineElement.asJsonObject.getAsJsonPrimitive("render_type")?.asInt
                                            ?: 0
                                }
                            } catch (e: Exception) {
                                renderType = 0
                            }
                            lyricLine.renderType = renderType

                            // Lines with no surviving words are dropped, including lines that
                            // carry only annotations or modifiers; lyricHasPrompt stays true if
                            // those lines set it.
                            if (lyricLine.lyricWordList.isNotEmpty()) {
                                lyric.lyricLineList.add(lyricLine)
                            }
                        }
                    }

                    // 按行过滤
                    lyric.meta.vocal?.convertLyricLineToValid(
                        lyric.lyricLineList,
                    )

                    // text is read whenever the key is present; a JSON null value there throws and
                    // aborts the parse.
                    if (lyricJsonObject.has("text")) {
                        val lyricStr =
                            lyricJsonObject.get("text").asString
                        lyric.text = lyricStr
                    }

                    var forceToUGC = false
                    val lyricSource = lyric.meta.lyricSource
                    // A failing source 0 or 1 lyric is reported and then converted below, rather
                    // than rejected at this point.
                    if ((lyricSource == 1 || lyricSource == 0) && !Lyric.isValid(lyric)) {
                        // 如果lyric_source为0或1但是歌词数据不合法，则强行使用ugc
                        totalHash["error"] = "lyric source = 1,but lyric is illegal, try to ugc"
                        val url = extra?.get("url") ?: ""
                        BasicLibAppLog.onEvent(
                            "resource",
                            "parse_error",
                            url,
                            totalHash
                        )

                        lyric.meta.lyricSource = 2
                        // Rebuilds the plain text from word texts, one line per LyricLine; for
                        // example, lines with words "a","b" and "c" give "ab\nc" once the trailing
                        // newline is removed.
                        val builder = StringBuilder()
                        lyric.lyricLineList?.forEach { lyricLine ->
                            lyricLine.lyricWordList.forEach { word ->
                                builder.append(word.text)
                            }
                            builder.append("\n")
                        }
                        if (builder.isNotEmpty()) {
                            builder.deleteCharAt(builder.length - 1)
                        }
                        lyric.text = builder.toString()
                        // Lines are cleared after conversion, so the returned lyric carries only
                        // text, and forceToUGC records that the conversion happened.
                        lyric.lyricLineList = ArrayList()
                        forceToUGC = true
                    }
                    // Reported for both native and converted source-2 lyrics, with force_to_ugc
                    // telling them apart; the lyric is still returned unless the validity check
                    // below rejects it.
                    if (lyric.meta.lyricSource == 2 && lyric.text.isNullOrEmpty()) {
                        totalHash["error"] = "ugc lyric empty"
                        totalHash["force_to_ugc"] = forceToUGC.toString()
                        val url = extra?.get("url") ?: ""
                        BasicLibAppLog.onEvent(
                            "resource",
                            "parse_error",
                            url,
                            totalHash
                        )
                    }
                }
                // The unchecked cast holds, because this branch runs only when classOfT is Lyric
                // or one of its supertypes.
                lyric as T
            } else {
                val gson = Gson()
                // Gson maps the whole decrypted stream onto classOfT.
                val dataFromFile = gson.fromJson<T>(
                    InputStreamReader(passwordInputStream),
                    classOfT
                )

                try {
                    if (dataFromFile is Midi) {
                        // Units whose flag equals 32 are removed from pitch in place. If the list
                        // rejects removal, the Throwable is only logged and the Midi is returned
                        // as it stands.
                        val pitch = dataFromFile.pitch as? MutableList<MidiUnit>
                        if (pitch != null && pitch.isNotEmpty()) {
                            val iterator = pitch.iterator()
                            while (iterator.hasNext()) {
                                val unit = iterator.next()
                                if (unit.flag == 32) {
                                    iterator.remove()
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    ThrowableLogger.log(e)
                }
                dataFromFile
            }
            // Applies to either path, so a Lyric subclass from Gson is checked too. A failure
            // becomes LyricNullException, which the catch below handles like any other error.
            if (result is Lyric && !Lyric.isValid(result)) {
                throw LyricNullException("lyric is error")
            }
            return result
        } catch (e: Exception) {
            // Fallback that rereads the file from the start as plain JSON without decryption. Its
            // result bypasses the lyric validation and Midi filtering above, and deletion and
            // reporting happen only if this also throws.
            try {
                // Closes the first file stream before the variable is overwritten; finally then
                // closes the second one.
                inputFile?.close()
                inputFile = FileInputStream(filePath)
                return Gson().fromJson<T>(
                    InputStreamReader(inputFile),
                    classOfT
                )
            } catch (ignore: Exception) {
                Log.d("getDataWithTextpassword", "failed ${e}")
                FileUtils.deleteFile(filePath)
            }

            // Report diagnostics: MD5 of the whole file, its length, and hex of its first and last
            // bytes. Any failure here, such as an unreadable file, only records the exception
            // message under error.
            try {
                val file = File(filePath)
                // 校验文件头尾
                val fileBytes = file.readBytes()
                val md5 = MD5Util.md5(fileBytes)
                totalHash["file_md5"] = md5
                totalHash["file_length"] = file.length().toString()

                // For example, a 40-byte file gives head bytes 0..24 and tail bytes 15..39, which
                // overlap, and a 100-character file_abstract; a file of 25 bytes or fewer gets no
                // abstract.
                if (fileBytes.size > 50 / 2) {
                    //保证数组长度够取，一边存25个字节，50个两位的16进制数
                    val headBytes: ByteArray = fileBytes.copyOfRange(0, 50 / 2)
                    val tailBytes: ByteArray =
                        fileBytes.copyOfRange(fileBytes.size - 50 / 2, fileBytes.size)
                    totalHash["file_abstract"] =
                        bytesToHexString(headBytes) + bytesToHexString(tailBytes)
                }
            } catch (fe: Exception) {
                totalHash["error"] = fe.message.toString()
            }

            // url is null when extra is null; otherwise it is the url entry, or an empty string
            // when that entry is missing.
            val url = extra?.let { it["url"] ?: "" }
            // A lyric that failed validation is reported as parse_error; every other failure, from
            // decryption or JSON parsing, is reported as decrypt_error.
            if (e is LyricNullException) {
                BasicLibAppLog.onEvent(
                    "resource",
                    "parse_error",
                    url,
                    totalHash
                )
            } else {
                BasicLibAppLog.onEvent(
                    "resource",
                    "decrypt_error",
                    url,
                    totalHash
                )
            }
        } finally {
            // Runs after the returns above too; the first close is guarded separately so that an
            // IOException there does not skip closing passwordInputStream.
            try {
                inputFile?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            passwordInputStream?.close()
        }

        // Reached only when both the decrypted read and the plain-JSON reread have failed.
        return null
    }
}
