/*
 * Immutable event carrying a sort string and a fromUser boolean, both set once in the constructor
 * and read back through getters.
 */
package com.welralio.yuebei.event.master;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 达人列表排序方式变化
 */
public class SortChangedEvent extends SerializableBase {
	private String sort;
	private boolean fromUser;

	public SortChangedEvent(String sort, boolean fromUser) {
		this.sort = sort;
		this.fromUser = fromUser;
	}

	public String getSort() {
		return sort;
	}

	public boolean isFromUser() {
		return fromUser;
	}
}
