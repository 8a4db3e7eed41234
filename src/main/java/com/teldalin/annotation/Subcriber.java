/*
 * Runtime-retained method annotation that marks a subscriber and carries its event tag and the
 * ThreadMode used for delivery, readable through reflection.
 */
package com.teldalin.annotation;

import eb.eventbus.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 订阅者方法注解，使用Retention运行时注解 可以在注解在注释上{@link Subcriber#tag()}
 * 来表明我们的订阅者关心的事件类型
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface Subcriber {
    // Subscribers that set no tag all share the literal "default_tag".
    String tag() default "default_tag";

    ThreadMode threadMode() default ThreadMode.PostThread;//默认在发布者的线程
}
