/*
 * Shows a selectable list of event banners in a live-room dialog and reports the chosen event back
 * through the activity-scoped CreateKtvViewModel. On view creation, initView seeds the selection
 * from the view model, attaches the adapter and observes a cached banner list, falling back to
 * loadData when that list is null or empty. The adapter and the fragment share the same datas list
 * and the currentSelectedEvent field, which the row click handlers toggle. The done button runs
 * checkApplyActivity, which either commits the selection and dismisses the dialog or asks the view
 * model to show an apply dialog.
 */
package com.telmezo.android.renvolix.liveroom.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Banner
import com.telmezo.android.renvolix.databinding.DialogLiveRoomActivityBannerListBinding
import com.telmezo.android.renvolix.databinding.ItemKtvActivityBinding
import com.telmezo.android.renvolix.live.fragment.BaseRankFragment
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvViewModel
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

@SuppressLint("SetTextI18n,CheckResult,NotifyDataSetChanged")
class LiveRoomEventBannerDialog: BaseRankFragment<DialogLiveRoomActivityBannerListBinding>() {

    companion object{
        fun newInstance(): LiveRoomEventBannerDialog = LiveRoomEventBannerDialog()

        const val TAG = "LiveRoomActivityBannerDialog"
    }

    /**
     * Scoped to the host activity, so selection and dialog signals written here are seen by
     * whatever else shares that activity's CreateKtvViewModel.
     */
    private val viewModel by activityViewModels<CreateKtvViewModel>()

    //目前点击的活动，在点击完成按钮后通过viewModel更新
    var currentSelectedEvent: Banner? = null

    /**
     * A null selection commits null and dismisses, which clears any previously chosen event. A
     * non-null selection is committed only after the server reports it as registered; otherwise
     * the dialog stays open while the view model is asked to show the apply flow for that banner.
     */
    private fun checkApplyActivity() {
        currentSelectedEvent?.let { banner ->

            HttpManager.api.run {
                // A missing evtId is sent as 0.
                checkRegisterEvent(banner.evtId?:0)
            }.unwrapOnMainThread().subscribe({
                // A null response counts as not registered.
                if (it != null && it.isRegister) {
                    //已经申请过活动,直接选中此活动
                    viewModel.selectedEvent.value = currentSelectedEvent
                    dismissDialog()
                } else {
                    //没申请过，弹框
                    viewModel.showEventApplyDialog.value = banner
                }
            }, {
                toastErrorFragmentDefault(it)
            })

        }?: run {
            // Reached only when nothing is selected, so this writes null into the shared
            // selection.
            viewModel.selectedEvent.value = currentSelectedEvent
            dismissDialog()
        }
    }

    /**
     * Passed by reference to mAdapter, so updateData clears and refills this same list.
     */
    val datas = mutableListOf<Banner>()

    val mAdapter = BannerListAdapter(datas)

    private fun initView() {
        val viewBinding = getMViewBinding()
        viewBinding.failView.setFailText(App.context.getString(R.string.string_ktv_activity_load_fail))
        viewBinding.failView.setFailBtnText(App.context.getString(R.string.Common_Retry))

        // Lets other screens close this dialog by posting to the view model.
        viewModel.dismissRoomEventBannerDialog.observe(viewLifecycleOwner){
            dismissDialog()
        }

        // Prefers a banner list already held by the view model. A null response or a null or empty
        // list triggers a network fetch instead.
        viewModel.bannerListLiveData.observe(viewLifecycleOwner){
            it?.banners?.let { list ->
                if (list.isEmpty()) {
                    //没有数据的话重新获取
                    loadData()
                } else {
                    mAdapter.updateData(list)
                    viewBinding.flEmpty.setGone()
                    viewBinding.failView.loadComplete()
                }
            } ?: kotlin.run {
                loadData()
            }
        }

        //设置一下展示的活动
        currentSelectedEvent = viewModel.selectedEvent.value

        viewBinding.rvActivityList?.let {
            it.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            it.adapter = mAdapter
        }

        viewBinding.tvDone.setOnClickListener {
            checkApplyActivity()
        }

        viewBinding.ivQuestion.setOnClickListener {
            viewModel.showEventQuestionDialog.value = true
        }

    }

