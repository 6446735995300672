/**
 * Stand-in for the app's own API server (which can't be had): the acts of chat. The messages themselves go through
 * RongCloud (its stand-in in stubs/io/rong); the app server only tells the chat who a member is.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.ApiServer.Access;
import server.ApiServer.Call;
import server.ApiServer.Refused;

public class ChatActs {

    private final Store store;

    public ChatActs(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.act("requestPersonalBulletinInfo", Access.SESSION, this::requestPersonalBulletinInfo);
    }

    /** {memberId}: the member's name and avatar, which the chat shows ({memberId, memberName, iconUrl}). */
    JsonElement requestPersonalBulletinInfo(Call call) throws Refused {
        JsonObject member = store.find("members", "memberId", call.required("memberId", "缺少用户ID"));
        if (member == null) {
            throw new Refused("用户不存在");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"memberId", "memberName", "iconUrl"}) {
            data.add(field, member.get(field));
        }
        return data;
    }
}
