/*
 * Two load kinds, LOAD_TYPE_REFERSH and LOAD_TYPE_MORE, with no fields or behaviour.
 */
package com.welralio.core.http;

/**
 * Description : 加载类型
 */
public enum LoadType {

	LOAD_TYPE_REFERSH, LOAD_TYPE_MORE,//
}
