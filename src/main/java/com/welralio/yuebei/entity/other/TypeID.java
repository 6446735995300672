/*
 * Mutable pair of int ids set in the constructor; with no equals or hashCode of its own, two
 * instances compare by identity.
 */
package com.welralio.yuebei.entity.other;

public class TypeID {
    private int outId;
    private int inId;

    public TypeID(int outId, int inId) {
        this.outId = outId;
        this.inId = inId;
    }

    public int getInId() {
        return inId;
    }

    public int getOutId() {
        return outId;
    }

    public void setInId(int inId) {
        this.inId = inId;
    }

    public void setOutId(int outId) {
        this.outId = outId;
    }
}
