/*
 * Binds ButterKnife when a layout is set and unbinds it on destroy; binded is true between those
 * two points, and returning false from useButterknifeInCore() leaves binding to the subclass.
 */
package com.welralio.core.activity.base;

import butterknife.ButterKnife;

public abstract class ButterknifeSupportActivity extends ToolBarActivity {

    public boolean binded;

    public boolean isBinded() {
        return binded;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The toolbar wrapping in the superclass runs first, so the views being bound already sit
        // inside the wrapped container.
        super.setContentView(layoutResID);
        binded = true;
        if(useButterknifeInCore()){
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binded = false;
        if(useButterknifeInCore()){
            ButterKnife.unbind(this);
        }
    }

    /**
     * 是否由本基类负责ButterKnife的绑定与解绑.
     * @see ButterKnife
     */
    public boolean useButterknifeInCore() {
        return true;
    }
}
