// Joins the short names that some files give MagicIndicator's navigator types (package jf) to the
// stand-ins under net.lucode.hackware.magicindicator: no behaviour of their own.
package jf

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

typealias c_2 = IPagerIndicator
typealias d_2 = IPagerTitleView
typealias PagerTitleView = IPagerTitleView
typealias AudioEffectItem = IPagerTitleView
typealias DescUiState = IPagerIndicator
typealias BaseCoverRenderer = CommonNavigatorAdapter
