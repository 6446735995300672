package com.welralio.yuebei.api;

/**
 * Codes naming each server request. ApiClient.request takes one of them, as LoginInputFragment
 * does with requestIdentifyingCode. Inserting or reordering constants changes the ordinal() of
 * every later constant, so check any code that stores or compares ordinals before editing this
 * list.
 */
public enum ApiRequestCode
{
	/**
	 * One code serves login, registration and password reset. LoginInputFragment sends the number
	 * as "phoneNumber" and reads the reply as IdentifyCodeData.
	 */
	requestIdentifyingCode,//登录 用户注册 密码重置 获取验证码

	requestAppLogin,//app登录
	/**
	 * Carries the same description as requestAppLogin but is a separate constant with its own
	 * name, so the two are not interchangeable where a name or ordinal is compared.
	 */
	login2,//app登录

	//认证类
	requestCategoryBulletinList,//公告分类列表
	requestReleaseBulletin,//发布公告
	requestPublicBulletinList,//公告列表
	requestBulletinList,// 认证后 公告信息列表
	requestBulletinDetails,// 公告详情
	requestPublicBulletinDetails,// 公开公告详情
	requestGoodOrCancelBulletin,// 点赞或取消公告
	requestCollectionsOrCancelBulletin,// 收藏或取消公告
	requestCommentsBulletin,// 评论公告或提问
	requestReportBulletin,//公告举报
	requestDeleteBulletin,//删除公告信息
	requestOpenCityRegionList,// 开通城市列表
	requestOpenRegionList,//获取开通的市或区
	requestAppLogout,//app退出
	requestPersonalBulletinInfo,//用户主页公告信息列表
	requestPersonalInfo,//用户资料
	requestPersonalHomepageInfo,//个人主页信息与头像修改

	requestPersonal,//非公开会员信息，用于个人公告详情页

	//其它类
	BulletinInfo,
	requestAddFeedback,//提交反馈
	requestProvidersIndustryCategoryMenuList,//商家行业类型
	requestProvidersGoodsDetail,//商家商品详情
	requestProvidersMenuList,//商家商品列表
	requestProvidersDetails,//商家详情
	requestProvidersIndustryList,//商家列表
	requestProvidersMenuOrderList,//商家商品订单列表
	requestProvidersMenuOrderDetails,//商家商品订单详情
	requestCancelProvidersMenuOrder,//取消商家商品订单
	requestReceivingProvidersMenuOrder,//确认收货商家商品订单
	/**
	 * Combined apply-or-cancel return code. Separate apply and cancel codes also exist further
	 * down, so a caller must pick the one it means.
	 */
	requestApplyOrCancelBackProvidersMenuOrder,//申请或取消退货商家商品订单
	requestUpdatePersonalHomepageInfo,//修改会员签名
	requestMyVouchers,//我的购物券
	uploadNoLoginPhoto,//上传未认证图片
	requestCollectionsList,//收藏列表
	requestRemindProvidersMenuOrder,//商家订单提醒
	requestCollectionOrCancelProvidersMenu,//商品收藏或取消
	requestAddProvidersMenu,//评论商家商品
	neighbourhoodsStorage,//发布者的所有的公告的内邻里信息
	requestBindingNeighbourhoods,//绑定邻里
	requestSetClientId,//上报pushId
	requestVersionUpdate,//版本更新
	myVouchersByProviders,//发布者的购买券
	requestCategoryMessageAppList,//发布者分类下的信息
	requestMessageAppList,//发布者资讯列表
	getBenefits,//获取福利信息
	payProvidersMenuGoods, // 支付商家商品订单
	requestAliPayOrderString,//重新获取支付宝加密串
	requestApplyBackProvidersMenuOrder,//申请退货商家商品订单
	requestCancelBackProvidersMenuOrder,//取消退货商家商品订单
	requestProvidersGroupOrderList,//获取商家拼团活动订单
	requestProvidersGroupActivitiesDetails,//当前商家拼团活动的详情里面的详情
	requestProvidersGroupOrderDetails,//当前商家拼团活动下的订单
	requestProvidersGroupActivitiesList,//获取活动列表
	requestMarvellousProvidersGroupActivities,//获取离我最近的一个商家的拼团活动
	requestProvidersGroupDetails,
	requestPurchaseProvidersGroup,//购买商家拼团活动
	payProvidersGroupOrder,//支付商家拼团活动订单
	requestReceivingProvidersGroupOrder,//商家拼团活动提货接口
	requestAddTalentMemberApply,//申请任服会员
	requestTalentMemberDetail,//获取任服会员信息
	requestApplyNeighbourhoodsUpdate,//申请修改邻里
	requestApplyNeighbourhoodsUpdateDetails,//修改邻里的详情
	requestProvidersCategoryMenuList,//商家分类下的列表
	requestMyTalentServiceList,//我的任服列表

