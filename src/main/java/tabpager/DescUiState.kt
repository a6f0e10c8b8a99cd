package tabpager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Sets up a tab page screen: the pages on a ViewPager2 and their titles on a MagicIndicator
 * (the app's TipTab navigator), kept in step with each other.
 */
object DescUiState {

    val renderer: DescUiState
        get() = this

    /** The pager gets the adapter and opens at index (clamped to the pages it has). */
    fun setupPager(adapter: RecyclerView.Adapter<*>, index: Int, viewPager: ViewPager2) {
        viewPager.adapter = adapter
        val last = adapter.itemCount - 1
        if (last >= 0) viewPager.setCurrentItem(index.coerceIn(0, last), false)
    }

    /** The titles become tabs; a tab click turns the pager and the pager moves the tab line. */
    fun setupIndicator(context: Context, titles: List<String>, indicator: MagicIndicator, viewPager: ViewPager2) {
        val navigator = CommonNavigator(context)
        navigator.adapter = TipTabAdapter(context, TipTabStyle(titles.toTypedArray())) { index ->
            viewPager.currentItem = index
        }
        indicator.navigator = navigator
        ViewPager2Helper.bind(indicator, viewPager)
    }
}
