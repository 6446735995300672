/** Stand-in for kymjs' KJEmoji (org.kymjs.emoji, not served by any registry): the emoji input box's send button. */
package org.kymjs.emoji;

import android.text.Editable;

public interface OnSendClickListener {
    void onClickSendButton(Editable str);
}
