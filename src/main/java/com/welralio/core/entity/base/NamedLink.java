/*
 * Serializable holder for a link's title, URL and a visibility flag, with plain accessors and no
 * validation.
 */
package com.welralio.core.entity.base;

import java.io.Serializable;

public class NamedLink implements Serializable {
    private String title;
    private String url;
    /**
     * Stays false until setVisible is called.
     */
    private boolean visible;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getUrl() {
        return url;
    }
}
