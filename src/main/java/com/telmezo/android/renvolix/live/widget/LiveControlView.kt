/*
 * Shows an overlay that starts hidden and holds a horizontal row of top menu items, with either a
 * sing option panel or a horizontal avatar quick action list beneath it. Taps on top items go
 * through clickTopMenu into selectedItem. There, updateSelected adjusts the isSelected flags on
 * the beans held by the top adapter, the matching panel is shown, and the click is forwarded to
 * the top callback. Every flag change is followed by notifyItemChanged so the row redraws. Both
 * callbacks are lateinit, so their setters must run before the first click that reaches them.
 */
package com.telmezo.android.renvolix.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.avatar.adapter.AvatarQuickActionAdapter
import com.telmezo.android.renvolix.avatar.entity.AvatarQuickAction
import com.telmezo.android.renvolix.databinding.LayoutLiveControlViewBinding
import com.telmezo.android.renvolix.databinding.LayoutOnlyLiveSingOptionViewBinding
import com.telmezo.android.renvolix.live.adapter.LiveMenuControlAdapter
import com.telmezo.android.renvolix.live.data.LiveControlActionBean
import com.telmezo.android.renvolix.liveroom.KtvControlActionListUiState
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.utils.PackageUtils

class LiveControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayoutLifecycleOwnerView(context, attrs, defStyleAttr) {

    /**
     * Invoked by the avatar adapter on each item click; a click before
     * setClickAvatarActionCallBack throws because the property is still uninitialized.
     */
    private lateinit var avatarActionCallBack:(AvatarQuickAction, Int)->Unit
    private val mViewBinding = LayoutLiveControlViewBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var topClickCallBack: (LiveControlActionBean, Int) -> Unit
    /**
     * Read only when mAvatarAdapter is first built.
     */
    private val screenWidth by lazy { PackageUtils.getScreenWidth(context) }

    val mTopAdapter by lazy {
        LiveMenuControlAdapter { item, pos ->
            clickTopMenu(item, pos)
        }
    }

    /**
     * The third argument is the screen width divided by 5.5 and truncated, so a 1080 px screen
     * gives 196.
     */
    private val mAvatarAdapter by lazy {
        AvatarQuickActionAdapter({ item, pos ->
            avatarActionCallBack.invoke(item, pos)
        }, -1,  (screenWidth/5.5).toInt())
    }