    /**
     * Puts the fail view into its loading state before the request; every success path ends with
     * loadComplete.
     */
    private fun loadData() {
        getMViewBinding().failView.loading()
        HttpManager.api.getBannerList(bannerType = 18).unwrapOnMainThread().subscribe({ banner ->
            if (activity?.isFinishing == false && activity?.isDestroyed != true) {
                banner?.banners?.let {
                    // An empty or null list shows the empty view and leaves the adapter's current
                    // rows unchanged.
                    if (it.isEmpty()){
                        getMViewBinding().flEmpty.setVisible()
                    } else {
                        mAdapter.updateData(it)
                        getMViewBinding().flEmpty.setGone()
                    }
                } ?: run {
                    getMViewBinding().flEmpty.setVisible()
                }
                getMViewBinding().failView.loadComplete()
            }
        }, {
            toastErrorFragmentDefault(it)
            getMViewBinding().flEmpty.setGone()
            // The retry callback hides the empty view again and re-runs this whole load, including
            // the loading state.
            getMViewBinding().failView.loadFail(0) {
                getMViewBinding().flEmpty.setGone()
                loadData()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun bindingView(): DialogLiveRoomActivityBannerListBinding {
        return DialogLiveRoomActivityBannerListBinding.inflate(layoutInflater)
    }

    inner class BannerListAdapter(val datas: MutableList<Banner>): RecyclerView.Adapter<BannerListAdapter.ActivityBannerViewHolder>() {
        override fun getItemCount(): Int {
            return datas.size
        }

        fun updateData(banners: List<Banner>) {
            datas.clear()
            datas.addAll(banners)
            // Rebinds every row, so selection icons are recomputed from currentSelectedEvent.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ActivityBannerViewHolder, position: Int) {
            holder.bind(this, datas,datas[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityBannerViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            return ActivityBannerViewHolder(ItemKtvActivityBinding.inflate(LayoutInflater.from(parent.context), parent , false))
        }

        inner class ActivityBannerViewHolder(val view: ItemKtvActivityBinding): KaraViewHolder<ItemKtvActivityBinding>(view) {
            fun bind(adapter: BannerListAdapter, datas: MutableList<Banner>,itemData: Banner, position: Int) {
                itemData.run {
                    with(view) {
                        ivActivity.loadStaticImageWithDefaults(itemData.image)
                        // A row only logs a show event when needShowLog is already true; otherwise
                        // it re-arms the flag. Selection clicks clear the flag before rebinding a
                        // row, so those rebinds do not count as new impressions.
                        if (needShowLog) {
                            AppLog.logEvent("banner", "show", mapOf("open_url" to itemData.link))
                        } else {
                            needShowLog = true
                        }
                        // Matching is by evtId, and a banner without an evtId can never appear
                        // selected.
                        if (itemData.evtId == currentSelectedEvent?.evtId && itemData.evtId != null) {
                            ivSelect.setImageResource(R.drawable.drawable_live_room_activity_selected)
                        } else {
                            ivSelect.setImageResource(R.drawable.drawable_live_room_activity_not_selected)
                        }

                        ivSelect.setOnClickListener {
                            // Tapping the selected row again clears the selection and rebinds only
                            // that row, using the position captured at bind time.
                            if (itemData.evtId == currentSelectedEvent?.evtId && itemData.evtId != null) {
                                //再点一次取消点击状态
                                adapter.notifyItemChanged(position)
                                itemData.needShowLog = false
                                currentSelectedEvent = null
                                return@setOnClickListener
                            } else {
                                //判断页面是否已有已选中条目
                                currentSelectedEvent?.let {
                                    // Finds the row holding the previous selection by evtId and
                                    // rebinds it so its icon turns to not-selected.
                                    datas.forEachIndexed { i, banner ->
                                        if (banner.evtId == currentSelectedEvent!!.evtId) {
                                            //已选中设置为非点击
                                            banner.needShowLog = false
                                            currentSelectedEvent = itemData
                                            this@BannerListAdapter.notifyItemChanged(i)
                                        }
                                    }
                                }
                            }

                            //设为已点击状态
                            currentSelectedEvent = itemData
                            // Clears needShowLog so the following rebind does not log another show
                            // event.
                            itemData.needShowLog = false
                            adapter.notifyItemChanged(position)
                        }

                        // A tap on the image, not on the select icon, logs a click and opens the
                        // banner link in a web view. Nothing happens if no activity can be found
                        // from the item view.
                        view.ivActivity.setOnClickListener {
                            AppLog.logEvent("banner", "click", mapOf("open_url" to itemData.link))
                            itemView.findActivityOfView()?.let {
                                WebViewLauncher.openWebView(it, itemData.link)
                            }
                        }
                    }
                }
            }
        }

    }
}
