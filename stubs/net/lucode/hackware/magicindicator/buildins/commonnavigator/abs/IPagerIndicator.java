// Stands in for MagicIndicator's IPagerIndicator (not on Maven Central): the mark under the tab
// titles, given their positions and the pager's events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public interface IPagerIndicator {
  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  void onPageSelected(int position);

  void onPageScrollStateChanged(int state);

  void onPositionDataProvide(List<PositionData> dataList);
}
