/*
 * Empty subclass of BaseWXEntryActivity, so all its behavior is inherited.
 */
package com.example.zona.besthouse.wxapi;

import com.brivirix.login.wx.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {
}
