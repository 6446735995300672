/*
 * Volley request that turns the server's JSON envelope into the BaseHttpResponse the caller
 * supplies. parseNetworkResponse decodes the body with the charset from the headers and copies
 * resultCode, msg, encryptType and act onto the response. When encryptMode is 1 it decrypts data
 * that is not already bracketed JSON, then parses data into a list or a single object of the
 * target class and stores it as target. deliverResponse passes that same response object on
 * through the base class. Each parse changes the one response instance, so that instance belongs
 * to one request.
 */
package com.welralio.core.http;

import android.os.SystemClock;

import com.welralio.core.entity.serializable.SerializableChild;
import com.welralio.core.request.BaseRequest;
import com.welralio.core.support.crypto.CryptoUtil;
import com.welralio.core.util.JsonUtils;
import com.welralio.core.util.Logger;
import com.welralio.core.util.StringUtils;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class DataRequest extends BaseRequest {
	private BaseHttpResponse response;
	private int encryptMode;

	/**
	 * 默认构造
	 */
	public DataRequest(int type, String url,
			final BaseHttpResponse response,int encryptMode,
			Response.Listener<BaseHttpResponse> listener, Response.ErrorListener errorListener) {
		super(type, url, errorListener);
		this.response = response;
		this.encryptMode = encryptMode;
		setListener(listener);
		initRequest();
	}

	protected void deliverParsed(BaseHttpResponse response) {
		super.deliverResponse(response);
		final long requestLatency = SystemClock.elapsedRealtime()
				- requestStartTime;

	}

	@Override
	public void addMarker(String tag) {
		super.addMarker(tag);
		// Only the first marker sets the start time. Later markers leave it alone.
		if (requestStartTime == 0) {
			requestStartTime = SystemClock.elapsedRealtime();
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		super.deliverError(error);
	}

	private long requestStartTime = 0;

	@Override
	protected void deliverResponse(Object response) {
		deliverParsed((BaseHttpResponse) response);
	}

	@Override
	protected Response<BaseHttpResponse> parseNetworkResponse(
			NetworkResponse response) {
		try
		{
			byte[] responseData = response.data;
			String data = new String(responseData,
					HttpHeaderParser.parseCharset(response.headers));
			if (VolleyLog.DEBUG) {
				VolleyLog.d("http", data);
			}
			Logger.info("http-response-encrypted", data);
			JSONObject json = new JSONObject(data);
			String resultCode = null;
			// Missing keys stay null, because getString would throw JSONException on a key that is
			// absent.
			if (json.has("resultCode"))
				resultCode = json.getString("resultCode");
			// Either of these codes posts a SerializableChild on the default greenrobot EventBus
			// before the rest of the envelope is read, so the event fires even if later parsing
			// fails.
			if("1000".equals(resultCode) || "9000".equals(resultCode)){
				de.greenrobot.event.EventBus.getDefault().post(new SerializableChild());
			}
			String msg = null;
			if (json.has("msg"))
				msg = json.getString("msg");
			String encryptType = null;
			if (json.has("encryptType"))
				encryptType = json.getString("encryptType");
			String act = null;
			if (json.has("act"))
				act = json.getString("act");
			String innerData = null;
			this.response.setAct(act);
			this.response.setMsg(msg);
			this.response.setEncryptType(encryptType);
			this.response.setResultCode(resultCode);
			if (json.has("data"))
				innerData = json.getString("data");
			if (encryptMode == 1) {
				if (StringUtils.isNotEmpty(innerData)) {
					// Decrypts only when data is not wrapped in {} or [], so text like {"a":1} is
					// taken as plaintext. If decryption returns an empty result, the raw string is
					// kept.
					if (!(innerData.startsWith("{") && innerData.endsWith("}"))
							&& !(innerData.startsWith("[") && innerData
									.endsWith("]"))) {
						String temp = CryptoUtil.decrypt(LoginManager.getInstance()
								.getSecretKey(), innerData);
						if (StringUtils.isNotEmpty(temp))
							innerData = temp;
					}
				}
				// In mode 1 this log line runs whether or not decryption took place.
				Logger.info("http-response-decrypted", innerData);
			}
			this.response.setData(innerData);
			Object targetObj = null;
			// Bracketed text such as "[{...},{...}]" becomes an ArrayList of the target class.
			// Anything else, including null data, goes to fromJson with the class itself.
			if (StringUtils.isNotEmpty(innerData) && innerData.startsWith("[")
					&& innerData.endsWith("]")) {
				// A hand-built ParameterizedType standing for ArrayList of the target class, so
				// the JSON helper can build typed elements.
				ParameterizedType listType = new ParameterizedType() {

					@Override
					public Type[] getActualTypeArguments() {
						return new Type[] { DataRequest.this.response
								.getTargetDataClass() };
					}

					@Override
					public Type getOwnerType() {
						return ArrayList.class;
					}

					@Override
					public Type getRawType() {
						return ArrayList.class;
					}
				};
				targetObj = JsonUtils.fromJsonType(DataRequest.this.response
						.getData(), listType);
			} else
				targetObj = JsonUtils.fromJson(DataRequest.this.response
						.getData(), this.response.getTargetDataClass());
			DataRequest.this.response.setTarget(targetObj);
			// Cache metadata comes from the HTTP headers through Volley's HttpHeaderParser.
			return Response
					.success(
							this.response,
							HttpHeaderParser.parseCacheHeaders(response));
		}catch (UnsupportedEncodingException e){
			// An unknown charset becomes a ParseError. Any other failure, such as malformed JSON,
			// becomes a VolleyError with a fixed message.
			return Response.error(new ParseError(e));
		}catch (Exception e){
			e.printStackTrace();
			return Response.error(new VolleyError("请求失败，刷新试试！"));
		}
	}
}
