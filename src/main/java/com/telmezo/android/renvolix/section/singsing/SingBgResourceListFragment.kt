/*
 * Shows one tab of sing background resources as a three-column grid and lets the user download or
 * pick one, using an activity-scoped SingBgResourceViewModel as the data source. When the view
 * model's tabDataListMap publishes this tab's list, each item's download status is reconciled with
 * in-progress downloads and local files, then a copy of the list goes to SingBgListAdapter. Clicks
 * go through onClickItem, which either starts a download or selects a background. Selection
 * LiveData and the downloadResult flow then rebind single rows with the "status" payload, which
 * redraws only the status icon and its animation. The SingBgResource objects are shared, and the
 * fragment, adapter and view model all change downloadStatus and inUse on the same instances.
 */
package com.telmezo.android.renvolix.section.singsing

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SingBgResource
import com.telmezo.android.renvolix.databinding.FragmentSingResourceListBinding
import com.telmezo.android.renvolix.databinding.ItemSingBgLandscapeBinding
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2

class SingBgResourceListFragment : KaraFragment<FragmentSingResourceListBinding>() {

    companion object {
        /**
         * The tab name and orientation flag are passed through fragment arguments, so they are
         * restored with the fragment and read back in onViewCreated; a null tab name means no data
         * is loaded and no list ever matches.
         */
        fun newInstance(tabName: String?, isLandscape: Boolean): SingBgResourceListFragment {
            val fragment = SingBgResourceListFragment()
            val b = Bundle()
            b.putString("tab_name", tabName)
            b.putBoolean("is_landscape", isLandscape)
            fragment.arguments = b
            return fragment
        }
    }

    override fun bindingView() = FragmentSingResourceListBinding.inflate(layoutInflater)

