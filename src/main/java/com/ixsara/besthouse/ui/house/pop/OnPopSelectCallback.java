/*
 * Receives a popup's committed choice as filter type, key and display text.
 */
package com.ixsara.besthouse.ui.house.pop;

public interface OnPopSelectCallback {
  void onSelect(SearchParamsType type, String key, String text);
}
