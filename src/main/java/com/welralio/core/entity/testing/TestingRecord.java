/*
 * Holds one recorded error row. Its public fields are read and written directly by TestingInfoDao
 * in table column order. Apart from toString, its only logic maps the numeric category to a
 * display name.
 */
package com.welralio.core.entity.testing;

/**
 * 测试期间记录的一条错误（接口错误或程序异常），存在测试数据库的 TESTING_INFO 表中
 */
public class TestingRecord {

    /** 接口类错误 */
    public static final int CATEGORY_INTERFACE = 0;

    /**
     * Null until the row is inserted, after which TestingInfoDao.updateKeyAfterInsert fills in the
     * row id.
     */
    public Long id;
    /** 是否已查看过（已在库中） */
    public boolean viewed;
    /** 错误类别，0为接口错误 */
    public int errorCategory;
    /** 处理状态，0为未处理 */
    public int status;
    /** 出错页面类名 */
    public String pageClassName;
    /** 出错时间（显示用） */
    public String errorTime;
    /** 出错页面的统计名 */
    public String pageStatisticsName;
    /** 网络类型 */
    public String networkType;
    /** 接口传参 */
    public String params;
    /** 接口地址 */
    public String url;
    /** 接口返回 */
    public String response;
    /** 出错代码 */
    public String errorCode;
    /** 出错内容 */
    public String errorContent;
    /** 查看次数 */
    public int viewCount;
    /** 出错时间戳，用于排序 */
    public long time;

    public TestingRecord() {
    }

    /**
     * 错误类型名称
     */
    public String getErrorTypeName() {
        // Only category 0 counts as an interface error. Any other value, for example 1 or -1, is
        // named a program exception.
        return errorCategory == CATEGORY_INTERFACE ? "接口错误" : "程序异常";
    }

    /**
     * Same result as getErrorTypeName.
     */
    public String getErrorType() {
        return getErrorTypeName();
    }

    @Override
    public String toString() {
        // Includes every field, including the full params and response text.
        return "TestingRecord{" +
                "id=" + id +
                ", viewed=" + viewed +
                ", errorCategory=" + errorCategory +
                ", status=" + status +
                ", pageClassName='" + pageClassName + '\'' +
                ", errorTime='" + errorTime + '\'' +
                ", pageStatisticsName='" + pageStatisticsName + '\'' +
                ", networkType='" + networkType + '\'' +
                ", params='" + params + '\'' +
                ", url='" + url + '\'' +
                ", response='" + response + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorContent='" + errorContent + '\'' +
                ", viewCount=" + viewCount +
                ", time=" + time +
                '}';
    }
}
