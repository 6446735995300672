/*
 * A SerializableBase subtype with no fields and an empty constructor.
 */
package com.welralio.core.request.base;

import com.welralio.core.entity.serializable.SerializableBase;

public class EmptyRequest extends SerializableBase{
	
	public EmptyRequest() {
	}

}
