/*
 * Keeps the activity registered on the default EventBus from creation to destruction, and on
 * TopPageEventBus only between onStart and onStop, so only started pages receive top-page events;
 * postEvent and postEventInTopPage send to one bus or the other.
 */
package com.welralio.core.activity.base;

import android.os.Bundle;

import de.greenrobot.event.EventBus;

import com.welralio.core.entity.serializable.SerializableBase;
import com.welralio.core.util.common.TopPageEventBus;

/**
 * 负责EventBus注册与注销的Activity基类.
 */
public abstract class EventBusSupportActivity extends ButterknifeSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Leaves the bus before super.onDestroy(), which then runs the ButterKnife unbind in the
        // parent class.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 可见期间注册到top页事件总线
        TopPageEventBus.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        // Pairs with the register call in onStart, so a stopped page stops taking top-page events.
        TopPageEventBus.getInstance().unregister(this);
        super.onStop();
    }

    /**
     * 发布事件
     */
    public void postEvent(Object object) {
        EventBus.getDefault().post(object);
    }

    /**
     * 往top页发送事件
     */
    public void postEventInTopPage(Object object) {
        TopPageEventBus.getInstance().post(object);
    }

    /**
     * 接收事件，子类按需重写
     */
    public void onEvent(SerializableBase object) {

    }
    
}
