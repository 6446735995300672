/*
 * Fragment base that keeps itself registered on EventBus for its lifetime. It registers with
 * EventBus.getDefault() from onCreate to onDestroy, unregistering before super.onDestroy, and with
 * EventBus.getInstance() from onStart to onStop. postEvent2 posts on the default bus, and onEvent
 * is an empty SerializableBase handler for subclasses to override.
 */
package com.welralio.core.ui.fragment;

import android.os.Bundle;

import com.welralio.core.entity.serializable.SerializableBase;
import com.welralio.core.util.EventBus;


public abstract class BaseEventFragment extends BindableFragment {

    public void postEvent2(Object event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
    public void onEvent(SerializableBase event){
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getInstance().unregister(this);
    }

}
