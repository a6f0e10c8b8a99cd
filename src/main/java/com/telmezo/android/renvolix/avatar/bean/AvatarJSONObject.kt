/*
 * Extends org.json's JSONObject into an avatar configuration: a "package" node mapping makeup
 * types to package names, a "property" node of floats, and flat color, gender and version keys
 * behind typed accessors. applyConfig merges incoming JSON into this object in place through
 * mergeJson. mergeJson updates or removes existing keys, then has traverseJsonObject copy in new
 * ones, and reports each change by callback. applyConfig sorts those reports into three maps and
 * hands them on.
 */
package com.telmezo.android.renvolix.avatar.bean

import logging.Logger2
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class AvatarJSONObject : JSONObject {
    constructor() : super() {
    }

    constructor(json: String) : super(json) {
    }

    /**
     * 数据变更类型
     */
    enum class ActionType {
        //添加
        ADD,

        //修改
        MODIFY,

        //删除
        DELETE,

        //未变更
        UNCHANGED,
    }

    /**
     * 以target为基准，合并重复数据，以source为准
     * @param target 目标对象
     * @param source 源对象
     * @param path 当前path
     * @param callback target的数据变化回调
     */
    private fun mergeJson(
        target: JSONObject,
        source: JSONObject?,
        path: String = "",
        callback: ((ActionType, String, String, Any) -> Unit)? = null
    ) {
        // Keys missing from source are reported as DELETE with their old value and removed through
        // the iterator, which keeps the walk valid. When source is null, every key is missing.
        val it = target.keys()
        while (it.hasNext()) {
            val key = it.next()
            val currentValue = target.get(key)
            val newPath = if (path.isBlank()) key else "$path/$key"
            if (source?.has(key) == true) {
                val value = source.get(key)
                // Only two objects are merged recursively; an object meeting a scalar, or the
                // reverse, is replaced whole as one MODIFY.
                if (currentValue is JSONObject && value is JSONObject) {
                    // 递归处理
                    mergeJson(currentValue, value, newPath, callback)
                } else {
                    var result = currentValue == value
                    if (!result && currentValue is String && value is String) {
                        result = currentValue == value
                    }
                    // Boxed numbers of different types are never equal, so they are compared by
                    // value: Int 1 against Double 1.0 is UNCHANGED, 0.5 against 0.6 is MODIFY.
                    if (!result && currentValue is Number && value is Number) {
                        result = abs(currentValue.toDouble() - value.toDouble()) < 0.000001
                    }
                    if (result) {
                        callback?.invoke(ActionType.UNCHANGED, newPath, key, value)
                    } else {
                        target.put(key, value)
                        callback?.invoke(ActionType.MODIFY, newPath, key, value)
                    }
                }
            } else {
                callback?.invoke(ActionType.DELETE, newPath, key, currentValue)
                Logger2.tag("CharacterHelper").log("remove:key${key} currentValue:${currentValue} newPath:${newPath}")
                it.remove()
            }
        }

        // Runs after the walk so that newly copied keys are reported once as ADD and not also as
        // UNCHANGED.
        if (source != null) {
            //将source中的目标拷贝到target中
            traverseJsonObject(target, source, path, callback);
        }

        //本次遍历结束，点末标记,对包名和属性特殊处理
        if (path != PACKAGE_NODE && path != PROPERTY_NODE) {
            // Every call emits this marker except those at exactly "package" or "property". So the
            // top level and each other nested object both sides share emit one, while objects
            // created by traverseJsonObject emit none.
            callback?.invoke(ActionType.UNCHANGED, path, END_FLAG, "")
        }
    }

    /**
     * 用于遍历JSONObject
     * @param target 目标，遍历结束后，添加数据到这个对象上
     * @param source 源
     * @param path 当前目标的path
     */
    private fun traverseJsonObject(
        target: JSONObject, source: JSONObject, path: String, callback: ((ActionType, String, String, Any) -> Unit)? = null
    ) {
        // Only adds: missing leaves are copied and reported as ADD with their full path, missing
        // objects are rebuilt key by key, and shared objects are descended into. Differing
        // existing values are left as they are.
        val it = source.keys()
        while (it.hasNext()) {
            val key = it.next()
            val value = source.get(key)
            val newPath = if (path.isEmpty()) key else "$path/$key"
            if (!target.has(key)) {
                if (value is JSONObject) {
                    val subTarget = JSONObject()
                    target.put(key, subTarget)
                    traverseJsonObject(subTarget, value, newPath, callback)
                } else {
                    target.put(key, value)
                    callback?.invoke(ActionType.ADD, newPath, key, value)
                }
            } else if (value is JSONObject && target.get(key) is JSONObject) {
                val subTarget = target.getJSONObject(key)
                traverseJsonObject(subTarget, value, newPath, callback)
            }
        }
    }

    /**
     * The callback receives three maps. packages maps makeup type to (package name, still
     * present), properties maps key to its new float, and others maps full path to its new string,
     * "" when deleted. Package entries are recorded even when unchanged; the other two maps only
     * on change.
     */
    fun applyConfig(json: JSONObject?, callback: ((HashMap<String, Pair<String, Boolean>>, HashMap<String, Float>, HashMap<String, String>) -> Unit)? = null) {
        val packages = HashMap<String, Pair<String, Boolean>>()
        val properties = HashMap<String, Float>()
        val others = HashMap<String, String>()
        try {
            // For this {"package":{"hair":"a"},"property":{"nose":0.5}} and json
            // {"package":{"hair":"b"},"gender_key":1}: hair is MODIFY, giving
            // packages[hair]=(b,true). The whole property node is DELETE at path "property", which
            // lacks "property/", so others[property]="". gender_key is ADD, giving
            // others[gender_key]="1", and then the top-level marker invokes callback.
            mergeJson(this, json, "") { type, pathKey, key, value ->
                when (type) {
                    ActionType.UNCHANGED -> {
                        if (pathKey.contains("package/")) { //添加包名信息
                            packages.put(key, Pair(value.toString(), true))
                        } else if (key.contains(END_FLAG)) {
                            callback?.invoke(packages, properties, others)
                        }

                    }

                    ActionType.ADD, ActionType.MODIFY -> {
                        if (pathKey.contains("package/")) { //添加包名信息
                            packages.put(key, Pair(value.toString(), true))
                        } else if (pathKey.contains("property/")) { //添加属性值信息
                            // A value that does not parse as a float, such as a nested object, is
                            // stored as 0f.
                            properties.put(key, value.toString().toFloatOrNull() ?: 0f)
                        } else {
                            others.put(pathKey, value.toString())
                        }
                    }


                    ActionType.DELETE -> {
                        if (pathKey.contains("package/")) { //添加包名信息
                            packages.put(key, Pair(value.toString(), false))
                        } else if (pathKey.contains("property/")) { //添加属性值信息
                            properties.put(key, 0f)
                        } else {
                            others.put(pathKey, "")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The callback still gets the maps gathered so far, though this object may already be
            // partly merged.
            e.printStackTrace()
            callback?.invoke(packages, properties, others)
        }
    }

    fun clear() {
        val itr = keys();
        while(itr.hasNext()) {
            val key = itr.next()
            itr.remove()
            remove(key)
        }
    }

    var gender: Int
        get() = optInt(GENDER, -1)
        set(value) {
            put(GENDER, value)
        }

    fun getPackage(makeupType: String): String {
        return optJSONObject(PACKAGE_NODE)?.optString(makeupType) ?: ""
    }

    /**
     * Only Double, Int and Float are converted: parsed decimals arrive as Double, small whole
     * numbers as Int, and values written by setProperty as Float. A Long, a string, or a missing
     * key or node gives 0f.
     */
    fun getProperty(key: String): Float {
        var value = optJSONObject(PROPERTY_NODE)?.opt(key);
        if (value is Double) {
            value = value.toFloat()
        }
        if (value is Int) {
            value = value.toFloat()
        }
        return if (value is Float) value else 0f
    }

    /** getAllPackages() as a property, for the readers that use that form. */
    val allPackages: List<String>
        /**
         * JvmName keeps this getter from clashing on the JVM with the getAllPackages() function,
         * whose signature it would otherwise share.
         */
        @JvmName("allPackagesValue") get() = getAllPackages()

    fun getAllPackages(): List<String> {
        val packages = optJSONObject(PACKAGE_NODE);
        val result = ArrayList<String>()
        packages?.let { obj ->
            val it = obj.keys()
            while(it.hasNext()) {
                val key = it.next()
                val value = obj.get(key)
                if (value != null) {
                    result.add(value.toString())
                }
            }
        }
        return result;
    }

    /** The package node as makeup type -> package name, in the node's key order. */
    fun getAllMap(): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        optJSONObject(PACKAGE_NODE)?.let { obj ->
            val it = obj.keys()
            while (it.hasNext()) {
                val key = it.next()
                val value = obj.opt(key) ?: continue
                result[key] = value.toString()
            }
        }
        return result
    }

    fun setProperty(key: String, floatValue: Float) {
        val properties = optJSONObject(PROPERTY_NODE) ?: JSONObject()
        // Clamped into [-1, 1]: 1.7 is stored as 1, -3 as -1.
        properties.put(key, min(max(floatValue, -1f), 1f))
        put(PROPERTY_NODE, properties)
    }

    fun setPackage(makeupType: String, value: String) {
        val packages = optJSONObject(PACKAGE_NODE) ?: JSONObject()
        packages.put(makeupType, value)
        put(PACKAGE_NODE, packages)
    }

    fun removeProperty(key: String) {
        val properties = optJSONObject(PROPERTY_NODE) ?: JSONObject()
        properties.remove(key)
    }

    fun removePackage(makeupType: String) {
        optJSONObject(PACKAGE_NODE)?.let { packages ->
            packages.remove(makeupType)
        }
    }

    fun getColor(type: String) : String {
        // Only the four color keys are read; they are the same strings as SKIN_COLOR_ID,
        // LIP_COLOR_ID, HAIR_COLOR_ROOT_ID and HAIR_COLOR_END_ID. Any other type, or a missing
        // key, gives "".
        when(type) {
            "skin_color_coordinates", "lip_color_coordinates", "hair_root_color", "hair_end_color" -> {
                return optString(type)
            }
            else -> return ""
        }
    }

    fun setSkinColor(skinColor: String?) {
        put(SKIN_COLOR_ID, skinColor ?: "")
    }

    val skinColor: String
        get() = optString(SKIN_COLOR_ID)

    val lipColor: String
        get() = optString(LIP_COLOR_ID)

    fun setLipColor(colorStr: String?) {
        put(LIP_COLOR_ID, colorStr ?: "")
    }

    fun setHairColor(colorRoot: String?, colorEnd: String?) {
        put(HAIR_COLOR_ROOT_ID, colorRoot ?: "")
        put(HAIR_COLOR_END_ID, colorEnd ?: "")
    }

    /**
     * Returns only the root color; the end color is read through getColor("hair_end_color").
     */
    val hairColor: String
        get() = optString(HAIR_COLOR_ROOT_ID)

    fun setVersion(version: String) {
        put(VERSION_ID, version)
    }

}
