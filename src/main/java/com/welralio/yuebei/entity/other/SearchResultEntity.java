/*
 * Base for search results; each subclass exposes its own result list through getTargetList.
 */
package com.welralio.yuebei.entity.other;

import java.io.Serializable;
import java.util.List;

public abstract class SearchResultEntity<T> implements Serializable {
    public abstract List<T> getTargetList();
}
