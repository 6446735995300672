/**
 * Stand-in for the app's own API server (which can't be had): the acts of the communities' shops (服务站), one handler
 * per act: a shop with its menu categories, its goods by category (stock, buy limits, what the member bought and
 * collected), its delivery days and times, the member's vouchers usable there, and its group buys (拼团), whose members
 * are the group orders placed for them that are paid or on. The seed gives a group buy's times (beginHours, endHours)
 * and a group order's (createHours) in hours from the server's start; they are answered as dates.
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

import static server.HomeActs.page;
import static server.HomeActs.text;
import static server.Store.date;

public class ShopActs {

    /** The message the client takes for a group buy that is gone. */
    private static final String NOT_FOUND = "没有找到您要查看的商品信息！";
    private static final long HOUR = 60 * 60 * 1000;
    /** How many days, from today, the shops deliver on. */
    private static final int RESERVE_DAYS = 3;
    /** The states of a group order that is paid or on (组团中, 待接单, 配送中, 已到达, 已完成): its pieces count in its group. */
    static final List<String> JOINED = Arrays.asList("0", "1", "2", "3", "4");

    private final Store store;
    /** The server's start, from which the seed's hours count. */
    private final long start;

    public ShopActs(Store store) {
        this.store = store;
        this.start = store.now();
    }

    void register(ApiServer server) {
        server.act("requestProvidersDetails", Access.SESSION, this::requestProvidersDetails);
        server.act("requestProvidersMenuList", Access.SESSION, this::requestProvidersMenuList);
        server.act("requestProvidersIndustryCategoryMenuList", Access.SESSION, this::requestProvidersIndustryCategoryMenuList);
        server.act("requestProvidersCategoryMenuList", Access.SESSION, this::requestProvidersCategoryMenuList);
        server.act("requestProvidersGoodsDetail", Access.SESSION, this::requestProvidersGoodsDetail);
        server.act("requestCollectionOrCancelProvidersMenu", Access.MEMBER, this::requestCollectionOrCancelProvidersMenu);
        server.act("myVouchersByProviders", Access.MEMBER, this::myVouchersByProviders);
        server.act("requestProvidersGroupActivitiesList", Access.SESSION, this::requestProvidersGroupActivitiesList);
        server.act("requestMarvellousProvidersGroupActivities", Access.SESSION, this::requestMarvellousProvidersGroupActivities);
        server.act("requestProvidersGroupActivitiesDetails", Access.SESSION, this::requestProvidersGroupDetails);
        server.act("requestProvidersGroupDetails", Access.SESSION, this::requestProvidersGroupDetails);
        server.act("requestProvidersGroupOrderDetails", Access.MEMBER, this::requestProvidersGroupOrderDetails);
        server.act("requestProfessionSkillList", Access.SESSION, this::requestProfessionSkillList);
    }

    /** {professionId}: the profession's skills (professionSkills: [{skillId, skillName}]), none for an unknown one. */
    JsonElement requestProfessionSkillList(Call call) {
        JsonObject profession = store.find("professions", "professionId", String.valueOf(call.param("professionId")));
        JsonObject answer = new JsonObject();
        answer.add("professionSkills", profession != null && profession.has("skills")
                ? profession.getAsJsonArray("skills").deepCopy() : new JsonArray());
        return answer;
    }

    /**
     * {neighbourhoodsId}: the community's shop with its menu categories (providersMenuCategoryList), recommended goods,
     * running group buys and delivery days; {} when the community has none.
     */
    JsonElement requestProvidersDetails(Call call) throws Refused {
        JsonObject row = store.find("providers", "neighbourhoodsId", String.valueOf(call.param("neighbourhoodsId")));
        if (row == null) {
            return new JsonObject();
        }
        JsonObject shop = shop(row);
        JsonArray categories = new JsonArray();
        for (JsonObject category : menuCategories(text(row, "providersId"))) {
            categories.add(category.deepCopy());
        }
        shop.add("providersMenuCategoryList", categories);
        shop.add("recommendList", menu(call, row, null).get("recommendList"));
        shop.add("providersGroupActivitiesList", groupBuys(call, text(row, "providersId"), "1"));
        return shop;
    }

    /** {providersId}: the shop with all its goods by category (dataList) and its recommended goods. */
    JsonElement requestProvidersMenuList(Call call) throws Refused {
        return menu(call, provider(call.param("providersId")), null);
    }

    /** {providersId, industryId}: the shop with the goods of one of its menu categories, by category. */
    JsonElement requestProvidersIndustryCategoryMenuList(Call call) throws Refused {
        return menu(call, provider(call.param("providersId")), call.required("industryId", "缺少分类"));
    }

    /** {providersId, categoryId}: the shop with the goods of one of its menu categories in one list (goodsList). */
    JsonElement requestProvidersCategoryMenuList(Call call) throws Refused {
        JsonObject menu = menu(call, provider(call.param("providersId")), call.required("categoryId", "缺少分类"));
        JsonArray goods = new JsonArray();
        for (JsonElement category : menu.getAsJsonArray("dataList")) {
            goods.addAll(category.getAsJsonObject().getAsJsonArray("goodsList"));
        }
        menu.remove("dataList");
        menu.add("goodsList", goods);
        menu.addProperty("categoryId", call.param("categoryId"));
        menu.addProperty("categoryName", text(menu, "title"));
        return menu;
    }

    /** {goodsId}: the good, with whether the member collected it and how many of it they bought. */
    JsonElement requestProvidersGoodsDetail(Call call) throws Refused {
        JsonObject row = store.find("goods", "goodsId", call.required("goodsId", "缺少商品"));
        if (row == null) {
            throw new Refused("商品已下架");
        }
        return goods(call, row);
    }

    /** {providersId, goodsId, status}: collects the good (status 1) or no longer (2); {success: "1"}. */
    JsonElement requestCollectionOrCancelProvidersMenu(Call call) throws Refused {
        String goodsId = call.required("goodsId", "缺少商品");
        if (store.find("goods", "goodsId", goodsId) == null) {
            throw new Refused("商品已下架");
        }
        JsonObject collection = collection(call.session.memberId, goodsId);
        if ("1".equals(call.param("status")) && collection == null) {
            collection = new JsonObject();
            collection.addProperty("memberId", call.session.memberId);
            collection.addProperty("goodsId", goodsId);
            collection.addProperty("providersId", call.param("providersId"));
            store.table("goodsCollections").add(collection);
        } else if ("2".equals(call.param("status"))) {
            store.table("goodsCollections").remove(collection);
        }
        JsonObject data = new JsonObject();
        data.addProperty("success", "1");
        return data;
    }

    /**
     * {providersId, currentIndex, pageCount}: {vouchersList}, a page of the member's vouchers of the shop that are not
     * used and not expired (status 1), newest first; the client greys out those whose useLimit its order doesn't reach.
     */
    JsonElement myVouchersByProviders(Call call) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(store.now()));
        List<JsonObject> vouchers = new ArrayList<>();
        for (JsonObject row : store.table("memberVouchers")) {
            if (call.session.memberId.equals(text(row, "memberId")) && text(row, "providersId").equals(call.param("providersId"))
                    && !"1".equals(text(row, "used")) && text(row, "endTime").compareTo(today) >= 0) {
                JsonObject voucher = row.deepCopy();
                voucher.addProperty("vouchersShowId", String.format("VU%08d", row.get("vouchersUserId").getAsLong()));
                voucher.addProperty("status", 1);
                vouchers.add(voucher);
            }
        }
        vouchers.sort(Comparator.comparing((JsonObject v) -> text(v, "createTime")).reversed());
        JsonObject data = new JsonObject();
        data.add("vouchersList", page(call, vouchers));
        return data;
    }

    /**
     * {requestCategory, providersId, currentIndex, pageCount}: a page of {providersGroupActivitiesList}, the shop's
     * group buys that are running (requestCategory 1) or still to come (2).
     */
    JsonElement requestProvidersGroupActivitiesList(Call call) {
        JsonObject data = new JsonObject();
        data.add("providersGroupActivitiesList", groupBuys(call, call.param("providersId"), call.param("requestCategory")));
        return data;
    }

    /** {providersId, currentIndex, pageCount}: a page of {providersGroupActivitiesList}, the shop's running group buys. */
    JsonElement requestMarvellousProvidersGroupActivities(Call call) {
        return requestProvidersGroupActivitiesList(new Call(call.act, withParam(call, "requestCategory", "1"), call.session));
    }

    /** {providersGroupActivitiesId}: {providersGroupActivities, groupMembers}, the group buy and who joined it. */
    JsonElement requestProvidersGroupDetails(Call call) throws Refused {
        JsonObject row = store.find("groupBuys", "providersGroupActivitiesId", String.valueOf(call.param("providersGroupActivitiesId")));
        if (row == null) {
            throw new Refused(NOT_FOUND);
        }
        JsonObject data = new JsonObject();
        data.add("providersGroupActivities", groupBuy(call, row));
        data.add("groupMembers", members(text(row, "providersGroupActivitiesId")));
        return data;
    }

    /** {orderId}: the member's group order as groupOrder() gives it. */
    JsonElement requestProvidersGroupOrderDetails(Call call) throws Refused {
        JsonObject row = store.find("groupOrders", "orderId", String.valueOf(call.param("orderId")));
        JsonObject order = row == null ? null : groupOrder(call, row);
        if (order == null || !call.session.memberId.equals(text(row, "memberId"))) {
            throw new Refused(NOT_FOUND);
        }
        return order;
    }

    /**
     * A group order with its group buy as it stands (providersGroupOrderInfo), the group's members and the server's
     * time; null when its group buy is gone.
     */
    JsonObject groupOrder(Call call, JsonObject row) {
        JsonObject groupBuy = store.find("groupBuys", "providersGroupActivitiesId", text(row, "providersGroupActivitiesId"));
        if (groupBuy == null) {
            return null;
        }
        JsonObject order = row.deepCopy();
        order.remove("createHours");
        order.addProperty("createTime", date(hours(row, "createHours")));
        order.addProperty("systemTime", date(store.now()));
        order.add("providersGroupOrderInfo", groupBuy(call, groupBuy));
        order.add("groupMembers", members(text(groupBuy, "providersGroupActivitiesId")));
        return order;
    }

    // ---- shops and goods

    private JsonObject provider(String providersId) throws Refused {
        JsonObject row = store.find("providers", "providersId", String.valueOf(providersId));
        if (row == null) {
            throw new Refused("服务站不存在");
        }
        return row;
    }

    private List<JsonObject> menuCategories(String providersId) {
        List<JsonObject> categories = new ArrayList<>();
        for (JsonObject category : store.table("providersMenuCategories")) {
            if (providersId.equals(text(category, "providersId"))) {
                categories.add(category);
            }
        }
        return categories;
    }

    /** The shop as the client reads it: its row with the delivery days (reserveDays) in place of its times. */
    private JsonObject shop(JsonObject row) {
        JsonObject shop = row.deepCopy();
        shop.remove("reserveTimes");
        JsonArray days = new JsonArray();
        long now = store.now();
        String time = new SimpleDateFormat("HH:mm").format(new Date(now));
        for (int i = 0; i < RESERVE_DAYS; i++) {
            JsonArray times = new JsonArray();
            for (JsonElement slot : row.getAsJsonArray("reserveTimes")) {
                if (i > 0 || slot.getAsString().compareTo(time) > 0) {
                    times.add(slot);
                }
            }
            JsonObject day = new JsonObject();
            day.addProperty("day", new SimpleDateFormat("yyyy-MM-dd").format(new Date(now + i * 24 * HOUR)));
            day.add("time", times);
            days.add(day);
        }
        shop.add("reserveDays", days);
        return shop;
    }

    /**
     * The shop with its goods by category (dataList: {categoryId, categoryName, goodsList}) of the menu category given
     * (null: of all its menu categories, title the shop's name), and the recommended ones among them (recommendList).
     */
    private JsonObject menu(Call call, JsonObject row, String menuCategoryId) throws Refused {
        JsonObject menu = shop(row);
        menu.addProperty("title", text(row, "providersName"));
        JsonArray dataList = new JsonArray();
        JsonArray recommended = new JsonArray();
        boolean found = menuCategoryId == null;
        for (JsonObject menuCategory : menuCategories(text(row, "providersId"))) {
            if (menuCategoryId != null && !menuCategoryId.equals(text(menuCategory, "categoryId"))) {
                continue;
            }
            found = true;
            if (menuCategoryId != null) {
                menu.addProperty("title", text(menuCategory, "categoryName"));
            }
            for (JsonObject category : store.table("goodsCategories")) {
                if (!text(menuCategory, "categoryId").equals(text(category, "menuCategoryId"))) {
                    continue;
                }
                JsonArray goods = new JsonArray();
                for (JsonObject good : store.table("goods")) {
                    if (text(category, "categoryId").equals(text(good, "categoryId"))) {
                        goods.add(goods(call, good));
                        if ("1".equals(text(good, "isRecommend"))) {
                            recommended.add(goods(call, good));
                        }
                    }
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("categoryId", text(category, "categoryId"));
                entry.addProperty("categoryName", text(category, "categoryName"));
                entry.add("goodsList", goods);
                dataList.add(entry);
            }
        }
        if (!found) {
            throw new Refused("分类不存在");
        }
        menu.add("dataList", dataList);
        menu.add("recommendList", recommended);
        return menu;
    }

    /** A good with whether the member collected it (isCollect) and how many of it they bought (memberBuyNumber). */
    private JsonObject goods(Call call, JsonObject row) {
        JsonObject good = row.deepCopy();
        String memberId = call.session == null ? null : call.session.memberId;
        int bought = 0;
        for (JsonObject purchase : store.table("goodsPurchases")) {
            if (text(purchase, "memberId").equals(memberId) && text(purchase, "goodsId").equals(text(row, "goodsId"))) {
                bought += purchase.get("quantity").getAsInt();
            }
        }
        good.addProperty("memberBuyNumber", bought);
        good.addProperty("isCollect", memberId != null && collection(memberId, text(row, "goodsId")) != null ? "1" : "0");
        return good;
    }

    private JsonObject collection(String memberId, String goodsId) {
        for (JsonObject collection : store.table("goodsCollections")) {
            if (memberId.equals(text(collection, "memberId")) && goodsId.equals(text(collection, "goodsId"))) {
                return collection;
            }
        }
        return null;
    }

    // ---- group buys

    /** A page of the shop's group buys that are running (category "1") or still to come (else). */
    private JsonArray groupBuys(Call call, String providersId, String category) {
        long now = store.now();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : store.table("groupBuys")) {
            boolean begun = hours(row, "beginHours") <= now;
            if (text(row, "providersId").equals(providersId) && hours(row, "endHours") > now
                    && begun == "1".equals(category)) {
                list.add(groupBuy(call, row));
            }
        }
        return page(call, list);
    }

    /**
     * A group buy as it stands: its times, the pieces its orders bought (soldNumber), those still lacking to its
     * minimumNumber (lackNumber), its result ("0" not formed yet, "3" formed, "2" ended without forming), its members'
     * count, and whether the member joined it (isParticipate) with how many pieces (groupMemberBuyNumber).
     */
    private JsonObject groupBuy(Call call, JsonObject row) {
        JsonObject groupBuy = row.deepCopy();
        groupBuy.remove("beginHours");
        groupBuy.remove("endHours");
        long now = store.now();
        long begin = hours(row, "beginHours");
        long end = hours(row, "endHours");
        int sold = 0;
        int mine = 0;
        boolean joined = false;
        List<JsonObject> orders = orders(text(row, "providersGroupActivitiesId"));
        for (JsonObject order : orders) {
            int quantity = order.get("quantity").getAsInt();
            sold += quantity;
            if (call.session != null && text(order, "memberId").equals(call.session.memberId)) {
                mine += quantity;
                joined = true;
            }
        }
        int lack = Math.max(0, row.get("minimumNumber").getAsInt() - sold);
        groupBuy.addProperty("beginDateTime", date(begin));
        groupBuy.addProperty("endDateTime", date(end));
        groupBuy.addProperty("systemTime", date(now));
        groupBuy.addProperty("status", now < begin ? "0" : now < end ? "1" : "2");
        groupBuy.addProperty("soldNumber", String.valueOf(sold));
        groupBuy.addProperty("lackNumber", String.valueOf(lack));
        groupBuy.addProperty("result", lack == 0 ? "3" : now < end ? "0" : "2");
        groupBuy.addProperty("countProvidersGroupActivitiesMember", String.valueOf(orders.size()));
        groupBuy.addProperty("isParticipate", joined ? "1" : "0");
        groupBuy.addProperty("groupMemberBuyNumber", String.valueOf(mine));
        groupBuy.addProperty("groupBuyLimitNum", text(row, "buyLimitNum"));
        return groupBuy;
    }

    /** The group buy's orders that are paid or on, earliest first. */
    private List<JsonObject> orders(String groupBuyId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : store.table("groupOrders")) {
            if (groupBuyId.equals(text(order, "providersGroupActivitiesId")) && JOINED.contains(text(order, "status"))) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparingLong(o -> hours(o, "createHours")));
        return orders;
    }

    /** The group buy's members (one per order), earliest first, with their names and photos. */
    private JsonArray members(String groupBuyId) {
        JsonArray members = new JsonArray();
        for (JsonObject order : orders(groupBuyId)) {
            JsonObject member = new JsonObject();
            JsonObject row = store.find("members", "memberId", text(order, "memberId"));
            member.addProperty("memberId", text(order, "memberId"));
            member.addProperty("memberName", row == null ? "" : text(row, "memberName"));
            member.addProperty("headPortrait", row == null ? "" : text(row, "iconUrl"));
            member.addProperty("isHead", text(order, "isHead"));
            member.addProperty("participateTime", date(hours(order, "createHours")));
            members.add(member);
        }
        return members;
    }

    /** The time a field of hours from the server's start names (a row without it: now). */
    long hours(JsonObject row, String field) {
        return row.has(field) ? start + (long) (row.get(field).getAsDouble() * HOUR) : store.now();
    }


    private static JsonObject withParam(Call call, String name, String value) {
        JsonObject params = call.params.deepCopy();
        params.addProperty(name, value);
        return params;
    }
}
