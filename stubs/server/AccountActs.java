/**
 * Stand-in for the app's own API server (which can't be had): the acts of logging in and of the user's account,
 * one handler per act. The server cannot send SMS: the login code it makes for a phone number is printed on its
 * console (and kept in the Store, where tests read it).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import server.ApiServer.Access;
import server.ApiServer.Call;
import server.ApiServer.Refused;

public class AccountActs {

    private final Store store;

    public AccountActs(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.act("requestIdentifyingCode", Access.SIGNED, this::requestIdentifyingCode);
        server.act("requestAppLogin", Access.SIGNED, this::requestAppLogin);
        server.act("requestAppLogout", Access.ANY, this::requestAppLogout);
        server.act("requestPersonalHomepageInfo", Access.MEMBER, this::requestPersonalHomepageInfo);
        server.act("requestPersonalInfo", Access.SESSION, this::requestPersonalInfo);
        server.act("requestSetClientId", Access.MEMBER, this::requestSetClientId);
        server.act("requestAddFeedback", Access.MEMBER, this::requestAddFeedback);
        server.act("requestVersionUpdate", Access.SESSION, this::requestVersionUpdate);
        server.act("requestImLogin", Access.MEMBER, this::requestImLogin);
    }

    /** Sends (prints) a new login code for {phoneNumber}. */
    JsonElement requestIdentifyingCode(Call call) throws Refused {
        String phone = phoneNumber(call);
        String code = store.issueCode(phone);
        System.out.println("[server] 验证码 " + phone + ": " + code);
        return new JsonObject();
    }

    /** {phoneNumber, identifyingCode}: logs in (a new phone number becomes a new member) and opens a session. */
    JsonElement requestAppLogin(Call call) throws Refused {
        String phone = phoneNumber(call);
        String refused = store.useCode(phone, call.required("identifyingCode", "请输入验证码"));
        if (refused != null) {
            throw new Refused(refused);
        }
        JsonObject member = store.find("members", "phoneNumber", phone);
        if (member == null) {
            member = new JsonObject();
            for (Map.Entry<String, JsonElement> field : store.settings().getAsJsonObject("newMember").entrySet()) {
                member.add(field.getKey(), field.getValue().deepCopy());
            }
            member.addProperty("phoneNumber", phone);
            member.addProperty("memberName", phone.substring(0, 3) + "****" + phone.substring(7));
            store.insert("members", "memberId", member);
            member.addProperty("memberNo", phone);
        }
        Store.Session session = store.openSession(member.get("memberId").getAsString());
        JsonObject data = member.deepCopy();
        data.addProperty("session", session.id);
        data.addProperty("key", session.key);
        return data;
    }

    /** Ends the request's session (if any) and opens a guest session: {session, key}. */
    JsonElement requestAppLogout(Call call) {
        if (call.session != null) {
            store.endSession(call.session.id);
        }
        Store.Session guest = store.openSession(null);
        JsonObject data = new JsonObject();
        data.addProperty("session", guest.id);
        data.addProperty("key", guest.key);
        return data;
    }

    /** The logged-in member's own info. */
    JsonElement requestPersonalHomepageInfo(Call call) {
        return member(call).deepCopy();
    }

    /**
     * {memberId}: a member's info, with {talentService}: how many services the member publishes (serviceCount), the
     * newest one's name, price and first photo, and the professions of the member's services (professionsList); and
     * the count of the member's bulletins (bulletinCount).
     */
    JsonElement requestPersonalInfo(Call call) throws Refused {
        JsonObject member = store.find("members", "memberId", call.required("memberId", "缺少用户ID"));
        if (member == null) {
            throw new Refused("用户不存在");
        }
        JsonObject talentService = new JsonObject();
        JsonArray professions = new JsonArray();
        int count = 0;
        for (JsonObject service : store.table("talentServices")) {
            if (!member.get("memberId").getAsString().equals(service.get("memberId").getAsString())) {
                continue;
            }
            count++;
            talentService.addProperty("serviceName", service.get("talentServiceName").getAsString());
            talentService.addProperty("servicePrice", service.get("price").getAsString());
            JsonArray images = service.has("mainImgs") ? service.getAsJsonArray("mainImgs") : new JsonArray();
            talentService.addProperty("serviceImgs", images.size() > 0 ? images.get(0).getAsString() : "");
            JsonObject profession = store.find("professions", "professionId", service.get("professionId").getAsString());
            if (profession != null && !professions.contains(profession.get("professionName"))) {
                professions.add(profession.get("professionName"));
            }
        }
        talentService.addProperty("serviceCount", String.valueOf(count));
        JsonArray professionsList = new JsonArray();
        for (JsonElement name : professions) {
            JsonObject profession = new JsonObject();
            profession.add("professionName", name);
            professionsList.add(profession);
        }
        talentService.add("professionsList", professionsList);
        int bulletins = 0;
        for (JsonObject bulletin : store.table("bulletins")) {
            bulletins += member.get("memberId").getAsString().equals(HomeActs.text(bulletin, "memberId"))
                    && "1".equals(HomeActs.text(bulletin, "status")) ? 1 : 0;
        }
        JsonObject data = member.deepCopy();
        data.add("talentService", talentService);
        data.addProperty("bulletinCount", String.valueOf(bulletins));
        return data;
    }

    /** {clientId, mobilePhoneType}: the member's push client id. */
    JsonElement requestSetClientId(Call call) throws Refused {
        JsonObject member = member(call);
        member.addProperty("clientId", call.required("clientId", "缺少推送ID"));
        member.addProperty("mobilePhoneType", call.param("mobilePhoneType"));
        JsonObject data = new JsonObject();
        data.addProperty("clientId", member.get("clientId").getAsString());
        return data;
    }

    /** {content}: stores the member's feedback. */
    JsonElement requestAddFeedback(Call call) throws Refused {
        JsonObject feedback = new JsonObject();
        feedback.addProperty("memberId", call.session.memberId);
        feedback.addProperty("content", call.required("content", "请输入反馈内容"));
        feedback.addProperty("createTime", Store.date(store.now()));
        store.insert("feedback", "feedbackId", feedback);
        JsonObject data = new JsonObject();
        data.addProperty("success", 1);
        return data;
    }

    /** {deviceType, versionCode}: the latest version for the device type (the app decides whether it is newer). */
    JsonElement requestVersionUpdate(Call call) {
        JsonObject version = store.find("versions", "deviceType", call.param("deviceType"));
        return version == null ? new JsonObject() : version.deepCopy();
    }

    /** {loginName}: the member's token for the IM service; the IM stand-in reads the IM user id (the memberId) from it. */
    JsonElement requestImLogin(Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("imToken", call.session.memberId);
        data.addProperty("memberId", call.session.memberId);
        return data;
    }

    private JsonObject member(Call call) {
        return store.find("members", "memberId", call.session.memberId);
    }

    private static String phoneNumber(Call call) throws Refused {
        String phone = call.required("phoneNumber", "请输入手机号码").trim();
        if (!phone.matches("1[0-9]{10}")) {
            throw new Refused("手机号码格式不正确");
        }
        return phone;
    }
}
