/*
 * Lets the user pick tags from a fixed list of ten and returns the choice as one comma-terminated
 * string. initIntent splits the incoming tags and marks matching entries in tagItems. That same
 * list is bound to the RecyclerView and is read back when the confirm button is pressed. An empty
 * choice keeps the page open and sets no result.
 */
package com.welralio.yuebei.activity.mime;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.entity.mime.PersonItemEntity;
import com.welralio.yuebei.renderer.mime.PersonTagRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择个人标签(爱好), 最多三个; 返回 REQUEST_TAG_KEY: 以逗号结尾的标签串, 如 "旅游,美食,"
 */
public class PersonTagActivity extends BaseActivity {

    private static final String[] TAGS = {"运动", "旅游", "美食", "音乐", "电影", "阅读", "摄影", "宠物", "游戏", "购物"};

    @Bind(R.id.layout_root)
    ViewGroup layoutRoot;
    /**
     * This field is not bound by annotation; initViews creates it in code.
     */
    RecyclerView recyclerView;

    private final List<PersonItemEntity> tagItems = new ArrayList<>();

    /**
     * @param currentTags 当前的标签, 以逗号分隔
     */
    public static void startForResult(Activity activity, int requestCode, String currentTags) {
        Intent intent = new Intent(activity, PersonTagActivity.class);
        intent.putExtra("tags", currentTags);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_person_tag;
    }

    @Override
    public void initIntent() {
        String currentTags = getIntent().getStringExtra("tags");
        // split drops trailing empty strings, so "旅游,美食," gives [旅游, 美食]. Tags not in TAGS match
        // nothing and are therefore dropped from the returned string.
        List<String> checked = TextUtils.isEmpty(currentTags)
                ? new ArrayList<String>() : Arrays.asList(currentTags.split(","));
        // Clearing first keeps a repeated initIntent from duplicating the rows.
        tagItems.clear();
        for (String tag : TAGS) {
            PersonItemEntity item = new PersonItemEntity();
            item.setTag(tag);
            item.setIscheck(checked.contains(tag));
            tagItems.add(item);
        }
    }

    @Override
    public void initViews() {
        setTitle("个人标签");
        setBack(true);
        setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result follows TAGS order, not the order of clicks. With 美食 and 旅游 checked,
                // it becomes "旅游,美食,".
                StringBuilder sb = new StringBuilder();
                for (PersonItemEntity item : tagItems) {
                    if (item.ischeck()) {
                        sb.append(item.getTag()).append(",");
                    }
                }
                // Nothing checked means no result is set and the page stays open.
                if (sb.length() == 0) {
                    showToast("请至少选择一个标签");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("REQUEST_TAG_KEY", sb.toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // layoutRoot must already be bound by ButterKnife here, or addView throws
        // NullPointerException.
        recyclerView = new RecyclerView(this);
        layoutRoot.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        displayRecyclerViewAsList(recyclerView);
        // The renderer and the adapter share tagItems, so the check state the confirm button reads
        // is the one kept in these entries.
        bindRecyclerView(recyclerView, new PersonTagRenderer(tagItems), tagItems);
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }
}
