/*
 * Takes each value a flow emits, treats it as an AvatarClothesChipDetailBean and fills the chip
 * detail dialog with it. It sets click listeners on the buttons, lays out the item grid, writes
 * the owned/total title and loads the image. It does nothing when the value or the dialog's
 * binding is null.
 */
package com.telmezo.android.renvolix.avatar.dialog

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.adapter.AvatarClothesChipDetailAdapter
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesChipDetailBean
import com.telmezo.android.renvolix.utils.DisplayUtils

import image.loadStaticImageWithDefaults

import kotlinx.coroutines.flow.FlowCollector

import kotlin.math.sqrt

/**
 * description: 头像-编辑页面-芯片dialog-collect
 *
 */
class AvatarClothesChipDetailDialogCollector<T>(private val dialog: AvatarClothesChipDetailDialog) : FlowCollector<T> {

    suspend fun bindBean(bean: AvatarClothesChipDetailBean?) {
        if (bean == null) {
            return
        }
        dialog._binding?.apply {
            //取消按钮
            avatarClothesChipDetailCancel.setOnClickListener(AvatarClothesChipDetailCancelClickListener(dialog))
            // The buy button gets a listener only when the dialog asks for one.
            if (dialog.needBuyBtn) {
                //购买按钮
                avatarClothesChipDetailConfirm.setOnClickListener(AvatarClothesChipDetailConfirmClickListener(dialog))
            }
            //列表
            val items = bean.items
            var itemSum = 0
            if (items != null) {
                // an empty list still counts as one slot
                val size = if (items.size > 0) items.size else 1
                itemSum = size
                // The column count is the square root of the slot count, rounded down, so 5 items
                // give 2 columns and 9 give 3.
                val sqrtSize = sqrt(size.toDouble()).toInt()
                avatarClothesChipDetailRecycler.layoutManager =
                    GridLayoutManager(avatarClothesChipDetailRecycler.context, sqrtSize)
                val dividerItemDecoration =
                    DividerItemDecoration(avatarClothesChipDetailRecycler.context, DividerItemDecoration.VERTICAL)
                dividerItemDecoration.setDrawable(
                    avatarClothesChipDetailRecycler.resources.getDrawable(R.drawable.divider_line)
                )
                avatarClothesChipDetailRecycler.addItemDecoration(dividerItemDecoration)
                // Each cell is a fixed width, 178dp less 3dp in pixels, divided by the column
                // count.
                avatarClothesChipDetailRecycler.adapter = AvatarClothesChipDetailAdapter(
                    items.toMutableList(),
                    (DisplayUtils.dpIntToPxInt(178) - DisplayUtils.dpIntToPxInt(3)) / sqrtSize
                )
            }
            //title
            var hasNum = 0
            // Items are booleans, and only true entries count as owned, so [true, false, true]
            // shows 2/3. An empty list shows 0/1, and a null list shows 0/0.
            items?.onEach {
                if (it) ++hasNum
            }
            avatarClothesChipDetailTitle.text = "${dialog.getString(R.string.avatar_chip_have)} $hasNum/$itemSum"
            //图片
            avatarClothesChipDetailIcon.loadStaticImageWithDefaults(bean.pic)

        }
    }

    override suspend fun emit(value: T) {
        // The value is cast to the bean type, so emit fits only flows that carry these beans.
        val bean: AvatarClothesChipDetailBean? = value as AvatarClothesChipDetailBean?
        bindBean(bean)
    }
}
