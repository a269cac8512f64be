/*
 * Field annotation kept at runtime so BaseFragmentActivity.analysis can read it by reflection and
 * assign the view with the given id.
 */
package com.ixsara.besthouse.ui.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通过注解的方式加载相应的View类
 */

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int value();
}
