// Stands in for the app's short name of XPopup's SimpleCallback: a popup callback (y4.j_2) that does
// nothing, for callers that override only the events they need.
package y4;

import com.lxj.xpopup.core.BasePopupView;

public class i_2 implements j_2 {
  @Override
  public void a(BasePopupView popupView) {
  }

  @Override
  public void b(BasePopupView popupView) {
  }

  @Override
  public void c(BasePopupView popupView, int height) {
  }

  @Override
  public void d(BasePopupView popupView) {
  }

  @Override
  public boolean e(BasePopupView popupView) {
    return false;
  }

  @Override
  public void f(BasePopupView popupView) {
  }

  @Override
  public void g(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
  }

  @Override
  public void h(BasePopupView popupView) {
  }

  @Override
  public void i(BasePopupView popupView) {
  }
}
