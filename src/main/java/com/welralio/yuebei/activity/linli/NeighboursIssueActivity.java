/*
 * Screen for writing a neighbourhood post with optional pictures and emoji, which it hands to a
 * presenter to publish. Text goes into the lower comment box, tvInput2, and its focus listener
 * copies that text into commentContent, which is what publish reads. A touch outside the focused
 * field hides the box and the keyboard. The emoji toggle switches between the soft keyboard and
 * the emoji board by posting messages to softInputHandler. Picked images are kept as URIs in a
 * list that the grid adapter also receives, and on publish a task compresses them before the
 * presenter uploads them with the text.
 */
package com.welralio.yuebei.activity.linli;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.welralio.core.editor.ImageEditorAdapter;
import com.welralio.core.thread.task.BackgroundTask;
import com.welralio.core.thread.task.TaskExecutor;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.community.BulletinPresenter;
import com.welralio.yuebei.entity.linli.CategoryList;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.session.CommunityManager;
import com.welralio.yuebei.util.ClickFilter;
import com.welralio.yuebei.util.CommentEditText;
import com.welralio.yuebei.util.ImageCompressor;
import com.welralio.yuebei.util.IssueEditText;
import com.welralio.yuebei.util.ResourceUtil;
import com.welralio.yuebei.util.emoji.EmojiBorad;
import com.welralio.yuebei.util.emoji.EmojiItem;
import com.welralio.yuebei.util.emoji.EmojiUtil;
import com.path.android.jobqueue.Params;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class NeighboursIssueActivity extends BaseActivity implements View.OnClickListener {
    private CategoryList categoryList;
    private BulletinPresenter presenter;
    /**
     * Drawable ids are looked up by name in initConstants. emojiIconRes shows on the toggle while
     * the keyboard is in use, and keyboardIconRes shows while the emoji board is open.
     */
    int emojiIconRes;
    int keyboardIconRes;
    @Bind(R.id.root_view)
    RelativeLayout rootView;
    @Bind(R.id.tv_input)
    IssueEditText tvInput;
    @Bind(R.id.tv_input2)
    CommentEditText tvInput2;
    @Bind(R.id.noScrollgridview)
    GridView noScrollgridview;
    @Bind(R.id.umeng_comm_emoji)
    ImageView umengCommEmoji;
    @Bind(R.id.umeng_comm_emojiview)
    EmojiBorad umengCommEmojiview;
    private ImageEditorAdapter imageAdapter;
    /**
     * The same list object is given to the grid adapter, so restore and results change it in place
     * and then notify the adapter.
     */
    private List<Uri> selectedImageUris = new ArrayList<>();
    protected InputMethodManager inputMethodManager;
    /**
     * Sends the emoji board's delete presses to tvInput2. It is created in initConstants, once the
     * views are bound.
     */
    private BaseInputConnection inputConnection = null;
    /**
     * Milliseconds spent retrying showSoftInput, in 50 ms steps with a 3000 ms limit. It is reset
     * to 0 only when focus is first requested.
     */
    private int focusWaitMillis = 0;
    /**
     * Set to true after the first focus request and never cleared here. So the reset of
     * focusWaitMillis and the requestFocus call run at most once.
     */
    private boolean focusRequested = false;
    /**
     * Post text as last read from tvInput2 on a focus change. Publish checks and sends this value,
     * and instance state saves and restores it.
     */
    private String commentContent = "";
    @Bind(R.id.comment_edit_layout)
    LinearLayout mCommentLayout;

    /**
     * Attaches an empty extras bundle, so getExtras() in initIntent finds a bundle. categoryList
     * still reads as null unless the caller adds one.
     */
    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, NeighboursIssueActivity.class);

        Bundle data = new Bundle();
        i.putExtras(data);

        return i;
    }

    /**
     * Adds a layout listener that runs on every layout pass and is never removed. A gap of more
     * than 100 px between the root height and the bottom of the visible frame is taken as an open
     * keyboard.
     */
    private void bindKeyboardScroll(final View view, final View scrollable) {
        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int height = view.getRootView().getHeight();
                int displayHeight = r.bottom;

                if (height - displayHeight > 100) {
                    int[] loc = new int[2];
                    scrollable.getLocationInWindow(loc);
                    // This lines the bottom of scrollable up with the visible bottom. Example:
                    // visible bottom 1100, scrollable top 1500, height 120 gives 1500 + 120 - 1100
                    // = 520, so view scrolls up 520 px. When the keyboard closes it scrolls back
                    // to 0.
                    int offset = loc[1] + scrollable.getHeight() - displayHeight;
                    view.scrollTo(0, offset);
                } else {
                    view.scrollTo(0, 0);
                }
            }
        };

        // Link new listener
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Reads the first row of the media DATA column for content URIs. When the query gives no
     * cursor, as with the file URIs built through Uri.fromFile, it falls back to the URI's own
     * path. managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
     */
    public String getImagePath(Uri uri) {
        String img_path;
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            int colunm_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            img_path = cursor.getString(colunm_index);
        } else {
            img_path = uri.getPath();
        }
        return img_path;
    }

    /**
     * Does nothing if the box is already gone. Otherwise it closes an open emoji board and
     * restores its icon, then clears focus from tvInput2. If tvInput2 had focus, that runs the
     * focus listener and refreshes commentContent. Last, it sets pan mode and hides the keyboard.
     */
    protected void hideCommentLayout() {
        if (mCommentLayout.getVisibility() != View.GONE) {
            mCommentLayout.setVisibility(View.GONE);
            if (umengCommEmojiview.getVisibility() == View.VISIBLE) {
                umengCommEmoji.setImageResource(emojiIconRes);
                umengCommEmojiview.setVisibility(View.GONE);
            }
            tvInput2.clearFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            inputMethodManager.hideSoftInputFromWindow(tvInput2.getWindowToken(), 0);

        }
    }

    /**
     * what 0 asks to show the keyboard for msg.obj, retrying while showSoftInput returns false,
     * and what 1 hides it.
     */
    @SuppressLint("HandlerLeak")
    private Handler softInputHandler = new Handler() {
        public void handleMessage(Message msg) {
            View view = (View) msg.obj;

            if (msg.what == 0) {
                // Example: two failed tries raise focusWaitMillis to 100. The third succeeds, so
                // the count resets to 0 and the view requests focus. After 3000 ms of failures the
                // retries stop and go to the same branch.
                if (!inputMethodManager.showSoftInput(view, 0) && focusWaitMillis < 3000) {
                    focusWaitMillis += 50;
                    // A copy is resent because the looper recycles the original message once
                    // handleMessage returns.
                    Message resendMsg = Message.obtain(msg);
                    softInputHandler.sendMessageDelayed(resendMsg, 50);
                } else if (!focusRequested) {
                    focusWaitMillis = 0;
                    view.requestFocus();
                    focusRequested = true;
                }
            } else if (msg.what == 1) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    };

    /**
     * Queues the request on softInputHandler instead of acting at once, so a show can retry and
     * later posts run after it.
     */
    protected void sendSoftInputMessage(int what, View view) {
        Message msg = softInputHandler.obtainMessage(what);
        msg.obj = view;
        softInputHandler.sendMessage(msg);
    }

    /**
     * With an edit text focused, the touch is tested against the comment box. Otherwise it is
     * tested against the focused view's own bounds, and with nothing focused the answer is false.
     * The strict comparisons count a touch on an edge as outside. Example: a box at top 1500 with
     * height 120 keeps a touch at y = 1550 but reports y = 1400 as outside.
     */
    public boolean isOutsideCommentArea(View view, MotionEvent motionEvent) {
        boolean isOutSide = false;

        //在评论框自身之内的点击，都不销毁评论框
        if (view != null && view instanceof EditText) {
            int[] location = new int[]{0, 0};
            mCommentLayout.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + mCommentLayout.getHeight(),
                    right = left + mCommentLayout.getWidth();
            if (motionEvent.getX() > left
                    && motionEvent.getX() < right
                    && motionEvent.getY() > top
                    && motionEvent.getY() < bottom) {  // 点击在评论框内
                isOutSide = false;
            } else {  // 点击在评论框外
                isOutSide = true;
            }
        } else if (view != null) {//其他视图区域点击，关闭显示的评论框
            int[] location = new int[]{0, 0};
            view.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            if (motionEvent.getX() > left
                    && motionEvent.getX() < right
                    && motionEvent.getY() > top
                    && motionEvent.getY() < bottom) {  // 点击在视图内
                isOutSide = false;
            } else {  // 点击在视图外
                isOutSide = true;
            }
        }

        return isOutSide;
    }

    /**
     * Visibility is set before requestFocus. The focus listener then calls back here with hasFocus
     * true, and this visibility check stops that call at once.
     */
    protected void showCommentLayout() {
        if (mCommentLayout.getVisibility() != View.VISIBLE) {
            mCommentLayout.setVisibility(View.VISIBLE);
            tvInput2.requestFocus();
        }
    }

    @Override
    public int bringContentViewId() {
        return R.layout.neighbours_issue_layout;
    }

    /**
     * On ACTION_DOWN it hides the box first when the touch is outside, then dispatches through
     * super. Other actions skip super and go straight to the window, falling back to onTouchEvent
     * when the window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isOutsideCommentArea(view, ev)) {
                hideCommentLayout();
            }
            ret = super.dispatchTouchEvent(ev);
        } else {
            ret = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
        return ret;
    }

    /**
     * Creates and attaches the presenter only if none exists. It then starts with tvInput2
     * unfocused, pan mode set and the keyboard hidden. It uses tvInput2, so the views must already
     * be bound when it runs.
     */
    @Override
    public void initConstants() {
        if (presenter == null) {
            presenter = new BulletinPresenter();
            presenter.attachView(this);
        }
        emojiIconRes = ResourceUtil.getResourceId(ResourceUtil.ResourceType.DRAWABLE, "comm_emoji");
        keyboardIconRes = ResourceUtil.getResourceId(ResourceUtil.ResourceType.DRAWABLE, "comm_emoji_keyboard");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputConnection = new BaseInputConnection(tvInput2, true);
        tvInput2.clearFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        inputMethodManager.hideSoftInputFromWindow(tvInput2.getWindowToken(), 0);
    }

    @Override
    public void initEvents() {
        // The root scrolls to keep the comment box above the keyboard.
        bindKeyboardScroll(rootView, mCommentLayout);
        tvInput2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both gaining and losing focus. By the time hideCommentLayout clears
                // focus, commentContent holds the typed text.
                commentContent=tvInput2.getText().toString();
                if (hasFocus) {
                    showCommentLayout();
                }
            }
        });
        umengCommEmojiview.setOnEmojiItemClickListener(new EmojiBorad.OnEmojiItemClickListener() {
            @Override
            public void onEmojiItemClick(EmojiItem item) {
                if ("delete".equals(item.getCode())) {
                    // The delete item sends a Delete key-down to tvInput2 through inputConnection.
                    inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    // A wide item counts as 2 toward the 300-character cap. With 299 characters a
                    // wide item is dropped, since 299 + 2 > 300, while a narrow one fits. With no
                    // cursor the code is appended; otherwise it replaces the selection, using min
                    // and max because the start may be past the end.
                    int length = item.wide ? 2 : 1;
                    if (tvInput2.getText().length() + length <= 300) {
                        int start = tvInput2.getSelectionStart();
                        int end = tvInput2.getSelectionEnd();
                        if (start < 0) {
                            tvInput2.append(item.getCode());
                        } else {
                            tvInput2.getText().replace(Math.min(start, end), Math.max(start, end), item.getCode(), 0, item.getCode().length());
                        }
                    }
                }

            }
        });

        //切换表情键盘的按钮
        umengCommEmoji.setOnClickListener(new View.OnClickListener() {
            // If the board is open, it closes the board, shows the emoji icon, sets resize mode
            // with the keyboard state hidden and asks the handler to show the keyboard. Otherwise
            // it hides the keyboard and opens the board 80 ms later on the same handler, after the
            // hide message has run.
            @Override
            public void onClick(View v) {
                if (umengCommEmojiview.getVisibility() == View.VISIBLE) {
                    umengCommEmojiview.setVisibility(View.GONE);
                    umengCommEmoji.setImageResource(emojiIconRes);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    sendSoftInputMessage(0, tvInput2);
                } else {
                    umengCommEmoji.setImageResource(keyboardIconRes);
                    sendSoftInputMessage(1, tvInput2);
                    softInputHandler.postDelayed(new Runnable() {
                        public void run() {
                            umengCommEmojiview.setVisibility(View.VISIBLE);
                        }
                    }, 80);
                }
            }
        });

    }

    @Override
    public void initIntent() {
        // Assumes the intent has extras, as createIntent provides. The value is null when no
        // category list was added.
        categoryList = (CategoryList) this.getIntent().getExtras().getSerializable("categoryList");
    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("我想告诉邻居...");
        // Publish ignores fast repeat clicks and an empty commentContent. When the stored
        // community name differs from the session's, it asks for confirmation first, and both
        // paths then queue the same task.
        setRightButton("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isFastClick()) {
                    return;
                }
                if (commentContent.length() <= 0) {
                    showToast("哎哟，未填写任何发布内容！");
                    return;
                }
                // TextUtils.equals treats two nulls as equal, so that case skips the dialog.
                if (!TextUtils.equals(CommunityPrefs.getInstance().loadCommunity().getCommunityName(), CommunityManager.getInstance().getCommunityName())) {
                    showQueryDialog("温馨提示", "当前小区:" + CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsName() + "\n"
                            + "您所发布的动态将展示在您绑定的" + CommunityManager.getInstance().getCommunityName() + "小区", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            showProgressDialog("正在发布中..");

                            TaskExecutor.getInstance().execute(new BackgroundTask(new Params(1)) {
                                @Override
                                public void execute() throws Throwable {
                                    final BulletinPresenter presenter = NeighboursIssueActivity.this.presenter;
                                    final List<Uri> selectedImageUris = NeighboursIssueActivity.this.selectedImageUris;
                                    // Returns quietly if onDestroy has already cleared the
                                    // presenter or the image list before the task runs.
                                    if (presenter == null || selectedImageUris == null) {
                                        return;
                                    }
                                    if (selectedImageUris.size() > 0) {
                                        List<File> fileList = new ArrayList<File>();
                                        for (int i = 0; i < selectedImageUris.size(); i++) {
                                            Uri uri = selectedImageUris.get(i);
                                            String path = getImagePath(uri);
                                            try {
                                                File thumbnailFile = new ImageCompressor().compressImage(path);
                                                fileList.add(thumbnailFile);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        presenter.uploadAndReleaseBulletin(fileList, EmojiUtil.formatContent(context, commentContent), 1);
                                    } else {
                                        presenter.releaseBulletin(EmojiUtil.formatContent(context, commentContent), 1);
                                    }
                                }
                            });


                        }
                    });
                    return;
                }

                showProgressDialog("正在发布中..");

                TaskExecutor.getInstance().execute(new BackgroundTask(new Params(1)) {
                    @Override
                    public void execute() throws Throwable {
                        final BulletinPresenter presenter = NeighboursIssueActivity.this.presenter;
                        final List<Uri> selectedImageUris = NeighboursIssueActivity.this.selectedImageUris;
                        if (presenter == null || selectedImageUris == null) {
                            return;
                        }
                        // Each URI is resolved to a path and compressed. An image whose
                        // compression throws IOException is left out, so the upload can carry
                        // fewer files than were picked. With no images only the formatted text is
                        // released.
                        if (selectedImageUris.size() > 0) {
                            List<File> fileList = new ArrayList<File>();
                            for (int i = 0; i < selectedImageUris.size(); i++) {
                                Uri uri = selectedImageUris.get(i);
                                String path = getImagePath(uri);
                                try {
                                    File thumbnailFile = new ImageCompressor().compressImage(path);
                                    fileList.add(thumbnailFile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            presenter.uploadAndReleaseBulletin(fileList, EmojiUtil.formatContent(context, commentContent), 1);
                        } else {
                            presenter.releaseBulletin(EmojiUtil.formatContent(context, commentContent), 1);
                        }
                    }
                });


            }
        });
        // The adapter gets selectedImageUris and 9, the same cap the add button checks against.
        imageAdapter = new ImageEditorAdapter(activity, selectedImageUris, 9, true);
        noScrollgridview.setAdapter(imageAdapter);
        // 添加一张图片
        imageAdapter.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: getCount() 4 gives 9 - 4 + 1 = 6 more picks. The limit toast appears
                // only once getCount() reaches 10.
                int picCount = 9 - imageAdapter.getCount() + 1;
                if (picCount < 1) {
                    showToast("添加数量超出限制");
                } else {
                    // Request code 857 routes the result to the matching branch of
                    // onActivityResult. picCount caps how many paths the selector may return.
                    MultiImageSelectorActivity.startSelector(activity,
                            857, true, picCount, true, new ArrayList<String>());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. For 857 the returned paths are appended as file URIs after
        // any already picked; for 4660 the returned URIs replace the whole selection.
        if (resultCode == RESULT_OK) {
            if (requestCode == 857) {
                if (resultCode == RESULT_OK) {
                    List<String> imagesList = data.getStringArrayListExtra("select_result");
                    imagesList.subList(0, Math.min(imagesList.size(), 9));
                    for (String path : imagesList) {
                        selectedImageUris.add(Uri.fromFile(new File(path)));
                    }
                    imageAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 4660) {
                ArrayList<Uri> resData = data.getParcelableArrayListExtra("REQUEST_DATA_KEY");
                selectedImageUris.clear();
                selectedImageUris.addAll(resData);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both references makes any task still queued see null and return early.
        presenter.destroy();
        presenter = null;
        selectedImageUris = null;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // 恢复保存的状态
        commentContent = savedInstanceState
                .getString("commentContent");
        // Refills the shared list in place, so the adapter keeps the same object. The saved paths
        // are turned back into file URIs.
        selectedImageUris.clear();
        ArrayList<String> temp =  savedInstanceState
                .getStringArrayList("imageList");
        for (String path : temp) {
            selectedImageUris.add(Uri.fromFile(new File(path)));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // 保存UI状态变化
        savedInstanceState.putString("commentContent",
                commentContent);
        // Each URI is stored as a resolved file path through getImagePath, so restore can rebuild
        // it with Uri.fromFile.
        ArrayList<String> temp = new ArrayList<String>();
        for (int i = 0; i < this.selectedImageUris.size(); i++) {
            temp.add( getImagePath(selectedImageUris.get(i)));
        }
        savedInstanceState.putStringArrayList("imageList", temp);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void setupData() {

    }

    @Override
    protected String statisticsPageName() {
        return "发布";
    }

}
