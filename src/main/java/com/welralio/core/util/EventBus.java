/*
 * Thin wrapper over the greenrobot default bus, reachable through two accessors that return the
 * same instance. Apart from a guard on register, every call passes straight through.
 */
package com.welralio.core.util;

/**
 * 应用的全局事件总线，即 greenrobot EventBus 的默认总线.
 * <p/>
 * 页面在 onCreate 中已注册到默认总线，这里的注册对已注册的对象不再重复注册。
 */
public class EventBus {

    private static final EventBus instance = new EventBus();

    private final de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();

    public static EventBus getInstance() {
        return instance;
    }

    public static EventBus getDefault() {
        return instance;
    }

    public void register(Object subscriber) {
        // The check skips objects that are already registered, because the library rejects a
        // second registration of the same subscriber with an exception.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
