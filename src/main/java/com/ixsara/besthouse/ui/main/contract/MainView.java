/*
 * Main screen callback for offering an update, given a version string and URL.
 */
package com.ixsara.besthouse.ui.main.contract;

import com.ixsara.besthouse.ui.base.FMView;

public interface MainView extends FMView {

    void showUpdateView(String ver, String url);
}
