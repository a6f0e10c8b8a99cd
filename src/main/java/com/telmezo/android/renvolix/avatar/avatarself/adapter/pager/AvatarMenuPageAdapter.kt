/*
 * Binds each page of a paged avatar editing menu by the item's type: style grids (0), a gender
 * switch (1), parameter sliders (2), color swatches (3) and a background/movement grid (5). Each
 * binding builds a child adapter, keeps only entries that fit currentGender, marks selection from
 * the current select config, and reports clicks to onItemSelectListener. Child adapters for types
 * 0, 3 and 5 are stored in menuRvAdapterMap by holder position, and the map goes to the registered
 * host after every convert. The setters only store values and trigger no rebind, so call them
 * before pages bind or rebind afterwards.
 */
package com.telmezo.android.renvolix.avatar.avatarself.adapter.pager

import analytics.AnalyticsTracker
import android.os.SystemClock
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import avatar.callback.AvatarMenuAdapterHost
import menu.AvatarMenuItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.avatarself.adapter.rv.AvatarMenuRvAdapter
import com.telmezo.android.renvolix.avatar.avatarself.adapter.rv.AvatarParamAdjustAdapter
import com.telmezo.android.renvolix.avatar.avatarself.widget.AvatarGenderSelectView
import com.telmezo.android.renvolix.avatar.avatarself.widget.AvatarStyleSelectView
import com.telmezo.android.renvolix.avatar.bean.AvatarColorBean
import com.telmezo.android.renvolix.avatar.bean.AvatarCurrentSelectObject
import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.bean.AvatarParamAdjustBean
import com.telmezo.android.renvolix.avatar.bean.AvatarSecondMenuBean
import com.telmezo.android.renvolix.avatar.bean.AvatarThirdMenuBean
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageDefault

class AvatarMenuPageAdapter : AbsAvatarMenuPageAdapter<AvatarMenuItem, BaseViewHolder>(null) {

    /**
     * Gender rule used by every filter below: 1 hides entries whose sexType is 2, and any other
     * value hides those whose sexType is 1. Entries with a null sexType show for both.
     */
    private var currentGender: Int = 1

    //记录页面所有存在的rv
    private var menuRvAdapterListGetListener: AvatarMenuAdapterHost? = null

    /**
     * Used only by type 2 pages to prefill slider positions. While it is null the sliders keep
     * whatever value their beans already hold.
     */
    private var avatarSdkConfig: AvatarJSONObject? = null

    /**
     * Read to mark color and background entries as selected, passed to style adapters, and changed
     * in place when a take-off style is turned off.
     */
    private var avatarCurrentSelectConfig: AvatarCurrentSelectObject? = null

    /**
     * Only stores the references. Pages that are already bound keep the values they read when they
     * were bound.
     */
    fun setAvatarConfig(
        avatarConfig: AvatarJSONObject?,
        avatarCurrentSelectConfig: AvatarCurrentSelectObject?
    ) {
        this.avatarSdkConfig = avatarConfig
        this.avatarCurrentSelectConfig = avatarCurrentSelectConfig
    }

    fun setCurrentGender(gender: Int) {
        this.currentGender = gender
    }

    /**
     * The host is called at the end of every convert, with the whole map of child adapters.
     */
    fun setMenuRvAdapterMapListener(
        listener: AvatarMenuAdapterHost
    ) {
        this.menuRvAdapterListGetListener = listener
    }

