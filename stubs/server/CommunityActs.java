/**
 * Stand-in for the app's own API server (which can't be had): the acts of the home screen's head and of choosing a
 * city and a community (the open cities, the city's communities nearest first, storing a community the server does
 * not know yet, binding a member without a community to one, applying to change one's bound community), one
 * handler per act, from the Store's tables.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.ApiServer.Access;
import server.ApiServer.Call;
import server.ApiServer.Refused;

import static server.HomeActs.text;

public class CommunityActs {

    /** An application to change one's community: waiting, passed, refused (CommunityApplyEntity.status). */
    static final String APPLY_WAITING = "0";

    private final Store store;

    public CommunityActs(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.act("requestHomePageHead", Access.SESSION, this::requestHomePageHead);
        server.act("requestOpenCityRegionList", Access.SESSION, this::requestOpenCityRegionList);
        server.act("requestOpenRegionList", Access.SESSION, this::requestOpenRegionList);
        server.act("neighbourhoodsStorage", Access.SESSION, this::neighbourhoodsStorage);
        server.act("requestBindingNeighbourhoods", Access.MEMBER, this::requestBindingNeighbourhoods);
        server.act("requestApplyNeighbourhoodsUpdateDetails", Access.MEMBER, this::requestApplyNeighbourhoodsUpdateDetails);
        server.act("requestApplyNeighbourhoodsUpdate", Access.MEMBER, this::requestApplyNeighbourhoodsUpdate);
    }

    /**
     * {neighbourhoodsId}: the home screen's head: {homepageAdsList} (the ads placed on the home page),
     * {hotCommunityList} (the communities of the community's city, those with the most services first, with their
     * counts) and, when the community has a service station, {providers} (the shop) and {providersMenuCategory}
     * (the shop's first industry category).
     */
    JsonElement requestHomePageHead(Call call) {
        JsonObject data = new JsonObject();
        JsonArray ads = new JsonArray();
        for (JsonObject ad : store.table("advertisements")) {
            if ("homepage".equals(text(ad, "position"))) {
                ads.add(ad.deepCopy());
            }
        }
        data.add("homepageAdsList", ads);
        JsonObject community = store.find("communities", "neighbourhoodsId", call.param("neighbourhoodsId"));
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject row : store.table("communities")) {
            if (community == null || text(community, "cityId").equals(text(row, "cityId"))) {
                hot.add(hotCommunity(row));
            }
        }
        hot.sort(Comparator.comparingInt((JsonObject c) -> c.get("talentServiceCount").getAsInt()).reversed());
        JsonArray hotList = new JsonArray();
        hot.forEach(hotList::add);
        data.add("hotCommunityList", hotList);
        JsonObject shop = community == null ? null : store.find("providers", "neighbourhoodsId", text(community, "neighbourhoodsId"));
        if (shop != null) {
            data.add("providers", shop.deepCopy());
            for (JsonObject category : store.table("providersMenuCategories")) {
                if (text(shop, "providersId").equals(text(category, "providersId"))) {
                    data.add("providersMenuCategory", category.deepCopy());
                    break;
                }
            }
        }
        return data;
    }

    /** {openCityList}: the cities where the service is open, {regionId, regionName}. */
    JsonElement requestOpenCityRegionList(Call call) {
        JsonArray cities = new JsonArray();
        for (JsonObject city : store.table("cities")) {
            JsonObject open = new JsonObject();
            open.addProperty("regionId", text(city, "regionId"));
            open.addProperty("regionName", text(city, "regionName"));
            cities.add(open);
        }
        JsonObject data = new JsonObject();
        data.add("openCityList", cities);
        return data;
    }

    /**
     * {cityId, searchValue?, lng?, lat?, currentIndex, pageCount}: a page of {neighbourhoodsList}, the city's
     * communities whose name or address holds the search value, nearest first when the client sends its position
     * (lng/lat not 0), otherwise by name.
     */
    JsonElement requestOpenRegionList(Call call) {
        String cityId = call.param("cityId");
        String search = call.param("searchValue");
        double lng = HomeActs.number(call.param("lng"));
        double lat = HomeActs.number(call.param("lat"));
        List<JsonObject> communities = new ArrayList<>();
        for (JsonObject row : store.table("communities")) {
            if (cityId != null && !cityId.equals(text(row, "cityId"))
                    || search != null && !text(row, "neighbourhoodsName").contains(search)
                    && !text(row, "neighbourhoodsAddress").contains(search)) {
                continue;
            }
            communities.add(row);
        }
        if (lng != 0 || lat != 0) {
            communities.sort(Comparator.comparingDouble(c -> HomeActs.metres(lat, lng,
                    HomeActs.number(text(c, "latitude")), HomeActs.number(text(c, "longitude")))));
        } else {
            communities.sort(Comparator.comparing(c -> text(c, "neighbourhoodsName")));
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : communities) {
            items.add(item(row));
        }
        JsonObject data = new JsonObject();
        data.add("neighbourhoodsList", HomeActs.page(call, items));
        return data;
    }

    /**
     * {name, address, provinceId, cityId, uid, lng, lat}: a community found on the map that the server has not stored
     * yet (it lists such places without an id) is stored with an id; one it knows by its map uid, or by its name in
     * the city, is not stored again:
     * {neighbourhoods: {neighbourhoodsId, neighbourhoodsName}}.
     */
    JsonElement neighbourhoodsStorage(Call call) throws Refused {
        String name = call.required("name", "缺少小区名称");
        String cityId = call.required("cityId", "缺少城市");
        JsonObject community = null;
        for (JsonObject row : store.table("communities")) {
            if (call.param("uid") != null && call.param("uid").equals(text(row, "uid"))
                    || name.equals(text(row, "neighbourhoodsName")) && cityId.equals(text(row, "cityId"))) {
                community = row;
                break;
            }
        }
        if (community != null && text(community, "neighbourhoodsId").isEmpty()) {
            store.table("communities").remove(community);
            store.insert("communities", "neighbourhoodsId", community);
        } else if (community == null) {
            community = new JsonObject();
            community.addProperty("neighbourhoodsName", name);
            community.addProperty("neighbourhoodsAddress", call.param("address"));
            community.addProperty("cityId", cityId);
            community.addProperty("provinceId", call.param("provinceId"));
            community.addProperty("uid", call.param("uid"));
            community.addProperty("longitude", call.param("lng"));
            community.addProperty("latitude", call.param("lat"));
            store.insert("communities", "neighbourhoodsId", community);
        }
        JsonObject neighbourhoods = new JsonObject();
        neighbourhoods.addProperty("neighbourhoodsId", text(community, "neighbourhoodsId"));
        neighbourhoods.addProperty("neighbourhoodsName", text(community, "neighbourhoodsName"));
        JsonObject data = new JsonObject();
        data.add("neighbourhoods", neighbourhoods);
        return data;
    }

    /**
     * {neighbourhoodsId}: binds the member, who has no community yet, to the community: {neighbourhoodsName,
     * success "1"}. A member who has one changes it only by applying (requestApplyNeighbourhoodsUpdate).
     */
    JsonElement requestBindingNeighbourhoods(Call call) throws Refused {
        JsonObject member = store.find("members", "memberId", call.session.memberId);
        if (!text(member, "neighbourhoodsId").isEmpty()) {
            throw new Refused("您已绑定小区，如需更换请到设置处提交申请");
        }
        JsonObject community = community(call.required("neighbourhoodsId", "请选择小区"));
        bind(member, community);
        JsonObject data = new JsonObject();
        data.addProperty("neighbourhoodsName", text(community, "neighbourhoodsName"));
        data.addProperty("success", "1");
        return data;
    }

    /**
     * The member's latest application to change their community (CommunityApplyEntity); with none, the member's
     * own community as a passed one (status "1"), which the client shows as the current binding.
     */
    JsonElement requestApplyNeighbourhoodsUpdateDetails(Call call) {
        JsonObject latest = null;
        for (JsonObject apply : store.table("communityApplications")) {
            if (call.session.memberId.equals(text(apply, "memberId"))) {
                latest = apply;
            }
        }
        if (latest != null) {
            return latest.deepCopy();
        }
        JsonObject member = store.find("members", "memberId", call.session.memberId);
        JsonObject current = new JsonObject();
        current.addProperty("memberId", call.session.memberId);
        current.addProperty("status", "1");
        current.addProperty("newNeighbourhoodsId", text(member, "neighbourhoodsId"));
        current.addProperty("newNeighbourhoodsName", text(member, "neighbourhoodsName"));
        current.add("log", new JsonObject());
        return current;
    }

    /** {exactAddress, certificate, newNeighbourhoodsId}: files an application (waiting) to change the member's community. */
    JsonElement requestApplyNeighbourhoodsUpdate(Call call) throws Refused {
        JsonObject community = community(call.required("newNeighbourhoodsId", "请选择小区"));
        JsonObject member = store.find("members", "memberId", call.session.memberId);
        JsonObject apply = new JsonObject();
        apply.addProperty("memberId", call.session.memberId);
        apply.addProperty("oldNeighbourhoodsId", text(member, "neighbourhoodsId"));
        apply.addProperty("oldNeighbourhoodsName", text(member, "neighbourhoodsName"));
        apply.addProperty("newNeighbourhoodsId", text(community, "neighbourhoodsId"));
        apply.addProperty("newNeighbourhoodsName", text(community, "neighbourhoodsName"));
        apply.addProperty("exactAddress", call.required("exactAddress", "请填写楼号及门牌号"));
        apply.addProperty("certificate", call.required("certificate", "请上传住址凭证"));
        apply.addProperty("status", APPLY_WAITING);
        apply.addProperty("createTime", Store.date(store.now()));
        apply.add("log", new JsonObject());
        store.insert("communityApplications", "applyId", apply);
        return new JsonObject();
    }

    private JsonObject community(String neighbourhoodsId) throws Refused {
        JsonObject community = store.find("communities", "neighbourhoodsId", neighbourhoodsId);
        if (community == null) {
            throw new Refused("小区不存在");
        }
        return community;
    }

    /** Makes the community the member's own. */
    private static void bind(JsonObject member, JsonObject community) {
        member.addProperty("neighbourhoodsId", text(community, "neighbourhoodsId"));
        member.addProperty("neighbourhoodsName", text(community, "neighbourhoodsName"));
        member.addProperty("neighbourhoodsAddress", text(community, "neighbourhoodsAddress"));
        member.addProperty("latitude", text(community, "latitude"));
        member.addProperty("longitude", text(community, "longitude"));
        member.addProperty("cityRegionId", text(community, "cityId"));
    }

    /** A community as the client's CommunitysItemEntity names its fields. */
    private static JsonObject item(JsonObject row) {
        JsonObject item = new JsonObject();
        item.addProperty("neighbourhoodsId", text(row, "neighbourhoodsId"));
        item.addProperty("neighbourhoodsName", text(row, "neighbourhoodsName"));
        item.addProperty("neighbourhoodsAdress", text(row, "neighbourhoodsAddress"));
        item.addProperty("cityId", text(row, "cityId"));
        item.addProperty("provinceId", text(row, "provinceId"));
        item.addProperty("uid", text(row, "uid"));
        item.addProperty("lng", text(row, "longitude"));
        item.addProperty("lat", text(row, "latitude"));
        return item;
    }

    /** A community with its counts of members, services and bulletins (MasterHotHomeEntity). */
    private JsonObject hotCommunity(JsonObject row) {
        String id = text(row, "neighbourhoodsId");
        JsonObject hot = new JsonObject();
        hot.addProperty("neighbourhoodsId", id);
        hot.addProperty("neighbourhoodsName", text(row, "neighbourhoodsName"));
        hot.addProperty("regionId", text(row, "cityId"));
        hot.addProperty("memberCount", count("members", id));
        hot.addProperty("talentServiceCount", count("talentServices", id));
        hot.addProperty("bulletinCount", count("bulletins", id));
        return hot;
    }

    private int count(String table, String neighbourhoodsId) {
        int n = 0;
        for (JsonObject row : store.table(table)) {
            if (neighbourhoodsId.equals(text(row, "neighbourhoodsId"))) {
                n++;
            }
        }
        return n;
    }
}
