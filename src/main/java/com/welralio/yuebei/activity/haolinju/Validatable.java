/*
 * Declares one validate method that returns its result as a boxed Boolean.
 */
package com.welralio.yuebei.activity.haolinju;

public interface Validatable {
    Boolean validate();
}
