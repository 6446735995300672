/*
 * Shows one neighbourhood bulletin with its comment thread and a bottom emoji input for new
 * comments. The post body is a header view built from the item cached in CacheEntity, and comment
 * pages load through BulletinPresenter into a refreshable list keyed by that item's bulletin id.
 * setupRecyclerView dereferences both bulletinItem and presenter, so initIntent and initConstants
 * must have run before initViews. Like and collect taps update the shared cached item at once and
 * post LikeCollectEvent, which onEvent(LikeCollectEvent) turns into presenter calls. A bulletin id
 * of 0 turns off loading, the more menu, profile taps and every interaction, and
 * isNeighbourhoodBound gates posting with an explanatory dialog.
 */
package com.welralio.yuebei.activity.linli;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ui.dialog.actionsheet.ActionSheetDialog;
import cn.ui.dialog.actionsheet.ActionSheetListener;

import com.welralio.core.activity.common.ImageGalleryActivity;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.LoginManager;
import com.welralio.core.util.EventBus;
import com.welralio.core.util.HeaderFooterAdapter;
import com.welralio.core.util.HeaderFooterHelper;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.master.ServiceListActivity;
import com.welralio.yuebei.event.community.CommentCountEvent;
import com.welralio.yuebei.event.community.LikeCollectEvent;
import com.welralio.yuebei.event.community.NeighbourHolder;
import com.welralio.yuebei.event.community.CommunityEvent;
import com.welralio.yuebei.community.BulletinPresenter;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.session.CommunityManager;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.entity.linli.CacheEntity;
import com.welralio.yuebei.entity.linli.NeighboursBulletinImagersList;
import com.welralio.yuebei.entity.linli.RequestBulletinDetails;
import com.welralio.yuebei.entity.linli.RequestBulletinList;
import com.welralio.yuebei.renderer.community.NeighbourDetailRenderer;
import com.welralio.yuebei.util.ClickFilter;
import com.welralio.yuebei.util.TimeFormatter;
import com.welralio.yuebei.util.emoji.MyEmojiTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.w4lle.library.NineGridlayout;
import com.w4lle.library.NineGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.emoji.KJEmojiFragment;
import org.kymjs.emoji.OnSendClickListener;

public class NeighboursDetailActivity extends BaseActivity implements OnSendClickListener{

    /**
     * Assigned by attachRefreshPage in setupRecyclerView, not by view binding.
     */
    RecyclerView recyclerView;

    /**
     * Handles loading, commenting, deleting, liking and collecting. Created once in initConstants,
     * detached and set to null in onDestroy.
     */
    private BulletinPresenter presenter;
    /**
     * Container R.id.root that hosts the emoji fragment; its window bounds decide in
     * isTouchOutside whether a tap closes the input.
     */
    @Bind(R.id.root)
    RelativeLayout emojilayout;
    /**
     * Pinned "all comments (n)" label, shown only while the post header has scrolled out of view.
     */
    @Bind(R.id.list_comments_tv)
    TextView commentTv;
    /**
     * Parent into which attachRefreshPage places the refreshable list.
     */
    @Bind(R.id.layout_root)
    ViewGroup layoutRoot;
    private KJEmojiFragment emojiFragment;
    /**
     * Copied from the intent extra; when true, initViews opens the input panel right away, but
     * only if isNeighbourhoodBound passes.
     */
    private Boolean useKeyboard = false;
    /**
     * The same object CacheEntity.getInstance() returns. The setters used below change that shared
     * instance, and LikeCollectEvent carries it as the payload.
     */
    private RequestBulletinList.NeighboursItemEntity bulletinItem;
    /**
     * Post body shown at adapter position 0; kept so refreshCounts and bindItem can update its
     * counters.
     */
    private HeaderView headerView;
    /**
     * Attached as the list footer, and kept visible opposite to commentTv.
     */
    private EmptyHeaderView emptyView;


