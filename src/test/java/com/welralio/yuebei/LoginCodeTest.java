/*
 * Tests the server's identifying-code login acts directly, without the login screen. requestCode
 * and login each build the form parameters and send them through TestServer.request, which returns
 * an Answer holding the success flag, the message and the parsed data object. Each test reads the
 * issued code straight from the server's store with codeFor, then checks how the server treats
 * that code.
 */
package com.welralio.yuebei;

import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.common.IdentifyCodeData;
import com.welralio.yuebei.entity.common.LoginData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The server's code check, through the requests the login screen sends. */
@RunWith(RobolectricTestRunner.class)
public class LoginCodeTest extends ServerTest {

    private TestServer.Answer requestCode(String phone) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        return TestServer.request(ApiRequestCode.requestIdentifyingCode, params, 2, IdentifyCodeData.class);
    }

    private TestServer.Answer login(String phone, String code) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("identifyingCode", code);
        return TestServer.request(ApiRequestCode.requestAppLogin, params, 2, LoginData.class);
    }

    @Test
    public void aCodeIsAcceptedOnceForItsOwnNumberBeforeItExpires() throws Exception {
        // A ten-digit number gets the server's format message instead of a code.
        assertEquals("手机号码格式不正确", requestCode("2380000000").msg);
        assertTrue(requestCode("13800000001").success);
        String code = server.store().codeFor("13800000001");
        // A code issued for one number is refused for another number, with the same message that a
        // second use of a spent code gets below, so the server keys each code by its phone number.
        assertEquals("请先获取验证码", login("13900000002", code).msg);

        TestServer.Answer answer = login("13800000001", code);
        assertEquals("1", ((LoginData) answer.target).getMemberId());
        // The login above spent the code, so sending it again is answered as if none had been
        // requested.
        assertEquals("请先获取验证码", login("13800000001", code).msg);

        requestCode("13800000001");
        // Six minutes on the store's clock is enough that the freshly issued code gets the expiry
        // message instead of a login.
        server.store().passTime(TimeUnit.MINUTES.toMillis(6));
        assertEquals("验证码已过期，请重新获取", login("13800000001", server.store().codeFor("13800000001")).msg);
    }

    @Test
    public void aNewNumberBecomesANewMember() throws Exception {
        // The expected id is the members table's size plus one, for example 5 rows give "6", so
        // the test relies on ids being handed out in sequence.
        String next = String.valueOf(server.store().table("members").size() + 1);
        requestCode("13700000009");
        LoginData member = (LoginData) login("13700000009", server.store().codeFor("13700000009")).target;
        assertEquals(next, member.getMemberId());
        // The new member's name is the phone number with its middle four digits masked.
        assertEquals("137****0009", member.getMemberName());
        assertEquals("13700000009", server.store().find("members", "memberId", next).get("phoneNumber").getAsString());
    }
}
