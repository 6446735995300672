/*
 * Fragment that shows a paged, refreshable list of neighbourhood bulletins and keeps it current
 * through event callbacks. initConstants creates the presenter and builds two fixed bulletin
 * entries. setupList creates the recycler view inside layoutRoot and feeds the adapter pageData's
 * item list. updateAdapterData adds the two fixed entries to a short first page. Several onEvent
 * handlers only call handleRefresh while the fragment is user-visible. Others change one item in
 * place and then re-request the first page through ApiClient, refreshing the adapter on success.
 * The resumed flag, set in onResume and cleared in onPause, gates like and collect updates.
 */
package com.welralio.yuebei.fragment.linli;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.request.callback.RequestCallback;
import com.welralio.core.request.base.EmptyRequest;
import com.welralio.yuebei.R;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.community.CommentCountEvent;
import com.welralio.yuebei.event.community.CommunityBaseEvent;
import com.welralio.yuebei.event.community.CommunityItemHolder;
import com.welralio.yuebei.event.community.CommunityTextEvent;
import com.welralio.yuebei.event.community.LikeCollectNotice;
import com.welralio.yuebei.event.community.NeighbourEvent;
import com.welralio.yuebei.event.community.NeighbourHolder;
import com.welralio.yuebei.community.BulletinPresenter;
import com.welralio.yuebei.entity.linli.NeighboursBulletinImagersList;
import com.welralio.yuebei.entity.linli.RequestBulletinList;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.renderer.community.NeighbourListRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 【社区：邻里事】的列表的Fragment
 */
public class NeighbourListFragmentActivity extends BaseFragment {

   /**
    * Created and attached in initConstants and shared with NeighbourListRenderer. Both list
    * callbacks use it. onDestroy detaches it and sets it to null.
    */
   BulletinPresenter presenter;

    /**
     * Built by createRefreshRecyclerView inside layoutRoot in setupList.
     */
    RecyclerView recyclerView5;

    /**
     * Filled by the generated ViewBinder and used as the container for the recycler view.
     */
    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;

    /**
     * True only between onResume and onPause. onEvent(LikeCollectNotice) ignores notices while it
     * is false.
     */
    boolean resumed = false;

    /**
     * 社区说明信息
     */
    private RequestBulletinList.NeighboursItemEntity aboutBulletin;

    /**
     * 欢迎信息
     */
    private RequestBulletinList.NeighboursItemEntity welcomeBulletin;

    public static NeighbourListFragmentActivity newInstance() {

        return new NeighbourListFragmentActivity();

    }

    @Override
    public int bringContentViewId() {
        return R.layout.neighbours_list_fragment;
    }

