/*
 * Renders one neighbourhood bulletin row by filling the bound views from a
 * RequestBulletinList.NeighboursItemEntity and wiring every tap on the row. bindData reads the
 * item from getData(), fills author, community, text, time, the image grid and the like, comment
 * and collect counters, then attaches the click listeners. Each protected action goes through the
 * presenter's host fragment (runAfterLogin) or host activity (operateNeedLoginCheck). Like,
 * collect and comment actions also pass checkNeighbourhoodBinding, which compares the viewed
 * neighbourhood with the user's bound community. Like and collect taps change the shared item
 * object in place, redraw the button and post a LikeCollectNotice on the event bus.
 */
package com.welralio.yuebei.renderer.community;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.activity.common.ImageGalleryActivity;
import com.welralio.core.http.LoginManager;
import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.EventBus;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.linli.NeighboursDetailActivity;
import com.welralio.yuebei.activity.master.ServiceListActivity;
import com.welralio.yuebei.event.community.LikeCollectNotice;
import com.welralio.yuebei.community.BulletinPresenter;
import com.welralio.yuebei.entity.linli.CacheEntity;
import com.welralio.yuebei.entity.linli.NeighboursBulletinImagersList;
import com.welralio.yuebei.entity.linli.RequestBulletinList;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.session.CommunityManager;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.util.ClickFilter;
import com.welralio.yuebei.util.TimeFormatter;
import com.welralio.yuebei.util.emoji.MyEmojiTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.w4lle.library.NineGridlayout;

import java.util.ArrayList;
import java.util.List;

public class NeighbourListRenderer extends ListItemRenderer {

    @Bind(R.id.neighbours_list_item)
    RelativeLayout neighbourslistitem;
    @Bind(R.id.item_image_protrait)
    SimpleDraweeView itemImageProtrait;
    @Bind(R.id.item_image_sex)
    ImageView itemImageSex;
    @Bind(R.id.item_tv_name)
    TextView itemTvName;
    @Bind(R.id.item_tv_from)
    TextView itemTvFrom;
    @Bind(R.id.item_tv_flag)
    ImageView itemTvFlag;
    @Bind(R.id.item_tv_content)
    MyEmojiTextView itemTvContent;
    @Bind(R.id.item_photos_gv)
    NineGridlayout itemPhotosGv;

    @Bind(R.id.item_tv_help)
    TextView itemTvHelp;
    @Bind(R.id.item_tv_time)
    TextView itemTvTime;
    @Bind(R.id.item_tv_delete)
    TextView itemTvDelete;
    @Bind(R.id.item_tv_forward)
    TextView itemTvForward;


    @Bind(R.id.item_tv_comment)
    TextView itemTvComment;
    @Bind(R.id.item_tv_like)
    TextView itemTvLike;

    /**
     * A new adapter is created on every bind from the item's image list. After that, only the grid
     * uses it.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Presenter fixed at construction. It supplies the host fragment or host activity used for
     * progress, dialogs and login checks, and it carries out bulletin deletion.
     */
    BulletinPresenter listHost;
    /**
     * Set from getContext() each time bindData gets a non-null item. Listeners read it later for
     * the accent colour, so it holds the context of the most recent bind.
     */
    Context context;

    /**
     * The presenter is the only dependency passed in; all view state comes from getData() at bind
     * time.
     */
    public NeighbourListRenderer(BulletinPresenter presenter) {
        this.listHost = presenter;
    }

    /**
     * ScaleAnimation with only the four scale arguments pivots at the view's top-left corner and
     * grows it by 10% over 100 ms. fillAfter is not set, so the view snaps back to normal size
     * when the animation ends. It gives visual feedback only and does not affect what the tap
     * does.
     */
    private void playClickAnimation(View view) {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f);
        animation.setDuration(100);
        view.startAnimation(animation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.neighbours_list_item;
    }