	//IM相关
	requestImLogin,//IM-登陆
	/**
	 * The IM group starts with requestImLogin above. Every constant in it is prefixed requestIm
	 * and described with "IM-".
	 */
	requestImMemberSetting,//IM-更新用户配置
	requestImFindMember,//IM-精准查找会员
	requestImMemberInfo,//IM-获取用户信息
	requestImMemberBlockList,//IM-获取黑名单列表
	requestImDeleteMemberBlock,//IM-删除用户黑名单
	requestImAddMemberBlock,//IM-增加用户黑名单
	requestImAddFriendRequest,//IM-发送添加好友请求
	requestImAddFriendResponse,//IM-响应添加好友请求
	requestImDeleteFriend,//IM-删除好友
	requestImFriendRemarkSetting,//IM-修改好友备注
	requestImFriendGroupList,//IM-好友分组信息
	requestImDiscussionGroupCreate,//IM-创建讨论组
	requestImDiscussionGroupExit,//IM-退出讨论组
	requestImDiscussionGroupInfo,//IM-获取讨论组信息
	requestImDiscussionGroupList,//IM-获取讨论组列表
	requestImInvitationMemberForDiscussionGroup,//IM-邀请用户加入/踢出讨论组

	requestProfessionListToTalent,//获取发布任服可选择的职业
	talentMemberControlProfession,//控制是否显示职业
	requestGetProductDrawMoneyBank,//获取商户提款银行
	requestGetProvidersDrawAccount,//获取商家提现账号
	getProvidersDrawFlowList,//商家提现明细
	requestManagerAppProvidersApplySetDrawAccount,//邮箱中设置提现链接的请求
	setAccDrawAccount,//真正设置提现的请求
	getProvidersDrawFlowMessage,//获取最新一笔的提现流水
	requestManagerAppProvidersApplyDrawAccount,//邮箱中提现链接的请求
	requestProvidersDrawMoney,//商家提现
	requestTalentServiceDetail,//任服详情
	requestCommentsTalentServiceList,// 任服评论列表
	requestMyProfessionList,//我的接受的职业列表
	requestProfessionSkillList,
	requestTalentList,//任服列表
	requestProvidersCategoryList,//商家分类信息
	requestAddTalentService,//新增任服
	requestUpdateTalentService,//修改任服
	requestCollectionsOrCancelTalentService,//收藏和取消收藏任服
	requestCommentsTalentService,//评论任服
	requestAppAddAddress,//新增地址
	requestAppAddressList,//地址列表
	requestAppAddressDetails,//地址详情
	requestAppUpdateAddress,//更新地址
	requestAppDeleteAddress,//删除地址
	requestAppSetDefaultAddress,//设为默认
	requestDialogueRecord,
	requestTalentServiceUp,//任服上架
	requestTalentServiceDown,//任服下架
	deleteTalentService,//删除任服
	updateTalentServiceStock,//仓库管理-修改库存
	requestReportTalentService,//举报任服
	requestNeighbourhoodsCollectionsList,//收藏夹-公告
	requestNeighbourhoodsTalentServiceCollectionsList,//收藏夹-任服
	requestAddTalentServiceOrder,//创建任务
	payTalentServiceOrder,//任务支付
	requestHomePageHead,//享服首页 大图等信息
	getTalentServiceOrderDetail,//任务详情
	deleteMyTalentServiceOrder,//删除任务
	refuseTalentServiceOrder,//拒绝接受任务
	cancelTalentServiceOrder,//取消任务
	applyTalentServiceOrderRefund,//申请退款
	acceptTalentServiceOrder,//接受任务
	processDDZFTalentServiceOrder,//处理担保支付的任务（抢客单）
	agreeTalentServiceOrderRefund,//同意退款
	getMyTalentServiceOrderList,//获取我的任服，用户：包含未处理，已处理
	getMySaleTalentServiceOrderList,//同上，不过另一种状态用户:未处理，已成交
	requestAdvertisement,//信息流广告列表
	updateTalentServiceOrderPrice,//修改任务价格
	confirmOrderHaveToReturn,//确定这笔回款回款了
	getTalentServiceOrderRefundDetail,//获取任务退操作信息
	completeTalentServiceOrder,//同意完工
	updateTalentServiceOrderRefund,//修改退款理由
	addTSORefundCertificate,//上传退款凭证图片
	getMemberAccountMessage,//会员账户信息
	setMemberDrawAccount,//设置会员提现账号
	requestSetMemberDrawAccountCode,//邮箱设置提现账号确认
	requestMemberApplyDraw,//会员申请提现
	getMemberDrawFlowList,//会员提现明细
	getMemberBillList,//会员流水
	requestApplyMemberDrawCode,//使用邮箱申请提现接口
	getTalentServiceDescription,//获取商品描述富文本
	autoAvailableRedPackets,//自动领取红包
	requestProvidersAdvertisementList,//商家广告列表
}
