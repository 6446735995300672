/**
 * Stand-in for kymjs' KJChatKeyboard (org.kymjs.chat.widget, not served by any registry): a chat input bar (text box,
 * face button, more button, send button) over a face panel that lists the face images found in the face category
 * folders given to setFaceData. Send and face taps go to the OnOperationListener.
 */
package org.kymjs.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.kymjs.chat.OnOperationListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KJChatKeyboard extends LinearLayout {

    private final EditText editText;
    private final Button btnFace;
    private final Button btnMore;
    private final GridView facePanel;
    private final List<String> faces = new ArrayList<>();
    private OnOperationListener listener;

    public KJChatKeyboard(Context context) {
        this(context, null);
    }

    public KJChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        btnFace = new Button(context);
        btnFace.setText("表情");
        btnMore = new Button(context);
        // This stub gives the more button no click listener, so it opens nothing; in the library
        // it toggles a panel of extra functions.
        btnMore.setText("+");
        Button btnSend = new Button(context);
        btnSend.setText("发送");
        bar.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnFace);
        bar.addView(btnMore);
        bar.addView(btnSend);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        facePanel = new GridView(context);
        facePanel.setNumColumns(7);
        facePanel.setVisibility(GONE);
        facePanel.setAdapter(new ArrayAdapter<String>(context, 0, faces) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView face = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                face.setImageURI(Uri.fromFile(new File(getItem(position))));
                return face;
            }
        });
        facePanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.selectedFace(faces.get(position));
                }
            }
        });
        addView(facePanel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        btnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (facePanel.getVisibility() == VISIBLE) {
                    facePanel.setVisibility(GONE);
                } else {
                    hideKeyboard(getContext());
                    facePanel.setVisibility(VISIBLE);
                }
            }
        });
        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.send(editText.getText().toString());
                    editText.setText(null);
                }
            }
        });
    }

    /** Face categories: folders whose image files are offered in the face panel. */
    public void setFaceData(List<String> faceData) {
        faces.clear();
        for (String category : faceData) {
            File[] files = new File(category).listFiles();
            if (files == null) continue;
            for (File file : files) {
                if (file.isFile() && !file.isHidden()) faces.add(file.getAbsolutePath());
            }
        }
        // The library's face panel also has built-in emoji pages, which this stub lacks, so here
        // the face button shows only when the given folders hold face files.
        btnFace.setVisibility(faces.isEmpty() ? GONE : VISIBLE);
        ((ArrayAdapter) facePanel.getAdapter()).notifyDataSetChanged();
    }

    public void setBtnMoreVisibility(int visibility) {
        btnMore.setVisibility(visibility);
    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.listener = onOperationListener;
    }

    public static void hideKeyboard(Context context) {
        Activity activity = (Activity) context;
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
}