    /**
     * Does nothing when getData() is null. Otherwise it overwrites text, icons and visibility and
     * replaces every listener, and the listeners capture the final item.
     */
    @Override
    public void bindData() {
        // The cast requires getData() to hold a NeighboursItemEntity; any other type throws
        // ClassCastException here.
        final RequestBulletinList.NeighboursItemEntity item = (RequestBulletinList.NeighboursItemEntity) getData();
        if (item != null) {
            context = getContext();
            itemTvName.setText(item.getMemberName());//帖子发起人姓名
            // The community name comes from CommunityPrefs, not from the item, so every row shows
            // the same "来自" community.
            itemTvFrom.setText("来自" + CommunityPrefs.getInstance().loadCommunity().getCommunityName());//小区名称
            ImageLoader.displayImage(item.getIconUrl(), itemImageProtrait);
            // Tapping the avatar opens ServiceListActivity for the author's memberId.
            itemImageProtrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is dropped when ClickFilter reports a repeat tap, or when the item's
                    // bulletinId is 0.
                    if (!ClickFilter.isFastClick() && item.getBulletinId() != 0) {
                        ServiceListActivity.start(itemTvName.getContext(), String.valueOf(item.getMemberId()));
                    }
                }
            });
            // The adapter and the Uri list below are built from the same getBulletinImagersList(),
            // so they share one order.
            photoAdapter = new PhotoAdapter(itemTvName.getContext(), item.getBulletinImagersList());
            itemPhotosGv.setAdapter(photoAdapter);
            // One Uri per image, in grid order. For example, tapping grid position 2 opens the
            // gallery on the third Uri. The list is captured by the listener, so a later bind does
            // not change it.
            final ArrayList<Uri> list = new ArrayList<Uri>();
            for (int i = 0; i < item.getBulletinImagersList().size(); i++) {
                list.add(Uri.parse(item.getBulletinImagersList().get(i).getIconUrl()));
            }
            // The position passed by the grid is used unchanged as the starting index in the
            // full-screen gallery.
            itemPhotosGv.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
                @Override
                public void onItemClick(View view, int position) {
                    //跳转到大图查看界面
                    ImageGalleryActivity.startWithList(itemTvName.getContext(), list, position);
                }
            });
            // Sex 0 sets the male icon and 1 sets the female icon. Any other value sets nothing
            // here.
            if (item.getMemberSex() == 0) {
                itemImageSex.setImageResource(R.mipmap.male);
            } else if (1 == item.getMemberSex()) {
                itemImageSex.setImageResource(R.mipmap.female);
            }
            //给 人才 标记类型
            if (1 == item.getMemberCategory()) {
                // Member category 1 shows the talent flag. Every other value sets it to GONE, so
                // it takes no layout space.
                itemTvFlag.setVisibility(View.VISIBLE);
                itemTvFlag.setImageResource(R.mipmap.flag_role_type_talent);
            }else{
                itemTvFlag.setVisibility(View.GONE);
            }
            // MyEmojiTextView receives the raw content, and TimeFormatter turns createTime into
            // the time label.
            itemTvContent.setText(item.getBulletinContent());//设置帖子的 内容
            //设置帖子类型
            itemTvHelp.setVisibility(View.GONE);
            //设置发帖时间文字
            itemTvTime.setText(TimeFormatter.format(item.getCreateTime()));
            // The author check needs a login and an exact string match between the session
            // memberId and the item's memberId, for example "42" equals String.valueOf(42). The
            // author gets a delete button; everyone else gets the collect toggle in the same spot.
            if (LoginManager.getInstance().isLogin() && UserManager.getInstance().getMemberId().equals(String.valueOf(item.getMemberId()))) {
                itemTvDelete.setVisibility(View.VISIBLE);
                itemTvForward.setVisibility(View.GONE);
                // Deleting has no fast-click filter. It shows the "正在删除中" progress before the
                // login check, then hands the item to listHost.deleteBulletin.
                itemTvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fragment host is preferred. The activity host is used only when no
                        // fragment is present, so delete runs through exactly one host.
                        if (null != listHost.getHostFragment()) {
                            ((BaseFragment) listHost.getHostFragment()).showProgress("正在删除中");
                            ((BaseFragment) listHost.getHostFragment()).runAfterLogin(new Runnable() {
                                @Override
                                public void run() {
                                    listHost.deleteBulletin(item);
                                }
                            });
                        } else if (listHost.getHostActivity() != null) {
                            // The activity path uses showProgressDialog and operateNeedLoginCheck;
                            // the presenter's deletion is the same as in the fragment path.
                            listHost.getHostActivity().showProgressDialog("正在删除中");
                            ((BaseActivity) listHost.getHostActivity()).operateNeedLoginCheck(new Runnable() {
                                @Override
                                public void run() {
                                    listHost.deleteBulletin(item);
                                }
                            });
                        }
                    }
                });
            } else {
                // Collect state: isCollection 1 draws the filled icon, the text "取消" and the
                // accent colour. Anything else draws the empty icon, "收藏" and grey #959595.
                itemTvDelete.setVisibility(View.GONE);
                itemTvForward.setVisibility(View.VISIBLE);
                //判断是否被收藏
                if (1 == item.getIsCollection()) {
                    //已经收藏
                    Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.icon_index_collect2);
                    // setCompoundDrawables uses the drawable's current bounds. Without setBounds
                    // the drawable keeps empty bounds and the icon does not show. The same pairing
                    // appears before every setCompoundDrawables call below.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    itemTvForward.setCompoundDrawables(drawable, null, null, null);
                    itemTvForward.setText("取消");
                    itemTvForward.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    //没有 收藏
                    Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.icon_index_collect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    itemTvForward.setCompoundDrawables(drawable, null, null, null);
                    itemTvForward.setText("收藏");
                    itemTvForward.setTextColor(Color.parseColor("#959595"));
                }
                // Collect toggle. After the fast-click and bulletinId checks, it plays the click
                // animation and then runs the toggle behind the host's login wrapper.
                itemTvForward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (!ClickFilter.isFastClick() && item.getBulletinId() != 0) {
                            playClickAnimation(view);
                            if (null != listHost.getHostFragment()) {
                                ((BaseFragment) listHost.getHostFragment()).runAfterLogin(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The toggle runs only when the viewed neighbourhood
                                        // matches the bound community. Otherwise
                                        // checkNeighbourhoodBinding may show its dialog and the
                                        // item stays unchanged.
                                        if (checkNeighbourhoodBinding()) {
                                            //可以操作
                                            int collectionsNumber = item.getCollectionsNumber();
                                            if (1 == item.getIsCollection()) {
                                                //已经收藏--对应 取消
                                                Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.icon_index_collect);
                                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                                itemTvForward.setCompoundDrawables(drawable, null, null, null);
                                                itemTvForward.setText("收藏");
                                                itemTvForward.setTextColor(Color.parseColor("#959595"));
                                                // The item's flag is flipped in place. The next
                                                // bindData on this same object, and any subscriber
                                                // reading it, sees the new state.
                                                item.setIsCollection(0);
                                                item.setCollectionsNumber(collectionsNumber);
                                                //发送收藏状态变更事件
                                                EventBus.getInstance().post(new LikeCollectNotice(LikeCollectNotice.LikeCollectStatus.collect_cancle, item));
                                            } else {
                                                //没有 收藏--对应 收藏
                                                Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.icon_index_collect2);
                                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                                itemTvForward.setCompoundDrawables(drawable, null, null, null);
                                                itemTvForward.setText("取消");
                                                itemTvForward.setTextColor(context.getResources().getColor(R.color.colorAccent));
                                                item.setIsCollection(1);
                                                item.setCollectionsNumber(collectionsNumber);
                                                //发送收藏状态变更事件
                                                EventBus.getInstance().post(new LikeCollectNotice(LikeCollectNotice.LikeCollectStatus.collect_ok, item));
                                            }
                                        }
                                    }
                                });
                            }
                            // Same toggle through the host activity's operateNeedLoginCheck when
                            // the presenter returns a host activity.
                            if (listHost.getHostActivity() != null) {
                                ((BaseActivity) listHost.getHostActivity()).operateNeedLoginCheck(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (checkNeighbourhoodBinding()) {
                                            //可以操作
                                            int collectionsNumber = item.getCollectionsNumber();
                                            if (1 == item.getIsCollection()) {
                                                //已经收藏--对应 取消
                                                Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.icon_index_collect);
                                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                                itemTvForward.setCompoundDrawables(drawable, null, null, null);
                                                itemTvForward.setText("收藏");
                                                itemTvForward.setTextColor(Color.parseColor("#959595"));
                                                item.setIsCollection(0);
                                                item.setCollectionsNumber(collectionsNumber);
                                                //发送收藏状态变更事件
                                                EventBus.getInstance().post(new LikeCollectNotice(LikeCollectNotice.LikeCollectStatus.collect_cancle, item));
                                            } else {
                                                //没有 收藏--对应 收藏
                                                Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.icon_index_collect2);
                                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                                itemTvForward.setCompoundDrawables(drawable, null, null, null);
                                                itemTvForward.setText("取消");
                                                itemTvForward.setTextColor(context.getResources().getColor(R.color.colorAccent));
                                                item.setIsCollection(1);
                                                item.setCollectionsNumber(collectionsNumber);
                                                //发送收藏状态变更事件
                                                EventBus.getInstance().post(new LikeCollectNotice(LikeCollectNotice.LikeCollectStatus.collect_ok, item));
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
            //评论数量
            itemTvComment.setText(String.valueOf(item.getCommentsNumber() == 0 ? "评论" : item.getCommentsNumber()));
            // Comment taps play the animation with no fast-click filter. After login and the
            // binding check, they open the detail screen with true; a tap on the row body passes
            // false.
            itemTvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playClickAnimation(view);
                    if (null != listHost.getHostFragment()) {
                        ((BaseFragment) listHost.getHostFragment()).runAfterLogin(new Runnable() {
                            @Override
                            public void run() {
                                if (checkNeighbourhoodBinding()) {
                                    //可以操作
                                    CacheEntity.setInstance(item);
                                    // CacheEntity.setInstance must run before start, because the
                                    // item is handed to NeighboursDetailActivity through that
                                    // holder, not through the launch call.
                                    NeighboursDetailActivity.start(itemTvName.getContext(), true);
                                }
                            }
                        });
                    }
                    if (listHost.getHostActivity() != null) {
                        ((BaseActivity) listHost.getHostActivity()).operateNeedLoginCheck(new Runnable() {
                            @Override
                            public void run() {
                                if (checkNeighbourhoodBinding()) {
                                    //可以操作
                                    CacheEntity.setInstance(item);
                                    NeighboursDetailActivity.start(itemTvName.getContext(), true);
                                }
                            }
                        });
                    }
                }
            });
            //设置赞的数量
            itemTvLike.setText(String.valueOf(item.getVeryGoodNumber() == 0 ? "赞" : item.getVeryGoodNumber()));//赞的总数
            // The count labels above mix a word and a number in one ternary. String.valueOf then
            // gives the word for 0 and the digits otherwise: 0 likes shows "赞", 3 likes shows "3".
            // Here isVeryGood 1 draws like2 in the accent colour; any other value draws like in
            // grey.
            if (1 == item.getIsVeryGood()) {
                //已赞
                Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.like2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemTvLike.setCompoundDrawables(drawable, null, null, null);
                itemTvLike.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                //未赞
                Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.like);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemTvLike.setCompoundDrawables(drawable, null, null, null);
                itemTvLike.setTextColor(Color.parseColor("#959595"));
            }
            // Like toggle. Like the collect toggle, it requires no rapid repeat tap, a non-zero
            // bulletinId, a login and a matching neighbourhood. It then adjusts the count locally
            // and posts like_ok or like_cancle.
            itemTvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (!ClickFilter.isFastClick() && item.getBulletinId() != 0) {
                        playClickAnimation(view);
                        if (null != listHost.getHostFragment()) {
                            ((BaseFragment) listHost.getHostFragment()).runAfterLogin(new Runnable() {
                                @Override
                                public void run() {
                                    if (checkNeighbourhoodBinding()) {
                                        //可以操作
                                        int veryGoodNumber = item.getVeryGoodNumber();
                                        if (1 == item.getIsVeryGood()) {
                                            //已赞--对应 取消
                                            int i = veryGoodNumber - 1;
                                            // Unliking subtracts one. For example, a count of 1
                                            // gives i = 0, so the label falls back to the word
                                            // "赞".
                                            itemTvLike.setText(String.valueOf(i == 0 ? "赞" : i));
                                            Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.like);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            itemTvLike.setCompoundDrawables(drawable, null, null, null);
                                            itemTvLike.setTextColor(Color.parseColor("#959595"));
                                            // The item's flag and count are updated with the UI,
                                            // so later taps compute from the new count.
                                            item.setIsVeryGood(0);
                                            item.setVeryGoodNumber(i);
                                            //发送点赞状态变更事件
                                            EventBus.getInstance().post(new LikeCollectNotice(LikeCollectNotice.LikeCollectStatus.like_cancle, item));
                                        } else {
                                            //未赞--对应 赞
                                            int i = veryGoodNumber + 1;
                                            // Liking adds one. For example, a count of 4 gives i =
                                            // 5 and the label "5".
                                            itemTvLike.setText(String.valueOf(i == 0 ? "赞" : i));
                                            Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.like2);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            itemTvLike.setCompoundDrawables(drawable, null, null, null);
                                            itemTvLike.setTextColor(context.getResources().getColor(R.color.colorAccent));
                                            item.setIsVeryGood(1);
                                            item.setVeryGoodNumber(i);
                                            //发送点赞状态变更事件
                                            EventBus.getInstance().post(new LikeCollectNotice(LikeCollectNotice.LikeCollectStatus.like_ok, item));
                                        }
                                    }
                                }
                            });
                        }
                        // Same like toggle through the host activity's operateNeedLoginCheck when
                        // one is present.
                        if (listHost.getHostActivity() != null) {
                            ((BaseActivity) listHost.getHostActivity()).operateNeedLoginCheck(new Runnable() {
                                @Override
                                public void run() {
                                    if (checkNeighbourhoodBinding()) {
                                        //可以操作
                                        int veryGoodNumber = item.getVeryGoodNumber();
                                        if (1 == item.getIsVeryGood()) {
                                            //已赞--对应 取消
                                            int i = veryGoodNumber - 1;
                                            itemTvLike.setText(String.valueOf(i == 0 ? "赞" : i));
                                            Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.like);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            itemTvLike.setCompoundDrawables(drawable, null, null, null);
                                            itemTvLike.setTextColor(Color.parseColor("#959595"));
                                            item.setIsVeryGood(0);
                                            item.setVeryGoodNumber(i);
                                            //发送点赞状态变更事件
                                            EventBus.getInstance().post(new LikeCollectNotice(LikeCollectNotice.LikeCollectStatus.like_cancle, item));
                                        } else {
                                            //未赞--对应 赞
                                            int i = veryGoodNumber + 1;
                                            itemTvLike.setText(String.valueOf(i == 0 ? "赞" : i));
                                            Drawable drawable = itemTvName.getContext().getResources().getDrawable(R.mipmap.like2);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            itemTvLike.setCompoundDrawables(drawable, null, null, null);
                                            itemTvLike.setTextColor(context.getResources().getColor(R.color.colorAccent));
                                            item.setIsVeryGood(1);
                                            item.setVeryGoodNumber(i);
                                            //发送点赞状态变更事件
                                            EventBus.getInstance().post(new LikeCollectNotice(LikeCollectNotice.LikeCollectStatus.like_ok, item));
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            });
            // Tapping the row body needs neither login nor the binding check. Only repeat taps are
            // filtered, and the detail screen opens with false.
            neighbourslistitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickFilter.isFastClick()) {
                        // The item is stored before the detail activity starts, so that screen can
                        // read it.
                        CacheEntity.setInstance(item);
                        NeighboursDetailActivity.start(getContext(), false);
                    }
                }
            });
        }
    }

    /**
     * Returns true only when the neighbourhood being viewed (from CommunityPrefs) has the same id
     * as the user's bound community (from CommunityManager). For example, "12" and "12" give true,
     * while a null or different neighbourhood id gives false.
     */
    public boolean checkNeighbourhoodBinding() {
        String communityId = CommunityManager.getInstance().getCommunityId();
        String neighbourhoodsId = CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId();
        boolean bindCommunity = CommunityManager.getInstance().hasCommunity();
        // The null guard means a missing neighbourhood id counts as a mismatch instead of
        // throwing.
        boolean euqals = neighbourhoodsId != null && neighbourhoodsId.equals(communityId);
        // The explanatory dialog is shown only when a host fragment exists. With only a host
        // activity, a mismatch returns false without any message.
        if (null != listHost.getHostFragment() && !euqals) {
            //需要判断 是否已经 绑定了小区 且判断是否等于当前小区
            listHost.getHostFragment().showQueryDialog("温馨提示", "当前小区:" + CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsName() +
                    "\n" + (bindCommunity ? "您已绑定：" + CommunityManager.getInstance().getCommunityName() + "小区" : "您尚未绑定小区") +
                    "\n\n为了小区的和谐，只能进入绑定的小区参与小区互动，发布帖子，了解小区信息。", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Each of the two buttons only dismisses the dialog. bindCommunity just
                    // chooses the positive label, "知道了" or "去绑定".
                    dialogInterface.dismiss();
                }
            }, bindCommunity ? "知道了" : "去绑定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }, "取消");
            // A mismatch that was explained in the dialog always reports false, so the caller
            // skips the action.
            return false;
        }
        // Reached on a match, or on a mismatch with no host fragment. In both cases the comparison
        // result is returned.
        return euqals;
    }

    /**
     * Feeds the nine-image grid from the bulletin's image entries, one view per entry, in list
     * order.
     */
    class PhotoAdapter extends com.w4lle.library.NineGridAdapter {
        public PhotoAdapter(Context context, List<NeighboursBulletinImagersList> list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            // A null image list yields zero cells instead of failing.
            return list == null ? 0 : list.size();
        }

        @Override
        public View getView(int position, View convertView) {
            // A new view is built on every call, and convertView is never reused. Centre-crop
            // fills the cell, and the #f5f5f5 background shows while the image loads.
            SimpleDraweeView view = new SimpleDraweeView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setBackgroundColor(Color.parseColor("#f5f5f5"));
            // MATCH_PARENT on both axes lets the grid layout decide each cell's size.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // The entry at position must be a NeighboursBulletinImagersList; its iconUrl is the
            // same URL used for the gallery Uri at that index.
            ImageLoader.displayImage(((NeighboursBulletinImagersList) list.get(position)).getIconUrl(), view);
            return view;
        }
    }
}
