/*
 * Single callback that delivers a changed unread message count.
 */
package com.ixsara.besthouse.ui.main.contract;

public interface Main_ChatContract {
    void onUnReadChange(int count);
}
