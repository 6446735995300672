/*
 * Shows a grid of provider menu categories passed in by the caller. launch packs the category
 * list, a provider id and a shop name into an Intent. initIntent reads the list and name back, and
 * initViews hands all three to a ProvidersCategoryAdapter set on the bound GridView.
 */
package com.welralio.yuebei.activity.haolinju;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.adapter.category.ProvidersCategoryAdapter;
import com.welralio.yuebei.entity.haolinju.ProvidersMenuCategory;

import java.io.Serializable;
import java.util.List;

public class MoreProvidersMenuCategoryActivity extends BaseActivity {
    @Bind(R.id.gv_moreclassify)
    GridView gvMoreclassify;
    private List<ProvidersMenuCategory> menuCategories;
    private String shopName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must have happened before initViews runs, because that method dereferences
        // gvMoreclassify.
        ButterKnife.bind(this);
    }

    public static void launch(Context context,List<ProvidersMenuCategory> menuCategories,
                              String providersId,String shopName) {
        Intent intent = new Intent(context,MoreProvidersMenuCategoryActivity.class);
        // The list is cast to Serializable so it can go into the Intent; a List implementation
        // that is not Serializable fails here with a ClassCastException.
        intent.putExtra("providersMenuCategories", (Serializable) menuCategories);
        intent.putExtra("providersId", providersId);
        intent.putExtra("shopName",shopName);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_providersmenucategories;
    }

    @Override
    public void initIntent() {
        // The key must match the one used in launch. If the extra is missing this yields null, and
        // that null is then passed on to the adapter.
        menuCategories = (List<ProvidersMenuCategory>) getIntent().getSerializableExtra("providersMenuCategories");
        shopName=getIntent().getStringExtra("shopName");
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("更多分类");
        gvMoreclassify.setAdapter(new ProvidersCategoryAdapter(MoreProvidersMenuCategoryActivity.this, menuCategories,
                1, getIntent().getStringExtra("providersId"),shopName));

    }

    @Override
    public void setupData() {

    }

    @Override
    public void initEvents() {

    }
}
