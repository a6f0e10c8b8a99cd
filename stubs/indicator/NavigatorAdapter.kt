// Stand-in for the short name under which some files use MagicIndicator's CommonNavigatorAdapter.
package indicator

typealias NavigatorAdapter = net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
