package com.welralio.core.entity.base;

/**
 * Base Page 定义流程性接口
 * 将页面流程抽象化
 */
public interface PageInitializer {

    /**
     * init Intent data
     */
    void initIntent();

    /**
     * init Constants
     */
    void initConstants();

    /**
     * assign layout
     */
    int bringContentViewId();

    /**
     * find views by id
     */
    void initViews();

    /**
     * set listeners and delegate
     */
    void initEvents();

    /**
     * bind data, setup adapter
     */
    void setupData();
}
