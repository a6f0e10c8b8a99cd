// Stands in for XPopup's com.lxj.xpopup.enums.PopupStatus: where a popup is in its life.
package com.lxj.xpopup.enums;

public enum PopupStatus {
  Show,
  Showing,
  Dismiss,
  Dismissing
}
