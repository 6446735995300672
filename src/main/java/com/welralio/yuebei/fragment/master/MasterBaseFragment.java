/*
 * Lets subclasses report a finished step by posting a ServiceIndexEvent with that step number
 * through postEvent2.
 */
package com.welralio.yuebei.fragment.master;

import com.welralio.yuebei.event.ServiceIndexEvent;
import com.welralio.yuebei.fragment.BaseFragment;

public abstract class MasterBaseFragment extends BaseFragment {

    public void completeStep(int step) {
        postEvent2(new ServiceIndexEvent(step));
    }
}
