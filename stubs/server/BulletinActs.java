/**
 * Stand-in for the app's own API server (which can't be had): the acts of the neighbourhood bulletin board (邻里圈),
 * one handler per act: a bulletin's details with its comments, liking, collecting, commenting on, reporting, deleting
 * and publishing bulletins. Bulletins live in the Store's "bulletins" table, their photos in "bulletinPhotos", who
 * liked and who collected them in "bulletinLikes" and "bulletinCollections", their comments in "bulletinComments" and
 * the reports in "bulletinReports". A bulletin's counts are kept on its row and move with each act. Each act that
 * changes something answers {success: 1} (a number, as the app reads it) or {success: 0} when nothing could change.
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

public class BulletinActs {

    private final Store store;

    public BulletinActs(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.act("requestPublicBulletinDetails", Access.SESSION, this::requestPublicBulletinDetails);
        server.act("requestGoodOrCancelBulletin", Access.MEMBER, this::requestGoodOrCancelBulletin);
        server.act("requestCollectionsOrCancelBulletin", Access.MEMBER, this::requestCollectionsOrCancelBulletin);
        server.act("requestCommentsBulletin", Access.MEMBER, this::requestCommentsBulletin);
        server.act("requestReportBulletin", Access.MEMBER, this::requestReportBulletin);
        server.act("requestDeleteBulletin", Access.MEMBER, this::requestDeleteBulletin);
        server.act("requestReleaseBulletin", Access.MEMBER, this::requestReleaseBulletin);
    }

    /**
     * Adds to a bulletin of the list what the viewer (a member, or null for a guest) sees of it: its photos
     * {bulletinImagersList: [{iconUrl}]} and whether the viewer liked it (isVeryGood) and collected it (isCollection).
     */
    static void addViewerFields(Store store, JsonObject bulletin, String viewerId) {
        String bulletinId = text(bulletin, "bulletinId");
        JsonArray photos = new JsonArray();
        for (JsonObject photo : store.table("bulletinPhotos")) {
            if (bulletinId.equals(text(photo, "bulletinId"))) {
                JsonObject image = new JsonObject();
                image.addProperty("iconUrl", text(photo, "iconUrl"));
                photos.add(image);
            }
        }
        bulletin.add("bulletinImagersList", photos);
        bulletin.addProperty("isVeryGood", mark(store, "bulletinLikes", bulletinId, viewerId) == null ? 0 : 1);
        bulletin.addProperty("isCollection", mark(store, "bulletinCollections", bulletinId, viewerId) == null ? 0 : 1);
    }

    /**
     * {bulletinId, neighbourhoodsId?, currentIndex, pageCount}: the bulletin's counts, whether the viewer liked
     * (isVeryGood) and collected it (isCollection), and a page of its {commentsList}, newest first, each with its
     * writer and isBelong 1 when the writer is the bulletin's.
     */
    JsonElement requestPublicBulletinDetails(Call call) throws Refused {
        JsonObject bulletin = bulletin(call);
        String bulletinId = text(bulletin, "bulletinId");
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject row : store.table("bulletinComments")) {
            if (!bulletinId.equals(text(row, "bulletinId"))) {
                continue;
            }
            JsonObject comment = row.deepCopy();
            JsonObject member = store.find("members", "memberId", text(row, "memberId"));
            if (member != null) {
                for (String field : new String[]{"memberName", "memberNo", "memberSex", "memberCategory", "iconUrl"}) {
                    comment.addProperty(field, text(member, field));
                }
            }
            comment.addProperty("isBelong", text(row, "memberId").equals(text(bulletin, "memberId")) ? 1 : 0);
            comments.add(comment);
        }
        comments.sort(Comparator.comparing((JsonObject c) -> text(c, "createTime"))
                .thenComparingLong(c -> c.get("commentsId").getAsLong()).reversed());
        JsonObject data = new JsonObject();
        for (String count : new String[]{"collectionsNumber", "commentsNumber", "veryGoodNumber"}) {
            data.addProperty(count, count(bulletin, count));
        }
        String viewerId = call.session.memberId;
        data.addProperty("isVeryGood", mark(store, "bulletinLikes", bulletinId, viewerId) == null ? 0 : 1);
        data.addProperty("isCollection", mark(store, "bulletinCollections", bulletinId, viewerId) == null ? 0 : 1);
        data.add("commentsList", HomeActs.page(call, comments));
        return data;
    }

    /** {bulletinId, type: "1" like, "2" take the like back}: success 0 when the member's like already is so. */
    JsonElement requestGoodOrCancelBulletin(Call call) throws Refused {
        return toggle(call, "bulletinLikes", "veryGoodNumber");
    }

    /** {bulletinId, type: "1" collect, "2" uncollect}: success 0 when the member's collection already is so. */
    JsonElement requestCollectionsOrCancelBulletin(Call call) throws Refused {
        return toggle(call, "bulletinCollections", "collectionsNumber");
    }

    /** {bulletinId, bulletinContent}: adds the member's comment, counted on the bulletin. */
    JsonElement requestCommentsBulletin(Call call) throws Refused {
        JsonObject bulletin = bulletin(call);
        JsonObject comment = new JsonObject();
        comment.addProperty("bulletinId", text(bulletin, "bulletinId"));
        comment.addProperty("memberId", call.session.memberId);
        comment.addProperty("commentsContent", call.required("bulletinContent", "不能发布空评论！"));
        comment.addProperty("createTime", now());
        store.insert("bulletinComments", "commentsId", comment);
        bulletin.addProperty("commentsNumber", String.valueOf(count(bulletin, "commentsNumber") + 1));
        return success(true);
    }

    /** {bulletinId, reportCategory, reportContent}: stores the member's report of the bulletin. */
    JsonElement requestReportBulletin(Call call) throws Refused {
        JsonObject report = new JsonObject();
        report.addProperty("bulletinId", text(bulletin(call), "bulletinId"));
        report.addProperty("memberId", call.session.memberId);
        report.addProperty("reportCategory", call.required("reportCategory", "请选择一个类型!"));
        report.addProperty("reportContent", call.required("reportContent", "请填写举报内容"));
        report.addProperty("createTime", now());
        store.insert("bulletinReports", "reportId", report);
        return success(true);
    }

    /** {bulletinId}: deletes (status "0") the member's own bulletin; another's is refused. */
    JsonElement requestDeleteBulletin(Call call) throws Refused {
        JsonObject bulletin = bulletin(call);
        if (!call.session.memberId.equals(text(bulletin, "memberId"))) {
            throw new Refused("只能删除自己发布的动态");
        }
        bulletin.addProperty("status", "0");
        return success(true);
    }

    /**
     * {categorysId, bulletinContent, bulletinImgs?}: publishes the member's bulletin in the member's bound community,
     * with the photos whose URLs (as the upload act answered them) are comma-joined in bulletinImgs.
     */
    JsonElement requestReleaseBulletin(Call call) throws Refused {
        String content = call.required("bulletinContent", "哎哟，未填写任何发布内容！");
        JsonObject member = store.find("members", "memberId", call.session.memberId);
        if (text(member, "neighbourhoodsId").isEmpty()) {
            throw new Refused("您尚未绑定小区");
        }
        JsonObject bulletin = new JsonObject();
        bulletin.addProperty("neighbourhoodsId", text(member, "neighbourhoodsId"));
        bulletin.addProperty("memberId", call.session.memberId);
        bulletin.addProperty("categoryId", call.param("categorysId") == null ? "1" : call.param("categorysId"));
        bulletin.addProperty("status", "1");
        bulletin.addProperty("bulletinContent", content);
        bulletin.addProperty("createTime", now());
        bulletin.addProperty("commentsNumber", "0");
        bulletin.addProperty("collectionsNumber", "0");
        bulletin.addProperty("veryGoodNumber", "0");
        store.insert("bulletins", "bulletinId", bulletin);
        String images = call.param("bulletinImgs");
        for (String url : images == null ? new String[0] : images.split(",")) {
            if (!url.trim().isEmpty()) {
                JsonObject photo = new JsonObject();
                photo.addProperty("bulletinId", text(bulletin, "bulletinId"));
                photo.addProperty("iconUrl", url.trim());
                store.table("bulletinPhotos").add(photo);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("bulletinId", text(bulletin, "bulletinId"));
        return data;
    }

    /** Marks (type "1") or unmarks (type "2") the bulletin for the member in the table, moving the bulletin's count. */
    private JsonElement toggle(Call call, String table, String countField) throws Refused {
        JsonObject bulletin = bulletin(call);
        boolean marking = "1".equals(call.required("type", "缺少操作类型"));
        JsonObject mark = mark(store, table, text(bulletin, "bulletinId"), call.session.memberId);
        if (marking == (mark != null)) {
            return success(false);
        }
        if (marking) {
            mark = new JsonObject();
            mark.addProperty("bulletinId", text(bulletin, "bulletinId"));
            mark.addProperty("memberId", call.session.memberId);
            store.table(table).add(mark);
        } else {
            store.table(table).remove(mark);
        }
        bulletin.addProperty(countField, String.valueOf(Math.max(0, count(bulletin, countField) + (marking ? 1 : -1))));
        return success(true);
    }

    /** The row of the member's mark of the bulletin in the table, or null (also for a guest). */
    private static JsonObject mark(Store store, String table, String bulletinId, String memberId) {
        for (JsonObject row : store.table(table)) {
            if (bulletinId.equals(text(row, "bulletinId")) && text(row, "memberId").equals(memberId)) {
                return row;
            }
        }
        return null;
    }

    /** The bulletin named by the request's bulletinId, refused when there is none or it was deleted. */
    private JsonObject bulletin(Call call) throws Refused {
        JsonObject bulletin = store.find("bulletins", "bulletinId", call.required("bulletinId", "缺少动态ID"));
        if (bulletin == null || !"1".equals(text(bulletin, "status"))) {
            throw new Refused("该动态已被删除");
        }
        return bulletin;
    }

    private static JsonObject success(boolean done) {
        JsonObject data = new JsonObject();
        data.addProperty("success", done ? 1 : 0);
        return data;
    }

    private String now() {
        return Store.date(store.now());
    }

    private static int count(JsonObject row, String field) {
        String value = text(row, field);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

}
