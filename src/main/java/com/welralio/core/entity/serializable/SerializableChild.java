package com.welralio.core.entity.serializable;

/**
 * 序列化相关实体类
 */
public class SerializableChild extends SerializableBase {

}
