/*
 * A separate greenrobot bus instance: events posted here reach only subscribers registered here,
 * not those on the default bus.
 */
package com.welralio.core.util.common;

import de.greenrobot.event.EventBus;

/**
 * top页事件总线：只有可见期间(onStart~onStop)的页面注册在这里，事件只发给它们.
 */
public class TopPageEventBus extends EventBus {

    private static final TopPageEventBus instance = new TopPageEventBus();

    public static TopPageEventBus getInstance() {
        return instance;
    }
}
