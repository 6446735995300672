/**
 * Stand-in for the app's own API server (which can't be had): the acts of the "mine" tab (the member's profile,
 * addresses, messages, vouchers and group buys) and of the wallet (balances, the draw account, withdrawals and their
 * records, the monthly bill), one handler per act. Amounts are in thousandths of a yuan, as the app counts them.
 * The server cannot send SMS: the codes for the draw account and for withdrawals are printed on its console (and kept
 * in the Store, where tests read them under "draw:" + the member's id).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import server.ApiServer.Access;
import server.ApiServer.Call;
import server.ApiServer.Refused;

public class MineActs {

    /** The profile fields a member may change (requestUpdatePersonalHomepageInfo). */
    private static final String[] PROFILE = {"memberAge", "memberSex", "memberName", "iconUrl", "memberTags",
            "memberVocation", "memberDescribe"};
    /** The message types, by the app's messageType "0".."4", as requestCategoryMessageAppList names them. */
    private static final String[] MESSAGE_TYPES = {"system", "menu", "groupOrder", "talentOrder", "leaveMessageInteractive"};
    /** A withdrawal's states: under review, paid, refused. */
    private static final String DRAW_PENDING = "0";
    private static final String DRAW_REFUSED = "2";

    private final Store store;
    /** The shops' acts, whose group orders the member's list shows. */
    private final ShopActs shops;

    /** The seed's account records are dated in hours from the server's start (createHours), as its group buys are. */
    public MineActs(Store store, ShopActs shops) {
        this.store = store;
        this.shops = shops;
        for (JsonObject record : store.table("accountRecords")) {
            if (record.has("createHours")) {
                record.addProperty("createTime", Store.date(shops.hours(record, "createHours")));
                record.remove("createHours");
            }
        }
    }

    void register(ApiServer server) {
        server.act("requestUpdatePersonalHomepageInfo", Access.MEMBER, this::requestUpdatePersonalHomepageInfo);
        server.act("requestAppAddressList", Access.MEMBER, this::requestAppAddressList);
        server.act("requestAppAddAddress", Access.MEMBER, this::requestAppAddAddress);
        server.act("requestAppUpdateAddress", Access.MEMBER, this::requestAppUpdateAddress);
        server.act("requestAppDeleteAddress", Access.MEMBER, this::requestAppDeleteAddress);
        server.act("requestAppSetDefaultAddress", Access.MEMBER, this::requestAppSetDefaultAddress);
        server.act("requestCategoryMessageAppList", Access.MEMBER, this::requestCategoryMessageAppList);
        server.act("requestMessageAppList", Access.MEMBER, this::requestMessageAppList);
        server.act("requestMyVouchers", Access.MEMBER, this::requestMyVouchers);
        server.act("requestProvidersGroupOrderList", Access.MEMBER, this::requestProvidersGroupOrderList);
        server.act("getMemberAccountMessage", Access.MEMBER, this::getMemberAccountMessage);
        server.act("requestGetProductDrawMoneyBank", Access.MEMBER, this::getMemberAccountMessage);
        server.act("requestSetMemberDrawAccountCode", Access.MEMBER, this::sendDrawCode);
        server.act("setMemberDrawAccount", Access.MEMBER, this::setMemberDrawAccount);
        server.act("requestApplyMemberDrawCode", Access.MEMBER, this::sendDrawCode);
        server.act("requestMemberApplyDraw", Access.MEMBER, this::requestMemberApplyDraw);
        server.act("getMemberDrawFlowList", Access.MEMBER, this::getMemberDrawFlowList);
        server.act("getMemberBillList", Access.MEMBER, this::getMemberBillList);
    }

    /** {memberAge, memberSex, memberName, iconUrl, memberTags, memberVocation, memberDescribe}: the member's new info. */
    JsonElement requestUpdatePersonalHomepageInfo(Call call) throws Refused {
        JsonObject member = member(call);
        for (String field : PROFILE) {
            if (!"iconUrl".equals(field)) {
                call.required(field, "请完善个人资料");
            }
        }
        for (String field : PROFILE) {
            if (call.param(field) != null) {
                member.addProperty(field, call.param(field));
            }
        }
        return member.deepCopy();
    }

    /** {addressList}: the member's addresses, the default one first. */
    JsonElement requestAppAddressList(Call call) {
        List<JsonObject> addresses = mine(call, "addresses");
        addresses.sort(Comparator.comparing((JsonObject a) -> !"1".equals(HomeActs.text(a, "isDefault"))));
        JsonArray list = new JsonArray();
        for (JsonObject address : addresses) {
            list.add(address.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("addressList", list);
        return data;
    }

    /** {addressPersName, addressPersMobile, locationAddress, address, latitude, longitude}: a new address (default if first). */
    JsonElement requestAppAddAddress(Call call) throws Refused {
        JsonObject address = new JsonObject();
        address.addProperty("memberId", call.session.memberId);
        address.addProperty("isDefault", mine(call, "addresses").isEmpty() ? "1" : "0");
        store.insert("addresses", "addressId", fillAddress(call, address));
        return success();
    }

    /** {addressId, addressPersName, addressPersMobile, locationAddress, address, latitude, longitude}. */
    JsonElement requestAppUpdateAddress(Call call) throws Refused {
        fillAddress(call, address(call));
        return success();
    }

    /** {addressId}: deletes the address; the next one becomes the default if it was. */
    JsonElement requestAppDeleteAddress(Call call) throws Refused {
        JsonObject address = address(call);
        store.table("addresses").remove(address);
        List<JsonObject> left = mine(call, "addresses");
        if ("1".equals(HomeActs.text(address, "isDefault")) && !left.isEmpty()) {
            left.get(0).addProperty("isDefault", "1");
        }
        return success();
    }

    /** {addressId}: makes the address the member's only default one. */
    JsonElement requestAppSetDefaultAddress(Call call) throws Refused {
        JsonObject chosen = address(call);
        for (JsonObject address : mine(call, "addresses")) {
            address.addProperty("isDefault", address == chosen ? "1" : "0");
        }
        return success();
    }

    /** {<type>MessageCount, <type>LatestNews} for each message type: the unread count and the latest message's text. */
    JsonElement requestCategoryMessageAppList(Call call) {
        JsonObject data = new JsonObject();
        for (int type = 0; type < MESSAGE_TYPES.length; type++) {
            int unread = 0;
            String latest = "";
            for (JsonObject message : messages(call, String.valueOf(type))) {
                unread += "1".equals(HomeActs.text(message, "isRead")) ? 0 : 1;
                latest = latest.isEmpty() ? HomeActs.text(message, "content") : latest;
            }
            data.addProperty(MESSAGE_TYPES[type] + "MessageCount", String.valueOf(unread));
            data.addProperty(MESSAGE_TYPES[type] + "LatestNews", latest);
        }
        return data;
    }

    /** {messageType, currentIndex, pageCount}: {dataList}, a page of the member's messages of the type, newest first, now read. */
    JsonElement requestMessageAppList(Call call) throws Refused {
        JsonArray page = HomeActs.page(call, messages(call, call.required("messageType", "缺少消息类型")));
        for (JsonElement message : page) {
            message.getAsJsonObject().addProperty("isRead", "1");
        }
        JsonObject data = new JsonObject();
        data.add("dataList", page.deepCopy());
        return data;
    }

    /**
     * {currentIndex, pageCount}: {vouchersList}, the vouchers the member received, newest first, each with its state
     * (status 2 used, 0 expired, 1 usable) and its validity (a red packet's runs validDays from when it was received).
     */
    JsonElement requestMyVouchers(Call call) {
        List<JsonObject> vouchers = new ArrayList<>();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(store.now()));
        for (JsonObject row : mine(call, "memberVouchers")) {
            JsonObject voucher = row.deepCopy();
            JsonObject packet = store.find("redPackets", "redPacketsId", HomeActs.text(row, "redPacketsId"));
            if (!voucher.has("beginTime")) {
                String begin = HomeActs.text(row, "createTime").substring(0, 10);
                voucher.addProperty("beginTime", begin);
                voucher.addProperty("endTime", plusDays(begin, packet == null ? 0 : packet.get("validDays").getAsInt()));
            }
            for (String field : new String[]{"useLimit", "descript"}) {
                if (!voucher.has(field) && packet != null) {
                    voucher.add(field, packet.get(field));
                }
            }
            voucher.addProperty("vouchersShowId", String.format("VU%08d", voucher.get("vouchersUserId").getAsLong()));
            voucher.addProperty("status", "1".equals(HomeActs.text(row, "used")) ? 2
                    : HomeActs.text(voucher, "endTime").compareTo(today) < 0 ? 0 : 1);
            vouchers.add(voucher);
        }
        vouchers.sort(Comparator.comparing((JsonObject v) -> HomeActs.text(v, "createTime")).reversed());
        JsonObject data = new JsonObject();
        data.add("vouchersList", HomeActs.page(call, vouchers));
        return data;
    }

    /**
     * {orderCategory, currentIndex, pageCount}: {dataList}, a page of the member's group orders of the category, each
     * as requestProvidersGroupOrderDetails answers it.
     */
    JsonElement requestProvidersGroupOrderList(Call call) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject row : mine(call, "groupOrders")) {
            JsonObject order = shops.groupOrder(call, row);
            if (order != null && (call.param("orderCategory") == null
                    || call.param("orderCategory").equals(HomeActs.text(order, "orderCategory")))) {
                orders.add(order);
            }
        }
        JsonObject data = new JsonObject();
        data.add("dataList", HomeActs.page(call, orders));
        return data;
    }

    /**
     * The member's wallet: allBanlance (all), banlance (withdrawable), banlanceBktx (not withdrawable), the phone the
     * codes go to (phoneNumber, msisdn) and the draw account (drawAccountId, drawBankId, drawAccountName, drawAccountNo,
     * drawBankBranch) if one is set.
     */
    JsonElement getMemberAccountMessage(Call call) {
        JsonObject member = member(call);
        JsonObject data = new JsonObject();
        for (String field : new String[]{"allBanlance", "banlance", "banlanceBktx", "phoneNumber"}) {
            data.addProperty(field, HomeActs.text(member, field));
        }
        data.addProperty("msisdn", HomeActs.text(member, "phoneNumber"));
        JsonObject account = store.find("drawAccounts", "memberId", call.session.memberId);
        if (account != null) {
            for (String field : new String[]{"drawAccountId", "drawBankId", "drawAccountName", "drawAccountNo", "drawBankBranch"}) {
                data.addProperty(field, HomeActs.text(account, field));
            }
        }
        return data;
    }

    /** Sends (prints) a new code to the member's phone, for the draw account or a withdrawal. */
    JsonElement sendDrawCode(Call call) {
        String code = store.issueCode("draw:" + call.session.memberId);
        System.out.println("[server] 提现验证码 " + HomeActs.text(member(call), "phoneNumber") + ": " + code);
        return new JsonObject();
    }

    /** {drawAccountName, drawAccountNo, drawBankBranch, identifyingCode}: sets or changes the member's draw account. */
    JsonElement setMemberDrawAccount(Call call) throws Refused {
        String name = call.required("drawAccountName", "请输入开户名");
        String number = call.required("drawAccountNo", "请输入银行卡号");
        String branch = call.required("drawBankBranch", "请输入开户行名称");
        useCode(call);
        JsonObject account = store.find("drawAccounts", "memberId", call.session.memberId);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("memberId", call.session.memberId);
            store.insert("drawAccounts", "drawAccountId", account);
            account.addProperty("drawBankId", account.get("drawAccountId").getAsString());
        }
        account.addProperty("drawAccountName", name);
        account.addProperty("drawAccountNo", number);
        account.addProperty("drawBankBranch", branch);
        return new JsonObject();
    }

    /**
     * {drawAccountId?, drawMoney, identifyingCode}: applies for a withdrawal to the member's draw account; the amount
     * leaves the withdrawable balance at once and the withdrawal waits for review.
     */
    JsonElement requestMemberApplyDraw(Call call) throws Refused {
        JsonObject member = member(call);
        JsonObject account = store.find("drawAccounts", "memberId", call.session.memberId);
        String accountId = call.param("drawAccountId");
        if (account == null || accountId != null && !accountId.equals(HomeActs.text(account, "drawAccountId"))) {
            throw new Refused("请先设置提现账户");
        }
        long amount = (long) HomeActs.number(call.required("drawMoney", "请输入提现金额"));
        if (amount <= 0) {
            throw new Refused("请输入正确的金额");
        }
        if (amount > (long) HomeActs.number(HomeActs.text(member, "banlance"))) {
            throw new Refused("可提现余额不足");
        }
        useCode(call);
        for (String field : new String[]{"banlance", "allBanlance"}) {
            member.addProperty(field, String.valueOf((long) HomeActs.number(HomeActs.text(member, field)) - amount));
        }
        JsonObject flow = new JsonObject();
        flow.addProperty("memberId", call.session.memberId);
        flow.addProperty("drawMoney", String.valueOf(amount));
        flow.addProperty("status", DRAW_PENDING);
        flow.addProperty("createTime", Store.date(store.now()));
        for (String field : new String[]{"drawAccountName", "drawAccountNo", "drawBankBranch", "drawBankId"}) {
            flow.addProperty(field, HomeActs.text(account, field));
        }
        flow.addProperty("drawAccountGroup", "1");
        flow.addProperty("homeCityName", HomeActs.text(member, "neighbourhoodsName"));
        store.insert("drawFlows", "drawFlow", flow);
        return new JsonObject();
    }

    /** {status?, currentIndex, pageCount}: {count, totalPage, list}, a page of the member's withdrawals, newest first. */
    JsonElement getMemberDrawFlowList(Call call) {
        List<JsonObject> flows = new ArrayList<>();
        for (JsonObject flow : mine(call, "drawFlows")) {
            if (call.param("status") == null || call.param("status").equals(HomeActs.text(flow, "status"))) {
                flows.add(flow);
            }
        }
        flows.sort(Comparator.comparing((JsonObject f) -> HomeActs.text(f, "createTime")).reversed());
        int pageCount = Math.max(1, (int) HomeActs.number(call.param("pageCount"), 20));
        JsonObject data = new JsonObject();
        data.addProperty("count", flows.size());
        data.addProperty("totalPage", (flows.size() + pageCount - 1) / pageCount);
        data.add("list", HomeActs.page(call, flows).deepCopy());
        return data;
    }

    /**
     * {beginTime, endTime}: the member's bill between the two times: incomeAmount and rechargeAmount (the member's
     * account records of those kinds), drawMoney (the withdrawals not refused) and incomePercent (the service fee).
     */
    JsonElement getMemberBillList(Call call) throws Refused {
        String begin = call.required("beginTime", "缺少开始时间");
        String end = call.required("endTime", "缺少结束时间");
        long[] sums = new long[3];
        for (JsonObject record : mine(call, "accountRecords")) {
            if (within(record, begin, end)) {
                sums["income".equals(HomeActs.text(record, "recordType")) ? 0 : 1] += (long) HomeActs.number(HomeActs.text(record, "amount"));
            }
        }
        for (JsonObject flow : mine(call, "drawFlows")) {
            if (within(flow, begin, end) && !DRAW_REFUSED.equals(HomeActs.text(flow, "status"))) {
                sums[2] += (long) HomeActs.number(HomeActs.text(flow, "drawMoney"));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("incomeAmount", String.valueOf(sums[0]));
        data.addProperty("rechargeAmount", String.valueOf(sums[1]));
        data.addProperty("drawMoney", String.valueOf(sums[2]));
        data.addProperty("incomePercent", HomeActs.text(store.settings().getAsJsonObject("talentServiceFee"), "incomePercent"));
        return data;
    }

    private void useCode(Call call) throws Refused {
        String refused = store.useCode("draw:" + call.session.memberId, call.required("identifyingCode", "请输入验证码"));
        if (refused != null) {
            throw new Refused(refused);
        }
    }

    private JsonObject fillAddress(Call call, JsonObject address) throws Refused {
        address.addProperty("addressPersName", call.required("addressPersName", "请输入联系人"));
        address.addProperty("addressPersMobile", call.required("addressPersMobile", "请输入联系电话"));
        address.addProperty("locationAddress", call.required("locationAddress", "请定位你的地址"));
        for (String field : new String[]{"address", "latitude", "longitude"}) {
            address.addProperty(field, call.param(field) == null ? "" : call.param(field));
        }
        return address;
    }

    /** The member's address named by {addressId}. */
    private JsonObject address(Call call) throws Refused {
        JsonObject address = store.find("addresses", "addressId", call.required("addressId", "缺少地址ID"));
        if (address == null || !call.session.memberId.equals(HomeActs.text(address, "memberId"))) {
            throw new Refused("地址不存在");
        }
        return address;
    }

    /** The member's messages of a type, newest first. */
    private List<JsonObject> messages(Call call, String type) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject message : mine(call, "messages")) {
            if (type.equals(HomeActs.text(message, "messageType"))) {
                messages.add(message);
            }
        }
        messages.sort(Comparator.comparing((JsonObject m) -> HomeActs.text(m, "createTime")).reversed());
        return messages;
    }

    /** The rows of a table that belong to the request's member. */
    private List<JsonObject> mine(Call call, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (call.session.memberId.equals(HomeActs.text(row, "memberId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject member(Call call) {
        return store.find("members", "memberId", call.session.memberId);
    }

    private static boolean within(JsonObject row, String begin, String end) {
        String time = HomeActs.text(row, "createTime");
        return time.compareTo(begin) >= 0 && time.compareTo(end) <= 0;
    }

    private static String plusDays(String day, int days) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(new Date(format.parse(day).getTime() + days * 24L * 3600 * 1000));
        } catch (ParseException e) {
            return day;
        }
    }

    private static JsonObject success() {
        JsonObject data = new JsonObject();
        data.addProperty("success", 1);
        return data;
    }
}
