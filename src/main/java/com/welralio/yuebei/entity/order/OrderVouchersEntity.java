/*
 * Coupon a user can pick for an order, copied between components through Parcel. The Parcel
 * constructor, reached via CREATOR, reads all fourteen fields in the order writeToParcel writes
 * them. The int fields isLate, useScope, status and useLimit hold the coded values listed in the
 * field notes. The remaining methods are plain getters and setters.
 */
package com.welralio.yuebei.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.welralio.core.entity.base.BaseEntity;

/**
 * 用户选择优惠券
 */
public class OrderVouchersEntity extends BaseEntity {
	/**
	 * 0、不可用 1、可用
	 */
	private int isLate;
	/**
	 * 优惠券id
	 */
	private String vouchersId;
	/**
	 * 优惠券用户关联id
	 */
	private String vouchersUserId;
	/**
	 * 优惠券编号
	 */
	private String vouchersShowId;
	/**
	 * 优惠券名称
	 */
	private String vouchersName;
	/**
	 * 开始时间
	 */
	private String beginTime;
	/**
	 * 结束时间
	 */
	private String endTime;
	/**
	 * 金额
	 */
	private int vouchersMoney;
	/**
	 * 描述
	 */
	private String descript;
	/**
	 * 1、全品类 2、分类
	 */
	private int useScope;
	/**
	 * 分类名称
	 */
	private String scopeName;
	/**
	 * 使用的活动 id
	 */
	private String applyId;
	/**
	 * 状态 0、未激活 1、启用 2、无效 3、用完回收
	 */
	private int status;
	/**
	 * 1、满足使用 0、不可用
	 */
	private int useLimit;
	
	/**
	 * Per the field note, 1 means usable and 0 not usable.
	 */
	public int getIsLate() {
		return isLate;
	}
	
	public void setIsLate(int isLate) {
		this.isLate = isLate;
	}
	
	public String getVouchersId() {
		return vouchersId;
	}
	
	public void setVouchersId(String vouchersId) {
		this.vouchersId = vouchersId;
	}
	
	public String getVouchersUserId() {
		return vouchersUserId;
	}
	
	
	public void setVouchersUserId(String vouchersUserId) {
		this.vouchersUserId = vouchersUserId;
	}
	
	public String getVouchersShowId() {
		return vouchersShowId;
	}
	
	public void setVouchersShowId(String vouchersShowId) {
		this.vouchersShowId = vouchersShowId;
	}
	
	public String getVouchersName() {
		return vouchersName;
	}
	
	public void setVouchersName(String vouchersName) {
		this.vouchersName = vouchersName;
	}
	
	public String getBeginTime() {
		return beginTime;
	}
	
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	
	public String getEndTime() {
		return endTime;
	}
	
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	/**
	 * An int amount here, while OrderInfoEntity and PinGroupOrderEntity carry vouchersMoney as a
	 * String.
	 */
	public int getVouchersMoney() {
		return vouchersMoney;
	}
	
	public void setVouchersMoney(int vouchersMoney) {
		this.vouchersMoney = vouchersMoney;
	}
	
	public String getDescript() {
		return descript;
	}
	
	public void setDescript(String descript) {
		this.descript = descript;
	}
	
	/**
	 * 1 covers all categories, and 2 covers a single category whose name is in scopeName.
	 */
	public int getUseScope() {
		return useScope;
	}
	
	public void setUseScope(int useScope) {
		this.useScope = useScope;
	}
	
	public String getScopeName() {
		return scopeName;
	}
	
	public void setScopeName(String scopeName) {
		this.scopeName = scopeName;
	}
	
	public String getApplyId() {
		return applyId;
	}
	
	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}
	
	/**
	 * Per the field note: 0 inactive, 1 enabled, 2 invalid, 3 used up and reclaimed.
	 */
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public int getUseLimit() {
		return useLimit;
	}
	
	public void setUseLimit(int useLimit) {
		this.useLimit = useLimit;
	}

	/**
	 * Leaves strings null and ints 0, so isLate and useLimit both read as unusable until set.
	 */
	public OrderVouchersEntity() {}
	
	/**
	 * Reads int and String values in the same sequence as writeToParcel. Changing the order in one
	 * method without the other misaligns every later field.
	 */
	protected OrderVouchersEntity(Parcel in) {
	    isLate = in.readInt();
	    vouchersId = in.readString();
	    vouchersUserId = in.readString();
	    vouchersShowId = in.readString();
	    vouchersName = in.readString();
	    beginTime = in.readString();
	    endTime = in.readString();
	    vouchersMoney = in.readInt();
	    descript = in.readString();
	    useScope = in.readInt();
	    scopeName = in.readString();
	    applyId = in.readString();
	    status = in.readInt();
	    useLimit = in.readInt();
	}

	public static final Parcelable.Creator<OrderVouchersEntity> CREATOR = new Parcelable.Creator<OrderVouchersEntity>() {
	    @Override
	    public OrderVouchersEntity createFromParcel(Parcel in) {
	        return new OrderVouchersEntity(in);
	    }

	    @Override
	    public OrderVouchersEntity[] newArray(int size) {
	        return new OrderVouchersEntity[size];
	    }

	};

	/**
	 * Returns the same static CREATOR instance.
	 */
	public static Parcelable.Creator<OrderVouchersEntity> getCREATOR() {
		return CREATOR;
	}

	/**
	 * Returns 0 since no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fourteen fields in the sequence the Parcel constructor expects; flags is not
	 * used.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(isLate);
		out.writeString(vouchersId);
		out.writeString(vouchersUserId);
		out.writeString(vouchersShowId);
		out.writeString(vouchersName);
		out.writeString(beginTime);
		out.writeString(endTime);
		out.writeInt(vouchersMoney);
		out.writeString(descript);
		out.writeInt(useScope);
		out.writeString(scopeName);
		out.writeString(applyId);
		out.writeInt(status);
		out.writeInt(useLimit);
	}

}