    init {
        // The view starts hidden, and tapping emptyView hides it again.
        setVisibleOrGone(this, false)
        mViewBinding.menus.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mTopAdapter
        }
        mViewBinding.avatarActions.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mAvatarAdapter
        }
        mViewBinding.emptyView.setOnClickListener {
            setVisibleOrGone(this, false)
        }
    }

    /**
     * A tap on a sing or avatar item that is already selected closes its panel. Any other tap,
     * including the first tap on those two, goes to selectedItem as a real click.
     */
    private fun clickTopMenu(item: LiveControlActionBean, pos: Int) {
        when {
            "SING_ACTION_ID" == item.id && item.isSelected -> {
                item.isSelected = false
                setVisibleOrGone(mViewBinding.singActions.root, false)
                mTopAdapter.notifyItemChanged(pos)
            }
            "AVATAR_ACTION_ID" == item.id && item.isSelected -> {
                item.isSelected = false
                setVisibleOrGone(mViewBinding.avatarActions, false)
                mTopAdapter.notifyItemChanged(pos)
            }
            else -> {
                selectedItem(item, pos, true)
            }
        }
    }

    fun updateUnSelected(id: String?) {
        mTopAdapter.datas.forEachIndexed { index, bean ->
            if (bean.id == id) {
                bean.isSelected = false
                mTopAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * A null id clears every selected bean. Otherwise an old selection is cleared only when it is
     * in the same group as the new id. For example, with the avatar item selected and a plain item
     * tapped, the avatar item stays selected. Every bean that was selected is redrawn, even when
     * its flag is kept.
     */
    private fun updateSelected(id: String?) {
        mTopAdapter.datas.forEachIndexed { index, bean ->
            if (bean.isSelected) {
                if (id == null) {
                    bean.isSelected = false
                } else {
                    // deselect only when old and new items are both sing/avatar actions or both other actions
                    val isPreDecorate =
                        "AVATAR_ACTION_ID" == bean.id || "SING_ACTION_ID" == bean.id
                    val isNewDecorate =
                        "AVATAR_ACTION_ID" == id || "SING_ACTION_ID" == id
                    val recordUnSelected = if (!isPreDecorate && !isNewDecorate) {
                        true
                    } else if (isPreDecorate && isNewDecorate) {
                        true
                    } else {
                        false
                    }
                    if (recordUnSelected) {
                        bean.isSelected = false
                    }
                }

                mTopAdapter.notifyItemChanged(index)
            }
        }
        // An id that is not in the list leaves nothing newly selected.
        val index = mTopAdapter.datas.indexOfFirst { it.id == id }
        if (index != -1) {
            mTopAdapter.datas[index].isSelected = true
            mTopAdapter.notifyItemChanged(index)
        }
    }

    /**
     * With needSelected, all selections are cleared first and the new item is selected afterwards.
     * That selection is not a real click, so topClickCallBack is not invoked.
     */
    fun addTopMenuBean(
        newBean: LiveControlActionBean,
        pos: Int,
        needScrollToPos: Boolean= false,
        needSelected: Boolean= true
    ) {
        if (needSelected) {
            updateSelected(null)
        }
        val find = mTopAdapter.datas.find { it.id == newBean.id }
        // A bean whose id already exists is not inserted again, but the scroll and selection below
        // still use pos.
        if (find == null) {
            mTopAdapter.addItem(pos, newBean)
        }
        if (needScrollToPos) {
            mViewBinding.menus.scrollToPosition(pos)
        }
        if (needSelected) {
            selectedItem(newBean, pos)
        }
    }

    fun updateTopMenuStatus(
        newBean: LiveControlActionBean,
        objCallback: (LiveControlActionBean) -> Boolean
    ) {
        // Only the first matching bean is replaced, and its selection flag comes from newBean.
        val index = mTopAdapter.datas.indexOfFirst(objCallback)
        if (index != -1) {
            mTopAdapter.replaceItem(index, newBean)
        }
    }

    fun removeTopMenuBean(objCallback: (LiveControlActionBean) -> Boolean) {
        val index = mTopAdapter.datas.indexOfFirst(objCallback)
        if (index != -1) {
            val deleteItem = mTopAdapter.deleteItem(index)
            // Removing the sing or avatar item also hides its panel. Removing any other item
            // leaves the panels as they are.
            when (deleteItem?.id) {
                "SING_ACTION_ID" -> {
                    setVisibleOrGone(mViewBinding.singActions.root, false)
                }
                "AVATAR_ACTION_ID" -> {
                    setVisibleOrGone(mViewBinding.avatarActions, false)
                }
            }
        }
    }

    /**
     * The two play views are always shown or hidden together.
     */
    fun controlSingPauseView(show: Boolean) {
        setVisibleOrGone(mViewBinding.singActions.playBtn, show)
        setVisibleOrGone(mViewBinding.singActions.playBtnIv, show)
    }


    /**
     * updateSelected runs first so the grouping rule applies before a sing or avatar panel is
     * opened. Opening one of these panels hides the other. topClickCallBack fires only for other
     * ids and only when realClicked is true.
     */
    fun selectedItem(item: LiveControlActionBean, pos: Int, realClicked:Boolean = false) {
        var preDefineDeal = false
        updateSelected(item.id)

        if ("SING_ACTION_ID" == item.id) {
            preDefineDeal = true
            setVisibleOrGone(mViewBinding.singActions.root, true)
            setVisibleOrGone(mViewBinding.avatarActions, false)
            item.isSelected = true
        }

        if ("AVATAR_ACTION_ID" == item.id) {
            preDefineDeal = true
            setVisibleOrGone(mViewBinding.singActions.root, false)
            setVisibleOrGone(mViewBinding.avatarActions, true)
            item.isSelected = true
        }

        if (!preDefineDeal && realClicked) {
            topClickCallBack.invoke(item, pos)
        }
    }

    fun getDataById(id: String): LiveControlActionBean? {
        val find = mTopAdapter.datas.find { it.id == id }
        return find
    }

    /**
     * Returns -1 when the id is absent.
     */
    fun getPosById(id: String): Int {
        return mTopAdapter.datas.indexOfFirst { it.id == id }
    }

    fun getDataByPos(pos: Int): LiveControlActionBean? {
        // A position at or past the end of the list returns null instead of indexing.
        if (pos >= mTopAdapter.datas.size) {
            return null
        }
        return mTopAdapter.datas[pos]
    }

    fun hasBean(newBean: LiveControlActionBean): Boolean {
        return mTopAdapter.datas.any {
            it.id == newBean.id
        }
    }

    fun setTopClickCallBack(callback: (LiveControlActionBean, Int) -> Unit) {
        topClickCallBack = callback
    }

    fun getSingOptionView(): LayoutOnlyLiveSingOptionViewBinding {
        return mViewBinding.singActions
    }

    fun setAvatarActionItem(data: KtvControlActionListUiState){
        // A null onlyChangePos refreshes the whole avatar list. Otherwise only that one position
        // is replaced, and getOrNull yields null when the position is past the end of datas.
        if ((data.onlyChangePos == null)){
            mAvatarAdapter.refreshData(data.datas)
        }else{
            mAvatarAdapter.replaceItem(data.onlyChangePos, data.datas.getOrNull(data.onlyChangePos))
        }
    }

    fun setClickAvatarActionCallBack(callBack:(AvatarQuickAction, Int)->Unit){
        avatarActionCallBack = callBack
    }
}
