package com.ixsara.besthouse.manager.im.weidgt;

/**
 * What the chat input panel shows under the text line: nothing, the keyboard, the emoticons, the
 * more-actions panel (gallery, camera, location) or the hold-to-talk button.
 */
public enum InputMode {
    NONE,
    TEXT,
    EMOTICON,
    MORE,
    VOICE
}
