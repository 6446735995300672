/*
 * Holds one group member's portrait reference, head flag, id, name and participation time, all as
 * Strings, as a Serializable object with plain getters and setters.
 */
package com.welralio.yuebei.entity.haolinju;

import java.io.Serializable;

public class GroupMembersEntity implements Serializable{
    private String headPortrait;
    /**
     * A flag kept as a String; nothing here parses or checks its value.
     */
    private String isHead;
    private String memberId;
    private String memberName;
    /**
     * Participation time is stored as text with no parsing.
     */
    private String participateTime;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getIsHead() {
        return isHead;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getParticipateTime() {
        return participateTime;
    }

    /**
     * Stores the value as given; null is accepted and returned as is.
     */
    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setIsHead(String isHead) {
        this.isHead = isHead;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setParticipateTime(String participateTime) {
        this.participateTime = participateTime;
    }
}
