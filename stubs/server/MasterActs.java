/**
 * Stand-in for the app's own API server (which can't be had): the acts of the masters' area (a service's detail and
 * comments, collecting, reporting, publishing and managing one's services, the professions a master offers and the
 * application to become a certified master), one handler per act. A service row of the "talentServices" table holds
 * what its publisher sent (serviceMode and its details flat, serviceTime and relevantImages as arrays); its status is
 * "0" on sale or "1" off sale, and a new service starts off sale. Amounts are in thousandths of a yuan.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import server.ApiServer.Access;
import server.ApiServer.Call;
import server.ApiServer.Refused;

import static server.HomeActs.number;
import static server.HomeActs.page;
import static server.HomeActs.text;

public class MasterActs {

    /** The fields of a service's mode, sent and answered flat, answered inside serviceMode by the detail. */
    private static final String[] MODE_FIELDS = {"serviceRangeType", "serviceRange", "upperDoorAmount",
            "serviceOrderAmount", "serviceAddress", "locateAddress", "addressLat", "addressLng", "freightType", "serviceFreifht"};
    /** The fields of a service that its publisher sends and may change. */
    private static final String[] SERVICE_FIELDS = {"talentServiceName", "talentServiceDescripe", "unit", "price", "stock",
            "serviceMode", "professionSkillName"};

    private final Store store;

    public MasterActs(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.act("requestTalentServiceDetail", Access.SESSION, this::requestTalentServiceDetail);
        server.act("requestCommentsTalentServiceList", Access.SESSION, this::requestCommentsTalentServiceList);
        server.act("requestCommentsTalentService", Access.MEMBER, this::requestCommentsTalentService);
        server.act("requestCollectionsOrCancelTalentService", Access.MEMBER, this::requestCollectionsOrCancelTalentService);
        server.act("requestNeighbourhoodsTalentServiceCollectionsList", Access.MEMBER, this::requestNeighbourhoodsTalentServiceCollectionsList);
        server.act("requestReportTalentService", Access.MEMBER, this::requestReportTalentService);
        server.act("requestMyProfessionList", Access.MEMBER, this::requestMyProfessionList);
        server.act("talentMemberControlProfession", Access.MEMBER, this::talentMemberControlProfession);
        server.act("getTalentServiceDescription", Access.SESSION, this::getTalentServiceDescription);
        server.act("requestAddTalentService", Access.MEMBER, this::requestAddTalentService);
        server.act("requestUpdateTalentService", Access.MEMBER, this::requestUpdateTalentService);
        server.act("requestMyTalentServiceList", Access.MEMBER, this::requestMyTalentServiceList);
        server.act("requestTalentServiceUp", Access.MEMBER, call -> setStatus(call, "0"));
        server.act("requestTalentServiceDown", Access.MEMBER, call -> setStatus(call, "1"));
        server.act("deleteTalentService", Access.MEMBER, this::deleteTalentService);
        server.act("updateTalentServiceStock", Access.MEMBER, this::updateTalentServiceStock);
        server.act("requestTalentMemberDetail", Access.MEMBER, this::requestTalentMemberDetail);
        server.act("requestAddTalentMemberApply", Access.MEMBER, this::requestAddTalentMemberApply);
    }

    /**
     * {talentServiceId}: the service with its master (memberName, iconUrl, memberCategory), community, profession,
     * serviceMode {mode, ...}, serviceTime, relevantImages, and whether the caller has collected it (isCollection "1").
     */
    JsonElement requestTalentServiceDetail(Call call) throws Refused {
        JsonObject row = service(call);
        row.addProperty("lookNum", String.valueOf((long) number(text(row, "lookNum")) + 1));
        return detail(row, call.session.memberId);
    }

    /** {talentServiceId, currentIndex, pageCount}: a page of {commentsNumber, commentsList} of the service, newest first. */
    JsonElement requestCommentsTalentServiceList(Call call) throws Refused {
        JsonObject service = service(call);
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject row : store.table("talentServiceComments")) {
            if (text(service, "talentServiceId").equals(text(row, "talentServiceId"))) {
                JsonObject comment = row.deepCopy();
                JsonObject member = store.find("members", "memberId", text(row, "memberId"));
                for (String field : new String[]{"memberName", "memberNo", "memberSex", "memberCategory", "iconUrl"}) {
                    comment.addProperty(field, text(member, field));
                }
                comment.addProperty("isBelong", text(row, "memberId").equals(call.session.memberId) ? "1" : "0");
                comments.add(0, comment);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("commentsNumber", text(service, "commentsNumber"));
        data.add("commentsList", page(call, comments));
        return data;
    }

    /** {talentServiceId, commentsContent}: adds the member's comment; {success 1}. */
    JsonElement requestCommentsTalentService(Call call) throws Refused {
        JsonObject service = service(call);
        JsonObject comment = byMember(call, service);
        comment.addProperty("commentsContent", call.required("commentsContent", "请输入留言内容"));
        comment.addProperty("createTime", now());
        store.insert("talentServiceComments", "commentId", comment);
        count(service, "commentsNumber", 1);
        return success(1);
    }

    /** {talentServiceId, type "1" collect / "2" cancel}: {success 1}. */
    JsonElement requestCollectionsOrCancelTalentService(Call call) throws Refused {
        JsonObject service = service(call);
        JsonObject collected = collection(call.session.memberId, text(service, "talentServiceId"));
        if ("1".equals(call.param("type")) && collected == null) {
            store.table("talentServiceCollections").add(byMember(call, service));
            count(service, "collectionsNumber", 1);
        } else if ("2".equals(call.param("type")) && collected != null) {
            store.table("talentServiceCollections").remove(collected);
            count(service, "collectionsNumber", -1);
        } else {
            throw new Refused("1".equals(call.param("type")) ? "已收藏过该服务" : "未收藏该服务");
        }
        return success(1);
    }

    /** {currentIndex, pageCount}: a page of {talentServiceList}, the services the member has collected, latest first. */
    JsonElement requestNeighbourhoodsTalentServiceCollectionsList(Call call) {
        List<JsonObject> services = new ArrayList<>();
        for (JsonObject row : store.table("talentServiceCollections")) {
            JsonObject service = store.find("talentServices", "talentServiceId", text(row, "talentServiceId"));
            if (call.session.memberId.equals(text(row, "memberId")) && service != null) {
                JsonObject talentService = detail(service, call.session.memberId);
                JsonObject item = new JsonObject();
                for (String field : new String[]{"memberId", "memberName", "iconUrl", "memberCategory", "talentServiceId"}) {
                    item.addProperty(field, text(talentService, field));
                }
                item.addProperty("smallIconUrl", text(talentService, "iconUrl"));
                item.add("talentService", talentService);
                services.add(0, item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("talentServiceList", page(call, services));
        return data;
    }

    /** {talentServiceId, reportCategory, reportContent}: keeps the report; {success 1} (a number, as the app reads it). */
    JsonElement requestReportTalentService(Call call) throws Refused {
        JsonObject service = service(call);
        JsonObject report = byMember(call, service);
        report.addProperty("reportCategory", call.required("reportCategory", "请选择举报类型"));
        report.addProperty("reportContent", call.param("reportContent"));
        report.addProperty("createTime", now());
        store.insert("talentServiceReports", "reportId", report);
        return success(1);
    }

    /** The professions the member offers (the member's professions, a comma list of ids), with their skills: {professionList}. */
    JsonElement requestMyProfessionList(Call call) {
        List<String> ids = Arrays.asList(text(member(call.session.memberId), "professions").split(","));
        JsonArray professions = new JsonArray();
        for (JsonObject row : store.table("professions")) {
            if (ids.contains(text(row, "professionId"))) {
                professions.add(row.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("professionList", professions);
        return data;
    }

    /** {professions (comma list of ids), count}: sets the professions the member offers; {success 1}. */
    JsonElement talentMemberControlProfession(Call call) throws Refused {
        String professions = call.required("professions", "请选择职业");
        for (String id : professions.split(",")) {
            if (store.find("professions", "professionId", id) == null) {
                throw new Refused("职业不存在");
            }
        }
        member(call.session.memberId).addProperty("professions", professions);
        return success(1);
    }

    /** The server's words on the fee it takes from a service's income: {description, incomePercent}. */
    JsonElement getTalentServiceDescription(Call call) {
        return store.settings().getAsJsonObject("talentServiceFee").deepCopy();
    }

    /**
     * The fields of a service (SERVICE_FIELDS, MODE_FIELDS, mainImages as a comma list, serviceTime and relevantImages
     * as JSON arrays, peofessionSkillId as a comma list of skill ids, whose profession is the service's): a new service
     * of the member, off sale, with its stock (9999 when none is given); {success "1", talentServiceId}.
     */
    JsonElement requestAddTalentService(Call call) throws Refused {
        JsonObject member = member(call.session.memberId);
        JsonObject service = new JsonObject();
        service.addProperty("memberId", call.session.memberId);
        service.addProperty("neighbourhoodsId", text(member, "neighbourhoodsId"));
        service.addProperty("stock", "9999");
        for (String field : new String[]{"sales", "lookNum", "commentsNumber", "collectionsNumber", "isProhibitService"}) {
            service.addProperty(field, "0");
        }
        service.addProperty("status", "1");
        service.addProperty("createTime", now());
        String professionId = call.param("professionId");
        String skillIds = call.param("peofessionSkillId");
        for (JsonObject profession : store.table("professions")) {
            for (JsonElement skill : profession.getAsJsonArray("skills")) {
                if (skillIds != null && skillIds.split(",")[0].equals(text(skill.getAsJsonObject(), "skillId"))) {
                    professionId = text(profession, "professionId");
                }
            }
        }
        if (store.find("professions", "professionId", professionId) == null) {
            throw new Refused("请选择技能");
        }
        service.addProperty("professionId", professionId);
        service.addProperty("professionSkillId", skillIds);
        fill(call, service);
        store.insert("talentServices", "talentServiceId", service);
        JsonObject data = success("1");
        data.addProperty("talentServiceId", service.get("talentServiceId").getAsLong());
        return data;
    }

    /** {talentServiceId, and the fields of requestAddTalentService}: changes the member's service; {success "1"}. */
    JsonElement requestUpdateTalentService(Call call) throws Refused {
        JsonObject service = own(call);
        if (store.find("professions", "professionId", call.param("professionId")) != null) {
            copy(call, service, "professionId");
        }
        fill(call, service);
        return success("1");
    }

    /** {status "0" on sale / "1" off sale, currentIndex, pageCount}: a page of {serviceList}, the member's services, newest first. */
    JsonElement requestMyTalentServiceList(Call call) {
        List<JsonObject> services = new ArrayList<>();
        for (JsonObject row : store.table("talentServices")) {
            if (call.session.memberId.equals(text(row, "memberId")) && text(row, "status").equals(call.param("status"))) {
                JsonObject service = row.deepCopy();
                service.addProperty("ProfessionId", text(row, "professionId"));
                service.addProperty("professionName", text(store.find("professions", "professionId", text(row, "professionId")), "professionName"));
                services.add(service);
            }
        }
        services.sort(Comparator.comparingLong((JsonObject s) -> s.get("talentServiceId").getAsLong()).reversed());
        JsonObject data = new JsonObject();
        data.add("serviceList", page(call, services));
        return data;
    }

    /** {talentServiceId}: puts the member's service on sale ("0") or takes it off ("1"); {success "1"}. */
    private JsonElement setStatus(Call call, String status) throws Refused {
        JsonObject service = own(call);
        if ("0".equals(status) && "1".equals(text(service, "isProhibitService"))) {
            throw new Refused("该服务已被屏蔽，不能上架");
        }
        service.addProperty("status", status);
        return success("1");
    }

    /** {talentServiceId}: deletes the member's service that is off sale; {success "1"}. */
    JsonElement deleteTalentService(Call call) throws Refused {
        JsonObject service = own(call);
        if (!"1".equals(text(service, "status"))) {
            throw new Refused("请先下架该服务");
        }
        store.table("talentServices").remove(service);
        return success("1");
    }

    /** {talentServiceId, type "0" add / "1" subtract, stock}: changes the stock of the member's service; {success "1"}. */
    JsonElement updateTalentServiceStock(Call call) throws Refused {
        JsonObject service = own(call);
        long change = (long) number(call.required("stock", "请输入库存"));
        long stock = (long) number(text(service, "stock")) + ("1".equals(call.param("type")) ? -change : change);
        if (stock < 0) {
            throw new Refused("库存不能小于0");
        }
        service.addProperty("stock", String.valueOf(stock));
        return success("1");
    }

    /** The member's application to be a certified master: {talentMember {isApply "0" none / "1", status, ...}}. */
    JsonElement requestTalentMemberDetail(Call call) {
        JsonObject application = store.find("talentMembers", "memberId", call.session.memberId);
        JsonObject talentMember = application == null ? new JsonObject() : application.deepCopy();
        talentMember.addProperty("isApply", application == null ? "0" : "1");
        JsonObject data = new JsonObject();
        data.add("talentMember", talentMember);
        return data;
    }

    /**
     * {trueName, idCardNo, idCardFrontal, idCardBack, idCardHead}: keeps the member's application, waiting for review
     * (status "1"; "2" passed, "3" refused); refused while one waits or has passed. Answers it as requestTalentMemberDetail.
     */
    JsonElement requestAddTalentMemberApply(Call call) throws Refused {
        JsonObject application = store.find("talentMembers", "memberId", call.session.memberId);
        if (application != null && !"3".equals(text(application, "status"))) {
            throw new Refused("2".equals(text(application, "status")) ? "您已通过达人认证" : "您的认证申请正在审核中");
        }
        if (application == null) {
            application = new JsonObject();
            application.addProperty("memberId", call.session.memberId);
            store.insert("talentMembers", "talentMemberId", application);
        }
        application.addProperty("trueName", call.required("trueName", "请输入真实姓名"));
        if (!call.required("idCardNo", "请输入身份证号").matches("[0-9]{17}[0-9Xx]")) {
            throw new Refused("身份证号格式不正确");
        }
        application.addProperty("idCardNo", call.param("idCardNo"));
        for (String photo : new String[]{"idCardFrontal", "idCardBack", "idCardHead"}) {
            application.addProperty(photo, call.required(photo, "请上传身份证照片"));
        }
        application.addProperty("status", "1");
        application.addProperty("reason", "");
        return requestTalentMemberDetail(call);
    }

    /** The detail answer of a service row. */
    private JsonObject detail(JsonObject row, String memberId) {
        JsonObject service = row.deepCopy();
        JsonObject mode = new JsonObject();
        mode.addProperty("mode", text(row, "serviceMode"));
        for (String field : MODE_FIELDS) {
            mode.addProperty(field, text(row, field));
            service.remove(field);
        }
        service.add("serviceMode", mode);
        for (String list : new String[]{"serviceTime", "relevantImages", "mainImgs"}) {
            if (!service.has(list)) {
                service.add(list, new JsonArray());
            }
        }
        JsonObject member = member(text(row, "memberId"));
        for (String field : new String[]{"memberName", "memberSex", "memberCategory", "iconUrl"}) {
            service.addProperty(field, text(member, field));
        }
        JsonObject profession = store.find("professions", "professionId", text(row, "professionId"));
        service.addProperty("professionName", text(profession, "professionName"));
        service.addProperty("ProfessionId", text(row, "professionId"));
        service.addProperty("neighbourhoodsName", text(store.find("communities", "neighbourhoodsId", text(row, "neighbourhoodsId")), "neighbourhoodsName"));
        service.addProperty("isCollection", memberId != null && collection(memberId, text(row, "talentServiceId")) != null ? "1" : "0");
        return service;
    }

    /** Copies the fields that the request gives onto the service row. */
    private void fill(Call call, JsonObject service) throws Refused {
        call.required("talentServiceName", "请填写服务名称");
        if (number(call.required("price", "请填写服务价格")) <= 0) {
            throw new Refused("请填写服务价格");
        }
        for (String field : SERVICE_FIELDS) {
            copy(call, service, field);
        }
        for (String field : MODE_FIELDS) {
            copy(call, service, field);
        }
        if (call.param("mainImages") != null) {
            JsonArray images = new JsonArray();
            for (String image : call.param("mainImages").split(",")) {
                if (!image.trim().isEmpty()) {
                    images.add(image.trim());
                }
            }
            service.add("mainImgs", images);
        }
        for (String list : new String[]{"serviceTime", "relevantImages"}) {
            if (call.param(list) != null) {
                service.add(list, new JsonParser().parse(call.param(list)).getAsJsonArray());
            }
        }
        if (!service.has("mainImgs") || service.getAsJsonArray("mainImgs").size() == 0) {
            throw new Refused("请上传服务图片");
        }
    }

    private static void copy(Call call, JsonObject row, String field) {
        if (call.param(field) != null) {
            row.addProperty(field, call.param(field));
        }
    }

    /** The service named by the request's talentServiceId. */
    private JsonObject service(Call call) throws Refused {
        JsonObject service = store.find("talentServices", "talentServiceId", call.required("talentServiceId", "缺少服务ID"));
        if (service == null) {
            throw new Refused("服务不存在");
        }
        return service;
    }

    /** The service named by the request, which must be the member's own. */
    private JsonObject own(Call call) throws Refused {
        JsonObject service = service(call);
        if (!call.session.memberId.equals(text(service, "memberId"))) {
            throw new Refused("不是您发布的服务");
        }
        return service;
    }

    /** A new row of the calling member about the service. */
    private static JsonObject byMember(Call call, JsonObject service) {
        JsonObject row = new JsonObject();
        row.addProperty("talentServiceId", text(service, "talentServiceId"));
        row.addProperty("memberId", call.session.memberId);
        return row;
    }

    private JsonObject member(String memberId) {
        return store.find("members", "memberId", memberId);
    }

    private JsonObject collection(String memberId, String talentServiceId) {
        for (JsonObject row : store.table("talentServiceCollections")) {
            if (memberId.equals(text(row, "memberId")) && talentServiceId.equals(text(row, "talentServiceId"))) {
                return row;
            }
        }
        return null;
    }

    private static void count(JsonObject row, String field, int change) {
        row.addProperty(field, String.valueOf(Math.max(0, (long) number(text(row, field)) + change)));
    }

    private static JsonObject success(Object value) {
        JsonObject data = new JsonObject();
        if (value instanceof Number) {
            data.addProperty("success", (Number) value);
        } else {
            data.addProperty("success", value.toString());
        }
        return data;
    }

    private String now() {
        return Store.date(store.now());
    }
}
