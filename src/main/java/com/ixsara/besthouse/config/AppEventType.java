package com.ixsara.besthouse.config;

/**
 * Kinds of events posted on the app bus (bus.AppBus).
 */
public enum AppEventType {
    /** XG push registered; data is the device token. */
    PUSH_TOKEN,
    /** Network changed; data is {"isConnected":bool,"type":0|1|2}. */
    NET_CONNECT_STATE,
    /** A location fix; data is the city code. */
    LOCATION_CHANGE,
    /** The chat unread total changed. */
    CHAT_MESSAGE_UN_READ_NUM_CHANGE,
    /** Switch the main screen to the chat tab. */
    TO_MAIN_CHAT,
    /** Switch the main screen to the customer tab. */
    TO_MAIN_CUSTOM
}
