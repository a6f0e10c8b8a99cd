/*
 * Builds a bottom-anchored menu for one feed entry when the dialog is constructed. The pin row's
 * label and request both depend on the entry's current top flag. Pin and delete go through post,
 * which closes the menu at once and calls onChanged only after the server accepts the change. The
 * visibility row opens DynamicPublicPermissionActivity and is shown only in mode 1 when the entry
 * has an id.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.DynamicActivityList
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.DialogPersonalDynamicMoreBinding
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The "more" menu of an entry of the profile's activity feed (PersonalDynamicFragment): pin / unpin
 * (x/feed/activity/top), delete (x/feed/activity/delete), who may see it (DynamicPublicPermissionActivity,
 * mode 1 only: mode 0 is an MV post, type 13, whose visibility is the MV's own) and cancel.
 * onChanged runs after a successful pin or delete (the fragment reloads its feed).
 */
class PersonalDynamicMoreDialog(
    private val activity: Activity,
    private val item: DynamicActivityList,
    private val mode: Int,
    private val mv: MV?,
    private val onChanged: () -> Unit
) : Dialog(activity, R.style.AppTheme_BottomSheetDialog) {

    /**
     * The short form uses mode 1 and no MV, so the visibility row can appear.
     */
    constructor(activity: Activity, item: DynamicActivityList, onChanged: () -> Unit) :
            this(activity, item, 1, null, onChanged)

    /**
     * The binding is inflated with the dialog's own inflater at construction, before init sets it
     * as the content.
     */
    private val binding = DialogPersonalDynamicMoreBinding.inflate(layoutInflater)
    private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

    /**
     * Full width and bottom gravity make the window sit along the screen's bottom edge.
     */
    init {
        setContentView(binding.root)
        window?.let {
            val attr = it.attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.gravity = Gravity.BOTTOM
            it.attributes = attr
        }
        // top == 1: the entry is pinned already, so the row unpins it.
        val pinned = item.top == 1
        binding.dynamicMoreTop.setText(if (pinned) R.string.MyPost_TopCancel else R.string.MyPost_Top)
        binding.dynamicMoreTop.setOnClickListener {
            // Sends the opposite of the current flag: an entry with top 1 sends top 0.
            post(HttpManager.instance.api.setTopDynamicActivity(
                    JSONObject().put("id", item.id).put("top", if (pinned) 0 else 1).toString().toRequestBody(jsonMediaType)))
        }
        binding.dynamicMoreDelete.setText(R.string.MyPost_DeleteButton)
        binding.dynamicMoreDelete.setOnClickListener {
            post(HttpManager.instance.api.deleteDynamicActivity(
                    JSONObject().put("id", item.id).toString().toRequestBody(jsonMediaType)))
        }
        // The divider follows this row, so no stray line remains when the row is hidden.
        val canSetVisible = mode == 1 && item.id != null
        binding.dynamicMoreVisible.visibility = if (canSetVisible) android.view.View.VISIBLE else android.view.View.GONE
        binding.divider3.visibility = binding.dynamicMoreVisible.visibility
        binding.dynamicMoreVisible.setOnClickListener {
            // A null id does nothing and the menu stays open, though the row is hidden in that
            // case. A missing publicType is sent as 0.
            DynamicPublicPermissionActivity.start(activity, item.id ?: return@setOnClickListener,
                    item.publicType ?: 0, item.publicUsers)
            dismiss()
        }
        binding.dynamicMoreCancel.setOnClickListener { dismiss() }
    }

    /**
     * Shared by pin and delete. onChanged runs only on success, and errors are toasted against the
     * activity.
     */
    private fun post(request: io.reactivex.Observable<retrofit2.Response<com.telmezo.android.renvolix.data.bean.HttpResponse<Any>>>) {
        request.unwrapOnMainThread().subscribe({
            onChanged()
        }, {
            ToastUtils.toastErrorDefault(activity, it)
        })
        // The menu closes right after subscribing; it does not wait for the response.
        dismiss()
    }
}
