// Stands in for the app's short name of XPopup's popup callback (com.lxj.xpopup.interfaces.XPopupCallback):
// its events under their short names, which the popup's events reach through XPopupCallback.
package y4;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public interface j_2 extends XPopupCallback {
  /** Created. */
  void a(BasePopupView popupView);

  /** Before it shows. */
  void b(BasePopupView popupView);

  /** The keyboard's height changed. */
  void c(BasePopupView popupView, int height);

  /** Dismissed. */
  void d(BasePopupView popupView);

  /** Back pressed; true consumes it. */
  boolean e(BasePopupView popupView);

  /** Before it dismisses. */
  void f(BasePopupView popupView);

  /** Dragged. */
  void g(BasePopupView popupView, int value, float percent, boolean upOrLeft);

  /** Shown. */
  void h(BasePopupView popupView);

  /** Tapped outside. */
  void i(BasePopupView popupView);

  @Override
  default void onCreated(BasePopupView popupView) {
    a(popupView);
  }

  @Override
  default void beforeShow(BasePopupView popupView) {
    b(popupView);
  }

  @Override
  default void onShow(BasePopupView popupView) {
    h(popupView);
  }

  @Override
  default void beforeDismiss(BasePopupView popupView) {
    f(popupView);
  }

  @Override
  default void onDismiss(BasePopupView popupView) {
    d(popupView);
  }

  @Override
  default void onClickOutside(BasePopupView popupView) {
    i(popupView);
  }

  @Override
  default void onKeyboardStateChanged(BasePopupView popupView, int height) {
    c(popupView, height);
  }

  @Override
  default boolean onBackPressed(BasePopupView popupView) {
    return e(popupView);
  }

  @Override
  default void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
    g(popupView, value, percent, upOrLeft);
  }
}
