/*
 * Deletes from an Editable so that bracketed tags such as "[name]" go as a whole and multi-char
 * glyphs are not split. deleteText sends a collapsed cursor to deleteBeforeCursor and a selection
 * to deleteRange. Those pick among helpers that search short windows (EmojiConstants.maxSpanLength
 * or about 10 chars) for '[' and ']'. Each candidate tag is checked with isKnownEmojiTag before
 * being removed whole, falling back to deleteLastGlyph or a plain delete. The object holds no
 * state, and the Paint is used only to test glyph renderability.
 */
package emoji.editor

import android.graphics.Paint
import android.text.Editable
import androidx.core.graphics.PaintCompat
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiConstants
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.log.DebugLog

internal object EmojiDeleter {

    /**
     * 顶层删除文本
     *
     * @param paint Paint
     * @param editable Editable
     * @param selectionStart Int
     * @param selectionEnd Int
     */
    fun deleteText(paint : Paint, editable: Editable, selectionStart : Int, selectionEnd: Int) {
        // Equal offsets mean a bare cursor. Any other pair, including a reversed one, goes to
        // deleteRange.
        when {
            selectionStart == selectionEnd -> {
                deleteBeforeCursor(paint, editable, selectionEnd)
            }
            else -> {
                deleteRange(paint, editable, selectionStart, selectionEnd)
            }
        }
    }

    // 删除光标前的字符或表情标签
    private fun deleteBeforeCursor(paint : Paint, editable: Editable, selectionEnd : Int) {
        if(selectionEnd == 0) return
        val charBefore = selectionEnd - 1

        //CASE 1:光标前是]，尝试整体删除emojiCode
        if(editable[charBefore] == ']') {
            //EndMark位置往前n个字符内，找到离它较近的StartMark位置
            val maxSearchStart = maxOf(selectionEnd - EmojiConstants.maxSpanLength, 0)
            // charBefore holds ']', so if startMarkPos still equals it after the scan, no '[' was
            // found. Example: "ab[smile]" with the cursor at 9 finds '[' at 2 and tests "[smile]".
            // If known, 2..9 is deleted, otherwise only the ']'.
            var startMarkPos = charBefore
            for (i in charBefore downTo maxSearchStart) {
                if (editable[i] == '[') {
                    startMarkPos = i
                    break
                }
            }
            when {
                //若往前没找到StartMark（仍是charBefore）说明删除的是普通的]
                startMarkPos == charBefore -> {
                    editable.delete(startMarkPos, selectionEnd)
                }
                //若真的找到了特殊的一对前后有StartMark和EndMark
                else -> {
                    val maybeEmojiCode = editable.subSequence(startMarkPos, selectionEnd).toString()
                    val isReal = isKnownEmojiTag(maybeEmojiCode)
                    val deleteStart = when {
                        isReal -> startMarkPos
                        else -> charBefore
                    }
                    editable.delete(deleteStart, selectionEnd)
                }
            }
        } else if(selectionEnd == editable.length) {
            // The cursor is at the end and not after ']', so no tag can close to the right. Only
            // the trailing glyph is removed.
            deleteLastGlyph(paint, editable, selectionEnd)
            return
        } else {
            val charAfter = editable.getOrNull(selectionEnd)
            // If the next char is not '[', the cursor may sit inside a tag, so both sides are
            // searched within maxSpanLength. If it is '[', the cursor is just before a tag and a
            // glyph is deleted instead.
            if(charAfter != '[') {
                val startSearchPos = maxOf(0, selectionEnd - EmojiConstants.maxSpanLength)
                val endSearchPos = minOf(editable.length, EmojiConstants.maxSpanLength + selectionEnd)
                deleteTagOrGlyph(paint, editable, startSearchPos, selectionEnd, endSearchPos)
                return
            } else {
                deleteLastGlyph(paint, editable, selectionEnd)
                return
            }
        }
    }