    /**
     * One timestamp shared by all type 0 pages. A click on any style page within 250 ms of the
     * last accepted click on another page is also dropped. Pages of types 3 and 5 have no such
     * debounce.
     */
    private var mLastClickTime = 0L
    /**
     * Item types other than 0, 1, 2, 3 and 5 bind nothing, but they still report the adapter map
     * to the host.
     */
    override fun convert(holder: BaseViewHolder, item: AvatarMenuItem) {
        when (item.itemType) {
            //配置基本信息
            0 -> {
                val data = item.any as AvatarSecondMenuBean
                val rvAdapter = AvatarMenuRvAdapter()
                // Keyed by layoutPosition, so rebinding the same position replaces the adapter
                // stored earlier.
                menuRvAdapterMap[holder.layoutPosition] = rvAdapter
                val llEmpty: LinearLayout = holder.getView(R.id.ll_avatar_mall_empty)
                val tvEmpty: TextView = holder.getView(R.id.tv_avatar_mall_empty)

                val avatarStyle: AvatarStyleSelectView = holder.getView(R.id.avatar_style_select)

                rvAdapter.setOnItemClickListener { _, _, position ->
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 250) {
                        return@setOnItemClickListener
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                    val status = rvAdapter.getItem(position).any as AvatarThirdMenuBean
                    // An item counts as available when it needs no download or its package already
                    // exists locally.
                    var downloadSuccess = if (!status.needDownload) {
                        // 无需下载
                        true
                    } else if (AvatarManager.PackageDownloadCoroutine.get().packageIsExist(status.privId)) {
                        // 已经下载
                        true
                    } else {
                        false
                    }
                    // Selection changes here only for available style entries (type 0). Other
                    // types and undownloaded items keep their isSelected flag.
                    if ((status.type == 0) && downloadSuccess) {
                        // A style that is selected and belongs to the default makeup packages
                        // cannot be turned off. The whole click is ignored and no listener is
                        // called.
                        if (status.isSelected && ClientConfigManager.xConfig.avatarDefaultMakeup.getAllPackage()?.contains(
                                status.privId
                            ) == true
                        ) {
                            return@setOnItemClickListener
                        }
                        // Only items that allow take-off toggle. Otherwise a click selects the
                        // item. Turning one off also drops its privKey from the
                        // current selection config.
                        if (status.isAllowTakeOff) {
                            if (status.isSelected) {
                                avatarCurrentSelectConfig?.remove(status.privKey)
                            }
                            status.isSelected = !status.isSelected
                        } else {
                            status.isSelected = true
                        }
                        status.alreadyDownload = true
                    }
                    // Recorded on every accepted click, including clicks on items that are not
                    // downloaded.
                    status.downloadPos = position
                    val listener = onItemSelectListener
                    // This page has no branch for type 4, so such clicks only record downloadPos.
                    when (status.type) {
                        // 样式选择
                        0 -> {
                            // An undownloaded item always reaches onStyleSelect, whatever its
                            // flag. An available item reaches onStyleSelect or onStyleUnSelect by
                            // its flag after the toggle. Example: an available take-off item that
                            // was selected becomes unselected and goes to onStyleUnSelect.
                            if (status.isSelected) {
                                listener?.onStyleSelect(holder.layoutPosition, status)
                            } else if (downloadSuccess) {
                                listener?.onStyleUnSelect(holder.layoutPosition, status)
                            } else {
                                listener?.onStyleSelect(holder.layoutPosition, status)
                            }
                        }
                        // 参数调节
                        1 -> {
                            listener?.onParamAdjustClick(status)
                        }
                        // 前景背景
                        3 -> {
                            listener?.onBgClick(status)
                        }
                        // 颜色调节
                        2 ->
                            listener?.onColorAdjustClick(status)
                    }
                }

                val cacheData = ArrayList<AvatarMenuItem>()
                //根据性别过滤第三级菜单
                val listData: List<AvatarThirdMenuBean>? = if (currentGender == 1) {
                    data.thirdMenu?.filter { thirdMenuBean: AvatarThirdMenuBean ->
                        thirdMenuBean.sexType == null || thirdMenuBean.sexType != 2

                    }
                } else {
                    data.thirdMenu?.filter { thirdMenuBean: AvatarThirdMenuBean ->
                        thirdMenuBean.sexType == null || thirdMenuBean.sexType != 1

                    }
                }
                for (i in 0 until (listData?.size ?: 0)) {
                    listData?.get(i)?.let { bean ->
                        when (bean.type) {
                            // Parameter (1) and color (2) entries use view type 1000, and every
                            // other type uses 1001.
                            1, 2 -> {
                                cacheData.add(AvatarMenuItem(1000, bean))
                            }
                            else -> {
                                cacheData.add(AvatarMenuItem(1001, bean))
                            }
                        }
                    }
                }
                // lineCount is 1 for up to 10 entries and 0 above that. For example, 7 entries
                // give 1 and 12 give 0.
                var lineCount = 0

                if (cacheData.size <= 10) {
                    lineCount = 1
                }
                avatarStyle.setAdapter(rvAdapter, lineCount)
                // The select config is handed over after setAdapter and before the data is set
                // further down.
                rvAdapter.setAvatarSelectConfig(avatarCurrentSelectConfig)
                // 商城逻辑
                tvEmpty.setOnClickListener {
                    // Tapping the empty-state text only records an analytics event. It does not
                    // navigate anywhere here.
                    AnalyticsTracker.trackEvent(
                        "event_jump_to_avatar_mall",
                        null
                    )
                }

                // When filtering leaves nothing, setList is skipped, so the child adapter is
                // registered in the map with no data.
                if (cacheData.isEmpty()) {
                    llEmpty.setVisible()
                    avatarStyle.setGone()
                } else {
                    llEmpty.setGone()
                    avatarStyle.setVisible()
                    rvAdapter.setList(cacheData)
                }
            }
            1 -> {
                val avatarGender: AvatarGenderSelectView = holder.getView(R.id.avatar_gender_select)
                // Shows the stored gender. A tap only reports 1 or 2 to the listener and does not
                // change currentGender here, so setCurrentGender and a rebind are needed for the
                // filters to follow.
                avatarGender.setGenderSelect(currentGender)
                avatarGender.setOnGenderSelectListener(object :
                    AvatarGenderSelectView.OnGenderSelectListener {
                    override fun onGenderSelect(isMale: Boolean) {
                        // 1 男，2 女
                        val genderIndex =
                            if (isMale) 1 else 2
                        onItemSelectListener?.onGenderSelect(genderIndex)
                    }
                })
            }
            2 -> {
                val data = item.any as AvatarSecondMenuBean
                val rvAdapter = AvatarParamAdjustAdapter()
                holder.getView<RecyclerView>(R.id.rv_avatar_adjust)!!.also {
                    it.layoutManager = LinearLayoutManager(it.context)
                    it.adapter = rvAdapter
                }
                //根据性别过滤参数调节项
                val adjustList =
                    if (currentGender == 1) {
                        data.adjustList?.filter { adjust: AvatarParamAdjustBean ->
                            adjust.sexType == null || adjust.sexType != 2
                        }
                    } else {
                        data.adjustList?.filter { adjust: AvatarParamAdjustBean ->
                            adjust.sexType == null || adjust.sexType != 1
                        }
                    }
                // 配置回显
                adjustList?.forEach { adjust ->
                    avatarSdkConfig?.let { config ->
                        adjust.value =
                            ((config.getProperty(adjust.privKey ?: "") + adjust.max) * adjust.calRatio).toInt()
                    }
                }
                // Each bean was prefilled above as (property + max) * calRatio, truncated toward
                // zero. For example, property -0.5, max 1.0 and calRatio 50 give 25. A null
                // privKey looks up the property under an empty key.
                rvAdapter.setList(adjustList)
                rvAdapter.setOnProgressChangeListener(object :
                    AvatarParamAdjustAdapter.ProgressChangeListener {
                    override fun onProgressChanged(
                        privKey: String,
                        progress: Int,
                        adjustData: AvatarParamAdjustBean
                    ) {
                        // The raw progress is converted with getRealValue before it is reported,
                        // and no local state is changed.
                        onItemSelectListener?.onParamProgressChanged(
                            privKey,
                            adjustData.getRealValue(progress)
                        )
                    }
                })
            }
            3 -> {
                val data = item.any as AvatarSecondMenuBean
                val rvAdapter = AvatarMenuRvAdapter()
                menuRvAdapterMap[holder.layoutPosition] = rvAdapter
                // Swatch clicks call the listener first, then clear every selection and mark the
                // clicked entry. Clicking the selected swatch therefore keeps it selected.
                rvAdapter.setOnItemClickListener { adapter, _, position ->
                    val status = rvAdapter.getItem(position).any as AvatarColorBean
                    onItemSelectListener?.onColorSelect(status)
                    for (itemBean in adapter.data) {
                        if (itemBean is AvatarMenuItem) {
                            (itemBean.any as AvatarColorBean).run {
                                if (this.isSelected) {
                                    this.isSelected = false
                                }
                            }
                        }
                    }
                    status.isSelected = true
                    rvAdapter.notifyDataSetChanged()
                }
                val cacheData = ArrayList<AvatarMenuItem>()

                val listData: List<AvatarColorBean>? = if (currentGender == 1) {
                    data.colorList?.filter { colorBean: AvatarColorBean ->
                        colorBean.sexType == null || colorBean.sexType != 2

                    }
                } else {
                    data.colorList?.filter { colorBean: AvatarColorBean ->
                        colorBean.sexType == null || colorBean.sexType != 1

                    }
                }
                for (i in 0 until (listData?.size ?: 0)) {
                    listData?.get(i)?.let { bean ->
                        val selectList = avatarCurrentSelectConfig?.getListValueByKey(
                            bean.privKey ?: ""
                        )
                        // A swatch starts selected only when the stored list for its privKey
                        // equals its colors by ==, which is equals. It stays unselected when
                        // either side is null.
                        bean.isSelected = selectList != null
                                && bean.colors != null
                                && selectList == bean.colors
                        cacheData.add(AvatarMenuItem(1002, bean))
                    }
                }
                var lineCount = 0

                if (cacheData.size <= 10) {
                    lineCount = 1
                }
                val avatarColorStyle: AvatarStyleSelectView =
                    holder.getView(R.id.avatar_style_select)
                avatarColorStyle.setAdapter(rvAdapter, lineCount)
                rvAdapter.setList(cacheData)
            }
            5 -> {
                // Type 5 carries a plain list of third-level beans rather than a second-menu bean.
                val datalist = item.any as List<AvatarThirdMenuBean>
                val rvAdapter = AvatarMenuRvAdapter()
                menuRvAdapterMap[holder.layoutPosition] = rvAdapter
                rvAdapter.setOnItemClickListener { adapter, _, position ->
                    val bean = rvAdapter.getItem(position).any as AvatarThirdMenuBean
                    // This uses the same availability test as style pages. Unlike type 0,
                    // alreadyDownload below is set to the result, so it can also become false.
                    var downloadSuccess = if (!bean.needDownload) {
                        // 无需下载
                        true
                    } else if (AvatarManager.PackageDownloadCoroutine.get()
                            .packageIsExist(bean.privId)
                    ) {
                        // 已经下载
                        true
                    } else {
                        false
                    }
                    bean.alreadyDownload = downloadSuccess
                    bean.downloadPos = position

                    when (bean.type) {
                        0 -> {
                            onItemSelectListener?.onStyleSelect(holder.layoutPosition, bean)
                        }
                        1 -> {
                            onItemSelectListener?.onParamAdjustClick(bean)
                        }
                        3 -> {
                            onItemSelectListener?.onBgClick(bean)
                        }
                        4 -> {
                            // A movement with an expiry whose countdown has run out shows a toast
                            // and returns before the selection loop, so the previous selection
                            // stays.
                            if (bean.expireTime > 0 && bean.countDownTime <= 0) {
                                ActivityUtils.findFragmentActivity(rvAdapter.context)?.also {
                                    it.toastMessageDefault(
                                        "动作已过期"
                                    )
                                }
                                return@setOnItemClickListener
                            }
                            onItemSelectListener?.onMovementClick(holder.layoutPosition, bean)
                        }
                        2 -> {
                            onItemSelectListener?.onColorAdjustClick(bean)
                        }
                    }
                    // Every entry is cleared and the clicked one is selected only if it is
                    // available. Clicking an undownloaded item therefore leaves nothing selected
                    // on this page.
                    for (itemBean in adapter.data) {
                        if (itemBean is AvatarMenuItem) {
                            (itemBean.any as AvatarThirdMenuBean).run {
                                if (this.isSelected) {
                                    this.isSelected = false
                                }
                            }
                        }
                    }
                    bean.isSelected = downloadSuccess
                    rvAdapter.notifyDataSetChanged()
                }
                val avatarColorStyle: AvatarStyleSelectView =
                    holder.getView(R.id.avatar_style_select)
                val dataList = ArrayList<AvatarMenuItem>()


                // Only background (3) and movement (4) entries are shown. Entries of other types
                // in the list are dropped.
                datalist.forEach { bean ->
                    val selectStyle =
                        if (bean.type == 3 || bean.type == 4) avatarCurrentSelectConfig?.getValueByKey(
                            bean.privKey ?: ""
                        ) else null
                    if (bean.type == 3 || bean.type == 4) {
                        // Movements never start selected. A background starts selected when its
                        // privId equals the stored value for its privKey.
                        bean.isSelected =
                            bean.privId == selectStyle && bean.type == 3
                        dataList.add(AvatarMenuItem(1001, bean))
                    }

                }
                // Same rule as the other grids: 1 for up to 10 entries, otherwise 0.
                avatarColorStyle.setAdapter(rvAdapter, if (dataList.size <= 10) 1 else 0)
                rvAdapter.setList(dataList)
            }
        }
        // Runs after every bind, including types 1 and 2, which add nothing to the map.
        menuRvAdapterListGetListener?.setMenuRvAdapterMap(menuRvAdapterMap)
    }
}
