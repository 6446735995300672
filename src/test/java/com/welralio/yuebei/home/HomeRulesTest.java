/*
 * Checks the server's filtering and ordering rules through TestServer.request with the app's
 * request codes, with no screen involved. services and communities send one request each and
 * return only the names, in the server's order. params turns alternating key and value arguments
 * into the request map. The binding test logs in first and reads the member's record back from the
 * store.
 */
package com.welralio.yuebei.home;

import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.RequestTalentList;
import com.welralio.yuebei.entity.mime.CommunityListEntity;
import com.welralio.yuebei.entity.mime.CommunitysItemEntity;
import com.welralio.yuebei.entity.other.BindNeighbourhoodData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The server's rules that the home and community jobs rest on, asked through the app's own client. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest extends ServerTest {

    @Test
    public void theTalentListHonoursEachFilterTheAppSends() throws Exception {
        // With profession 0 in city 53, all four services are returned in server order.
        assertEquals(Arrays.asList("新房开荒深度保洁", "日常保洁两小时", "空调清洗保养", "上门水电维修"),
                services("conditionType", "3", "cityId", "53", "professionId", "0"));
        // A profession together with a skill name narrows the list to the services of that skill.
        assertEquals(Arrays.asList("日常保洁两小时"), services("conditionType", "3", "cityId", "53", "professionId", "1",
                "professionSkillName", "收纳整理"));
        // the search word, whatever the browsed community
        assertEquals(Arrays.asList("上门水电维修"), services("conditionType", "3", "talentServiceName", "水电",
                "neighbourhoodsId", "102"));
        // Type 6 with a neighbourhood returns only that community's services.
        assertEquals(Arrays.asList("空调清洗保养", "上门水电维修"), services("conditionType", "6", "neighbourhoodsId", "101"));
        // A member id returns only that member's services.
        assertEquals(Arrays.asList("少儿钢琴陪练"), services("conditionType", "3", "memberId", "4"));
        // Type 6 without a neighbourhood returns an empty list, not every service.
        assertEquals(new ArrayList<String>(), services("conditionType", "6"));
    }

    @Test
    public void communitiesAreNearestFirstWithAPositionAndByNameWithout() throws Exception {
        // With a longitude and latitude the communities come nearest first.
        assertEquals(Arrays.asList("锦绣花园", "静安雅苑", "枫林苑"), communities("cityId", "53", "lng", "121.4737", "lat", "31.2304"));
        // Without a position the same three communities are ordered by name instead.
        assertEquals(Arrays.asList("枫林苑", "锦绣花园", "静安雅苑"), communities("cityId", "53"));
        // A search value narrows the list to the one community that matches it.
        assertEquals(Arrays.asList("静安雅苑"), communities("cityId", "53", "searchValue", "延安中路"));
    }

    @Test
    public void onlyAMemberWithoutACommunityIsBoundByTheBindingAct() throws Exception {
        TestServer.logIn(server, "13800000001");
        Map<String, String> params = new HashMap<>();
        params.put("neighbourhoodsId", "102");
        TestServer.Answer answer = TestServer.request(ApiRequestCode.requestBindingNeighbourhoods, params, 1, BindNeighbourhoodData.class);
        // Member 1 already has a community, so the binding is refused with this message.
        assertFalse(answer.success);
        assertEquals("您已绑定小区，如需更换请到设置处提交申请", answer.msg);
        // The member's stored neighbourhood is still 101, not 102.
        assertEquals("101", server.store().find("members", "memberId", "1").get("neighbourhoodsId").getAsString());
    }

    private static List<String> services(String... keysAndValues) throws Exception {
        // The request's target is cast to the expected entity, and only the service names are
        // kept, in the order the server sent them.
        RequestTalentList list = (RequestTalentList) TestServer.request(ApiRequestCode.requestTalentList, params(keysAndValues), 1,
                RequestTalentList.class).target;
        List<String> names = new ArrayList<>();
        for (RequestTalentList.TalentListEntity service : list.getServiceList()) {
            names.add(service.getTalentServiceName());
        }
        return names;
    }

    private static List<String> communities(String... keysAndValues) throws Exception {
        // The communities come back parsed as CommunityListEntity, and only their names are kept.
        CommunityListEntity list = (CommunityListEntity) TestServer.request(ApiRequestCode.requestOpenRegionList, params(keysAndValues), 1,
                CommunityListEntity.class).target;
        List<String> names = new ArrayList<>();
        for (CommunitysItemEntity community : list.getNeighbourhoodsList()) {
            names.add(community.getCommunityName());
        }
        return names;
    }

    /**
     * Arguments are read in pairs as key then value. An odd count throws
     * ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }
}