    // 删除一段选中区域
    private fun deleteRange(paint : Paint, editable: Editable, selectionStart : Int, selectionEnd: Int) {
        try {
            when {
                // When emoji handling is disabled, this is a plain delete, and a reversed range is
                // left untouched.
                !EmojiConstants.isEnabled -> {
                    //倒序的删除区域不删除
                    if (selectionEnd >= selectionStart) {
                        editable.delete(selectionStart, selectionEnd)
                    }
                }
                // Spans of 1..10 chars get tag completion, and longer spans get bracket-span
                // deletion. A negative span (reversed selection) falls to deleteLastGlyph at
                // selectionEnd.
                selectionEnd - selectionStart in 1..10 -> {
                    //选择的内容包含标签对或者单个[]，删除后左右补全
                    deleteSelectionWithTags(paint, editable, selectionStart, selectionEnd)
                }
                selectionEnd - selectionStart > 10 -> {
                    // 选择范围跨度较大，直接按区域删除
                    deleteBracketedSpan(paint, editable, selectionStart, selectionEnd)
                }
                else -> {
                    deleteLastGlyph(paint, editable, selectionEnd)
                }
            }
        } catch (e: Exception) {
            // Exceptions from the helpers are printed and not passed to the caller.
            e.printStackTrace()
        }
    }

    /**
     * Looks left from the char before the cursor for '[' and right from the cursor for ']', with
     * endMark exclusive. Example: "x[smile]y" with the cursor at 4 gives 1 and 8, and "[smile]" is
     * deleted if known. If either mark is missing, or the tag is unknown, one glyph is deleted
     * instead.
     */
    private fun deleteTagOrGlyph(paint : Paint, editable: Editable, searchMinPos : Int, charBeforePos : Int, searchMaxPos : Int) {
        var startMark = -1
        var endMark = -1

        for(i in charBeforePos - 1 downTo searchMinPos) {
            if(editable[i] == '[') {
                startMark = i
                break
            }
        }

        for(i in charBeforePos until searchMaxPos) {
            if(editable[i] == ']') {
                endMark = i + 1
                break
            }
        }

        when {
            startMark == -1 || endMark == -1 -> {
                deleteLastGlyph(paint, editable, charBeforePos)
            }
            else -> {
                val emojiCode = editable.subSequence(startMark, endMark).toString()
                val isReal = isKnownEmojiTag(emojiCode)
                when {
                    isReal -> {
                        //找到标签对，且是真实存在的，整体删除
                        editable.delete(startMark, endMark)
                    }
                    else -> {  //不存在的，删除最后一个字形
                        deleteLastGlyph(paint, editable, charBeforePos)
                    }
                }
            }
        }
    }

    // 删除[]及其region范围内的文本，若不存在[]，则删除附近的标签或选择的文本
    private fun deleteSelectionWithTags(paint : Paint, editable: Editable, selectionStart : Int, selectionEnd: Int) {
        // Each ']' pairs with the latest unmatched '[' inside the selection. A ']' with no '['
        // gives (-1, i), and a trailing unclosed '[' gives (start, -1).
        val tagPairList: MutableList<Pair<Int, Int>> = ArrayList()
        var startMark = -1
        for (i in selectionStart until selectionEnd) {
            if (editable[i] == '[') {
                startMark = i
            } else if (editable[i] == ']') {
                tagPairList.add(Pair(startMark, i))
                startMark = -1
            }
        }
        if (startMark != -1) {
            tagPairList.add(Pair(startMark, -1))
        }
        when {
            tagPairList.isEmpty() -> {
                deleteNearbyTag(paint, editable, selectionStart, selectionEnd)
            }
            tagPairList.size == 1 -> {
                val startOffset = tagPairList[0].first
                val endOffset = tagPairList[0].second
                when {
                    // A complete pair inside the selection needs no widening, so exactly the
                    // selection is removed.
                    startOffset >= 0 && endOffset >= 0 -> { //一对标签[]
                        editable.delete(selectionStart, selectionEnd)
                    }
                    // Example: in "ab[smile]c" the selection 5..9 holds only ']' at 8.
                    // findTagStart returns 2, so 2..9 is deleted if "[smile]" is known. Otherwise
                    // just the selection is deleted.
                    startOffset < 0 && endOffset >= 0 -> { //只有右，删左，加右
                        val startTagBegin = findTagStart(editable, endOffset)
                        editable.delete(if (startTagBegin == -1) selectionStart else startTagBegin, selectionEnd)
                    }
                    startOffset >= 0 && endOffset < 0 -> { //只有左，删右，加左
                        // findTagEnd returns an exclusive end past the ']' of a known tag, so
                        // deletion extends right to finish it.
                        val startTagEnd = findTagEnd(editable, startOffset)
                        editable.delete(selectionStart, if (startTagEnd == -1) selectionEnd else startTagEnd)
                    }
                }
            }
            else -> {
                //选中了多个标签对pair，删掉这一段所有的
                deleteBracketedSpan(paint, editable, selectionStart, selectionEnd)
            }
        }
    }

