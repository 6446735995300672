/*
 * Carries a member's token, avatar, ID and a success flag as strings for the chat feature, with
 * plain getters and setters, and is Serializable so it can be passed whole.
 */
package com.welralio.yuebei.entity.im;

import java.io.Serializable;

/**  
 * 邻里聊聊，IM对话记录表
 *
 */
public class IM_DialogueRecord implements Serializable {
	
	private String token;// 会员编号
	/**
	 * The capitalised field names mean the setters assign without this., because their lower-case
	 * parameters do not shadow the fields.
	 */
	private String MemberAvatar;// 会员头像
	private String MemberId;// 会员id
	private String success;// 是否成功

	public String getMemberAvatar() {
		return MemberAvatar;
	}

	public String getMemberId() {
		return MemberId;
	}

	public String getSuccess() {
		return success;
	}

	public String getToken() {
		return token;
	}

	public void setMemberAvatar(String memberAvatar) {
		MemberAvatar = memberAvatar;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
}
