/*
 * Keeps five unread-message counters as ints in Prefs: admin, group order, master order, outside
 * order and leave messages. Each counter has its own constant key, an increment, a getter and a
 * reset to zero, and clearAllMsgNum resets all five. An increment reads the stored value and
 * writes back that value plus one. A counter that was never written reads as 0, so its first
 * increment stores 1.
 */
package com.welralio.yuebei.prefs;

import com.pixplicity.easyprefs.library.Prefs;

public class MessageCountPrefs {
	private static MessageCountPrefs instance;

	public static MessageCountPrefs getInstance() {
		if (instance == null) {
			instance = new MessageCountPrefs();
		}
		return instance;
	}

	public static final String ADMIN_MSG_NUM = "adminmsgnum";
	public static final String GROUP_ODER_MSG_NUM = "groupordermsgnum";
	public static final String MASTER_ODER_MSG_NUM = "masterordermsgnum";
	/**
	 * The constant name reads OKUTSIDE while its key string is "outsideordermsgnum"; callers
	 * should use the constant rather than retype the key.
	 */
	public static final String OKUTSIDE_ODER_MSG_NUM = "outsideordermsgnum";
	public static final String LEAVE_MSG_NUM = "leavemsgnum";

	/**
	 * For example, a stored 3 becomes 4, and a missing key counts as 0, so it becomes 1.
	 */
	public void incrementAdminMsgNum() {
		Prefs.putInt(ADMIN_MSG_NUM, getAdminMsgNum() + 1);
	}

	public int getAdminMsgNum() {
		return Prefs.getInt(ADMIN_MSG_NUM, 0);
	}

	public void incrementOutsideOrderMsgNum() {
		Prefs.putInt(OKUTSIDE_ODER_MSG_NUM, getOutsideOrderMsgNum() + 1);
	}

	public int getOutsideOrderMsgNum() {
		return Prefs.getInt(OKUTSIDE_ODER_MSG_NUM, 0);
	}

	public void incrementGroupOrderMsgNum() {
		Prefs.putInt(GROUP_ODER_MSG_NUM, getGroupOrderMsgNum() + 1);
	}

	public int getGroupOrderMsgNum() {
		return Prefs.getInt(GROUP_ODER_MSG_NUM, 0);
	}

	public void incrementMasterOrderMsgNum() {
		Prefs.putInt(MASTER_ODER_MSG_NUM, getMasterOrderMsgNum() + 1);
	}

	public int getMasterOrderMsgNum() {
		return Prefs.getInt(MASTER_ODER_MSG_NUM, 0);
	}

	public void incrementLeaveMsgNum() {
		Prefs.putInt(LEAVE_MSG_NUM, getLeaveMsgNum() + 1);
	}

	public int getLeaveMsgNum() {
		return Prefs.getInt(LEAVE_MSG_NUM, 0);
	}

	public void clearAdminMsgNum() {
		Prefs.putInt(ADMIN_MSG_NUM, 0);
	}

	public void clearOutsideOrderMsgNum() {
		Prefs.putInt(OKUTSIDE_ODER_MSG_NUM, 0);
	}

	public void clearGroupOrderMsgNum() {
		Prefs.putInt(GROUP_ODER_MSG_NUM, 0);
	}

	public void clearMasterOrderMsgNum() {
		Prefs.putInt(MASTER_ODER_MSG_NUM, 0);
	}

	public void clearLeaveMsgNum() {
		Prefs.putInt(LEAVE_MSG_NUM, 0);
	}

	/**
	 * Zero is written to each of the five keys rather than removing them, so every getter returns
	 * 0 afterwards.
	 */
	public void clearAllMsgNum() {
		Prefs.putInt(ADMIN_MSG_NUM, 0);
		Prefs.putInt(OKUTSIDE_ODER_MSG_NUM, 0);
		Prefs.putInt(GROUP_ODER_MSG_NUM, 0);
		Prefs.putInt(MASTER_ODER_MSG_NUM, 0);
		Prefs.putInt(LEAVE_MSG_NUM, 0);
	}
}
