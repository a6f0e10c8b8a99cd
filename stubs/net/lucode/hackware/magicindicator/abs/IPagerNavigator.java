// Stands in for MagicIndicator's net.lucode.hackware.magicindicator.abs.IPagerNavigator (not on
// Maven Central): what a MagicIndicator shows and passes its pager's events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
  void onAttachToMagicIndicator();

  void onDetachFromMagicIndicator();

  void notifyDataSetChanged();

  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  void onPageSelected(int position);

  void onPageScrollStateChanged(int state);
}
