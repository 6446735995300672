/*
 * Keeps one NeighboursItemEntity in a static field shared by the whole process, so code in one
 * place can store a bulletin and code elsewhere can read it back.
 */
package com.welralio.yuebei.entity.linli;

public class CacheEntity {

	private static RequestBulletinList.NeighboursItemEntity neighboursItemEntity;

	/**
	 * Returns null until setInstance has stored a bulletin.
	 */
	public static RequestBulletinList.NeighboursItemEntity getInstance() {
		if (neighboursItemEntity == null) {
			synchronized (RequestBulletinList.NeighboursItemEntity.class) {
				if (neighboursItemEntity == null)
					return null;
			}
		}
		return neighboursItemEntity;
	}

	/**
	 * Null is ignored, so once a bulletin is stored this method can replace it but never clear it.
	 */
	public static void setInstance(RequestBulletinList.NeighboursItemEntity bulletin) {
		if (bulletin != null) {
			neighboursItemEntity = bulletin;
		}
	}

}