    @Override
    public void initConstants() {
        // attachView(this) links the presenter to this fragment before setupList hands it to the
        // list callbacks and the renderer.
        presenter = new BulletinPresenter();
        presenter.attachView(this);

        //加入社区说明信息
        aboutBulletin = new RequestBulletinList.NeighboursItemEntity();

        // Gets an empty image list rather than none, so this entry carries no pictures.
        aboutBulletin.setBulletinImagersList(new ArrayList<NeighboursBulletinImagersList>());
        aboutBulletin.setBulletinContent("【关于约呗】约呗是一款邻里间手工技艺共享平台APP，更有邻里交流圈及丰富的社区活动，让社区邻里之间更加温暖！我们通过【社区服务站】为小区每一位邻居提供各类便利的生活服务，组织和帮助您通过约呗向周边的人展现自己的手工技艺。秀秀技艺，回家兼职。约呗，发现每个人的价值！");
        aboutBulletin.setIconUrl("http://img.example/group1/M00/07/7B/rBAA11byW-eAQkjGAAAj9s7Hf3o510_120*120.png");
        // Both fixed entries use bulletin id 0. The id-matching loops below therefore stop at
        // whichever of them comes first in the list.
        aboutBulletin.setBulletinId(0);
        aboutBulletin.setMemberName("约呗");
        aboutBulletin.setCategoryName("闲聊");
        aboutBulletin.setCategoryColor("#66cccc");
        aboutBulletin.setCreateTime("2016-04-01 00:00:00");
        aboutBulletin.setIsCollection(0);
        aboutBulletin.setIsVeryGood(0);
        aboutBulletin.setCommentsNumber(0);
        // Like and collection counts are fixed at 999 for both fixed entries.
        aboutBulletin.setVeryGoodNumber(999);
        aboutBulletin.setCollectionsNumber(999);

        //加入欢迎信息
        welcomeBulletin = new RequestBulletinList.NeighboursItemEntity();
        welcomeBulletin.setIconUrl("http://img.example/group1/M00/07/7B/rBAA11byW-eAQkjGAAAj9s7Hf3o510_120*120.png");
        welcomeBulletin.setBulletinContent("亲爱的邻居，欢迎您回家！您一定会发现屏幕下方有个万能的【+】，有了它您可以随时发布闲聊、活动、闲置、租房、拼车、求助等信息，社区里热心的邻居们就在您的身边，帮助您沟通解决各类生活难题！无论大事小事，还是开心忧愁，在这里总能找到身边邻居一起分享。约呗，分享生活每一刻！");
        List<NeighboursBulletinImagersList> imageList = new ArrayList<>();
        String [] images = new String [] {
                "http://img.example/group1/M04/07/7D/rBAA11cUi-OASZLzAAdT38qIt5o440_675*1200.jpg",
                "http://img.example/group1/M05/07/7D/rBAA11cUi-SARDDIAAhliHf7spg391_675*1200.jpg",
                "http://img.example/group1/M06/07/7D/rBAA11cUi-SAWFiUAAql4K5XSFc937_675*1200.jpg",
                "http://img.example/group1/M07/07/7D/rBAA11cUi-WACQ-cAAoCnAAu6Hk406_675*1200.jpg",
        };
        // Wraps each of the four URLs in its own NeighboursBulletinImagersList, keeping their
        // order.
        for(int i=0; i<images.length; i++) {
            NeighboursBulletinImagersList imagers = new NeighboursBulletinImagersList();
            imagers.setIconUrl(images[i]);
            imageList.add(imagers);
        }
        welcomeBulletin.setBulletinImagersList(imageList);
        welcomeBulletin.setBulletinId(0);
        welcomeBulletin.setMemberName("约呗");
        welcomeBulletin.setCategoryName("闲聊");
        welcomeBulletin.setCategoryColor("#66cccc");
        welcomeBulletin.setCreateTime("2016-04-01 00:00:00");
        welcomeBulletin.setIsCollection(0);
        welcomeBulletin.setIsVeryGood(0);
        welcomeBulletin.setCommentsNumber(0);
        welcomeBulletin.setVeryGoodNumber(999);
        welcomeBulletin.setCollectionsNumber(999);

    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initEvents() {

    }

    //栏目名称
    @Override
    protected String statisticsPageName() {
        // Name reported for page statistics.
        return "邻里事";
    }

    @Override
    public void initViews() {
        setupList();
    }

    private void setupList() {
        // Refresh and load-more both call loadPublicBulletinList with the same pageData. The page
        // that gets fetched depends on pageData's state, not on which callback fired.
        recyclerView5 = createRefreshRecyclerView(layoutRoot, true, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadPublicBulletinList(pageData);
            }

            @Override
            public void onLoadMore() {
                presenter.loadPublicBulletinList(pageData);
            }
        });

        setupLayoutManager(recyclerView5);

        // The adapter gets pageData.getItems(), the same list that removeItem, setItem and
        // updateData work on.
        setupAdapter(recyclerView5, new NeighbourListRenderer(presenter), pageData.getItems());

