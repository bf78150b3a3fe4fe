package com.galmeto.base.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * desc: 成员变量注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {

    /**
     * set resource id for the view.
     */
    int value();

    /**
     * if sets this attribute, means the field is a child view of other view, like a view in
     * list_view layout.
     * default is 0, means the field should be child of activity or fragment.
     */
    int parentId() default 0;
}
