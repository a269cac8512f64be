/*
 * Names the login providers that ThirdLoginFactory.init can select between.
 */
package com.brivirix.login;

public enum ThirdType {
    WeChat,
    Tencent
}
