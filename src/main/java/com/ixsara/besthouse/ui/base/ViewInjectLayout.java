/*
 * Type annotation kept at runtime, read in BaseFragmentActivity.onCreate to call setContentView
 * with the given layout id.
 */
package com.ixsara.besthouse.ui.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通过注解指定Activity的布局
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInjectLayout {
    int value();
}
