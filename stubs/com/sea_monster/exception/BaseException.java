/** Stand-in for RongCloud's sea_monster library (bundled with IMKit, not served by any registry): a failed API request. */
package com.sea_monster.exception;

public class BaseException extends Exception {

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
