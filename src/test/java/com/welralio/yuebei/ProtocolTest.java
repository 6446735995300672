/*
 * Tests the wire format with raw HTTP. post sends the JSON envelope built by request as a
 * URL-encoded form field named request, with act and an optional sign in the query string, then
 * parses the JSON reply. The sign test signs the exact envelope string with SignatureUtil, and the
 * session test encrypts the data field with CryptoUtil under a session's key. The last test goes
 * through the app's own request path in TestServer.request, so it checks how the client reads data
 * and error messages.
 */
package com.welralio.yuebei;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welralio.core.support.crypto.CryptoUtil;
import com.welralio.core.support.crypto.SignatureUtil;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.common.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;

import server.Store;

import static org.junit.Assert.assertEquals;

/** The request/response format on both sides: what the client's RequestHelper sends and its DataRequest reads. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest extends ServerTest {

    /** POSTs the form field request, as the client does, and reads the answer. */
    private JsonObject post(String act, String sign, String request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "?act=" + act
                + (sign == null ? "" : "&sign=" + sign)).openConnection();
        // setDoOutput turns the connection into a request with a body, which HttpURLConnection
        // sends as a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("request=" + URLEncoder.encode(request, "UTF-8")).getBytes("UTF-8"));
        }
        // getInputStream sends the request and waits for the answer, which must be a single JSON
        // object.
        return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    /**
     * The data field is always a string, either plain JSON or ciphertext, and encryptType is fixed
     * at 0. A null session leaves the session field out entirely.
     */
    private static String request(String session, String data) {
        JsonObject request = new JsonObject();
        if (session != null) {
            request.addProperty("session", session);
        }
        request.addProperty("data", data);
        request.addProperty("encryptType", 0);
        return request.toString();
    }

    @Test
    public void theServerChecksTheSignOfTheLoginActs() throws Exception {
        String body = request(null, "{\"phoneNumber\":\"13800000001\"}");
        // The sign covers exactly the envelope string that is posted, so a matching sign gets
        // resultCode "0" with the act echoed back.
        JsonObject answer = post("requestIdentifyingCode", SignatureUtil.sign(body), body);
        assertEquals("0", answer.get("resultCode").getAsString());
        assertEquals("requestIdentifyingCode", answer.get("act").getAsString());
        // A sign over the body plus one trailing space no longer matches. A missing sign gets the
        // same message, so this act is checked even though it carries no session.
        assertEquals("签名错误", post("requestIdentifyingCode", SignatureUtil.sign(body + " "), body).get("msg").getAsString());
        assertEquals("签名错误", post("requestIdentifyingCode", null, body).get("msg").getAsString());
    }

    @Test
    public void theServerReadsDataEncryptedWithTheSessionKey() throws Exception {
        Store.Session session = server.store().openSession("1");
        // The data is encrypted with the key of the session named in the envelope. The server
        // decrypts it and stores the feedback under that session's member, 1.
        JsonObject answer = post("requestAddFeedback", null, request(session.id, CryptoUtil.encrypt(session.key, "{\"content\":\"路灯不亮\"}")));
        assertEquals("0", answer.get("resultCode").getAsString());
        assertEquals(1, answer.getAsJsonObject("data").get("success").getAsInt());
        assertEquals("路灯不亮", server.store().find("feedback", "memberId", "1").get("content").getAsString());

        // A second session for the same member gets its own key, so data encrypted with it cannot
        // be decrypted under the first session's id.
        String otherKey = server.store().openSession("1").key;
        assertEquals("请求数据无法解密", post("requestAddFeedback", null,
                request(session.id, CryptoUtil.encrypt(otherKey, "{\"content\":\"x\"}"))).get("msg").getAsString());
        // An unknown session id is answered with resultCode "1000", which the test checks instead
        // of a message.
        JsonObject ended = post("requestAddFeedback", null, request("no-such-session", "{\"content\":\"x\"}"));
        assertEquals("1000", ended.get("resultCode").getAsString());
        // An unknown act is refused with a message that names the act.
        assertEquals("未知的接口: noSuchAct", post("noSuchAct", null, request(null, "{}")).get("msg").getAsString());
    }

    @Test
    public void theAppReadsTheAnswersDataAndErrorMessage() throws Exception {
        // Member 2 exists in the server's store and member 99 does not, so the second request
        // shows the server's error message arriving in the Answer's msg.
        TestServer.Answer answer = TestServer.request(ApiRequestCode.requestPersonalInfo,
                Collections.singletonMap("memberId", "2"), 1, UserInfoEntity.class);
        assertEquals("李师傅", ((UserInfoEntity) answer.target).getMemberName());
        assertEquals("用户不存在", TestServer.request(ApiRequestCode.requestPersonalInfo,
                Collections.singletonMap("memberId", "99"), 1, UserInfoEntity.class).msg);
    }
}