        // Starts the first load as soon as the list is set up.
        handleRefresh();
    }

    @Override
    public void setupData() {

    }

    /**
     * 更新邻里事列表的同时，如果是邻里事第一页且查询数据的小于一页数据的最大数量，
     * 那么，在列表最后加上 "关于约呗" 和 "欢迎信息" 两行写死的数据
     * @param list  邻里事列表数据
     */
    public void updateAdapterData(List list) {
        //如果是第一页
        if (pageData.isFirstPage()) {
            //查询数据小于一页数据的最大数量
            if (list == null || list.size() < pageData.getPageSize()) {

                //说明邻里事已经刷新过，先将这两行邻里事删除
                if(pageData.getItems().contains(aboutBulletin))
                    removeItem(aboutBulletin);
                // Removes copies left by an earlier refresh, so repeated short first pages never
                // show the fixed entries twice.
                if(pageData.getItems().contains(welcomeBulletin))
                    removeItem(welcomeBulletin);

                //如果没有邻里事，则新建一个数组
                if(list == null)
                    list = new ArrayList();

                //将 "关于约呗" 和 "欢迎信息" 加入到邻里事中
                list.add(aboutBulletin);
                // For example, with a page size of 10 and 3 results, the list becomes the 3 posts
                // followed by the two fixed entries. With 10 results nothing is added, because
                // another page may follow.
                list.add(welcomeBulletin);
            }
        }
        // Full first pages and any later page pass through unchanged. A null list is replaced with
        // a new list only on the first page.
        updateData(list);
    }

    public void onEvent(EmptyRequest event) {
        // Skips the refresh while the fragment is not the user-visible page.
        if (!getUserVisibleHint())
            return;

        handleRefresh();
    }

    public void onEvent(CommunityItemHolder event) {
        if (!getUserVisibleHint())
            return;

        handleRefresh();
    }

    /**
     * Replaces the cached item whose bulletin id matches the event, then re-requests the first
     * page.
     */
    public void onEvent(NeighbourHolder neighbourHolder) {
        if (pageData.getItems() != null) {

            int index = 0;
            // index follows the loop position so that setItem replaces the right row. If no id
            // matches, nothing is replaced, but the request below is still sent.
            for (RequestBulletinList.NeighboursItemEntity neighboursItemEntity : (List<RequestBulletinList.NeighboursItemEntity>) pageData.getItems()) {
                if (neighboursItemEntity.getBulletinId() == neighbourHolder.getNeighbour().getBulletinId()) {
                    setItem(neighbourHolder.getNeighbour(), index);
                    break;
                }
                index++;
            }

            //第一步：备份现有的已经显示的列表
            RequestBulletinList articlesTempResult = new RequestBulletinList();
            articlesTempResult.setBulletinsList(pageData.getItems());

            //第二步：修改本地刷新的请求参数 RefreshLoadPageData
            Map<String, String> map = new HashMap<>();

            //必传
            String neighbourhoodsId = CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId();

            // The request map holds the neighbourhood id from the saved community plus whatever
            // putPagingParams writes into the same map.
            map.put("neighbourhoodsId", neighbourhoodsId);
            pageData.putPagingParams(map);

            //第三步：将从第一页起的列表赋到 pageLordResult 中
            RequestBulletinList pageLordResult = new RequestBulletinList();
            // The result holder starts with pageData's page-1 items and is passed to
            // ApiClient.request.
            pageLordResult.setBulletinsList(pageData.getPageItems(1));

            //执行邻里事数据刷新请求，请求成功后刷新列表
            ApiClient.request(ApiRequestCode.requestBulletinList, map, pageLordResult, new RequestCallback() {

                @Override
                public void onFailure(Exception e) {
                }

                @Override
                public void onSuccess() {
                    // Only success redraws the list. Failure is ignored, so the local change made
                    // above stays on screen.
                    refreshAdapter();
                }

            });
        }
    }

    /**
     * 更新列表中对应评论数
     *
     * @param event
     */
    public void onEvent(CommentCountEvent event) {
        if (pageData.getItems() != null) {

            int index = 0;
            for (RequestBulletinList.NeighboursItemEntity neighboursItemEntity : (List<RequestBulletinList.NeighboursItemEntity>) pageData.getItems()) {
                if (neighboursItemEntity.getBulletinId() == event.getBulletinId()) {
                    // Changes the existing entity's comment count, then calls setItem at its
                    // position so the row is redrawn.
                    neighboursItemEntity.setCommentsNumber(event.getCommentsNumber());
                    setItem(neighboursItemEntity, index);
                    break;
                }
                index++;
            }

            //第一步：备份现有的已经显示的列表
            RequestBulletinList articlesTempResult = new RequestBulletinList();
            articlesTempResult.setBulletinsList(pageData.getItems());

            //第二步：修改本地刷新的请求参数 RefreshLoadPageData
            Map<String, String> map = new HashMap<>();

            //必传
            String neighbourhoodsId = CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId();

            map.put("neighbourhoodsId", neighbourhoodsId);
            pageData.putPagingParams(map);

            //第三步：将从第一页起的列表赋到 pageLordResult 中
            RequestBulletinList pageLordResult = new RequestBulletinList();
            pageLordResult.setBulletinsList(pageData.getPageItems(1));

            //执行邻里事数据刷新请求，请求成功后刷新列表
            ApiClient.request(ApiRequestCode.requestBulletinList, map, pageLordResult, new RequestCallback() {

                @Override
                public void onFailure(Exception e) {
                }

                @Override
                public void onSuccess() {
                    refreshAdapter();
                }

            });
        }
    }

    /**
     * 列表中如果需要删除某一行数据
     *
     * @param event
     */
    public void onEvent(NeighbourEvent event) {
        if (pageData.getItems() != null) {

            // Removes the event's bulletin from pageData's list before the first page is
            // re-requested.
            removeItem(event.getNeighbour());

            //第一步：备份现有的已经显示的列表
            RequestBulletinList articlesTempResult = new RequestBulletinList();
            articlesTempResult.setBulletinsList(pageData.getItems());

            //第二步：修改本地刷新的请求参数 RefreshLoadPageData
            Map<String, String> map = new HashMap<>();

            //必传
            String neighbourhoodsId = CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId();

            map.put("neighbourhoodsId", neighbourhoodsId);
            pageData.putPagingParams(map);

            //第三步：将从第一页起的列表赋到 pageLordResult 中
            RequestBulletinList pageLordResult = new RequestBulletinList();
            pageLordResult.setBulletinsList(pageData.getPageItems(1));

            //执行邻里事数据刷新请求，请求成功后刷新列表
            ApiClient.request(ApiRequestCode.requestBulletinList, map, pageLordResult, new RequestCallback() {

                @Override
                public void onFailure(Exception e) {
                }

                @Override
                public void onSuccess() {
                    refreshAdapter();
                }

            });
        }
    }

    /**
     * 点赞、收藏状态变化时更新对应的条目
     */
    public void onEvent(LikeCollectNotice notice) {
        // Acts only when the fragment is both user-visible and resumed. Any status other than the
        // four below is ignored.
        if (!getUserVisibleHint() || !resumed)
            return;

        if (notice.getStatus() == LikeCollectNotice.LikeCollectStatus.like_ok) {
            // The presenter gets the notice's bulletin and the new like state, true for like_ok
            // and false for like_cancle.
            presenter.setBulletinGood(notice.getNeighbour(), true);
        } else if (notice.getStatus() == LikeCollectNotice.LikeCollectStatus.like_cancle) {
            presenter.setBulletinGood(notice.getNeighbour(), false);
        } else if (notice.getStatus() == LikeCollectNotice.LikeCollectStatus.collect_ok) {
            presenter.setBulletinCollected(notice.getNeighbour(), true);
        } else if (notice.getStatus() == LikeCollectNotice.LikeCollectStatus.collect_cancle) {
            presenter.setBulletinCollected(notice.getNeighbour(), false);
        }
    }

    public void onEvent(CommunityBaseEvent event) {
        if (!getUserVisibleHint())
            return;
        // Calls onRefresh instead of handleRefresh, unlike the other visibility-gated handlers.
        onRefresh();
    }

    public void onEvent(CommunityTextEvent event) {
        if (!getUserVisibleHint())
            return;

        handleRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches before the reference is cleared, so the presenter no longer holds this
        // fragment.
        presenter.detachView();
        presenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Refreshes only when the fragment is becoming visible and is already visible. Because
        // this runs before super, getUserVisibleHint still returns the old value at that point.
        if (isVisibleToUser && isVisible()) {
            handleRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
