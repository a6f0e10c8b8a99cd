/*
 * Shows a vertical list of privacy settings, one row per tag, and asks the view model to load them
 * when the screen is created. Each time the view model's public live data emits, the adapter's
 * contents are replaced. Rows report taps back through processAction with an action code and the
 * row position. Expand and collapse taps only redraw that row. A visibility choice first hands the
 * adapter's whole list, already changed in place by the row, to the view model and then redraws
 * the row.
 */
package com.telmezo.android.renvolix.section.me.privacy

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityDynamicPrivacySettingBinding
import com.telmezo.android.renvolix.section.me.privacy.DynamicPrivacySettingAdapter.Companion.ACTION_EXPAND
import com.telmezo.android.renvolix.section.me.privacy.DynamicPrivacySettingAdapter.Companion.ACTION_UPDATE

class DynamicPrivacySettingActivity : KaraActivity<ActivityDynamicPrivacySettingBinding>() {

    companion object

    val viewModel: DynamicPrivacySettingViewModel by viewModels()
    /**
     * Built lazily so the callback can reach this activity's processAction once the first access
     * happens.
     */
    private val adapter: DynamicPrivacySettingAdapter by lazy {
        DynamicPrivacySettingAdapter { action, data ->
            processAction(action, data)
        }
    }

    override fun bindingView(): ActivityDynamicPrivacySettingBinding {
        return ActivityDynamicPrivacySettingBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        viewModel.loadData()
    }

    /**
     * Runs before initData, so the adapter and observer are attached before loading starts.
     */
    private fun initView() {
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
        mViewBinding.recycler.adapter = adapter
        mViewBinding.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewModel.publicLiveData.observe(this, Observer {
            // A null emission is ignored, so the rows already shown stay on screen.
            it?.let {
                adapter.refreshData(it)
            }
        })
    }

    /**
     * The data argument is the row position; anything that is not an Int is ignored for both
     * actions.
     */
    fun processAction(action: Int, data: Any?) {
        when (action) {
            ACTION_EXPAND -> {
                (data as? Int)?.let {
                    adapter.notifyItemChanged(it)
                }
            }
            ACTION_UPDATE -> {
                (data as? Int)?.let {
                    // The row has already changed the item's status inside adapter.datas, so the
                    // full current list is what gets passed on.
                    viewModel.updateData(adapter.datas)
                    adapter.notifyItemChanged(it)
                }
            }
        }
    }
}
