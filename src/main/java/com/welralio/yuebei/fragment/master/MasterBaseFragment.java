package com.welralio.yuebei.fragment.master;

import com.welralio.yuebei.event.ServiceIndexEvent;
import com.welralio.yuebei.fragment.BaseFragment;

public abstract class MasterBaseFragment extends BaseFragment {

    public void updateToolbarAlpha(int newAlpha) {
        postEvent2(new ServiceIndexEvent(newAlpha));
    }
}
