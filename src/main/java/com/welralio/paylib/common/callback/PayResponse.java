package com.welralio.paylib.common.callback;

//用作客户端支付响应的父类型，对应于PayResult
public interface PayResponse {

}
