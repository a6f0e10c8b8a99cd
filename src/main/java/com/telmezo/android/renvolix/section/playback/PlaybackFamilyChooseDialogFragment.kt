/*
 * Shows a full-screen dialog where the user picks a family to bind an MV to. On view creation it
 * reads the MV id from the arguments and loads families through MvFamilyBinder. Further pages are
 * fetched when the user triggers load-more. Tapping a family asks the binder to bind the MV to it.
 * When nextCursorLiveData changes, the checked marks are refreshed, and if the value matches the
 * tapped family, an analytics event is logged and a FamilyEvent is posted. Build the fragment with
 * newInstance so the "mv_id" argument is present.
 */
package com.telmezo.android.renvolix.section.playback

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.DialogPlaybackFamilyChooseLayoutBinding
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import app.event.FamilyEvent
import app.eventbus.EventBusHelper

class PlaybackFamilyChooseDialogFragment : KaraDialogFragment<DialogPlaybackFamilyChooseLayoutBinding>() {
    private val manager = MvFamilyBinder()
    private var familyChoose: Family? = null
    /**
     * Stays null when the argument is empty or not a number, for example the "" stored by
     * newInstance(null). The callers then send 0 instead.
     */
    private var mvId: Long? = null
    private fun parseData(bundle: Bundle) {
        mvId = bundle.getString("mv_id")?.toLongOrNull()
    }

    private fun postMvBind(family: Family?) {
        // Skips the call when the tapped family's id already equals the current nextCursorLiveData
        // value, so tapping the checked family again does nothing.
        if (family?.familyId == manager.nextCursorLiveData.value) return
        // Remembered so the nextCursorLiveData observer can tell that a new value answers this tap
        // before posting the event.
        familyChoose = family
        manager.bindMvToFamily(mvId ?: 0, family?.familyId ?: 0)
    }

    private var itemAdapter: PlaybackFamilyChooseAdapter? = null
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where a plain commit would throw.
        ft.commitAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        var params: WindowManager.LayoutParams? = null
        if (window != null) {
            params = window.attributes
        }
        // Width and height are set to MATCH_PARENT and the dim is removed, so the transparent root
        // view covers the screen and a tap outside the list dismisses the dialog.
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        if (params != null) {
            params.height = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.attributes = params
        window?.setDimAmount(0f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            parseData(it)
        }
        UmengLogger.logEvent("mv_family_tag", "singer_family_pop")
        mViewBinding.interestChooseRootView.setOnClickListener {
            dismissDialog()
        }
        mViewBinding.familyChooseDialogTitle.setOnClickListener {

        }
        mViewBinding.familyChooseDialogSubTitle.setOnClickListener {

        }
        val divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.share_panel_vertical_divider_drawable))
        mViewBinding.familyChooseDialogRecyclerview.apply {
            layoutManager = FlexboxLayoutManager(this.context)
            adapter = PlaybackFamilyChooseAdapter(this.context, mutableListOf()) { model ->
                postMvBind(model)
            }.also {
                itemAdapter = it
            }
            addItemDecoration(divider)
        }

        mViewBinding.familyChooseDialogRefreshLayout.setOnLoadMoreListener {
            manager.loadMvFamilies(mvId ?: 0)
        }
        // pair.first is compared with each family id to set the checked flag before the page is
        // appended to the adapter.
        manager.familyListLiveData.observe(viewLifecycleOwner, { pair ->
            pair.second?.forEach { model ->
                model.isCheckedForMv = model.familyId == pair.first
            }
            itemAdapter?.onLoadMore(pair.second)
            mViewBinding.familyChooseDialogRefreshLayout.finishLoadMore()
            // A page of 10 or fewer items is taken as the last one, so load-more is switched off.
            // For example, a page of 10 stops paging, while 11 keeps it on.
            if ((pair.second?.size ?: 0) <= 10) {
                mViewBinding.familyChooseDialogRefreshLayout.setEnableLoadMore(false)
            }
        })

        manager.nextCursorLiveData.observe(viewLifecycleOwner, { pair ->
            itemAdapter?.datas?.forEachIndexed { index, bean ->
                if (bean.isCheckedForMv != (bean.familyId == pair)) {
                    bean.isCheckedForMv = bean.familyId == pair
                    itemAdapter?.notifyItemChanged(index)
                }
            }
            // The event fires only when the new value matches the family tapped in this dialog,
            // not for other updates.
            if (familyChoose?.familyId == pair) {
                val map = HashMap<String, String>()
                map["family_id"] = "${pair}"
                UmengLogger.logUmengExtra("mv_family_tag", "singer_family_click", map)
                EventBusHelper.post(FamilyEvent(familyChoose))
            }
        })

        // Loads the first page; later pages come from the load-more listener.
        manager.loadMvFamilies(mvId ?: 0)
    }

    override fun bindingView(): DialogPlaybackFamilyChooseLayoutBinding {
        return DialogPlaybackFamilyChooseLayoutBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(mvId: String?): PlaybackFamilyChooseDialogFragment {
            val fragment = PlaybackFamilyChooseDialogFragment()
            val bundle = Bundle()
            // A null id is stored as "", which parseData turns into a null mvId.
            bundle.putString("mv_id", mvId ?: "")
            fragment.arguments = bundle
            return fragment
        }
    }
}
