/*
 * Holds one token string, readable only through getToken.
 */
package com.welralio.paylib.common.model;

import java.io.Serializable;

public class TokenResponse implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }
}
