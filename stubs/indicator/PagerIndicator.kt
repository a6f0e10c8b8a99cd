// Stand-in for the name under which some files import MagicIndicator's IPagerIndicator (stubs/net/lucode).
package indicator

typealias PagerIndicator = net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