    //删除[]及其区间，相较于删除自身区间范围，删除区间额外地看左右选择区域是否有单侧[或]进行删除和补全
    private fun deleteBracketedSpan(paint : Paint, editable: Editable, selectionStart : Int, selectionEnd: Int) {
        // The selection is widened left when a known tag straddles its start and right when one
        // straddles its end. The first ']' is sought in the first 11 chars, and the last '[' in
        // the last 10.
        var startRegionBegin = selectionStart
        var endRegionEnd = selectionEnd
        var lastStartTagPos = -1
        var firstEndTagPos = -1
        // 看起始范围10个单位内有没有]
        for(i in startRegionBegin..startRegionBegin + 10) {
            if(editable[i] == ']') {
                lastStartTagPos = i
                break
            }
        }
        // 看终止范围10个单位内有没有[
        for(i in endRegionEnd - 1 downTo maxOf(0, endRegionEnd - 10)) {
            if(editable[i] == '[') {
                firstEndTagPos = i
                break
            }
        }

        if(lastStartTagPos != -1) {
            val newStartPos = findTagStart(editable, lastStartTagPos)
            // If the first ']' closes a tag wholly inside the selection, findTagStart returns a
            // position not before the start, and the start stays unchanged.
            if(newStartPos != -1 && newStartPos < startRegionBegin) {
                startRegionBegin = newStartPos
            }
        }
        if(firstEndTagPos != -1) {
            val newEndPos = findTagEnd(editable, firstEndTagPos)
            if(newEndPos != -1 && newEndPos > endRegionEnd) {
                endRegionEnd = newEndPos
            }
        }
        editable.delete(startRegionBegin, endRegionEnd)
    }

    // 查找包裹[细节]的标签起始、终点位置
    private fun findTagStart(editable: Editable, lastStartTagPos : Int) : Int {
        var startPos = -1
        // The search covers up to 10 chars before the ']', plus the ']' itself. A '[' is returned
        // only if the text from it through the ']' is a known tag, otherwise -1.
        val minSearchPos = maxOf(0, lastStartTagPos - 10)
        for(i in lastStartTagPos downTo minSearchPos) {
            if (editable[i] == '[') {
                startPos = i
                break
            }
        }
        //检查是否为真实表情
        if(startPos != -1) {
            val substring = editable.subSequence(startPos, lastStartTagPos + 1).toString()
            val isKnownEmoji = isKnownEmojiTag(substring)
            startPos = if (isKnownEmoji) startPos else -1
        }
        return startPos
    }

    // 查找包裹[细节]的标签起始、终点位置
    private fun findTagEnd(editable: Editable, firstEndTagPos : Int) : Int {
        var endPos = -1
        // The window is capped at the text length, 10 chars from the '['.
        val maxSearchPos = minOf(editable.length, firstEndTagPos + 10)
        // The loop stops at the first ']' in the window. The returned value is
        // exclusive, one past it.
        for(i in firstEndTagPos until maxSearchPos) {
            if(editable[i] == ']') {
                endPos = i
                break
            }
        }
        if(endPos != -1) {
            val substring = editable.subSequence(firstEndTagPos,endPos + 1).toString()
            val isKnownEmoji = isKnownEmojiTag(substring)
            endPos = if(isKnownEmoji) endPos + 1 else -1
        }
        return endPos
    }

