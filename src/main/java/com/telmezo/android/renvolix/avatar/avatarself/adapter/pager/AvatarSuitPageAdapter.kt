package com.telmezo.android.renvolix.avatar.avatarself.adapter.pager

import avatar.callback.AvatarSuitAdapterHost
import avatar.callback.PageItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.avatarself.widget.AvatarSuitListView
import com.telmezo.android.renvolix.avatar.bean.AvatarCurrentSelectObject
import com.telmezo.android.renvolix.avatar.bean.AvatarSecondMenuBean
import menu.AvatarMenuItem
import java.util.HashMap

/**
 * The suit pages of the dress-up panel: one AvatarSuitListView a second-level menu. With more than
 * two menus the pages loop (Int.MAX_VALUE virtual pages, menu index = position % size), as the suit
 * fragment's start position and page callbacks expect; each page view is tagged "itemView_<position>"
 * so the fragment can find its list. Clicks in a page go to the PageItemClickListener with the
 * virtual and the real page position.
 */
class AvatarSuitPageAdapter : BaseQuickAdapter<AvatarSecondMenuBean, BaseViewHolder>(R.layout.item_avatar_suit_page) {

    private var gender = 1
    private var selectConfig: AvatarCurrentSelectObject? = null
    private var adapterHost: AvatarSuitAdapterHost? = null
    private var pageItemClickListener: PageItemClickListener? = null

    /** Each page's list adapter by real menu index, handed to the host after every bind. */
    private val rvAdapterMap = HashMap<Int, AvatarSuitListView.AvatarSuitRvAdapter>()

    fun setGenderAndSelectConfig(gender: Int, selectConfig: AvatarCurrentSelectObject?) {
        this.gender = gender
        this.selectConfig = selectConfig
    }

    fun setMenuRvAdapterMapListener(host: AvatarSuitAdapterHost) {
        adapterHost = host
    }

    fun setOnAvatarSuitClickListener(listener: PageItemClickListener) {
        pageItemClickListener = listener
    }

    private fun isLooping() = data.size > 2

    override fun getDefItemCount(): Int = if (isLooping()) Int.MAX_VALUE else data.size

    override fun getItem(position: Int): AvatarSecondMenuBean = data[position % data.size]

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.tag = "itemView_$position"
        super.onBindViewHolder(holder, position)
    }

    override fun convert(holder: BaseViewHolder, item: AvatarSecondMenuBean) {
        val pagePos = holder.bindingAdapterPosition - headerLayoutCount
        val realPagePos = if (data.isEmpty()) 0 else pagePos % data.size
        val listView = holder.getView<AvatarSuitListView>(R.id.avSuitRv)
        listView.setGender(gender)
        listView.setData(item, selectConfig)
        listView.setOnAvatarSuitClickListener(object : AvatarSuitListView.OnAvatarSuitClickListener {
            override fun onItemSelected(pos: Int, data: AvatarMenuItem, select: Boolean) {
                pageItemClickListener?.onSuitClick(pagePos, realPagePos, pos, data, select)
            }

            override fun onSuitImageClick(pos: Int, data: AvatarMenuItem) {
                pageItemClickListener?.onGroupClick(pagePos, realPagePos, pos, data)
            }

            override fun onUnlockClick(pos: Int, data: AvatarMenuItem) {
                pageItemClickListener?.onChipCreateClick(pagePos, realPagePos, pos, data)
            }

            override fun onLotteryClick(pos: Int, data: AvatarMenuItem) {
                pageItemClickListener?.onLotteryClick(pagePos, realPagePos, pos, data)
            }

            override fun onChipClick(pos: Int, data: AvatarMenuItem) {
                pageItemClickListener?.onChipProgressClick(pagePos, realPagePos, pos, data)
            }
        })
        rvAdapterMap[realPagePos] = listView.adapter
        adapterHost?.setMenuRvAdapterMap(rvAdapterMap)
    }
}
