/*
 * Screen callback a conversation presenter calls to redraw its list.
 */
package com.ixsara.besthouse.ui.main.contract;

import com.ixsara.besthouse.ui.base.FMView;

public interface ConversationView extends FMView {

    void needUpdateView();
}
