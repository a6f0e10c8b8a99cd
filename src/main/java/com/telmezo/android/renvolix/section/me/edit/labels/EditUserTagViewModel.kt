/*
 * Keeps the user's editable custom tag list as LiveData, capped at the configured maxTagCount.
 * getUserLabels seeds it from the current account's non-official tags. Adds and deletes change the
 * list in place and then reassign the same list so observers are notified. Lookups match tag text
 * exactly, and getLabelCountText renders the "(used/max)" counter.
 */
package com.telmezo.android.renvolix.section.me.edit.labels

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.basic.R
import mathutil.MathUtils

class EditUserTagViewModel : ViewModel() {
    var refer: String? = null

    val userHashTags = MutableLiveData<MutableList<Hashtag>>(mutableListOf())

    val maxTagCount: Int = ClientConfigManager.xConfig.userMaxCustomTagCount

    fun getUserLabels(): MutableList<Hashtag> {
        val tags: MutableList<Hashtag> = mutableListOf()
        // Official tags are skipped, and the list is left empty when there is no current user or
        // the user has no tags.
        AccountManager.currentUser?.tags?.filter { !it.official }?.let { customTags ->
            customTags.subList(0, MathUtils.min(customTags.size, maxTagCount)).forEach {
                tags.add(it)
            }
        }
        userHashTags.value = tags
        return tags
    }

    fun addUserHashTag(hashtag: Hashtag) {
        userHashTags.value?.add(hashtag)
        // Changing the list in place does not notify observers, so the same list is assigned back
        // to trigger them.
        userHashTags.value = userHashTags.value
    }

    fun deleteUserHashTag(position: Int) {
        // removeAt throws if the position is outside the list.
        userHashTags.value?.removeAt(position)
        userHashTags.value = userHashTags.value
    }

    fun checkUserHashTagsFull(): Boolean {
        // An empty list never counts as full, even when maxTagCount is 0 or less.
        return !userHashTags.value.isNullOrEmpty() && userHashTags.value!!.size >= maxTagCount
    }

    /**
     * Returns the index of the first tag whose text equals the label exactly, or -1 for a null or
     * empty label or an empty list.
     */
    fun findLabelPositionInUserHashTags(label: String?): Int {
        if (label.isNullOrEmpty()) {
            return -1
        }
        if (userHashTags.value.isNullOrEmpty()) {
            return -1
        }
        for (index in 0 until userHashTags.value!!.size) {
            if (userHashTags.value?.get(index)?.tag == label) {
                return index
            }
        }
        return -1
    }

    fun buildUseLabelView(hashTag: Hashtag, layoutInflater: LayoutInflater, parent: ViewGroup, deleteListener: UserTagView.OnDeleteLabelListener): UserTagView {
        // The layout's root must be a UserTagView, or the cast throws; the view is inflated
        // without being attached to the parent.
        val labelView = layoutInflater.inflate(com.telmezo.android.renvolix.R.layout.item_ktv_create_custom_label, parent, false) as com.telmezo.android.renvolix.section.me.edit.labels.UserTagView
        labelView.refresh(hashTag)
        labelView.setOnClickDeleteLabelListener(deleteListener)
        return labelView
    }

    fun checkLabelRepeat(label: String): Boolean {
        return findLabelPositionInUserHashTags(label) != -1
    }

    fun getLabelCountText(context: Context): SpannableString {
        val usedCount: Int = userHashTags.value?.size ?: 0
        val countString = "($usedCount/${maxTagCount})"
        val color = ContextCompat.getColor(context, R.color.color_5)
        val ss = SpannableString(countString)
        if (usedCount > 0) {
            // The span covers only index 1, the first digit of the used count: "(3/5)" colours
            // "3", while "(12/20)" colours only "1".
            ss.setSpan(ForegroundColorSpan(color), 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return ss
    }
}