    /**
     * This view model is scoped to the activity, so every tab fragment shares one tab list, one
     * selection and one set of running downloads.
     */
    val singBgResourceViewModel: SingBgResourceViewModel by activityViewModels()
    var tagName: String? = null
    var adapter: SingBgListAdapter? = null
    var singBgResources: List<SingBgResource>? = null
    var isLandscape: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tagName = arguments?.getString("tab_name")
        // Both a missing key and missing arguments fall back to true.
        isLandscape = arguments?.getBoolean("is_landscape", true) ?: true
        initViews()
        initObservers()
    }

    /**
     * Only a non-null tab other than "avatar" loads data and recomputes the shared new-item flag.
     */
    override fun onFirstLoad() {
        super.onFirstLoad()
        val tagName = this.tagName
        if (tagName != null && tagName != "avatar") {
            singBgResourceViewModel.loadTabData(tagName)
            // Count new items of all other tabs; the current tab's new items are marked as seen
            var newItemCount = 0
            // For example, with tabs counting this 3, other 2 and other 0, this tab is reset to 0
            // and the total is 2, so hasNewSingBgItem becomes true.
            singBgResourceViewModel.tabList.value?.let { tabs ->
                for (tab in tabs) {
                    if (tab.tabName == this.tagName) {
                        tab.newItemCount = 0
                        continue
                    }
                    newItemCount += tab.newItemCount
                }
            }
            singBgResourceViewModel.hasNewSingBgItem.value = newItemCount > 0
        }
    }

    override fun onResume() {
        super.onResume()
        checkDownloadingAnimation()
    }

    private fun initObservers() {
        // If the map is null or has no entry for this tab, the displayed list is left as it is.
        singBgResourceViewModel.tabDataListMap.observe(viewLifecycleOwner) {
            if (it != null) {
                tagName?.let { name ->
                    it[name]?.let { list ->
                        singBgResources = list
                        // Local file checks mutate the shared SingBgResource objects on Main; the
                        // adapter is then refreshed on Main with a copy of the list.
                        lifecycleScope.launch(Dispatchers.Main) {
                            checkLocalFile(singBgResources!!)
                            // The adapter receives a new list instance, so its update() replaces
                            // elements without touching singBgResources; the item objects
                            // themselves are still shared.
                            adapter?.refresh(singBgResources!!.toMutableList())
                        }
                    }
                }
            }
        }
        // Portrait (false) follows the pending tempSelected choice, while landscape, and an unset
        // value (null), follows the committed selection; this matches the branch in onClickItem.
        if (singBgResourceViewModel.isLandscape.value == false) {
            singBgResourceViewModel.tempSelectedSingBgResource.observe(viewLifecycleOwner) {
                if (it != null) {
                    onSelected(it)
                }
            }
        } else {
            singBgResourceViewModel.selectedSingBgResource.observe(viewLifecycleOwner) {
                if (it != null) {
                    onSelected(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission pairs a resource with a success flag; only successes rebind the row
            // whose id matches, and failures are ignored here.
            singBgResourceViewModel.downloadResult.collect {
                if (it.second) {
                    adapter?.update(it.first, "status")
                }
            }
        }
    }

    private fun initViews() {
        // Only portrait mode adds 12dp side margins around the grid.
        if (singBgResourceViewModel.isLandscape.value == false) {
            (mViewBinding.singResourceList.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart = dpToPxInt(12)
                marginEnd = dpToPxInt(12)
            }
        }
        mViewBinding.singResourceList.layoutManager = GridLayoutManager(activity, 3)
        // The adapter lives in a fragment field, so it is reused when the view is recreated and
        // keeps its last list until the next refresh.
        if (adapter == null) {
            adapter = SingBgListAdapter(onClick = ::onClickItem)
        }
        mViewBinding.singResourceList.adapter = adapter
        mViewBinding.singResourceList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each cell gets 6dp on every side, so neighbouring cells end up 12dp apart and
                // the outer edge gets 6dp.
                dpToPxInt(6).let {
                    outRect.set(it, it, it, it)
                }
            }
        })
    }

    /**
     * Status 0 asks the view model to start a download, status 1 is ignored, and status 2 selects
     * the item unless it is already in use.
     */
    private fun onClickItem(index: Int, item: SingBgResource) {
        if (App.DEBUG) {
            Logger2.tag("sing_bg").debug("click $index of ${item.id}")
        } else {
            AppLog.logValueEvent("sing_bg", "click_sing_bg", item.id.toString())
        }
        if (item.downloadStatus == 0) {
            if (singBgResourceViewModel.downloadResource(item)) {
                // The status is set to downloading only when the view model accepts the download,
                // and the payload rebind starts the spinner on that row.
                item.downloadStatus = 1
                adapter?.notifyItemChanged(index, "status")
            } else {
                if (App.DEBUG) Logger2.tag("sing_bg").debug("item download not start")
                else AppLog.logLabelEvent("sing_bg", "item_download_not_start")
            }
        } else if (item.downloadStatus == 2) {
            if (!item.inUse) {
                // Landscape commits the background at once through selectSingBg; portrait only
                // stores a pending choice in tempSelectedSingBgResource.
                if (singBgResourceViewModel.isLandscape.value != false) {
                    val song = singBgResourceViewModel.singRepository.findSong()
                    // The song id falls back to "0" when no song is found, and resourceType 2 or 3
                    // maps to gif or video, with any other value logged as image.
                    AppLog.logEvent("sing", "switch_bg_info_success", hashMapOf(
                        "song_id" to (song?.id ?: 0L).toString(),
                        "bg_type" to when (item.resourceType) {
                            2 -> "bg_gif"
                            3 -> "bg_video"
                            else -> "bg_image"
                        },
                        "bg_type_id" to item.id.toString()
                    ))
                    singBgResourceViewModel.selectSingBg(item)
                } else {
                    singBgResourceViewModel.tempSelectedSingBgResource.value = item
                }
            }
        }
    }

    /**
     * Exactly one id is marked in use and all others are cleared, and only rows whose flag
     * actually changes are notified; before the list arrives this does nothing, and checkLocalFile
     * later marks the committed selection.
     */
    private fun onSelected(bg: SingBgResource) {
        singBgResources?.forEachIndexed { idx, item ->
            if (item.id == bg.id) {
                if (!item.inUse) {
                    item.inUse = true
                    adapter?.notifyItemChanged(idx, "status")
                }
            } else {
                if (item.inUse) {
                    item.inUse = false
                    adapter?.notifyItemChanged(idx, "status")
                }
            }
        }
    }

    // Download status: 0 = not downloaded, 1 = downloading, 2 = downloaded
    private fun checkLocalFile(list: List<SingBgResource>) {
        // A download in progress takes precedence over the file check; otherwise a local file
        // gives status 2 with its path set, and a missing file gives status 0 with the path
        // cleared.
        list.forEach {
            if (singBgResourceViewModel.downloadingSingBgs.contains(it.id)) {
                it.downloadStatus = 1
            } else {
                if (!it.hasLocalFile()) {
                    it.localPath = null
                    it.downloadStatus = 0
                } else {
                    it.localPath = it.localFilePath
                    it.downloadStatus = 2
                }
            }
            // This only sets inUse and never clears it, and it reads the committed selection even
            // in portrait mode.
            singBgResourceViewModel.selectedSingBgResource.value?.let { res ->
                if (it.id == res.id) {
                    it.inUse = true
                }
            }
        }
    }

    /**
     * Rebinding every row still at status 1 makes updateDownloadStatus restart its rotation after
     * the fragment resumes.
     */
    private fun checkDownloadingAnimation() {
        singBgResources?.forEachIndexed { idx, item ->
            if (item.downloadStatus == 1) {
                adapter?.notifyItemChanged(idx, "status")
            }
        }
    }

    class SingBgViewHolder(val v: ItemSingBgLandscapeBinding) :
        KaraViewHolder<ItemSingBgLandscapeBinding>(v) {
        val img: RoundCornerImageView = v.itemSingBgImg
        val status: ImageView = v.itemSingBgStatus
        val layer: ImageView = v.itemSingBgLayer
        /**
         * A value of 0 means the corner radius has not been measured yet, so it is computed once
         * per holder.
         */
        var radius: Int = 0

        fun clearDownloadAnimation() {
            status.clearAnimation()
        }

        fun startDownloadAnimation() {
            // Clearing first keeps repeated binds from stacking animations; the icon spins about
            // its own centre, one turn every 2.5 s, without end.
            status.clearAnimation()
            val ra = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            ra.interpolator = LinearInterpolator()
            ra.duration = 2500L
            ra.repeatCount = Animation.INFINITE
            ra.fillAfter = true
            status.startAnimation(ra)
        }

        fun updateDownloadStatus(item: SingBgResource) {
            // Status 0 shows the download icon and 1 the downloading icon; 2 shows the in-use icon
            // only when inUse is true, and every other case passes resource id 0.
            val res = when (item.downloadStatus) {
                0 -> R.drawable.ic_bg_download
                1 -> R.drawable.ic_bg_downloading_start
                2 -> if (item.inUse) R.drawable.ic_bg_using else 0
                else -> 0
            }
            if (item.downloadStatus == 1) {
                if (App.DEBUG) Logger2.tag("sing_bg").debug("start download animation ${item.id}")
                startDownloadAnimation()
            } else {
                if (App.DEBUG) Logger2.tag("sing_bg").debug("stop download animation ${item.id}")
                clearDownloadAnimation()
            }
            status.setImageRes(res)
        }

    }

    class SingBgListAdapter(
        var list: MutableList<SingBgResource>? = null,
        var onClick: ((Int, SingBgResource) -> Unit)?
    ) :
        RecyclerView.Adapter<SingBgViewHolder>() {

        /**
         * A null list shows no rows.
         */
        override fun getItemCount(): Int = list?.size ?: 0

        @SuppressLint("NotifyDataSetChanged")
        fun refresh(list: MutableList<SingBgResource>?) {
            if (App.DEBUG) Logger2.tag("sing_bg").debug("refresh list")
            this.list = list
            notifyDataSetChanged()
        }

        /**
         * Only the first element with the same id is replaced and notified with the given payload;
         * if no id matches, nothing happens.
         */
        fun update(item: SingBgResource, payload: Any? = null) {
            if (App.DEBUG) Logger2.tag("sing_bg").debug("update item $item")
            list?.let {
                for (i in it.indices) {
                    if (it[i].id == item.id) {
                        list!![i] = item
                        val idx = i
                        notifyItemChanged(idx, payload)
                        break
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingBgViewHolder {
            return SingBgViewHolder(
                ItemSingBgLandscapeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: SingBgViewHolder, position: Int) {
            list?.let {
                val item = it.getOrNull(position)
                if (item != null) {
                    if (App.DEBUG) Logger2.tag("sing_bg").debug("bind view holder $item")
                    holder.img.loadStaticImageWithDefaults(item.thumbnailUrl)
                    // The width is known only after layout, so the radius is computed in a posted
                    // block as 6.7% of the width; for example, 300px gives 20px.
                    if (holder.radius == 0) {
                        holder.img.post {
                            holder.radius = (holder.img.width * 0.067f).toInt()
                            holder.img.setRoundRadius(holder.radius)
                        }
                    }
                    holder.layer.setImageRes(
                        when (item.qualityLevel) {
                            200 -> R.drawable.layer_sing_bg_basic
                            300 -> R.drawable.layer_sing_bg_ultra
                            400 -> R.drawable.layer_sing_bg_pro
                            else -> 0
                        }
                    )
                    holder.updateDownloadStatus(item)
                    // The listener captures the position and item at the time of a full bind;
                    // payload-only binds do not replace it.
                    holder.itemView.setOnClickListener {
                        onClick?.invoke(position, item)
                    }
                }
            }
        }

        override fun onBindViewHolder(
            holder: SingBgViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // A "status" payload redraws only the icon and animation; no payload, or any other
            // payload, falls back to a full bind.
            if (payloads.contains("status")) {
                list?.let {
                    val item = it.getOrNull(position)
                    if (item != null) {
                        if (App.DEBUG) Logger2.tag("sing_bg").debug("bind view holder, with payload $item")
                        holder.updateDownloadStatus(item)
                    }
                }
            } else {
                onBindViewHolder(holder, position)
            }
        }
    }
}
