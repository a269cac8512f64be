package com.ixsara.besthouse.widget.interfaces;

/**
 * A fragment that may consume a Back press (see utils.HandleBackUtil).
 */
public interface HandleBackInterface {
    /** True when the press was consumed. */
    boolean onBackPressed();
}
