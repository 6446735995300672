/*
 * Plain data record that mixes public index, title and grade fields with a private description and
 * priority reached through accessors. Nothing is validated.
 */
package com.welralio.core.entity.model;

public class ExtendedRecord {
    public int index;
    public String title;
    public char grade;
    private String description;
    private int priority;



    public String getDescription() {
        return description;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPriority() {
        return priority;
    }
}
