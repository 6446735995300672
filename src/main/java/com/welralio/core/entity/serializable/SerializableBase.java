package com.welralio.core.entity.serializable;

import java.io.Serializable;

/**
 * 序列化相关实体类基类
 */
public class SerializableBase implements Serializable {

}
