/*
 * View contract that lets a presenter move on to the guide or show an image by URL.
 */
package com.ixsara.besthouse.ui.enter.contract;

import com.ixsara.besthouse.ui.base.FMView;

public interface WelcomeView extends FMView {

    void toGuideActivity();

    void setImagePic(String url);
}
