/*
 * Builds one configured Gson and hands it out under many accessor names, on both the single
 * eagerly created GsonUtils and its companion. Every accessor returns that same Gson, except
 * newGson and the companion's createGson, which build a fresh Gson with the same settings. The
 * settings turn off HTML escaping, read any List-typed value through deserializeList, and read
 * BaseSearchSongBean with the imported deserializer. The fromJson and toJson wrappers only forward
 * to the shared Gson.
 */
package com.telmezo.android.renvolix.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.stream.JsonWriter
import com.telmezo.android.renvolix.data.bean.SearchSongBeanDeserializer as GsonBaseSearchSongAdapter
import com.telmezo.android.renvolix.data.bean.BaseSearchSongBean
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class GsonUtils private constructor() {
    /**
     * The JVM getter is renamed because its default name would clash with the explicit getGson
     * function below.
     */
    @get:JvmName("gsonProperty")
    val gson: Gson = createGson()

    fun getGson(): Gson = gson

    fun gson(): Gson = gson

    fun newGson(): Gson {
        return createGson()
    }

    /** gson.fromJson, for the callers that read through the instance. */
    fun <T> fromJson(json: String?, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

    fun <T> fromJson(json: String?, typeOfT: Type): T = gson.fromJson(json, typeOfT)

    fun toJson(src: Any?): String = gson.toJson(src)

    // Gson's other forms, as callers use them.
    fun <T> fromJson(json: com.google.gson.JsonElement?, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

    fun <T> fromJson(json: com.google.gson.JsonElement?, typeOfT: Type): T = gson.fromJson(json, typeOfT)

    fun <T> fromJson(json: java.io.Reader, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

    fun <T> fromJson(json: java.io.Reader, typeOfT: Type): T = gson.fromJson(json, typeOfT)

    fun toJson(src: Any?, typeOfSrc: Type, writer: com.google.gson.stream.JsonWriter) = gson.toJson(src, typeOfSrc, writer)

    private fun createGson(): Gson {
        val builder = GsonBuilder()
        builder.disableHtmlEscaping()
        //增对如果json的字段类型不一致的容错处理
        builder.registerTypeHierarchyAdapter(MutableList::class.java, JsonDeserializer<MutableList<Any?>?> { json, typeOfT, context -> deserializeList(json, typeOfT, context) })
        builder.registerTypeAdapter(BaseSearchSongBean::class.java, GsonBaseSearchSongAdapter())
        return builder.create()
    }

    companion object {
        /**
         * The instance is created once, when the companion is first used. Its JVM getter is
         * renamed because its default name would clash with getInstance below.
         */
        @get:JvmName("instanceProperty")
        val instance = GsonUtils()

        fun getInstance(): GsonUtils = instance

        fun get(): GsonUtils = instance

        fun toJson(src: Any?): String = instance.toJson(src)

        fun instance(): GsonUtils = instance

        /** The shared instance, under the names the upload code uses. */
        val shared: GsonUtils
            get() = instance

        /** The shared Gson, used for what is stored locally. */
        val storageGson: Gson
            get() = instance.gson
        @get:JvmName("gsonProperty")
        val gson: Gson
            get() {
                return instance.gson
            }

        val defaultGson: Gson
            @JvmName("defaultGsonProperty") get() = instance.gson

        /** The shared Gson, as the upload code writes the publish event log with it. */
        val eventLogGson: Gson
            get() = instance.gson

        val gsonUtils: GsonUtils
            get() = instance

        fun getGson(): Gson = instance.gson

        fun getDefaultGson(): Gson = instance.gson

        fun defaultGson(): Gson = instance.gson

        /** A new Gson with the shared configuration, as newGson gives. */
        fun createGson(): Gson = instance.newGson()

        fun newGson(): Gson {
            return instance.newGson()
        }

        fun gson(): Gson = instance.gson

        /**
         * Writes through a JsonWriter into a UTF-8 byte buffer and decodes the bytes back into a
         * string. The object's runtime class is used as the type, so generic type arguments are
         * not seen. Closing the writer flushes the OutputStreamWriter; without that, buffered
         * characters could be missing from the result.
         */
        fun toJson2(objective: Any): String {
            val outputStream = ByteArrayOutputStream()
            val outputStreamWriter = OutputStreamWriter(outputStream, "UTF-8")
            val jsonWriter = JsonWriter(outputStreamWriter)
            gson.toJson(objective, objective.javaClass, jsonWriter)
            jsonWriter.close()
            return outputStream.toString("UTF-8")
        }

        /**
         * Returns an empty list when the element is not an array, for example an object where a
         * list was expected. For an array, each element is read with the list's first type
         * argument through the context, so nested lists pass through here again. The declared type
         * must be parameterized, because a raw List fails the cast.
         */
        private fun deserializeList(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MutableList<Any?> {
            val arrayList = arrayListOf<Any?>()
            if (json.isJsonArray) {
                val jsonArray = json.asJsonArray
                val type = typeOfT as ParameterizedType
                val cls: Type = type.actualTypeArguments[0]
                val it = jsonArray.iterator()
                while (it.hasNext()) {
                    val jsonElement = it.next()
                    val object1 = context.deserialize<Any>(jsonElement, cls)
                    arrayList.add(object1)
                }
            }
            return arrayList

        }
    }
}
