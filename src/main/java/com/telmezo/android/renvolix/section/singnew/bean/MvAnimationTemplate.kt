/*
 * Describes one animation template as numeric ids, a level, a text resource id or literal text, an
 * optional local image resource and URL, and a position index, with equality and hashing over all
 * eight fields.
 */
package com.telmezo.android.renvolix.section.singnew.bean

class MvAnimationTemplate(
        val id: Int,
        val tid: Int,
        val level: Int,
        val textId: Int,
        val textStr: String = "",
        val imgLocalRes: Int? = null,
        val url: String? = null,
        var index: Int = -1
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MvAnimationTemplate) return false

        if (id != other.id) return false
        if (tid != other.tid) return false
        if (level != other.level) return false
        if (textId != other.textId) return false
        if (textStr != other.textStr) return false
        if (imgLocalRes != other.imgLocalRes) return false
        if (url != other.url) return false
        // index is a var yet takes part in equality, so two templates that match on every other
        // field stop being equal once their index values differ.
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + tid
        result = 31 * result + level
        result = 31 * result + textId
        result = 31 * result + textStr.hashCode()
        // A null image resource hashes as 0, the same as a resource id of 0.
        result = 31 * result + (imgLocalRes ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + index
        return result
    }

    override fun toString(): String {
        return "MvAnimationTemplate(id=$id, tid=$tid, level=$level, textId=$textId, textStr=$textStr, imgLocalRes=$imgLocalRes, url=$url, index=$index)"
    }


}
