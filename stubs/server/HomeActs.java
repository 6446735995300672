/**
 * Stand-in for the app's own API server (which can't be had): the acts that the app's start and its home screen
 * call (the full-screen ad, the masters' professions and services, the community's bulletins, the red packets a
 * member receives), one handler per act. Lists come from the Store's tables and are cut into the pages the client
 * asks for with its paging parameters (currentIndex, from 1, and pageCount: PagingHelper.putPagingParams).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import server.ApiServer.Access;
import server.ApiServer.Call;

public class HomeActs {

    /**
     * The "all" choice that the client expects first among the professions (id "0") and among each one's skills (the
     * app's SkillJobLookup finds a skill's profession by the skill's id, so each profession's has its own id).
     */
    private static final String ALL_ID = "0";
    private static final String ALL_NAME = "全部";

    private final Store store;

    public HomeActs(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.act("requestAdvertisement", Access.SESSION, this::requestAdvertisement);
        server.act("requestProfessionListToTalent", Access.SESSION, this::requestProfessionListToTalent);
        server.act("requestTalentList", Access.SESSION, this::requestTalentList);
        server.act("requestPublicBulletinList", Access.SESSION, this::requestPublicBulletinList);
        server.act("autoAvailableRedPackets", Access.MEMBER, this::autoAvailableRedPackets);
    }

    /** The full-screen ad shown at a later start: {loginAdv} = the latest ad placed there (none: {}). */
    JsonElement requestAdvertisement(Call call) {
        JsonObject data = new JsonObject();
        List<JsonObject> ads = store.table("advertisements");
        for (int i = ads.size() - 1; i >= 0; i--) {
            if ("loginAdv".equals(text(ads.get(i), "position"))) {
                data.add("loginAdv", ads.get(i).deepCopy());
                break;
            }
        }
        return data;
    }

    /**
     * {currentIndex, pageCount}: a page of {professionList}, the professions with their skills, each list led by the
     * "all" choice ("全部") that the client's filters use for "no filter".
     */
    JsonElement requestProfessionListToTalent(Call call) {
        List<JsonObject> professions = new ArrayList<>();
        JsonObject all = new JsonObject();
        all.addProperty("professionId", ALL_ID);
        all.addProperty("professionName", ALL_NAME);
        JsonArray allSkills = new JsonArray();
        allSkills.add(allSkill(ALL_ID));
        all.add("skills", allSkills);
        professions.add(all);
        for (JsonObject row : store.table("professions")) {
            JsonObject profession = row.deepCopy();
            JsonArray skills = new JsonArray();
            skills.add(allSkill(text(profession, "professionId") + ALL_ID));
            if (profession.has("skills")) {
                skills.addAll(profession.getAsJsonArray("skills"));
            }
            profession.add("skills", skills);
            professions.add(profession);
        }
        JsonObject data = new JsonObject();
        data.add("professionList", page(call, professions));
        return data;
    }

    /**
     * {cityId?, professionId?, professionSkillName?, talentServiceName?, conditionType, neighbourhoodsId?, memberId?,
     * lng, lat, currentIndex, pageCount}: a page of {serviceList}, the masters' services on sale in the city's communities
     * (every city's when none is given), of the profession (profession "0": all) and with the skill when given,
     * whose name holds the search word when one is given; conditionType "6" lists one community's services
     * (neighbourhoodsId), "3" with a memberId one member's. With the client's position (lng/lat not 0) each has its
     * distance, and conditionType "4" lists the nearest first; otherwise the newest come first. With a profession's id
     * the answer carries its professionBrowseVolume, counted one up at each request of the first page.
     */
    JsonElement requestTalentList(Call call) {
        String cityId = call.param("cityId");
        String professionId = call.param("professionId");
        String skill = call.param("professionSkillName");
        String name = call.param("talentServiceName");
        String conditionType = call.param("conditionType");
        String memberId = "3".equals(conditionType) ? call.param("memberId") : null;
        boolean ofCommunity = "6".equals(conditionType);
        double lng = number(call.param("lng"));
        double lat = number(call.param("lat"));
        boolean located = lng != 0 || lat != 0;
        List<JsonObject> services = new ArrayList<>();
        for (JsonObject row : store.table("talentServices")) {
            JsonObject community = store.find("communities", "neighbourhoodsId", text(row, "neighbourhoodsId"));
            if (cityId != null && (community == null || !cityId.equals(text(community, "cityId")))
                    || "1".equals(text(row, "status"))
                    || professionId != null && !ALL_ID.equals(professionId) && !professionId.equals(text(row, "professionId"))
                    || name != null && !text(row, "talentServiceName").contains(name)
                    || memberId != null && !memberId.equals(text(row, "memberId"))
                    || ofCommunity && !text(row, "neighbourhoodsId").equals(call.param("neighbourhoodsId"))
                    || skill != null && !Arrays.asList(text(row, "professionSkillName").split(",")).contains(skill)) {
                continue;
            }
            JsonObject service = row.deepCopy();
            service.remove("professionId");
            service.addProperty("ProfessionId", text(row, "professionId"));
            JsonObject profession = store.find("professions", "professionId", text(row, "professionId"));
            if (profession != null) {
                service.addProperty("professionName", text(profession, "professionName"));
                service.addProperty("prifessionName", text(profession, "professionName"));
            }
            JsonObject member = store.find("members", "memberId", text(row, "memberId"));
            if (member != null) {
                service.addProperty("memberName", text(member, "memberName"));
                service.addProperty("memberSex", text(member, "memberSex"));
                service.addProperty("iconUrl", text(member, "iconUrl"));
            }
            String distance = "";
            if (community != null) {
                service.addProperty("neighbourhoodsName", text(community, "neighbourhoodsName"));
                if (located) {
                    double metres = metres(lat, lng, number(text(community, "latitude")), number(text(community, "longitude")));
                    service.addProperty("distanceMetres", metres);
                    distance = metres < 1000 ? String.format("%dm", Math.round(metres)) : String.format("%.1fkm", metres / 1000);
                }
            }
            service.addProperty("talentServiceDistance", distance);
            services.add(service);
        }
        if (located && "4".equals(call.param("conditionType"))) {
            services.sort(Comparator.comparingDouble(s -> s.has("distanceMetres") ? s.get("distanceMetres").getAsDouble() : Double.MAX_VALUE));
        } else {
            services.sort(Comparator.comparingLong((JsonObject s) -> s.get("talentServiceId").getAsLong()).reversed());
        }
        for (JsonObject service : services) {
            service.remove("distanceMetres");
        }
        JsonObject data = new JsonObject();
        JsonObject profession = professionId == null ? null : store.find("professions", "professionId", professionId);
        if (profession != null) {
            if (number(call.param("currentIndex"), 1) <= 1) {
                profession.addProperty("browseVolume", String.valueOf((long) number(text(profession, "browseVolume")) + 1));
            }
            data.addProperty("professionBrowseVolume", text(profession, "browseVolume"));
        }
        data.add("serviceList", page(call, services));
        return data;
    }

    /**
     * {neighbourhoodsId?, memberId?, currentIndex, pageCount}: a page of {bulletinsList}, the community's bulletins that
     * are not deleted (status "1"; every community's when none is given; only the member's when memberId is given),
     * newest first, with their writers, communities, categories and what the viewer sees of them (BulletinActs).
     */
    JsonElement requestPublicBulletinList(Call call) {
        String neighbourhoodsId = call.param("neighbourhoodsId");
        String memberId = call.param("memberId");
        List<JsonObject> bulletins = new ArrayList<>();
        for (JsonObject row : store.table("bulletins")) {
            if (!"1".equals(text(row, "status"))
                    || neighbourhoodsId != null && !neighbourhoodsId.equals(text(row, "neighbourhoodsId"))
                    || memberId != null && !memberId.equals(text(row, "memberId"))) {
                continue;
            }
            JsonObject bulletin = row.deepCopy();
            JsonObject member = store.find("members", "memberId", text(row, "memberId"));
            if (member != null) {
                for (String field : new String[]{"memberName", "memberNo", "memberSex", "iconUrl"}) {
                    bulletin.addProperty(field, text(member, field));
                }
            }
            JsonObject community = store.find("communities", "neighbourhoodsId", text(row, "neighbourhoodsId"));
            if (community != null) {
                bulletin.addProperty("neighbourhoodsName", text(community, "neighbourhoodsName"));
            }
            JsonObject category = store.find("bulletinCategories", "categoryId", text(row, "categoryId"));
            if (category != null) {
                bulletin.addProperty("categoryName", text(category, "categoryName"));
                bulletin.addProperty("categoryColor", text(category, "categoryColor"));
            }
            BulletinActs.addViewerFields(store, bulletin, call.session.memberId);
            bulletins.add(bulletin);
        }
        bulletins.sort(Comparator.comparing((JsonObject b) -> text(b, "createTime")).reversed());
        JsonObject data = new JsonObject();
        data.addProperty("currentSelectNeighbourhoodsId", neighbourhoodsId);
        JsonObject member = call.session.memberId == null ? null : store.find("members", "memberId", call.session.memberId);
        data.addProperty("currentUserNeighbourhoodsId", member == null ? null : text(member, "neighbourhoodsId"));
        data.add("bulletinsList", page(call, bulletins));
        return data;
    }

    /**
     * Gives the member each red packet handed out that they have not received yet, as a voucher of theirs:
     * {obtainRedPacketsCount, vouchers: {vouchersList}} of the ones received now.
     */
    JsonElement autoAvailableRedPackets(Call call) {
        JsonArray received = new JsonArray();
        for (JsonObject packet : store.table("redPackets")) {
            if (received(call.session.memberId, text(packet, "redPacketsId"))) {
                continue;
            }
            JsonObject voucher = new JsonObject();
            voucher.addProperty("memberId", call.session.memberId);
            voucher.addProperty("redPacketsId", text(packet, "redPacketsId"));
            voucher.addProperty("vouchersName", text(packet, "vouchersName"));
            voucher.addProperty("vouchersMoney", text(packet, "vouchersMoney"));
            voucher.addProperty("createTime", Store.date(store.now()));
            store.insert("memberVouchers", "vouchersUserId", voucher);
            voucher.addProperty("vouchersUserNo", String.format("VU%08d", voucher.get("vouchersUserId").getAsLong()));
            received.add(voucher.deepCopy());
        }
        JsonObject vouchers = new JsonObject();
        vouchers.add("vouchersList", received);
        JsonObject data = new JsonObject();
        data.addProperty("obtainRedPacketsCount", String.valueOf(received.size()));
        data.add("vouchers", vouchers);
        return data;
    }

    /** Whether the member has received the red packet. */
    private boolean received(String memberId, String redPacketsId) {
        for (JsonObject voucher : store.table("memberVouchers")) {
            if (memberId.equals(text(voucher, "memberId")) && redPacketsId.equals(text(voucher, "redPacketsId"))) {
                return true;
            }
        }
        return false;
    }

    /** The "all" choice among a profession's skills: its id is the profession's id and "0" ("0" alone for all professions). */
    private static JsonObject allSkill(String id) {
        JsonObject skill = new JsonObject();
        skill.addProperty("skillId", id);
        skill.addProperty("skillName", ALL_NAME);
        return skill;
    }

    /** The page of the rows that the request's currentIndex (from 1) and pageCount ask for. */
    static JsonArray page(Call call, List<JsonObject> rows) {
        int index = Math.max(1, (int) number(call.param("currentIndex"), 1));
        int count = Math.max(1, (int) number(call.param("pageCount"), 20));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * count; i < Math.min(rows.size(), index * count); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    static String text(JsonObject row, String field) {
        return row != null && row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static double number(String text) {
        return number(text, 0);
    }

    static double number(String text, double fallback) {
        try {
            return text == null || text.isEmpty() ? fallback : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The distance in metres between two points given in degrees (haversine, on a sphere of the Earth's mean radius). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
