/** Stand-in for kymjs' KJChatKeyboard (org.kymjs.chat, not served by any registry): what the chat keyboard reports. */
package org.kymjs.chat;

public interface OnOperationListener {
    void send(String content);

    void selectedFace(String facePath);
}
