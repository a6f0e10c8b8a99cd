/*
 * Hosts a single fragment chosen by a type key in a string map passed as an intent extra. The
 * companion builds that map and starts the activity. onCreate copies the map into extras and reads
 * local_fragment_type, and initData picks the fragment for that type. Only the rank detail type is
 * handled, which adds a RankDetailFragment into flContainer.
 */
package com.telmezo.android.renvolix.section.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityFragmentContainerBinding
import com.telmezo.android.renvolix.section.discover.pokerank.RankDetailFragment
import com.telmezo.android.renvolix.utils.addFragment

class FragmentContainerActivity : KaraActivity<ActivityFragmentContainerBinding>() {
    /**
     * Filled once in onCreate from the "EXTRA" map; every later lookup reads from here.
     */
    private val extras = HashMap<String, String>()

    private var type: String? = null
    private fun initView() {

    }

    private fun initData() {
        when (type) {
            TYPE_RANK_DETAIL -> {
                // A timestamp that does not parse as a Long adds no fragment, leaving the
                // container empty.
                extras["timestamp"]?.toLongOrNull()?.let {
                    addFragment(
                        RankDetailFragment.newInstance(it),
                        R.id.flContainer,
                        false,
                        "RankHistoryFragment",
                        true
                    )
                }
            }

        }
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.getSerializableExtra("EXTRA") as? HashMap<String, String>)?.let {
            extras.putAll(it)
        }
        // Without a type key, finish is requested, type stays null and initData adds nothing.
        if (extras["local_fragment_type"] == null) {
            finish()
        }
        type = extras["local_fragment_type"]
        initView()
        initData()
    }

    override fun bindingView(): ActivityFragmentContainerBinding =
        ActivityFragmentContainerBinding.inflate(layoutInflater)

    companion object {
        const val TYPE_RANK_DETAIL = "rank_detail"
        private fun launchActivity(ctx: Context, map: HashMap<String, String>) {
            val intent = Intent(ctx, FragmentContainerActivity::class.java).apply {
                if (ctx !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("EXTRA", map)
            }
            ctx.startActivity(intent)
        }

        fun openRankDetail(ctx: Context, ts: String) {
            // A non-numeric ts such as "abc" becomes -1 and stops below; "1700" is passed on as
            // the string "1700".
            val timestamp = try {
                ts.toLong()
            } catch (e: Exception) {
                -1L
            }
            if (timestamp < 0) return
            launchActivity(ctx, hashMapOf("timestamp" to timestamp.toString()).apply {
                put("local_fragment_type", TYPE_RANK_DETAIL)
            })
        }
    }
}
