/*
 * Record pairing an int id and a level with a text label. toString returns only the label, which
 * is null if unset, and level has a setter but no getter.
 */
package com.welralio.core.entity.model;

public class IdLabelRecord {
    private int recordId;

    private int level;

    private String label;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int key) {
        this.recordId = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return label;
    }
}
