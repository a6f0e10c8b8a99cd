// Stand-in for the short name under which some files use MagicIndicator's IPagerTitleView.
package indicator

typealias PagerTitleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