    /**
     * Only the keyboard flag travels in the intent; the bulletin must already be in CacheEntity.
     * context must be an Activity, or the cast for the transition throws ClassCastException.
     */
    public static void start(Context context,boolean useKeyboard) {
        Intent intent = new Intent(context, NeighboursDetailActivity.class);
        intent.putExtra("useKeyboard",useKeyboard);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void setupRecyclerView() {
        // The second argument is true only for a real bulletin (nonzero id); the listener still
        // guards the zero case itself.
        recyclerView = attachRefreshPage(layoutRoot, bulletinItem.getBulletinId()!=0, false , new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                // With id 0 there is nothing to fetch, so the refresh indicator is just stopped.
                if(bulletinItem.getBulletinId()==0){
                    forceRefreshing(false);
                }else{
                    // Refresh and load-more issue the same call; which page comes back depends on
                    // the paging state held in mPageEntity.
                    presenter.loadBulletinDetails(mPageEntity,bulletinItem.getBulletinId());
                }
            }

            @Override
            public void onLoadMore() {
                presenter.loadBulletinDetails(mPageEntity,bulletinItem.getBulletinId());
            }
        });
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        displayRecyclerViewAsList(recyclerView);
        // Position 0 is the header. Seeing position 1 first means the post has scrolled off, so
        // the pinned label takes over and the footer hides; back at 0 the two swap again.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter)recyclerView.getAdapter();
                View emptyFooter = headerFooterAdapter.getFooterView();

                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                // First-visible positions other than 0 and 1 change nothing, so the label keeps
                // its last state while deep in the list.
                if (layoutManager.findFirstVisibleItemPosition() == 1) { // 隐藏头部，显示“全部评论”
                    showCommentTv(emptyFooter);
                }
                else  if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    goneCommentTv(emptyFooter);
                }
            }
        });
        // Comment rows are drawn from mPageEntity's item list, the same list that getPageSuccess
        // fills.
        bindRecyclerView(recyclerView, new NeighbourDetailRenderer(), mPageEntity.getItems());
        headerView = new HeaderView(this);
        emptyView = new EmptyHeaderView(this);
        // Header and footer are attached before the first load, so position 0 is the post header
        // when the scroll listener checks it.
        HeaderFooterHelper.addHeader(recyclerView,headerView);
        HeaderFooterHelper.addFooter(recyclerView,emptyView);
        loadOrRefresh();
    }

    @Override
    public void onClickSendButton(Editable editable) {
        // Blank text is rejected with a toast. For non-empty text the input closes as soon as the
        // request is sent, not when it succeeds; the progress dialog is not dismissed in this
        // method.
        String content = editable.toString();
        if(StringUtils.isNotEmpty(content)){
            showProgressDialog("正在评论中");
            presenter.commentBulletin(bulletinItem.getBulletinId(),content);
            hideEmojiPanel();
        }else{
            showToast("不能发布空评论！");
        }
    }

    @Override
    public int bringContentViewId() {
        return R.layout.neighbours_detail_layout;
    }

    @Override
    public void initViews() {
        // Menu behind the "more" button. Id 0 ignores the tap. A logged-in author, whose member id
        // string equals String.valueOf of the bulletin's member id (42 matches "42"), gets delete;
        // anyone else gets report.
        setRightButton(R.mipmap.right_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bulletinItem.getBulletinId() == 0)
                    return;
                if (LoginManager.getInstance().isLogin() && UserManager.getInstance().getMemberId().equals(String.valueOf(bulletinItem.getMemberId()))) {
                    // Each sheet holds a single option, so any item click means that option.
                    ActionSheetDialog.show(context, new String[]{"删除"}, new int[]{}, new ActionSheetListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onItemClick(View view) {
                            showProgressDialog("正在删除中");
                            presenter.deleteBulletinById(bulletinItem.getBulletinId());
                        }
                    });
                } else {
                    // Report opens WarningActivity without passing the bulletin.
                    ActionSheetDialog.show(context, new String[]{"举报"}, new int[]{}, new ActionSheetListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onItemClick(View view) {
                            startActivity(new Intent(NeighboursDetailActivity.this,WarningActivity.class));
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                    });
                }
            }
        });
        mTitleBar.setRightText("更多");
        setTitle("话题详情");

        // Needs bulletinItem from initIntent and presenter from initConstants, because it reads
        // both immediately.
        setupRecyclerView();;
        // isNeighbourhoodBound runs only when the keyboard was requested, because &&
        // short-circuits, so its dialog does not appear on a plain open.
        if(useKeyboard&&isNeighbourhoodBound()){
            showEmojiPanel();
        }
    }

    @Override
    public void initIntent() {
        // Relies on the extra that start always puts in the intent.
        useKeyboard = getIntent().getExtras().getBoolean("useKeyboard");
        // The bulletin comes from the shared cache, not from the intent. When nothing is cached,
        // the screen shows a toast and closes.
        bulletinItem = CacheEntity.getInstance();
        if(bulletinItem==null){
            showToast("");
            finish();
        }
    }

    @Override
    protected String statisticsPageName() {
        return "话题详情";
    }

    @Override
    public void initEvents() {
        // The fragment is created only once and placed into R.id.root. The send listener is set on
        // every call, so sends always reach onClickSendButton.
        if(emojiFragment == null) {
            emojiFragment = KJEmojiFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.root , emojiFragment).commit();
        }
        emojiFragment.setOnSendClickListener(this);
    }

    @Override
    public void initConstants() {
        setBack(true);
        // Guarded so a repeated init does not replace an attached presenter.
        if(presenter==null) {
            presenter = new BulletinPresenter();
            presenter.attachView(this);
        }
    }

    @Override
    public void setupData() {
    }

    /**
     * Compares the neighbourhood id of the community stored in CommunityPrefs with the user's
     * bound community id. For example, "12" against "12" returns true with no dialog, while "12"
     * against "15", or a null stored id, shows the dialog and returns false. Each false result
     * shows the dialog again.
     */
    public boolean isNeighbourhoodBound(){
        String communityId = CommunityManager.getInstance().getCommunityId();
        String neighbourhoodId = CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId();
        boolean hasCommunity = CommunityManager.getInstance().hasCommunity();
        if(neighbourhoodId == null || !neighbourhoodId.equals(communityId)) {
            // The message names the current community and either the bound one or that none is
            // bound. Both buttons only dismiss; the first label changes with hasCommunity.
            showQueryDialog("温馨提示", "当前小区:" + CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsName() + "\n" + (hasCommunity ? ("您已绑定：" + CommunityManager.getInstance().getCommunityName() + "小区") : "您尚未绑定小区") + "\n\n为了小区的和谐，只能进入绑定的小区参与小区互动，发布帖子，了解小区信息。", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, hasCommunity?"知道了" : "去绑定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, "取消");
            return false;
        }else {
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open emoji or soft keyboard and consumes the key; a second back
        // goes to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK&&emojiFragment!=null&&emojiFragment.isShowEmojiKeyBoard()){
            emojiFragment.hideAllKeyBoard();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The layout is made visible only for a real bulletin, but the binding check, and its possible
     * dialog, runs regardless. A freshly created fragment is only attached here; the soft keyboard
     * is requested only when the fragment already existed.
     */
    protected void showEmojiPanel(){
        if(bulletinItem.getBulletinId()!=0)
            emojilayout.setVisibility(View.VISIBLE);
        if(isNeighbourhoodBound()){
            if(emojiFragment==null) {
                emojiFragment = KJEmojiFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.root , emojiFragment).commit();
            }else{
                emojiFragment.showSoftKeyboard();
            }
        }
    }

    /**
     * Closes the keyboards but leaves emojilayout's own visibility unchanged. A GONE layout or a
     * missing fragment means nothing to hide.
     */
    protected void hideEmojiPanel(){
        if(emojilayout.getVisibility()!=View.GONE&&emojiFragment!=null)
            emojiFragment.hideAllKeyBoard();
    }

    /**
     * view is only checked for null; the bounds always come from emojilayout. The checks are
     * strict, so a touch exactly on an edge counts as outside. For a layout at left 0, top 1500,
     * 1080 by 200, a tap at y 1600 returns false and a tap at y 1000 returns true.
     */
    public boolean isTouchOutside(View view ,MotionEvent event){
        if (view != null) {
            int[] leftTop = { 0, 0 };
            // getLocationInWindow gives window coordinates, which match the raw event coordinates
            // an activity receives in dispatchTouchEvent.
            emojilayout.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + emojilayout.getHeight();
            int right = left + emojilayout.getWidth();
            if ((event.getX() > left && event.getX() < right)
                    && (event.getY() > top && event.getY() < bottom)) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // With no focused view nothing counts as outside, so the panel stays.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        // Only a down event can close the panel, and it still goes on to super, so the tapped view
        // also receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if(emojiFragment!=null&&emojiFragment.isVisible()) {
                if (isTouchOutside(v, event)) {
                    hideEmojiPanel();
                }
            }
            return super.dispatchTouchEvent(event);
        }else{
            // Same routing Activity.dispatchTouchEvent uses for non-down events: window first,
            // then onTouchEvent.
            return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
        }
    }

    /**
     * The visibility guard keeps frequent scroll callbacks from resetting views. Label and footer
     * always end up in opposite states.
     */
    public void goneCommentTv(View emptyView){
        if(commentTv.getVisibility()==View.VISIBLE) {
            commentTv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void showCommentTv(View emptyView){
        if(commentTv.getVisibility()==View.GONE) {
            commentTv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the comment page to the base paging logic, then updates the header counters. It also
     * posts the server's comment total with this bulletin id in a CommentCountEvent. Assumes
     * getCommentsLists is never null.
     */
    public void onDetailsLoaded(RequestBulletinDetails details) {
        getPageSuccess(details.getCommentsLists());
        if(details.getCommentsLists().size()>0){
            // Called once at least one comment is in the result; an empty page leaves the header
            // and footer setup as it was.
            HeaderFooterHelper.removeHeader(recyclerView);
        }
        headerView.refreshCounts(details);
        EventBus.getDefault().post(new CommentCountEvent(details.getCommentsNumber(),bulletinItem.getBulletinId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any soft keyboard each time the screen returns to the foreground.
        if(emojiFragment!=null){
            emojiFragment.hideSoftKeyboard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // After this, presenter and headerView are null, so presenter-driven callbacks are not
        // expected to reach this screen.
        presenter.detachView();
        presenter = null;
        headerView = null;
    }

    /**
     * Renders the post from the outer bulletinItem when constructed. As an inner class it also
     * uses the outer presenter, commentTv and dialog helpers. Its counters change later only
     * through refreshCounts, bindItem and its own click handlers.
     */
    public class HeaderView extends RelativeLayout {
        @Bind(R.id.item_image_protrait)
        SimpleDraweeView itemImageProtrait;

        @Bind(R.id.item_tv_name)
        TextView itemTvName;

        @Bind(R.id.item_image_sex)
        ImageView itemImageSex;

        @Bind(R.id.item_tv_from)
        TextView itemTvFrom;

        @Bind(R.id.item_tv_content)
        MyEmojiTextView itemTvContent;

        @Bind(R.id.item_tv_help)
        TextView itemTvHelp;

        @Bind(R.id.item_photos_gv)
        NineGridlayout itemPhotosGv;

        @Bind(R.id.item_tv_time)
        TextView itemTvTime;

        @Bind(R.id.item_tv_delete)
        TextView itemTvDelete;

        @Bind(R.id.item_tv_flag)
        ImageView itemTvFlag;

        @Bind(R.id.item_tv_forward)
        TextView itemTvForward;

        @Bind(R.id.item_tv_like)
        TextView itemTvLike;

        @Bind(R.id.item_tv_comment)
        TextView itemTvComment;

        @Bind(R.id.linearlayout)
        LinearLayout linearlayout;

        private ImagesAdapter imagesAdapter;

        public HeaderView (Context context) {
            super(context);
            fillViews(context);
        }

        /**
         * Grows from 1 to 1.1 over 100 ms. The four-argument constructor pivots on the top-left
         * corner, and without fillAfter the view snaps back.
         */
        private void playScaleAnimation(View view) {
            ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.1f, 1f, 1.1f);
            scaleAnim.setDuration(100);
            view.startAnimation(scaleAnim);
        }

        public void fillViews(Context context) {
            // Inflates into this view itself, so the bound fields live inside the header.
            View contentView = inflate(context, R.layout.header_neighbours_list_layout, this);
            ButterKnife.bind(this, contentView);
            itemTvName.setText(bulletinItem.getMemberName());
            // The origin line shows the community stored in prefs, not a value from the bulletin.
            itemTvFrom.setText("来自" + CommunityPrefs.getInstance().loadCommunity().getCommunityName());
            ImageLoader.display(bulletinItem.getIconUrl(), itemImageProtrait);
            itemImageProtrait.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFilter.isFastClick()) {
                        if (bulletinItem.getBulletinId() != 0)
                            ServiceListActivity.start(context, String.valueOf(bulletinItem.getMemberId()));
                    }
                }
            });
            // The grid adapter and the URI list are built from the same image list, so the tapped
            // index i opens the matching picture in the gallery. An empty list gives an empty
            // grid.
            imagesAdapter = new ImagesAdapter(itemTvName.getContext(), bulletinItem.getBulletinImagersList());
            itemPhotosGv.setAdapter(imagesAdapter);
            final ArrayList<Uri> list = new ArrayList<Uri>();
            for (int i = 0; i < bulletinItem.getBulletinImagersList().size(); i++) {
                list.add(Uri.parse(((NeighboursBulletinImagersList) bulletinItem.getBulletinImagersList().get(i)).getIconUrl()));
            }
            itemPhotosGv.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
                @Override
                public void onItemClick(View view, int i) {
                    ImageGalleryActivity.startWithList(itemTvName.getContext(), list, i);
                }
            });
            // Sex 0 shows the male icon; any other value shows the female one.
            if (0 == bulletinItem.getMemberSex())
                itemImageSex.setImageResource(R.mipmap.male);
            else
                itemImageSex.setImageResource(R.mipmap.female);
            // Only category 1 sets a flag image; otherwise the layout's default stays.
            if (1 == bulletinItem.getMemberCategory())
                itemTvFlag.setImageResource(R.mipmap.flag_role_type_talent);
            itemTvContent.setText(bulletinItem.getBulletinContent());
            itemTvHelp.setVisibility(View.GONE);
            itemTvTime.setText(TimeFormatter.format(bulletinItem.getCreateTime()));
            // Own post: delete replaces the collect button. The delete request runs inside the
            // Runnable given to operateNeedLoginCheck.
            if (LoginManager.getInstance().isLogin() && UserManager.getInstance().getMemberId().equals(String.valueOf(bulletinItem.getMemberId()))) {
                itemTvDelete.setVisibility(View.VISIBLE);
                itemTvForward.setVisibility(View.GONE);
                itemTvDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operateNeedLoginCheck(new Runnable() {

                            @Override
                            public void run() {
                                showProgressDialog("正在删除中");
                                presenter.deleteBulletinById(bulletinItem.getBulletinId());
                            }
                        });
                    }
                });
            } else {
                itemTvDelete.setVisibility(View.GONE);
                itemTvForward.setVisibility(View.VISIBLE);
                // Collect state 1 shows the filled icon, "取消" and the accent colour; otherwise the
                // outline icon, "收藏" and grey. setBounds must come before setCompoundDrawables,
                // which draws a drawable at the bounds it already has.
                if (1 == bulletinItem.getIsCollection()) {
                    Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.icon_index_collect2);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    itemTvForward.setCompoundDrawables(drawable, null, null, null);
                    itemTvForward.setText("取消");
                    itemTvForward.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.icon_index_collect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    itemTvForward.setCompoundDrawables(drawable, null, null, null);
                    itemTvForward.setText("收藏");
                    itemTvForward.setTextColor(Color.parseColor("#959595"));
                }
                itemTvForward.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        // Fast repeat taps and the id-0 placeholder are ignored before the
                        // animation plays.
                        if (ClickFilter.isFastClick())
                            return;
                        if (bulletinItem.getBulletinId() == 0)
                            return;
                        playScaleAnimation(v);
                        operateNeedLoginCheck(new Runnable() {
                            @Override
                            public void run() {
                                if (isNeighbourhoodBound()) {
                                    // Toggles from the cached state. For example, count 5 while
                                    // collected stores 4, state 0 and posts collect_cancle; the
                                    // text shown ends as the label word, not the number.
                                    int collectionCnt = bulletinItem.getCollectionsNumber();
                                    if (1 == bulletinItem.getIsCollection()) {
                                        itemTvForward.setText(String.valueOf(--collectionCnt));
                                        Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.icon_index_collect);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        itemTvForward.setCompoundDrawables(drawable, null, null, null);
                                        itemTvForward.setText("收藏");
                                        itemTvForward.setTextColor(Color.parseColor("#959595"));
                                        bulletinItem.setIsCollection(0);
                                        bulletinItem.setCollectionsNumber(collectionCnt);
                                        // The presenter call that saves this change happens in
                                        // onEvent(LikeCollectEvent), not here.
                                        EventBus.getDefault().post(new LikeCollectEvent(LikeCollectEvent.LikeCollectAction.collect_cancle, bulletinItem));
                                    } else {
                                        itemTvForward.setText(String.valueOf(++collectionCnt));
                                        Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.icon_index_collect2);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        itemTvForward.setCompoundDrawables(drawable, null, null, null);
                                        itemTvForward.setText("取消");
                                        itemTvForward.setTextColor(context.getResources().getColor(R.color.colorAccent));
                                        bulletinItem.setIsCollection(1);
                                        bulletinItem.setCollectionsNumber(collectionCnt);
                                        EventBus.getDefault().post(new LikeCollectEvent(LikeCollectEvent.LikeCollectAction.collect_ok, bulletinItem));
                                    }
                                }
                            }
                        });
                    }
                });
            }
            // A zero count shows the word "赞"; otherwise the number, so 3 shows "3".
            itemTvLike.setText(String.valueOf(bulletinItem.getVeryGoodNumber() == 0 ? "赞" : bulletinItem.getVeryGoodNumber()));
            if (1 == bulletinItem.getIsVeryGood()) {
                Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.like2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemTvLike.setCompoundDrawables(drawable, null, null, null);
                itemTvLike.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.like);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemTvLike.setCompoundDrawables(drawable, null, null, null);
                itemTvLike.setTextColor(Color.parseColor("#959595"));
            }
            itemTvLike.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (ClickFilter.isFastClick())
                        return;
                    if (bulletinItem.getBulletinId() == 0)
                        return;
                    playScaleAnimation(v);
                    operateNeedLoginCheck(new Runnable() {
                        @Override
                        public void run() {
                            if (isNeighbourhoodBound()) {
                                // Toggles from the cached values. For example, 1 like already
                                // given becomes 0, shows "赞" and posts like_cancle; 0 not yet
                                // given becomes 1 and posts like_ok.
                                int likeCnt = bulletinItem.getVeryGoodNumber();
                                if (1 == bulletinItem.getIsVeryGood()) {
                                    --likeCnt;
                                    itemTvLike.setText(String.valueOf(likeCnt == 0 ? "赞" : likeCnt));
                                    Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.like);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    itemTvLike.setCompoundDrawables(drawable, null, null, null);
                                    itemTvLike.setTextColor(Color.parseColor("#959595"));
                                    bulletinItem.setIsVeryGood(0);
                                    bulletinItem.setVeryGoodNumber(likeCnt);
                                    EventBus.getDefault().post(new LikeCollectEvent(LikeCollectEvent.LikeCollectAction.like_cancle, bulletinItem));
                                } else {
                                    ++likeCnt;
                                    itemTvLike.setText(String.valueOf(likeCnt == 0 ? "赞" : likeCnt));
                                    Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.like2);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    itemTvLike.setCompoundDrawables(drawable, null, null, null);
                                    itemTvLike.setTextColor(context.getResources().getColor(R.color.colorAccent));
                                    bulletinItem.setIsVeryGood(1);
                                    bulletinItem.setVeryGoodNumber(likeCnt);
                                    EventBus.getDefault().post(new LikeCollectEvent(LikeCollectEvent.LikeCollectAction.like_ok, bulletinItem));
                                }
                            }
                        }
                    });
                }
            });
            // Both branches of the pinned label produce "(n)", so 0 shows "全部评论(0)".
            itemTvComment.setText(String.valueOf(bulletinItem.getCommentsNumber() == 0 ? "评论" : bulletinItem.getCommentsNumber()));
            commentTv.setText("全部评论" + (bulletinItem.getCommentsNumber() == 0 ? "(0)" : ("(" + bulletinItem.getCommentsNumber() + ")")));
            itemTvComment.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (bulletinItem.getBulletinId() == 0)
                        return;
                    // showEmojiPanel checks binding again; both checks read the same state, so a
                    // bound user sees no dialog.
                    if(isNeighbourhoodBound()){
                        showEmojiPanel();
                    }
                }
            });
        }

        /**
         * Applies server values to the like and collect views and copies them into bulletinItem,
         * so later toggles start from server numbers. The collection count is stored but not
         * shown. Which of delete or collect is visible is left as fillViews set it.
         */
        public void refreshCounts(RequestBulletinDetails details) {
            itemTvLike.setText(String.valueOf(details.getVeryGoodNumber() == 0 ? "赞" : details.getVeryGoodNumber()));
            if (1 == details.getIsVeryGood()) {
                Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.like2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemTvLike.setCompoundDrawables(drawable, null, null, null);
                itemTvLike.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.like);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemTvLike.setCompoundDrawables(drawable, null, null, null);
                itemTvLike.setTextColor(Color.parseColor("#959595"));
            }
            bulletinItem.setIsVeryGood(details.getIsVeryGood());
            bulletinItem.setVeryGoodNumber(details.getVeryGoodNumber());


            if (1 == details.getIsCollection()) {
                Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.icon_index_collect2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemTvForward.setCompoundDrawables(drawable, null, null, null);
                itemTvForward.setText("取消");
                itemTvForward.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.icon_index_collect);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemTvForward.setCompoundDrawables(drawable, null, null, null);
                itemTvForward.setText("收藏");
                itemTvForward.setTextColor(Color.parseColor("#959595"));
            }
            bulletinItem.setIsCollection(details.getIsCollection());
            bulletinItem.setCollectionsNumber(details.getCollectionsNumber());
            itemTvComment.setText(String.valueOf(details.getCommentsNumber() == 0 ? "评论" : details.getCommentsNumber()));
            commentTv.setText("全部评论" + (details.getCommentsNumber() == 0 ? "(0)" : ("(" + details.getCommentsNumber() + ")")));
        }

        /**
         * Updates the like and delete/collect display from an item delivered by NeighbourHolder
         * without copying it into bulletinItem. On an own post its delete listener replaces the
         * earlier one and deletes item's id directly, without operateNeedLoginCheck.
         */
        public void bindItem(final RequestBulletinList.NeighboursItemEntity item) {
            itemTvLike.setText(String.valueOf(item.getVeryGoodNumber() == 0 ? "赞" : item.getVeryGoodNumber()));
            if (1 == item.getIsVeryGood()) {
                Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.like2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemTvLike.setCompoundDrawables(drawable, null, null, null);
                itemTvLike.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.like);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemTvLike.setCompoundDrawables(drawable, null, null, null);
                itemTvLike.setTextColor(Color.parseColor("#959595"));
            }
            if (LoginManager.getInstance().isLogin() && UserManager.getInstance().getMemberId().equals(String.valueOf(item.getMemberId()))) {
                itemTvDelete.setVisibility(View.VISIBLE);
                itemTvForward.setVisibility(View.GONE);
                itemTvDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgressDialog("正在删除中");
                        presenter.deleteBulletinById(item.getBulletinId());
                    }
                });
            } else {
                itemTvDelete.setVisibility(View.GONE);
                itemTvForward.setVisibility(View.VISIBLE);
                if (1 == item.getIsCollection()) {
                    Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.icon_index_collect2);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    itemTvForward.setCompoundDrawables(drawable, null, null, null);
                    itemTvForward.setText("取消");
                    itemTvForward.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.icon_index_collect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    itemTvForward.setCompoundDrawables(drawable, null, null, null);
                    itemTvForward.setText("收藏");
                    itemTvForward.setTextColor(Color.parseColor("#959595"));
                }
            }
        }

        /**
         * list and context come from NineGridAdapter; getCount treats a null list as empty.
         */
        class ImagesAdapter extends NineGridAdapter {

            public ImagesAdapter(Context context, List list) {
                super(context, list);
            }


            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public View getView(int i, View view) {
                // The recycled view is ignored and a new image view is built for each cell. It is
                // center-cropped, fills the cell and has a light grey background until the image
                // loads.
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
                simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                simpleDraweeView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                simpleDraweeView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                NeighboursBulletinImagersList imgbean = (NeighboursBulletinImagersList) list.get(i);
                ImageLoader.display(imgbean.getIconUrl(), simpleDraweeView);
                return simpleDraweeView;
            }
        }
    }

    /**
     * Despite its name, it is attached as the list footer; it only inflates a fixed layout.
     */
    public class EmptyHeaderView extends RelativeLayout {

        public EmptyHeaderView(Context context) {
            super(context);
            this.inflateLayout(context);
        }

        private void inflateLayout(Context context) {
            inflate(context, R.layout.neighboursdetail_empty, this);
        }
    }

    /**
     * Redraws the header's like and delete/collect state from the item carried by the event.
     */
    public void onEvent(NeighbourHolder holder) {
        headerView.bindItem(holder.getNeighbour());
    }

    /**
     * A community change reloads the current page through the refresh path.
     */
    public void onEvent(CommunityEvent event) {
        onRefresh();
    }

    /**
     * Maps the four like and collect actions to presenter calls with true or false; any other
     * action is ignored. Taps in the header post these events, so the server request for a like or
     * collect is made here.
     */
    public void onEvent(LikeCollectEvent likeCollectEvent) {
        if(likeCollectEvent.getAction() == LikeCollectEvent.LikeCollectAction.like_ok) {
            presenter.setBulletinGood(likeCollectEvent.getNeighbour(),true);
        }else if(likeCollectEvent.getAction() == LikeCollectEvent.LikeCollectAction.like_cancle){
            presenter.setBulletinGood(likeCollectEvent.getNeighbour(),false);
        }else if(likeCollectEvent.getAction() == LikeCollectEvent.LikeCollectAction.collect_ok){
            presenter.setBulletinCollected(likeCollectEvent.getNeighbour(),true);
        }else if(likeCollectEvent.getAction() == LikeCollectEvent.LikeCollectAction.collect_cancle){
            presenter.setBulletinCollected(likeCollectEvent.getNeighbour(),false);
        }
    }
}
