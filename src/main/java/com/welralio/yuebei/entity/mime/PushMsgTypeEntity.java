/*
 * Summarises push messages by source. For each of five categories (system, menu, talent orders,
 * message-board interaction and group-buy orders) it keeps a message count and the latest message
 * text. All ten values are strings with plain accessors, so the counts are never parsed or
 * totalled here.
 */
package com.welralio.yuebei.entity.mime;

import java.io.Serializable;

/**
 * 推送消息类型实体类
 */
public class PushMsgTypeEntity implements Serializable {

	/**
	 * 系统表消息的条数
	 */
	private String systemMessageCount;
	/**
	 * 菜单表消息的条数
	 */
	private String menuMessageCount;
	/**
	 * 达人订单表消息的条数
	 */
	private String talentOrderMessageCount;
	/**
	 * 留言有奖互动表消息的条数
	 */
	private String leaveMessageInteractiveMessageCount;
	/**
	 * 团购订单表消息的条数
	 */
	private String groupOrderMessageCount;
	/**
	 * 系统表最新消息
	 */
	private String systemLatestNews;
	/**
	 * 菜单表最新消息
	 */
	private String menuLatestNews;
	/**
	 * 达人订单表最新消息
	 */
	private String talentOrderLatestNews;
	/**
	 * 留言有奖互动表最新消息
	 */
	private String leaveMessageInteractiveLatestNews;
	/**
	 * 团购表最新消息
	 */
	private String groupOrderLatestNews;

	public String getGroupOrderLatestNews() {
		return groupOrderLatestNews;
	}

	/**
	 * Returns the count as text. Any caller that needs a number must parse it and handle a null or
	 * non-numeric value itself, as must callers of every other count getter here.
	 */
	public String getGroupOrderMessageCount() {
		return groupOrderMessageCount;
	}

	public String getLeaveMessageInteractiveLatestNews() {
		return leaveMessageInteractiveLatestNews;
	}

	public String getLeaveMessageInteractiveMessageCount() {
		return leaveMessageInteractiveMessageCount;
	}

	public String getMenuLatestNews() {
		return menuLatestNews;
	}

	public String getMenuMessageCount() {
		return menuMessageCount;
	}

	public String getSystemLatestNews() {
		return systemLatestNews;
	}

	/**
	 * Returns null until setSystemMessageCount has been called, as does every other getter in this
	 * class.
	 */
	public String getSystemMessageCount() {
		return systemMessageCount;
	}

	public String getTalentOrderLatestNews() {
		return talentOrderLatestNews;
	}

	public String getTalentOrderMessageCount() {
		return talentOrderMessageCount;
	}

	/**
	 * Setters accept any string. Nothing ties a count to its latest-message field, so the two must
	 * be updated together to stay consistent.
	 */
	public void setGroupOrderLatestNews(String groupOrderLatestNews) {
		this.groupOrderLatestNews = groupOrderLatestNews;
	}

	public void setGroupOrderMessageCount(String groupOrderMessageCount) {
		this.groupOrderMessageCount = groupOrderMessageCount;
	}

	public void setLeaveMessageInteractiveLatestNews(
			String leaveMessageInteractiveLatestNews) {
		this.leaveMessageInteractiveLatestNews = leaveMessageInteractiveLatestNews;
	}

	public void setLeaveMessageInteractiveMessageCount(
			String leaveMessageInteractiveMessageCount) {
		this.leaveMessageInteractiveMessageCount = leaveMessageInteractiveMessageCount;
	}

	public void setMenuLatestNews(String menuLatestNews) {
		this.menuLatestNews = menuLatestNews;
	}

	public void setMenuMessageCount(String menuMessageCount) {
		this.menuMessageCount = menuMessageCount;
	}

	public void setSystemLatestNews(String systemLatestNews) {
		this.systemLatestNews = systemLatestNews;
	}

	public void setSystemMessageCount(String systemMessageCount) {
		this.systemMessageCount = systemMessageCount;
	}

	public void setTalentOrderLatestNews(String talentOrderLatestNews) {
		this.talentOrderLatestNews = talentOrderLatestNews;
	}

	public void setTalentOrderMessageCount(String talentOrderMessageCount) {
		this.talentOrderMessageCount = talentOrderMessageCount;
	}

}
