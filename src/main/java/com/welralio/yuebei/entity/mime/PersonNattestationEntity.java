/*
 * Wraps a member's identity-verification request in a nested TalentMember. That object holds the
 * ID-card image paths, card number, real name, an applied-before marker, the review status and the
 * reason. TalentMember is a non-static inner class, so each instance belongs to an enclosing
 * PersonNattestationEntity. Code outside the class must create it through an existing entity, as
 * in outer.new TalentMember().
 */
package com.welralio.yuebei.entity.mime;

import java.io.Serializable;

/**
 * 个人申请认证实体类
 */
public class PersonNattestationEntity implements Serializable {
	private TalentMember talentMember;

	public TalentMember getTalentMember() {
		return talentMember;
	}

	public void setTalentMember(TalentMember talentMember) {
		this.talentMember = talentMember;
	}

	/**
	 * Because the class is non-static, each TalentMember keeps a hidden reference to its enclosing
	 * entity, and that entity is written out along with it when the member is serialized.
	 */
	public class TalentMember implements Serializable {

		private String idCardBack;// 身份证背面图片的路径
		private String idCardFrontal;// 身份证正面图片的路径
		private String idCardHead;// 头像图片
		private String idCardNo;// 身份证号码
		/**
		 * Kept as a string rather than a boolean; no value is checked here.
		 */
		private String isApply;// 是否申请过
		private String reason;// 理由
		/**
		 * Raw review status; reason is stored separately, and nothing links the two.
		 */
		private String status;// 审核状态
		private String talentMemberId;// 达人会员ID
		private String trueName;// 真实姓名

		public String getIdCardBack() {
			return idCardBack;
		}

		public String getIdCardFrontal() {
			return idCardFrontal;
		}

		public String getIdCardHead() {
			return idCardHead;
		}

		public String getIdCardNo() {
			return idCardNo;
		}

		public String getIsApply() {
			return isApply;
		}

		public String getReason() {
			return reason;
		}

		public String getStatus() {
			return status;
		}

		public String getTalentMemberId() {
			return talentMemberId;
		}

		public String getTrueName() {
			return trueName;
		}

		public void setIdCardBack(String idCardBack) {
			this.idCardBack = idCardBack;
		}

		public void setIdCardFrontal(String idCardFrontal) {
			this.idCardFrontal = idCardFrontal;
		}

		public void setIdCardHead(String idCardHead) {
			this.idCardHead = idCardHead;
		}

		public void setIdCardNo(String idCardNo) {
			this.idCardNo = idCardNo;
		}

		public void setIsApply(String isApply) {
			this.isApply = isApply;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setTalentMemberId(String talentMemberId) {
			this.talentMemberId = talentMemberId;
		}

		public void setTrueName(String trueName) {
			this.trueName = trueName;
		}

	}
	
	
}