    // 删除[]选择的区域附近的[]
    private fun deleteNearbyTag(paint : Paint, editable: Editable, selectionStart : Int, selectionEnd: Int) {
        // The left window grows by the selection length plus 10. The left scan includes
        // selectionStart itself, and the right scan records tagEndPos as exclusive.
        val searchStartPos = maxOf(0, selectionStart - 10 - (selectionEnd - selectionStart))
        val searchEndPos = minOf(editable.length, selectionEnd + 10)
        var tagStartPos = -1
        var tagEndPos = -1
        for(i in selectionStart downTo searchStartPos) {
            if(editable[i] == '[') {
                tagStartPos = i
                break
            }
        }
        for(i in selectionEnd until searchEndPos) {
            if(editable[i] == ']') {
                tagEndPos = i + 1
                break
            }
        }
        when {
            // Without both marks, or with an unknown tag, only the selection is deleted. A known
            // tag between them is deleted instead of the selection.
            tagStartPos == -1 || tagEndPos == -1 -> {
                editable.delete(selectionStart, selectionEnd)
            }
            else -> {
                val isKnownEmoji = isKnownEmojiTag(editable.subSequence(tagStartPos, tagEndPos).toString())
                when {
                    isKnownEmoji -> {
                        editable.delete(tagStartPos, tagEndPos)
                    }
                    else -> {
                        editable.delete(selectionStart, selectionEnd)
                    }
                }
            }
        }
    }

    fun isKnownEmojiTag(target : String) : Boolean {
        val pokeEmojiItems = EmojiManager.pokeEmojiItems
        // The target must match "[" + expression + "]" exactly. A null item list treats every
        // candidate as known, while an empty list treats none as known.
        return pokeEmojiItems?.any { "[" + it.expression + "]" == target } ?: true
    }

    private fun deleteLastGlyph(paint : Paint, editable: Editable, selectionEnd: Int) {
        val failedMessage = "deleteLastGlyph:customDelete failed!Don't find!Delete last!"

        var componentCounterPos = -1
        // The loop extends leftEmojiPos while the text from i to the cursor still renders as a
        // glyph. It stops at the first unrenderable start at least offsetLimit chars back once a
        // renderable one was seen. Example: with the cursor at 20, the limit is 14.
        val maxSearchPos = selectionEnd - 1
        //向前查找可显示的字形，超过14个字符（不足14时到开头）仍不可显示时，删除到最近一次可显示的位置
        val OFFSET_MAX = 14
        val offsetLimit = if(selectionEnd < OFFSET_MAX) selectionEnd else OFFSET_MAX
        var leftEmojiPos = -1

        for(i in maxSearchPos downTo 0) {
            val str = editable.subSequence(i, selectionEnd).toString()
            when {
                PaintCompat.hasGlyph(paint, str) || EmojiManager.hasEmojiGlyph2(str) -> {
                    leftEmojiPos = i
                }
                else -> {
                    if(leftEmojiPos != -1 && selectionEnd - i >= offsetLimit ) {
                        componentCounterPos = leftEmojiPos
                        break
                    }
                }
            }
        }

        // No stop point was found. If the whole prefix renders, the prefix is deleted. Otherwise a
        // single char before the cursor is removed and the miss is logged.
        if(componentCounterPos == -1) {
            val last = editable.subSequence(0, selectionEnd).toString()
            val lastHasEmoji = PaintCompat.hasGlyph(paint, editable.subSequence(0, selectionEnd).toString()) || EmojiManager.hasEmojiGlyph2(last)
            when {
                lastHasEmoji -> editable.delete(0, selectionEnd)
                else -> {
                    componentCounterPos = if(selectionEnd > 1) maxSearchPos else 0
                    editable.delete(componentCounterPos, selectionEnd)
                    DebugLog.logDebug(failedMessage)
                }
            }
        } else {
            editable.delete(componentCounterPos, selectionEnd)
        }
    }
}
