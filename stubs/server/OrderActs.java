/**
 * The server stand-in's order acts: goods orders from the shop (goodsOrders), group and solo buys (groupOrders) and
 * orders of masters' services (talentOrders), as buyer and as seller. An order is made from what the app sends; its
 * amounts come from the shop's goods (ShopActs' goods), the group buy's prices or the service's (talentServices),
 * less a voucher of the member (memberVouchers, then used). The part paid from the wallet (walletAmount) leaves the
 * member's balance (MineActs' allBanlance) when the order is made and goes back when it is cancelled or refunded; an
 * order whose whole amount the wallet pays is paid at once, any other waits for payment. The pay acts answer the
 * channel's parameters and leave the order unpaid, as the payment stand-ins report unpaid. Amounts are in
 * thousandths of a yuan.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import server.ApiServer.Access;
import server.ApiServer.Call;
import server.ApiServer.Refused;

import static server.HomeActs.number;
import static server.HomeActs.page;
import static server.HomeActs.text;
import static server.Store.date;

public class OrderActs {

    static final String NOT_FOUND = "订单不存在";
    static final String WRONG_STATE = "订单状态已改变，请刷新后重试";
    /** Minutes a service order may wait for payment. */
    static final String PAYMENT_TIME_LIMIT = "15";
    /** The goods order list's tabs (全部 待确认 待收货 已完成 已取消 退单中 退款中): the states each lists. */
    private static final List<List<String>> GOODS_TABS = Arrays.asList(null, Arrays.asList("1"), Arrays.asList("3", "4"),
            Arrays.asList("5"), Arrays.asList("6", "7"), Arrays.asList("-1"), Arrays.asList("8", "9"));
    /** The seller's tabs (status 1 待支付 … 5 已完成): the service order states each lists. */
    private static final List<List<String>> SALE_TABS = Arrays.asList(Arrays.asList("1"), Arrays.asList("2"),
            Arrays.asList("3", "4"), Arrays.asList("0", "8", "9", "11"),
            Arrays.asList("5", "6", "71", "72", "73", "74", "75", "76", "77", "100", "101", "102"));

    /** Days each side has to act on a service order. */
    static final int PROCESS_DAYS = 3;
    /** How long after it was ordered a delivered goods order is confirmed by itself. */
    static final long AUTO_CONFIRM = 2 * 24 * 3600 * 1000L;

    private final Store store;

    public OrderActs(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.act("requestAddProvidersMenu", Access.MEMBER, this::requestAddProvidersMenu);
        server.act("payProvidersMenuGoods", Access.MEMBER, call -> pay(call, goodsOrder(call), "2"));
        server.act("requestProvidersMenuOrderList", Access.MEMBER, this::requestProvidersMenuOrderList);
        server.act("requestProvidersMenuOrderDetails", Access.MEMBER, call -> goodsDetail(goodsOrder(call)));
        server.act("requestCancelProvidersMenuOrder", Access.MEMBER, this::requestCancelProvidersMenuOrder);
        server.act("requestReceivingProvidersMenuOrder", Access.MEMBER, call -> goodsStep(call, "3,4", "5"));
        server.act("requestApplyBackProvidersMenuOrder", Access.MEMBER, this::requestApplyBackProvidersMenuOrder);
        server.act("requestCancelBackProvidersMenuOrder", Access.MEMBER, this::requestCancelBackProvidersMenuOrder);
        server.act("requestPurchaseProvidersGroup", Access.MEMBER, this::requestPurchaseProvidersGroup);
        server.act("payProvidersGroupOrder", Access.MEMBER, call -> pay(call, groupOrder(call), "9"));
        server.act("requestReceivingProvidersGroupOrder", Access.MEMBER, call -> {
            step(groupOrder(call), "2,3", "4");
            return success(1);
        });
        server.act("requestAddTalentServiceOrder", Access.MEMBER, this::requestAddTalentServiceOrder);
        server.act("payTalentServiceOrder", Access.MEMBER, call -> pay(call, talentOrder(call, true), "1"));
        server.act("getMyTalentServiceOrderList", Access.MEMBER, call -> talentList(call, "buyerMemberId", null));
        server.act("getMySaleTalentServiceOrderList", Access.MEMBER, call -> talentList(call, "salerMemberId",
                SALE_TABS.get(Math.max(0, Math.min(4, (int) number(call.param("status"), 1) - 1)))));
        server.act("getTalentServiceOrderDetail", Access.MEMBER, this::getTalentServiceOrderDetail);
        server.act("cancelTalentServiceOrder", Access.MEMBER, this::cancelTalentServiceOrder);
        server.act("deleteMyTalentServiceOrder", Access.MEMBER, this::deleteMyTalentServiceOrder);
        server.act("completeTalentServiceOrder", Access.MEMBER, this::completeTalentServiceOrder);
        server.act("applyTalentServiceOrderRefund", Access.MEMBER, this::applyTalentServiceOrderRefund);
        server.act("addTSORefundCertificate", Access.MEMBER, this::addTSORefundCertificate);
        server.act("acceptTalentServiceOrder", Access.MEMBER, this::acceptTalentServiceOrder);
        server.act("refuseTalentServiceOrder", Access.MEMBER, this::refuseTalentServiceOrder);
        server.act("updateTalentServiceOrderPrice", Access.MEMBER, this::updateTalentServiceOrderPrice);
        server.act("agreeTalentServiceOrderRefund", Access.MEMBER, this::agreeTalentServiceOrderRefund);
        server.act("updateTalentServiceOrderRefund", Access.MEMBER, this::updateTalentServiceOrderRefund);
        server.act("confirmOrderHaveToReturn", Access.MEMBER, this::confirmOrderHaveToReturn);
        server.act("getTalentServiceOrderRefundDetail", Access.MEMBER, this::getTalentServiceOrderRefundDetail);
    }

    // ---- goods orders

    /**
     * {providersId, consignor, address, smsPhone, expectedTime, payment, goodsIds, quantity, price (comma-joined),
     * comments, vouchersUserId?, walletAmount, outpayAmount}: makes the goods order, priced from the shop's goods
     * less the voucher; the wallet pays walletAmount at once. Answers {orderId, orderPrice, success 1}.
     */
    JsonElement requestAddProvidersMenu(Call call) throws Refused {
        JsonObject shop = store.find("providers", "providersId", call.required("providersId", "请选择商家"));
        if (shop == null) {
            throw new Refused("商家不存在");
        }
        String[] ids = call.required("goodsIds", "请选择商品").split(",");
        String[] counts = call.required("quantity", "请选择商品").split(",");
        JsonArray goodsList = new JsonArray();
        long total = 0;
        for (int i = 0; i < ids.length; i++) {
            JsonObject goods = store.find("goods", "goodsId", ids[i].trim());
            int quantity = i < counts.length ? (int) number(counts[i].trim()) : 0;
            if (goods == null || quantity <= 0) {
                throw new Refused("商品不存在");
            }
            if (quantity > goods.get("stock").getAsInt()) {
                throw new Refused(text(goods, "name") + "库存不足");
            }
            JsonObject item = new JsonObject();
            for (String field : new String[]{"goodsId", "name", "imager", "unit"}) {
                item.addProperty(field, text(goods, field));
            }
            item.addProperty("price", (long) number(text(goods, "price")));
            item.addProperty("quantity", quantity);
            goodsList.add(item);
            total += (long) number(text(goods, "price")) * quantity;
        }
        call.required("consignor", "请填写联系人");
        call.required("expectedTime", "请选择送达时间");
        JsonObject order = new JsonObject();
        order.addProperty("memberId", call.session.memberId);
        order.addProperty("providersId", text(shop, "providersId"));
        for (String field : new String[]{"consignor", "address", "smsPhone", "expectedTime", "comments"}) {
            order.addProperty(field, call.param(field) == null ? "" : call.param(field));
        }
        order.add("goodsList", goodsList);
        order.addProperty("price", total);
        long voucher = useVoucher(call, text(shop, "providersId"), total);
        if (voucher > 0) {
            order.addProperty("vouchersMoney", String.valueOf(voucher));
        }
        charge(call, order, total - voucher, true);
        order.addProperty("isApplyBackOrder", 0);
        for (JsonElement item : goodsList) {
            JsonObject goods = store.find("goods", "goodsId", text(item.getAsJsonObject(), "goodsId"));
            int quantity = item.getAsJsonObject().get("quantity").getAsInt();
            goods.addProperty("stock", goods.get("stock").getAsInt() - quantity);
            goods.addProperty("sales", goods.get("sales").getAsInt() + quantity);
        }
        store.insert("goodsOrders", "orderId", order);
        return created(order, total - voucher);
    }

    /** {status (the tab), currentIndex, pageCount}: {ordersList}, a page of the member's goods orders, newest first. */
    JsonElement requestProvidersMenuOrderList(Call call) {
        List<String> states = GOODS_TABS.get(Math.max(0, Math.min(6, (int) number(call.param("status"), 0))));
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : store.table("goodsOrders")) {
            String state = "1".equals(text(order, "isApplyBackOrder")) ? "-1" : text(order, "status");
            if (call.session.memberId.equals(text(order, "memberId")) && (states == null || states.contains(state))) {
                orders.add(goodsDetail(order));
            }
        }
        orders.sort(Comparator.comparing((JsonObject o) -> o.get("orderId").getAsLong()).reversed());
        JsonObject data = new JsonObject();
        data.add("ordersList", page(call, orders));
        return data;
    }

    /**
     * {orderId}: cancels a goods order that waits for payment or for the shop (1, 2 → 7), or a group order that waits
     * for payment (9 → 10) or for its group or the shop (0, 1 → 6); the wallet's part goes back.
     */
    JsonElement requestCancelProvidersMenuOrder(Call call) throws Refused {
        JsonObject order = store.find("groupOrders", "orderId", String.valueOf(call.param("orderId")));
        if (order != null && call.session.memberId.equals(text(order, "memberId"))) {
            step(order, "9,0,1", "9".equals(text(order, "status")) ? "10" : "6");
            refund(order);
            return success(1);
        }
        order = goodsOrder(call);
        step(order, "1,2", "7");
        refund(order);
        return success(1);
    }

    /** {orderId, reason}: applies to return an order on its way or delivered (3, 4): isApplyBackOrder 1. */
    JsonElement requestApplyBackProvidersMenuOrder(Call call) throws Refused {
        JsonObject order = goodsOrder(call);
        String reason = call.required("reason", "请选择退单原因");
        step(order, "3,4", text(order, "status"));
        order.addProperty("isApplyBackOrder", 1);
        order.addProperty("memberApplyRefundOrderReson", reason);
        return success(1);
    }

    /** {orderId}: withdraws the return the member applied for (isApplyBackOrder 0). */
    JsonElement requestCancelBackProvidersMenuOrder(Call call) throws Refused {
        JsonObject order = goodsOrder(call);
        if (!"1".equals(text(order, "isApplyBackOrder"))) {
            throw new Refused(WRONG_STATE);
        }
        order.addProperty("isApplyBackOrder", 0);
        return success(1);
    }

    /** Moves the member's goods order from one of the states to the next: {success 1}. */
    private JsonElement goodsStep(Call call, String from, String to) throws Refused {
        step(goodsOrder(call), from, to);
        return success(1);
    }

    /** The member's goods order of {orderId}. */
    private JsonObject goodsOrder(Call call) throws Refused {
        JsonObject order = store.find("goodsOrders", "orderId", String.valueOf(call.param("orderId")));
        if (order == null || !call.session.memberId.equals(text(order, "memberId"))) {
            throw new Refused(NOT_FOUND);
        }
        return order;
    }

    /** The goods order as OrderInfoEntity reads it. */
    private JsonObject goodsDetail(JsonObject row) {
        JsonObject order = row.deepCopy();
        JsonObject shop = store.find("providers", "providersId", text(row, "providersId"));
        order.addProperty("providersName", text(shop, "providersName"));
        order.addProperty("providersNo", text(shop, "providersNo"));
        order.addProperty("providersTel", text(shop, "serviceCalls"));
        order.addProperty("memberName", text(row, "consignor"));
        order.addProperty("memberNo", text(row, "smsPhone"));
        order.addProperty("expectTime", text(row, "expectedTime"));
        order.addProperty("paymentName", paymentName(text(row, "payment")));
        order.addProperty("systemTime", date(store.now()));
        order.addProperty("autoTime", date(time(text(row, "createTime")) + AUTO_CONFIRM));
        for (JsonElement item : order.getAsJsonArray("goodsList")) {
            item.getAsJsonObject().addProperty("cart_nums", item.getAsJsonObject().get("quantity").getAsInt());
        }
        return order;
    }

    // ---- group and solo buys

    /**
     * {providersGroupActivitiesId, providersId, consignor, address, contactPhone, payment, quantity, orderCategory (1
     * group, 2 solo), vouchersUserId?, walletAmount, outpayAmount}: buys into the group buy at its group or solo price
     * less the voucher. Paid, a solo buy waits for the shop (1) and a group one for its group (0) until the group has
     * its minimum number, when all its paid orders move on to the shop (1); unpaid, it waits for payment (9).
     */
    JsonElement requestPurchaseProvidersGroup(Call call) throws Refused {
        JsonObject buy = store.find("groupBuys", "providersGroupActivitiesId", String.valueOf(call.param("providersGroupActivitiesId")));
        if (buy == null) {
            throw new Refused("拼团活动不存在");
        }
        boolean group = "1".equals(call.param("orderCategory"));
        long quantity = (long) number(call.required("quantity", "请选择购买数量"));
        long total = (long) number(text(buy, group ? "groupPurchasePrice" : "alonePurchasePrice")) * quantity;
        JsonObject order = new JsonObject();
        order.addProperty("memberId", call.session.memberId);
        order.addProperty("providersId", text(buy, "providersId"));
        order.addProperty("providersGroupActivitiesId", text(buy, "providersGroupActivitiesId"));
        order.addProperty("orderCategory", group ? "1" : "2");
        order.addProperty("quantity", String.valueOf(quantity));
        order.addProperty("price", String.valueOf(total));
        for (String field : new String[]{"consignor", "address", "contactPhone"}) {
            order.addProperty(field, call.param(field) == null ? "" : call.param(field));
        }
        long voucher = useVoucher(call, text(buy, "providersId"), total);
        order.addProperty("vouchersMoney", String.valueOf(voucher));
        charge(call, order, total - voucher, true);
        boolean paid = "1".equals(text(order, "status"));
        order.addProperty("status", !paid ? "9" : group ? "0" : "1");
        long sold = 0;
        boolean first = true;
        for (JsonObject other : store.table("groupOrders")) {
            if (text(buy, "providersGroupActivitiesId").equals(text(other, "providersGroupActivitiesId"))
                    && ShopActs.JOINED.contains(text(other, "status"))) {
                sold += (long) number(text(other, "quantity"));
                first = false;
            }
        }
        order.addProperty("isHead", first ? "1" : "0");
        store.insert("groupOrders", "orderId", order);
        if (group && paid && sold + quantity >= (long) number(text(buy, "minimumNumber"))) {
            for (JsonObject other : store.table("groupOrders")) {
                if (text(buy, "providersGroupActivitiesId").equals(text(other, "providersGroupActivitiesId"))
                        && "0".equals(text(other, "status"))) {
                    other.addProperty("status", "1");
                }
            }
        }
        return created(order, total - voucher);
    }

    /** The member's group order of {orderId}. */
    private JsonObject groupOrder(Call call) throws Refused {
        JsonObject order = store.find("groupOrders", "orderId", String.valueOf(call.param("orderId")));
        if (order == null || !call.session.memberId.equals(text(order, "memberId"))) {
            throw new Refused(NOT_FOUND);
        }
        return order;
    }

    // ---- masters' service orders

    /**
     * {talentServiceId, serviceMode, serviceCount, contactName?, mobile?, address?, serviceTime?, masterAddress?,
     * payment, walletAmount, outpayAmount, ...}: orders the service, priced from the service (price x count, plus the
     * call-out fee or the fixed freight); one's own service, a service off sale or beyond its stock is refused.
     * Answers {orderId, orderPrice, success 1}.
     */
    JsonElement requestAddTalentServiceOrder(Call call) throws Refused {
        JsonObject service = store.find("talentServices", "talentServiceId", String.valueOf(call.param("talentServiceId")));
        if (service == null || !"0".equals(text(service, "status")) || "1".equals(text(service, "isProhibitService"))) {
            throw new Refused("该服务已下架");
        }
        if (call.session.memberId.equals(text(service, "memberId"))) {
            throw new Refused("您不能购买自己的服务");
        }
        long count = (long) number(call.required("serviceCount", "请选择购买数量"));
        if (count <= 0 || count > (long) number(text(service, "stock"))) {
            throw new Refused("达人服务库存不足！");
        }
        String mode = text(service, "serviceMode");
        long fee = "1".equals(mode) ? (long) number(text(service, "upperDoorAmount"), 0)
                : "4".equals(mode) && "3".equals(text(service, "freightType")) ? (long) number(text(service, "serviceFreifht"), 0) : 0;
        long unitPrice = (long) number(text(service, "price"));
        long total = unitPrice * count + fee;
        JsonObject member = store.find("members", "memberId", call.session.memberId);
        JsonObject saler = store.find("members", "memberId", text(service, "memberId"));
        JsonObject order = new JsonObject();
        order.addProperty("buyerMemberId", call.session.memberId);
        order.addProperty("buyerName", text(member, "memberName"));
        order.addProperty("buyerIconUrl", text(member, "iconUrl"));
        order.addProperty("salerMemberId", text(service, "memberId"));
        order.addProperty("salerName", text(saler, "memberName"));
        order.addProperty("salerIconUrl", text(saler, "iconUrl"));
        order.addProperty("salerPhoneNumber", text(saler, "phoneNumber"));
        for (String field : new String[]{"talentServiceId", "talentServiceName", "professionSkillName", "unit",
                "freightType", "serviceFreifht"}) {
            order.addProperty(field, text(service, field));
        }
        order.addProperty("serviceFreifht", String.valueOf((long) number(text(service, "serviceFreifht"), 0)));
        order.addProperty("serviceMode", mode);
        order.addProperty("serviceCount", String.valueOf(count));
        order.addProperty("unitPrice", String.valueOf(unitPrice));
        order.addProperty("upperDoorAmount", "1".equals(mode) ? String.valueOf(fee) : "0");
        order.addProperty("consignor", call.param("contactName") == null ? text(member, "memberName") : call.param("contactName"));
        order.addProperty("mobile", call.param("mobile") == null ? text(member, "phoneNumber") : call.param("mobile"));
        order.addProperty("smsPhone", text(order, "mobile"));
        order.addProperty("serviceAddress", "2".equals(mode) ? String.valueOf(call.param("masterAddress"))
                : call.param("address") == null ? "" : call.param("address"));
        order.addProperty("serviceTime", call.param("serviceTime") == null ? "" : call.param("serviceTime"));
        order.addProperty("creatTime", date(store.now()));
        order.add("mainImages", service.has("mainImgs") ? service.get("mainImgs").deepCopy() : new JsonArray());
        order.addProperty("delStatus", "0");
        charge(call, order, total, false);
        order.addProperty("totalPrice", String.valueOf(total));
        order.addProperty("outpayPrice", text(order, "outpayAmount"));
        store.insert("talentOrders", "serviceOrderId", order);
        service.addProperty("stock", String.valueOf((long) number(text(service, "stock")) - count));
        order.addProperty("orderId", text(order, "serviceOrderId"));
        return created(order, total);
    }

    /**
     * {currentIndex, pageCount} (the buyer's) or {status (the seller's tab 1-5), ...}: {paymentTimeLimit (minutes),
     * systemTime, talentOrderList}, a page of the member's service orders on that side, newest first; the buyer's
     * deleted ones left out.
     */
    private JsonElement talentList(Call call, String side, List<String> states) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : store.table("talentOrders")) {
            if (call.session.memberId.equals(text(order, side)) && (states == null ? !"1".equals(text(order, "delStatus"))
                    : states.contains(text(order, "status")))) {
                orders.add(talentDetail(order, call.session.memberId));
            }
        }
        orders.sort(Comparator.comparing((JsonObject o) -> o.get("serviceOrderId").getAsLong()).reversed());
        JsonObject data = new JsonObject();
        data.addProperty("paymentTimeLimit", PAYMENT_TIME_LIMIT);
        data.addProperty("systemTime", date(store.now()));
        data.add("talentOrderList", page(call, orders));
        return data;
    }

    /** {orderId}: the service order, with memberType "0" for its buyer and "1" for its seller. */
    JsonElement getTalentServiceOrderDetail(Call call) throws Refused {
        return talentDetail(talentOrder(call, null), call.session.memberId);
    }

    /**
     * {orderId}: the buyer cancels the order: one waiting for payment is closed (1 → 100), a paid one not yet accepted
     * is cancelled and refunded (2 → 73). {success "1"}.
     */
    JsonElement cancelTalentServiceOrder(Call call) throws Refused {
        JsonObject order = talentOrder(call, true);
        step(order, "1,2", "1".equals(text(order, "status")) ? "100" : "73");
        refund(order);
        return success("1");
    }

    /** {orderId}: the buyer deletes a closed or finished order (one unpaid past its time limit is closed) from the list. */
    JsonElement deleteMyTalentServiceOrder(Call call) throws Refused {
        JsonObject order = talentOrder(call, true);
        boolean timedOut = store.now() - time(text(order, "creatTime")) > Long.parseLong(PAYMENT_TIME_LIMIT) * 60000;
        if (!Arrays.asList("5", "6", "76", "77", "100", "101", "102").contains(text(order, "status"))
                && !("1".equals(text(order, "status")) && timedOut)) {
            throw new Refused(WRONG_STATE);
        }
        if ("1".equals(text(order, "status"))) {
            step(order, "1", "102");
            refund(order);
        }
        order.addProperty("delStatus", "1");
        return success("1");
    }

    /**
     * {orderId}: the buyer confirms the service done (3, 4 → 5): what the buyer paid, less the service fee's percent
     * (settings.talentServiceFee.incomePercent), goes into the master's wallet, as an income record of the day
     * (accountRecords, which the bill reads). {success "1"}.
     */
    JsonElement completeTalentServiceOrder(Call call) throws Refused {
        JsonObject order = talentOrder(call, true);
        step(order, "3,4", "5");
        long paid = (long) number(text(order, "totalPrice"));
        double percent = number(text(store.settings().getAsJsonObject("talentServiceFee"), "incomePercent"));
        long income = paid - Math.round(paid * percent / 100);
        move(store.find("members", "memberId", text(order, "salerMemberId")), income);
        JsonObject record = new JsonObject();
        record.addProperty("memberId", text(order, "salerMemberId"));
        record.addProperty("recordType", "income");
        record.addProperty("amount", String.valueOf(income));
        record.addProperty("createTime", date(store.now()));
        store.insert("accountRecords", "recordId", record);
        return success("1");
    }

    /**
     * {orderId, reason}: the buyer asks for the money back: of a service done (3 → 0, refund only) or of goods sent
     * (4 → 8, return and refund). {success 1}.
     */
    JsonElement applyTalentServiceOrderRefund(Call call) throws Refused {
        JsonObject order = talentOrder(call, true);
        String reason = call.required("reason", "请选择退款原因");
        step(order, "3,4", "3".equals(text(order, "status")) ? "0" : "8");
        order.addProperty("reason", reason);
        order.addProperty("refundTime", date(store.now()));
        return success(1);
    }

    /**
     * {orderId, expressCompanyName, expressOrderNumber}: the buyer sends the goods back (9 → 11) with the courier
     * and number. {success "1"}.
     */
    JsonElement addTSORefundCertificate(Call call) throws Refused {
        JsonObject order = talentOrder(call, true);
        String company = call.required("expressCompanyName", "请选择快递公司");
        String number = call.required("expressOrderNumber", "请填写快递单号");
        step(order, "9", "11");
        order.addProperty("refundExpressCompanyName", company);
        order.addProperty("refundExpressOrderNumber", number);
        return success("1");
    }

    /**
     * {orderId, expressCompanyName?, expressOrderNumber?}: the seller accepts a paid order: a mail order is sent with
     * its courier and number (2 → 4), any other is served (2 → 3). {success "1"}.
     */
    JsonElement acceptTalentServiceOrder(Call call) throws Refused {
        JsonObject order = talentOrder(call, false);
        boolean mail = "4".equals(text(order, "serviceMode"));
        if (mail) {
            order.addProperty("expressCompanyName", call.required("expressCompanyName", "请选择快递公司"));
            order.addProperty("expressOrderNumber", call.required("expressOrderNumber", "请填写快递单号"));
        }
        step(order, "2", mail ? "4" : "3");
        return success("1");
    }

    /** {orderId, reason}: the seller refuses a paid order (2 → 72); the buyer is refunded. {success "1"}. */
    JsonElement refuseTalentServiceOrder(Call call) throws Refused {
        JsonObject order = talentOrder(call, false);
        String reason = call.required("reason", "请选择拒单原因");
        step(order, "2", "72");
        order.addProperty("reason", reason);
        refund(order);
        return success("1");
    }

    /**
     * {orderId, price}: the seller changes the total of an order that waits for payment; the buyer still pays what
     * the wallet has not. {success 1}.
     */
    JsonElement updateTalentServiceOrderPrice(Call call) throws Refused {
        JsonObject order = talentOrder(call, false);
        long price = (long) number(call.required("price", "请输入价格"), -1);
        long wallet = (long) number(text(order, "walletAmount"));
        if (price <= 0 || price < wallet) {
            throw new Refused("请输入正确的价格");
        }
        step(order, "1", "1");
        order.addProperty("totalPrice", String.valueOf(price));
        order.addProperty("outpayAmount", String.valueOf(price - wallet));
        order.addProperty("outpayPrice", String.valueOf(price - wallet));
        return success(1);
    }

    /**
     * {orderId, refundConsignor?, refundSmsPhone?, refundAddress?}: the seller agrees: to a refund (0 → 74, the buyer
     * is refunded) or to a return, with the address it goes back to (8 → 9). {success "1"}.
     */
    JsonElement agreeTalentServiceOrderRefund(Call call) throws Refused {
        JsonObject order = talentOrder(call, false);
        if ("8".equals(text(order, "status"))) {
            returnAddress(call, order);
            step(order, "8", "9");
        } else {
            step(order, "0", "74");
            refund(order);
        }
        return success("1");
    }

    /** {orderId, refundConsignor, refundSmsPhone, refundAddress}: the seller changes the return's address. */
    JsonElement updateTalentServiceOrderRefund(Call call) throws Refused {
        JsonObject order = talentOrder(call, false);
        step(order, "9", "9");
        returnAddress(call, order);
        return success("1");
    }

    /** {orderId}: the seller confirms the goods came back (11 → 75); the buyer is refunded. {success "1"}. */
    JsonElement confirmOrderHaveToReturn(Call call) throws Refused {
        JsonObject order = talentOrder(call, false);
        step(order, "11", "75");
        refund(order);
        return success("1");
    }

    /**
     * {orderId}: the refund as MasterServiceOrderRebackInfoEntity reads it: status, price (what is paid back), reason,
     * createTime, agreeTime, the return's address (rebackContackName, rebackMobile, rebackAddress) and its courier.
     */
    JsonElement getTalentServiceOrderRefundDetail(Call call) throws Refused {
        JsonObject order = talentOrder(call, null);
        JsonObject refund = new JsonObject();
        refund.addProperty("status", text(order, "status"));
        refund.addProperty("price", (long) number(text(order, "totalPrice")));
        refund.addProperty("reason", text(order, "reason"));
        refund.addProperty("createTime", text(order, "refundTime"));
        refund.addProperty("agreeTime", text(order, "agreeTime"));
        refund.addProperty("rebackContackName", text(order, "refundConsignor"));
        refund.addProperty("rebackMobile", text(order, "refundSmsPhone"));
        refund.addProperty("rebackAddress", text(order, "refundAddress"));
        refund.addProperty("deliveryName", text(order, "refundExpressCompanyName"));
        refund.addProperty("deliveryOrderNumber", text(order, "refundExpressOrderNumber"));
        return refund;
    }

    /** The service order of {orderId} that the caller bought (buyer true), sold (false) or either (null). */
    private JsonObject talentOrder(Call call, Boolean buyer) throws Refused {
        JsonObject order = store.find("talentOrders", "serviceOrderId", String.valueOf(call.param("orderId")));
        String me = call.session.memberId;
        if (order == null || !(buyer != Boolean.FALSE && me.equals(text(order, "buyerMemberId"))
                || buyer != Boolean.TRUE && me.equals(text(order, "salerMemberId")))) {
            throw new Refused(NOT_FOUND);
        }
        return order;
    }

    private JsonObject talentDetail(JsonObject row, String memberId) {
        JsonObject order = row.deepCopy();
        order.addProperty("memberType", memberId.equals(text(row, "buyerMemberId")) ? "0" : "1");
        order.addProperty("paymentName", paymentName(text(row, "payment")));
        order.addProperty("systemTime", date(store.now()));
        order.addProperty("refundAddress", text(row, "refundAddress"));
        return order;
    }

    private void returnAddress(Call call, JsonObject order) throws Refused {
        order.addProperty("refundConsignor", call.required("refundConsignor", "请填写收件人"));
        order.addProperty("refundSmsPhone", call.required("refundSmsPhone", "请填写联系电话"));
        order.addProperty("refundAddress", call.required("refundAddress", "请填写退货地址"));
        order.addProperty("agreeTime", date(store.now()));
    }

    // ---- shared

    /**
     * {orderId, payment}: the parameters of the channel that pays what the wallet has not (payment 3 Alipay, 4
     * WeChat, 5 UnionPay), its amount in fen as the pay library reads it: the order stays waiting for payment in its
     * state, as no channel reports paid here.
     */
    private JsonElement pay(Call call, JsonObject order, String unpaid) throws Refused {
        if (!unpaid.equals(text(order, "status"))) {
            throw new Refused(WRONG_STATE);
        }
        String payment = call.required("payment", "请选择支付方式");
        if (!Arrays.asList("3", "4", "5").contains(payment)) {
            throw new Refused("请选择支付方式");
        }
        String orderNo = text(order, "orderId").isEmpty() ? text(order, "serviceOrderId") : text(order, "orderId");
        String amount = String.valueOf((long) number(text(order, "outpayAmount")) / 10);
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", orderNo);
        data.addProperty("amount", amount);
        data.addProperty("orderTitle", "悦呗订单" + orderNo);
        data.addProperty("nonce", Long.toHexString(store.now()));
        data.addProperty("traceId", orderNo);
        data.addProperty("orderString",
                "out_trade_no=" + orderNo + "&total_amount=" + String.format("%.2f", Long.parseLong(amount) / 100.0));
        if ("5".equals(payment)) {
            data.addProperty("tn", String.format("%021d", store.now()));
        }
        return data;
    }

    /**
     * Uses the member's voucher {vouchersUserId} of the shop (not used, not expired, its useLimit reached by the
     * amount) and returns its money; 0 without one.
     */
    private long useVoucher(Call call, String providersId, long amount) throws Refused {
        String id = call.param("vouchersUserId");
        if (id == null || id.isEmpty()) {
            return 0;
        }
        JsonObject voucher = store.find("memberVouchers", "vouchersUserId", id);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(store.now()));
        if (voucher == null || !call.session.memberId.equals(text(voucher, "memberId")) || "1".equals(text(voucher, "used"))
                || !providersId.equals(text(voucher, "providersId")) || text(voucher, "endTime").compareTo(today) < 0
                || amount < (long) number(text(voucher, "useLimit"), 0)) {
            throw new Refused("红包不可用");
        }
        voucher.addProperty("used", "1");
        return Math.min(amount, (long) number(text(voucher, "vouchersMoney")));
    }

    /**
     * Takes the order's wallet part (walletAmount, at most what is owed and what the member has) from the member's
     * balance; the rest (outpayAmount) is owed to a channel. Paid in full, the order is in its paid state (goods 1,
     * service 2); otherwise it waits for payment (goods 2, service 1).
     */
    private void charge(Call call, JsonObject order, long owed, boolean goods) throws Refused {
        JsonObject member = store.find("members", "memberId", call.session.memberId);
        long wallet = (long) number(call.param("walletAmount"), 0);
        if (wallet < 0 || wallet > owed) {
            throw new Refused("余额支付金额有误");
        }
        if (wallet > (long) number(text(member, "allBanlance"), 0)) {
            throw new Refused("余额不足");
        }
        String payment = call.param("payment") == null ? "" : call.param("payment");
        if (wallet < owed && !Arrays.asList("3", "4", "5").contains(payment)) {
            throw new Refused("请选择支付方式");
        }
        move(member, -wallet);
        order.addProperty("payment", wallet == owed ? "2" : wallet > 0 ? "2" + payment : payment);
        order.addProperty("walletAmount", String.valueOf(wallet));
        order.addProperty("outpayAmount", String.valueOf(owed - wallet));
        order.addProperty("status", wallet == owed ? (goods ? "1" : "2") : (goods ? "2" : "1"));
        order.addProperty("createTime", date(store.now()));
        order.addProperty("processTime", date(store.now() + PROCESS_DAYS * 24 * 3600 * 1000L));
    }

    /** Gives the wallet's part of the order back to its buyer. */
    private void refund(JsonObject order) {
        String buyer = order.has("buyerMemberId") ? text(order, "buyerMemberId") : text(order, "memberId");
        move(store.find("members", "memberId", buyer), (long) number(text(order, "walletAmount"), 0));
        order.addProperty("walletAmount", "0");
    }

    /** Changes the member's balance: the part not to be withdrawn first, then the withdrawable one. */
    private static void move(JsonObject member, long amount) {
        long kept = (long) number(text(member, "banlanceBktx"), 0);
        long fromKept = amount >= 0 ? amount : -Math.min(kept, -amount);
        member.addProperty("banlanceBktx", String.valueOf(kept + fromKept));
        member.addProperty("banlance", String.valueOf((long) number(text(member, "banlance"), 0) + amount - fromKept));
        member.addProperty("allBanlance", String.valueOf((long) number(text(member, "allBanlance"), 0) + amount));
    }

    /**
     * Moves the order to a state when it is in one of the states given (comma-joined), refused otherwise; the next
     * side has until processTime to act.
     */
    private void step(JsonObject order, String from, String to) throws Refused {
        if (!Arrays.asList(from.split(",")).contains(text(order, "status"))) {
            throw new Refused(WRONG_STATE);
        }
        order.addProperty("status", to);
        order.addProperty("processTime", date(store.now() + PROCESS_DAYS * 24 * 3600 * 1000L));
    }

    private static JsonObject created(JsonObject order, long price) {
        JsonObject data = new JsonObject();
        data.addProperty("orderId", text(order, "orderId"));
        data.addProperty("orderPrice", price);
        data.addProperty("success", 1);
        return data;
    }

    private static JsonObject success(Object value) {
        JsonObject data = new JsonObject();
        data.addProperty("success", String.valueOf(value));
        return data;
    }

    private static String paymentName(String payment) {
        switch (payment.isEmpty() ? "" : payment.substring(payment.length() - 1)) {
            case "2":
                return "余额支付";
            case "3":
                return "支付宝";
            case "4":
                return "微信支付";
            case "5":
                return "银联支付";
            default:
                return "";
        }
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

}
