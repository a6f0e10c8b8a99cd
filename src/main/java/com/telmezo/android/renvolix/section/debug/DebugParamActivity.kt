/*
 * Lists AppConfig's current global params as key/value rows in a RecyclerView whose rows open an
 * edit dialog. initView must run before initData, because initData loads through the adapter made
 * in initView, and the null-safe call would otherwise skip loading without any error. initData is
 * public so that DebugParamListAdapter's dialog can call it to reload the list after a save.
 */
package com.telmezo.android.renvolix.section.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.databinding.ActivityDebugParamsBinding
import com.telmezo.android.renvolix.utils.setupLinearAdapter

class DebugParamActivity : KaraActivity<ActivityDebugParamsBinding>() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, DebugParamActivity::class.java))
        }
    }
    override fun getStatusBarView(): View? {
        return null
    }

    override fun bindingView(): ActivityDebugParamsBinding {
        return ActivityDebugParamsBinding.inflate(layoutInflater)
    }

    var adapter: DebugParamListAdapter? = null
    /**
     * This is the list last passed to the adapter. loadData copies it into the adapter's own list,
     * so the two lists are separate objects.
     */
    var data: List<MutableMap.MutableEntry<String, String>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        initData()
    }

    private fun initView() {
        setSupportActionBar(mViewBinding.settingToolbar)
        mViewBinding.settingToolbar.setNavigationOnClickListener { finish() }
        // The adapter starts out empty. Its list must be mutable because loadData clears it and
        // then refills it.
        val adapter = DebugParamListAdapter(ArrayList())
        this.adapter = adapter
        mViewBinding.rvRecycleview.setupLinearAdapter(adapter)
    }

    fun initData() {
        // A fresh list on every call, so reloading from the dialog never clears the list the
        // adapter is copying from.
        val tempList = ArrayList<MutableMap.MutableEntry<String, String>>()
        data = tempList

        tempList.addAll(AppConfig.getCurrentGlobalParam().entries)

        adapter?.loadData(tempList)
    }
}
