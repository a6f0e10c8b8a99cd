/*
 * Bottom sheet that lets the user pick a room-access permission type from a list and keeps the
 * pick in currentType. The options in permissions are fixed when the dialog is built, from
 * roomType and the account's family relation. PermissionAdapter shows each entry through
 * describeType and, on a tap, stores that entry and dismisses. Callers read currentType or
 * currentTypeText after the dialog closes; it starts as TYPE_PERMISSION_UNLOGIN.
 */
package com.telmezo.android.renvolix.section.ktv.create

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.databinding.DialogCreateKtvPermissionBinding
import com.telmezo.android.renvolix.databinding.ItemRoomPermissionBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder

class CreateKtvPermissionDialog(context: Context, roomType: Int? = 0) : BottomSheetDialog(context, 2131951631) {

    companion object {

        const val TYPE_PERMISSION_ALL = 0
        const val TYPE_PERMISSION_FOLLOW = 1
        const val TYPE_PERMISSION_INVITE = 2
        const val TYPE_PERMISSION_UNLOGIN = 3
        const val TYPE_PERMISSION_FAMILY = 4

        /**
         * Maps a type constant to its display string. Any value outside 0..4 falls back to the
         * same string as TYPE_PERMISSION_ALL, so an unknown type reads as ALL.
         */
        fun describeType(type: Int, context: Context): String {
            return when (type) {
                TYPE_PERMISSION_ALL -> context.getString(2131888999)
                TYPE_PERMISSION_UNLOGIN -> context.getString(2131889000)
                TYPE_PERMISSION_FOLLOW -> context.getString(2131889001)
                TYPE_PERMISSION_INVITE -> context.getString(2131889002)
                TYPE_PERMISSION_FAMILY -> context.getString(2131887129)
                else -> context.getString(2131888999)
            }
        }
    }

    /**
     * Holds the default until a row is tapped. Closing through cancel or a tap outside keeps the
     * previous value.
     */
    var currentType = TYPE_PERMISSION_UNLOGIN

    /**
     * Recomputed on each read, so it always matches currentType.
     */
    val currentTypeText: String
        get() = describeType(currentType, context)

    /**
     * Built once at construction but still settable afterwards, and the adapter reads it live on
     * each bind. A null roomType is not 2, so it takes the first branch.
     */
    var permissions: List<Int> = if (roomType != 2) {
        val info = AccountManager.instance.familyRelation
        // FAMILY is offered here only when the family relation exists and its cellType is 20. A
        // null relation falls through to the four-entry list.
        if (info?.cellType == 20) {
            listOf(
                    TYPE_PERMISSION_UNLOGIN,
                    TYPE_PERMISSION_ALL,
                    TYPE_PERMISSION_FAMILY,
                    TYPE_PERMISSION_FOLLOW,
                    TYPE_PERMISSION_INVITE
            )
        } else {
            listOf(
                    TYPE_PERMISSION_UNLOGIN,
                    TYPE_PERMISSION_ALL,
                    TYPE_PERMISSION_FOLLOW,
                    TYPE_PERMISSION_INVITE
            )
        }
    } else {
        // For roomType 2 the list holds only UNLOGIN and FAMILY, in that order.
        listOf(
                TYPE_PERMISSION_UNLOGIN,
                TYPE_PERMISSION_FAMILY
        )
    }

    /**
     * Inflated at construction, before onCreate, so the views already exist when setContentView
     * runs.
     */
    private val mViewBinding: DialogCreateKtvPermissionBinding = DialogCreateKtvPermissionBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(mViewBinding.root)
        // Runs after setContentView, which installs the bottom-sheet container that holds this
        // view. If the view is not found, the safe call leaves the background unchanged.
        window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(
            ResourcesCompat.getColor(context.resources, 2131099965, null))
        initViews()
    }

    private fun initViews() {
        mViewBinding.ktvPermissionRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mViewBinding.ktvPermissionRv.adapter = PermissionAdapter()
        mViewBinding.ktvPermissionCancel.setOnClickListener {
            dismiss()
        }
    }

    inner class PermissionAdapter : RecyclerView.Adapter<PermissionViewHolder>() {

        override fun getItemCount(): Int = permissions.size

        override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
            holder.binding.ktvPermissionText.text = describeType(permissions[position], context)
            // Stores the tapped type before calling dismiss, so the new value is already in place
            // when dismissal runs.
            holder.itemView.setOnClickListener {
                currentType = permissions[position]
                dismiss()
            }
            // Hides the divider under the last row only. With 4 entries, positions 0 to 2 show it
            // and position 3 hides it.
            holder.binding.divider.setVisibleOrGone(position < itemCount - 1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
            return PermissionViewHolder(ItemRoomPermissionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    inner class PermissionViewHolder(binding: ItemRoomPermissionBinding) : KaraViewHolder<ItemRoomPermissionBinding>(binding)

}
