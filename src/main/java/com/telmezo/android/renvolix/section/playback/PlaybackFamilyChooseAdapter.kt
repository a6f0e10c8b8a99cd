/*
 * Binds family rows for a chooser, showing the name, the avatar and a choose icon whose background
 * reflects isCheckedForMv. Tapping the icon passes that Family to the click callback. The adapter
 * does not change isCheckedForMv itself, so the caller has to update the data and rebind for the
 * icon to change.
 */
package com.telmezo.android.renvolix.section.playback

import android.content.Context
import android.view.ViewGroup
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.widget.BaseRecyclerAdapter
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import image.loadStaticImageWithDefaults

class PlaybackFamilyChooseAdapter(var context: Context,
                                  var datas: List<Family>,
                                  val click: (Family) -> Unit) : BaseRecyclerAdapter<Family>(context, datas) {

    override fun buildHolderView(parent: ViewGroup?): BaseViewHolder? {
        return null
    }

    override fun bindViewHolder(holder: BaseViewHolder, family: Family?, position: Int) {
        holder.run {
            setText(R.id.tv_family_name, family?.name)
            (getView(R.id.riv_icon) as RoundCornerImageView?)?.apply {
                loadStaticImageWithDefaults(family?.avatarUrl, 2)
            }
            // A null family is drawn as not chosen.
            changeStateByClick(this, family != null && family.isCheckedForMv)
            (getView<android.view.View>(R.id.iv_family_choose))?.let {
                // The listener is replaced on each bind, so it always refers to the family of the
                // current row.
                it.setOnClickListener {
                    // The callback runs only when family and familyId are both present. The
                    // toLong() result is used only as a gate, and the Family itself is what gets
                    // passed on.
                    if (family != null && family.familyId != null) {
                        val familyData = family
                        familyData?.let {
                            family.familyId?.toLong()?.also {
                                click(family)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every row uses the same item_family_choose layout.
     */
    override fun calculateLayout(itemData: Family?, position: Int): Int = R.layout.item_family_choose

    /**
     * true gives the chosen icon and false the unchosen one. Rows without an iv_family_choose view
     * are left alone.
     */
    private fun changeStateByClick(holder: BaseViewHolder?, isCheck: Boolean) {
        if (isCheck) {
            holder?.getView<android.view.View>(R.id.iv_family_choose)?.setBackgroundRes(R.drawable.icon_family_chosen)
        } else {
            holder?.getView<android.view.View>(R.id.iv_family_choose)?.setBackgroundRes(R.drawable.icon_family_unchoose)
        }
    }
}
