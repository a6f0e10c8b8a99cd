/*
 * Replays recorded edits on the custom-tag screen as a flow collector. Each emission pairs a flag
 * with an operation whose integer type picks a branch and whose data map holds keyed values such
 * as a view id, text, font id, matrix or child index. Most branches look the tag view up through
 * the activity by its custom id. They then change its visibility, text, font, transform or
 * position in the activity's tag container. A missing or wrongly typed data value, or a view that
 * cannot be found, ends the call with no change.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import android.graphics.Matrix
import com.telmezo.android.renvolix.data.bean.CustomTagOperation
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.sticker.view.BubbleTextView
import kotlinx.coroutines.flow.FlowCollector

class CustomTagOperationCollector(
    private val activity: LiveRoomCoverCustomTagActivity
) : FlowCollector<Pair<Boolean, CustomTagOperation>?> {
    override suspend fun emit(value: Pair<Boolean, CustomTagOperation>?) = applyOperation(value)

    // pair.first set: restore the state from before the operation, otherwise apply its result
    fun applyOperation(pair: Pair<Boolean, CustomTagOperation>?) {
        // A null emission means there is nothing to replay.
        if (pair == null) return
        when (pair.second.operationType) {
            // history change
            0 -> {
                // Both history positions must be stored as Int, or the operation is skipped; both
                // branches pass false as the second argument.
                val from = pair.second.data["operation_history_change_from_url"] as? Int ?: return
                val to = pair.second.data["operation_history_change_to_url"] as? Int ?: return
                if (pair.first) {
                    activity.selectHistory(from, false)
                } else {
                    activity.selectHistory(to, false)
                }
            }

            // tag text change
            1 -> {
                // The id must be boxed as a Long; an Int stored under this key fails the safe cast
                // and ends the call.
                val viewId =
                    pair.second.data["operation_view_id"] as? Long ?: return
                val tagView =
                    activity.findViewByCustomId(viewId) as? BubbleTextView ?: return
                // These four values may be null, and setText and applyFont then receive null.
                val fromStr = pair.second.data["operation_tag_change_from_str"] as? String
                val fromId = pair.second.data["operation_tag_change_from_id"] as? String
                val toStr = pair.second.data["operation_tag_change_to_str"] as? String
                val toId = pair.second.data["operation_tag_change_to_id"] as? String
                if (pair.first) {
                    // A blank target text means applying the change hides the tag, so restoring
                    // makes it visible again before the old text and font are put back.
                    if (toStr.isNullOrBlank()) {
                        tagView.setVisible()
                    }
                    tagView.setText(fromStr)
                    activity.viewModel.applyFont(fromId)
                } else {
                    if (toStr.isNullOrBlank()) {
                        tagView.setGone()
                    }
                    tagView.setText(toStr)
                    activity.viewModel.applyFont(toId)
                }
            }

            // resize
            2 -> {
                val viewId =
                    pair.second.data["operation_view_id"] as? Long ?: return
                // Both matrices must be present even though only one is applied, so a missing one
                // blocks restoring and applying alike.
                val frommatrixValues =
                    pair.second.data["operation_resize_matrix_from"] as? Matrix ?: return
                val toMatrixValues =
                    pair.second.data["operation_resize_matrix_to"] as? Matrix ?: return
                val tagView =
                    activity.findViewByCustomId(viewId) as? BubbleTextView ?: return
                if (pair.first) {
                    tagView.applyMatrix(frommatrixValues)
                } else {
                    tagView.applyMatrix(toMatrixValues)
                }
            }

            // Restoring hides the view and applying shows it; type 6 is handled the same way.
            3 -> {
                val viewId =
                    pair.second.data["operation_view_id"] as? Long ?: return
                val tagView =
                    activity.findViewByCustomId(viewId) ?: return
                if (pair.first) {
                    tagView.setGone()
                } else {
                    tagView.setVisible()
                }
            }

            // The reverse of type 3: restoring shows the view and applying hides it.
            4 -> {
                val viewId =
                    pair.second.data["operation_view_id"] as? Long ?: return
                val tagView =
                    activity.findViewByCustomId(viewId) ?: return
                if (pair.first) {
                    tagView.setVisible()
                } else {
                    tagView.setGone()
                }
            }

            // move to top
            5 -> {
                val viewId =
                    pair.second.data["operation_view_id"] as? Long ?: return
                val tagView =
                    activity.findViewByCustomId(viewId) ?: return
                // The former index is read only when restoring. The view is detached first because
                // Android refuses to add a view that still has a parent. For example, the view at
                // index 1 of three children is re-added at index 2 on apply, drawn above its
                // siblings, and put back at index 1 on restore.
                if (pair.first) {
                    val parentIndex =
                        pair.second.data["operation_top_origin_index"] as? Int ?: return
                    tagView.removeFromParent()
                    activity.mViewBinding.customTagContainer.addView(tagView, parentIndex)
                } else {
                    tagView.removeFromParent()
                    activity.mViewBinding.customTagContainer.addView(tagView)
                }
            }

            6 -> {
                val viewId =
                    pair.second.data["operation_view_id"] as? Long ?: return
                val tagView =
                    activity.findViewByCustomId(viewId) ?: return
                if (pair.first) {
                    tagView.setGone()
                } else {
                    tagView.setVisible()
                }
            }
        }
    }
}
