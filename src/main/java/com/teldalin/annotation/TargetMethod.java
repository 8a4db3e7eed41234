/*
 * Describes one subscriber method together with its event type, delivery ThreadMode and TagType,
 * for reflective invocation and for duplicate checks in collections.
 */
package com.teldalin.annotation;

import eb.eventbus.ThreadMode;

import java.lang.reflect.Method;

/**
 * 订阅者关联的方法，每个订阅者可以订阅多个事件，订阅的方法有多个，而这个类表示的是具体的一个订阅者的
 * 一个订阅方法！
 */
public class TargetMethod {
    public Method method;
    public Class<?> eventType;
    public ThreadMode threadMode;

    public TagType type;

    public TargetMethod(Method method, Class<?> eventType, ThreadMode threadMode, TagType type) {
        this.method = method;
        // setAccessible(true) lets private subscriber methods be invoked. It changes the Method
        // object that was passed in, and it requires a non-null method even though equals and
        // hashCode allow null.
        this.method.setAccessible(true);
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.type = type;
    }

    /**
     * Hashes the same two fields equals compares, the event type and the method name, so equal
     * objects share a hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((eventType == null) ? 0 : eventType.hashCode());
        result = prime * result + ((method == null) ? 0 : method.getName().hashCode());
        return result;
    }

    /**
     * threadMode, type and the declaring class are ignored. Two methods with the same name and
     * event type count as one entry in a set.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TargetMethod other = (TargetMethod) obj;
        if (eventType == null) {
            if (other.eventType != null)
                return false;
        } else if (!eventType.equals(other.eventType))
            return false;
        if (method == null) {
            if (other.method != null)
                return false;
        } else if (!method.getName().equals(other.method.getName()))
            return false;
        return true;
    }
}
