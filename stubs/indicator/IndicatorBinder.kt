// Stand-in for the names under which some files use MagicIndicator's ViewPagerHelper (bind an indicator to a
// pager): the class itself and bind as an extension of the indicator.
package indicator

import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

typealias IndicatorBinder = ViewPagerHelper

fun MagicIndicator.bind(viewPager: ViewPager) = ViewPagerHelper.bind(this, viewPager)
