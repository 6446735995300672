/*
 * Full-screen-width pager that shows one GoodsDetailFragment per entry in the static goodsList. A
 * caller must fill goodsList, and may set shopName, before starting the activity. The intent extra
 * "selectMenuIndex" picks the first page shown. onCreate reads the index, builds a
 * position-to-entity map from goodsList and then installs the adapter. Fragments receive this
 * activity, so they can call replaceGoodsItem back on it.
 */
package com.welralio.yuebei.activity.haolinju;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.fragment.haolinju.GoodsDetailFragment;

import java.util.HashMap;
import java.util.List;

public class GoodsDetailActivity extends FragmentActivity {

    /**
     * Looked up in initViews(), so setupPager() must not run before it.
     */
    ViewPager viewPager;
    public static String shopName;

    /**
     * Static and shared: it is filled before launch and read by getCount(). It outlives this
     * activity, so a later launch sees whatever an earlier one left here.
     */
    public static List<GoodsItemEntity> goodsList;

    private int selectedMenuIndex = 0;
    /**
     * Snapshot taken in initViews(): the position i maps to the entity at goodsList index i at
     * that moment. getItem() reads pages from here, not from goodsList.
     */
    private HashMap<Integer, GoodsItemEntity> goodsByIndex = new HashMap<>();

    /**
     * Puts one entry per list index, e.g. a 3-item list gives keys 0, 1 and 2. Calling it again
     * overwrites the same keys, and an empty list leaves the map empty.
     */
    private void buildItemMap() {
        int len = goodsList.size();
        for (int i = 0; i < len; i++) {
            goodsByIndex.put(i, goodsList.get(i));
        }
    }

    public void readSelectedIndex () {
        // Falls back to page 0 when the extra is absent.
        selectedMenuIndex = getIntent().getIntExtra("selectMenuIndex", 0);
    }

    /**
     * Matches on goodsId and swaps in g at every index with the same id. Only goodsList is
     * changed; goodsByIndex keeps the entity captured at initViews() time.
     */
    public void replaceGoodsItem(GoodsItemEntity g) {
        int len = goodsList.size();
        for (int i = 0; i < len; i++) {
            if (goodsList.get(i).getGoodsId().equals(g.getGoodsId())) {
                goodsList.set(i, g);
            }
        }
    }

    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        buildItemMap();
    }

    /**
     * The page count comes from goodsList while the page content comes from goodsByIndex. Both
     * have the same size only as long as goodsList is not resized after initViews().
     */
    public void setupPager() {
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()){
            @Override
            public int getCount() {
                return goodsList.size();
            }

            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                GoodsItemEntity g = goodsByIndex.get(position);
                // A new fragment is built for each request. With a state pager adapter, pages that
                // move outside the offscreen limit are destroyed and rebuilt through this call.
                return new GoodsDetailFragment(g, GoodsDetailActivity.this);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // selectedMenuIndex is set in readSelectedIndex(), so that call has to come before this
        // one.
        viewPager.setCurrentItem(selectedMenuIndex);
        // Keeps up to four pages on each side of the current page alive.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void finish() {
        // Result code 100 is set only when goodsList exists. When onCreate exits early for a null
        // list, no result is set.
        if (goodsList != null) {
            Intent i = new Intent();
            i.putParcelableArrayListExtra("menuItemsList", null);
            setResult(100, i);
        }

        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guards every later step, since each of them dereferences goodsList. return stops the
        // setup after finish() is called.
        if (goodsList == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_goods_detail);

        //设置窗体的大小
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Order matters: the index is read before the pager exists, and initViews() builds the map
        // and finds the pager that setupPager() uses.
        readSelectedIndex();
        initViews();
        setupPager();
    }
}
