/*
 * Sends HTTP requests in two ways. The doGet, doPost, doPut and doDelete helpers run a synchronous
 * Apache HttpClient request. Each builds the full URL with buildUrl, gets a new client from
 * wrapClient, copies in the headers, attaches an optional body and returns the raw HttpResponse.
 * The okPost family builds OkGo form posts carrying appid, the stored token, a timestamp in
 * seconds and the caller's parameters, plus a sign that Constants.signMD5 computes over exactly
 * those pairs; okH5 puts the same signed set into a URL string. The okPost overloads that execute
 * the post catch response code 90002 to clear the session and open the login screen, and pass
 * every other response to the caller's OnPostCall.
 */
package com.welvivel.modanapp.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.welvivel.modanapp.activity.LoginActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.view.BasePopupWindow.utils.ToastUtils;

public class HttpUtils {

    private OnPostCall onPostCall;

	/**
	 * Sends a synchronous GET. headers must be non-null because it is looped over without a check;
	 * querys may be null, and then the URL has no query part.
	 */
	public static HttpResponse doGet(String url, String path,String method, Map<String, String> headers, Map<String, String> querys)
			throws Exception {
		HttpClient httpClient = wrapClient(url);
		HttpGet request = new HttpGet(buildUrl(url, path, querys));
		for (Map.Entry<String, String> e : headers.entrySet()) {
			request.addHeader(e.getKey(), e.getValue());
		}

		return httpClient.execute(request);
	}


	private static int count = 0;
	/**
	 * Puts querys in the URL and bodys in a UTF-8 form entity. headers and bodys may both be null,
	 * in which case no extra headers or no body are sent.
	 */
	public static HttpResponse doPost(String url, String path, String method, Map<String, String> headers, Map<String, String> querys, Map<String, String> bodys) throws Exception {
		HttpClient httpClient = wrapClient(url);

		HttpPost request = new HttpPost(buildUrl(url, path, querys));
		// Caller headers go in through addHeader next to this one, so a caller-supplied
		// Content-type gives the request two such headers.
		request.setHeader("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");

		if (headers != null && headers.size() > 0) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				request.addHeader(e.getKey(), e.getValue());
			}
		}

		if (bodys != null) {
			// Pairs follow the map's iteration order, so a HashMap gives no fixed field order; for
			// example {a="1", b="x y"} encodes as a=1 and b=x+y joined by '&' in some order.
			List<BasicNameValuePair> nameValuePairList = new ArrayList<BasicNameValuePair>();
			for (String key : bodys.keySet()) {
				nameValuePairList.add(new BasicNameValuePair(key, bodys.get(key)));
			}
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(nameValuePairList, "utf-8");
			formEntity.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
			request.setEntity(formEntity);

		}

		return httpClient.execute(request);
	}

	/**
	 * Sends the string body as is, in UTF-8, with no Content-type set here. A null, empty or
	 * whitespace-only body sends no entity, while headers may be null.
	 */
	public static HttpResponse doPost(String url, String path, String method, Map<String, String> headers, Map<String, String> querys, String bodys) throws Exception {
		HttpClient httpClient = wrapClient(url);

		HttpPost request = new HttpPost(buildUrl(url, path, querys));

		if (headers != null && headers.size() > 0) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				request.addHeader(e.getKey(), e.getValue());
			}
		}

		if (StringUtils.isNotBlank(bodys)) {
			request.setEntity(new StringEntity(bodys, "utf-8"));
		}

		return httpClient.execute(request);
	}

	/**
	 * Sends a byte body. Unlike the two overloads above, headers must be non-null here, and a null
	 * array sends no entity.
	 */
	public static HttpResponse doPost(String url, String path, String method, Map<String, String> headers, Map<String, String> querys, byte[] bodys) throws Exception {
		HttpClient httpClient = wrapClient(url);

		HttpPost request = new HttpPost(buildUrl(url, path, querys));
		for (Map.Entry<String, String> e : headers.entrySet()) {
			request.addHeader(e.getKey(), e.getValue());
		}


		if (bodys != null) {
			request.setEntity(new ByteArrayEntity(bodys));
		}

		return httpClient.execute(request);
	}

	/**
	 * Sends a PUT with a string body, which is skipped when blank. headers must be non-null.
	 */
	public static HttpResponse doPut(String url, String path, String method, Map<String, String> headers, Map<String, String> querys, String bodys) throws Exception {
		HttpClient httpClient = wrapClient(url);
		HttpPut request = new HttpPut(buildUrl(url, path, querys));
		for (Map.Entry<String, String> e : headers.entrySet()) {
			request.addHeader(e.getKey(), e.getValue());
		}
		if (StringUtils.isNotBlank(bodys)) {
			request.setEntity(new StringEntity(bodys, "utf-8"));
		}
		return httpClient.execute(request);
	}

	/**
	 * Sends a PUT with a byte body, which is skipped when null. headers must be non-null.
	 */
	public static HttpResponse doPut(String url, String path, String method, Map<String, String> headers, Map<String, String> querys, byte[] bodys) throws Exception {
		HttpClient httpClient = wrapClient(url);
		HttpPut request = new HttpPut(buildUrl(url, path, querys));

		for (Map.Entry<String, String> e : headers.entrySet()) {
			request.addHeader(e.getKey(), e.getValue());
		}

		if (bodys != null) {
			request.setEntity(new ByteArrayEntity(bodys));
		}
		return httpClient.execute(request);
	}

	/**
	 * Sends a DELETE with no body. headers must be non-null; querys may be null.
	 */
	public static HttpResponse doDelete(String url, String path, String method, Map<String, String> headers,
			Map<String, String> querys) throws Exception {
		HttpClient httpClient = wrapClient(url);

		HttpDelete request = new HttpDelete(buildUrl(url, path, querys));
		for (Map.Entry<String, String> e : headers.entrySet()) {
			request.addHeader(e.getKey(), e.getValue());
		}

		return httpClient.execute(request);
	}

	/**
	 * Joins host and path and appends the query map; a blank key puts its value in verbatim.
	 */
	private static String buildUrl(String host, String path, Map<String, String> querys)
			throws UnsupportedEncodingException {

		StringBuilder url = new StringBuilder();
		url.append(host);
		// path is appended directly, so the host or the path must supply the slash between them.
		if (!StringUtils.isBlank(path)) {
			url.append(path);
		}
		if (null != querys) {
			StringBuilder sbQuery = new StringBuilder();
			for (Map.Entry<String, String> query : querys.entrySet()) {
				// A separator goes before every entry after the first, so an entry whose key and
				// value are both blank still adds one.
				if (0 < sbQuery.length()) {
					sbQuery.append("&");
				}
				if (StringUtils.isBlank(query.getKey()) && !StringUtils.isBlank(query.getValue())) {
					sbQuery.append(query.getValue());
				}
				if (!StringUtils.isBlank(query.getKey())) {
					sbQuery.append(query.getKey());
					if (!StringUtils.isBlank(query.getValue())) {
						sbQuery.append("=");
						sbQuery.append(URLEncoder.encode(query.getValue(), "utf-8"));
					}
				}
			}
			// An empty map, or one whose entries all write nothing, leaves the URL without a '?'.
			if (0 < sbQuery.length()) {
				url.append("?").append(sbQuery);
			}
		}

		return url.toString();
	}

	/**
	 * Prints the URL built from a host and path with no query, which is just the two joined.
	 */
	public static void main(String[] args) {
		try {
			String url = buildUrl("http://service.example", "/beacon", null);
			System.out.println(url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}

	/**
	 * Only the scheme is checked, and both branches hand back a new client for this call.
	 */
	private static HttpClient wrapClient(String url) {
		HttpClient client = new DefaultHttpClient();
		if (url.startsWith("https://")) {
            return sslClient(client);
        }
        return client;
	}

    // Sets up a TLS context with the platform's default trust managers; the given client is returned as is
    private static HttpClient sslClient(HttpClient client) {
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, null, null);
            return client;
        } catch (KeyManagementException ex) {
            throw new RuntimeException(ex);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        }

    }


	/**
	 * Returns without sending when context is null, so call never fires in that case.
	 */
	public static void okPost(final Context context, String url, Map<String, Object> httpParams, final boolean useServerHost, final OnPostCall call){
		// motime is whole seconds since the epoch; for example, 5,250 ms gives "5".
		long ctime = System.currentTimeMillis()/1000;
		if(context == null)
			return;
		Log.e("TAG", "okPost: ===================================" + url);

		// Falls back to a fixed default when no token is stored, so the request always carries a
		// token field.
		String token = (String) SPUtils.get(context, "token", "123456");
		// signParams holds every posted field except sign, so the signature covers appid, token,
		// motime and each caller parameter. A caller key equal to one of the three replaces it in
		// this map.
		Map<String, String> signParams = new HashMap<>();
		signParams.put("appid", "1234");
		signParams.put("token", token);
		signParams.put("motime", String.valueOf(ctime));
		// When useServerHost is true, the url goes through Constants.getServerHost before posting;
		// otherwise it is used as given.
		final PostRequest postRequest = OkGo.post(useServerHost? Constants.getServerHost(url):url)//
				.tag(context);
		postRequest.params("appid", "1234", new boolean[0]);
		postRequest.params("token", token, new boolean[0]);
		postRequest.params("motime", String.valueOf(ctime), new boolean[0]);
		Set set = httpParams.entrySet();
		Iterator it = set.iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String key = entry.getKey().toString();
			// String.valueOf turns a null value into the text "null" in both the post and the
			// signature.
			String value = String.valueOf(entry.getValue());
			signParams.put(key, value);
			postRequest.params(key, value, new boolean[0]);
		}
		// Must run after every field is in signParams, because a field added later would not be
		// covered by sign.
		String sign = Constants.signMD5("YOUR_SIGN_SECRET", signParams);
		postRequest.params("sign", sign, new boolean[0]);
		postRequest.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call tcall, Response response) {
				_ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
				// 90002: login expired, back to the login screen
				if(responseVo != null && responseVo.getCode() == 90002){
					ToastUtils.ToastMessage(context,responseVo.getMsg());
					// Reads loginData before it is removed below, so the phone number survives as
					// "account" after logout.
					String data = (String) SPUtils.get(context, "loginData","");
					if(!talex.zsw.baselibrary.util.StringUtils.isBlank(data)){
						LoginResponeVo result = JsonUtil.getObject(data,LoginResponeVo.class);
						SPUtils.put(context,"account",result.getPhone());
					}
					// Session data is cleared, and the caller's callback is not called for this
					// response.
					SPUtils.remove(context,"token");
					SPUtils.remove(context,"loginData");
					Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK lets the activity start from a context that is not an Activity, and
                    // CLEAR_TASK drops the existing back stack, leaving the login screen as the
                    // only one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					context.startActivity(intent);
				}else {
					call.onSuccess(s, tcall, response);
				}
			}

			@Override
			public void onError(Call tcall, Response response, Exception e) {
				// The caller hears of the failure before the library's own onError runs.
				call.onError(tcall, response, e);
				super.onError(tcall, response, e);
			}
		});
	}

	/**
	 * Posts to url as given, with no appid, token or motime fields; the sign covers only the
	 * caller's httpParams. Responses are handled the same way as in okPost, including code 90002.
	 */
	public static void okPostCusMap(final Context context, String url, Map<String, Object> httpParams, final OnPostCall call){
		if(context == null)
			return;
		Map<String, String> signParams = new HashMap<>();

        final PostRequest postRequest = OkGo.post(url)//
                .tag(context);
        Set set = httpParams.entrySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = entry.getKey().toString();
            String value = String.valueOf(entry.getValue());
            signParams.put(key, value);
            postRequest.params(key, value, new boolean[0]);
        }
        String sign = Constants.signMD5("YOUR_SIGN_SECRET", signParams);
        postRequest.params("sign", sign, new boolean[0]);
        postRequest.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call tcall, Response response) {
				_ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
				if(responseVo.getCode() == 90002){
					ToastUtils.ToastMessage(context,responseVo.getMsg());
					String data = (String) SPUtils.get(context, "loginData","");
					if(!talex.zsw.baselibrary.util.StringUtils.isBlank(data)){
						LoginResponeVo result = JsonUtil.getObject(data,LoginResponeVo.class);
						SPUtils.put(context,"account",result.getPhone());
					}
					SPUtils.remove(context,"token");
					SPUtils.remove(context,"loginData");
					Intent intent = new Intent(context, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					context.startActivity(intent);
				}else {
					call.onSuccess(s, tcall, response);
				}
			}

			@Override
			public void onError(Call tcall, Response response, Exception e) {
				call.onError(tcall, response, e);
				super.onError(tcall, response, e);
			}
		});
	}

	/**
	 * Uses the server host by default.
	 */
	public static void okPost(final Context context, String url, Map<String, Object> httpParams, final OnPostCall call){
		okPost(context,url,httpParams,true,call);
	}

	/**
	 * Sends only the three fixed fields plus sign.
	 */
	public static void okPost(final Context context, String url, final OnPostCall call){
		okPost(context,url,new HashMap<>(),call);
	}

	/**
	 * Builds the same signed request as the okPost overload that executes, but returns it unsent.
	 * The caller executes it, so the 90002 handling and the null-context check do not apply.
	 */
	public static PostRequest okPost(final Context context, String url, Map<String, Object> httpParams, final boolean useServerHost){
		long ctime = System.currentTimeMillis()/1000;
		String token = (String) SPUtils.get(context, "token", "123456");
		Map<String, String> signParams = new HashMap<>();
		signParams.put("appid", "1234");
		signParams.put("token", token);
		signParams.put("motime", String.valueOf(ctime));
		final PostRequest postRequest = OkGo.post(useServerHost? Constants.getServerHost(url):url)//
				.tag(context);
		postRequest.params("appid", "1234", new boolean[0]);
		postRequest.params("token", token, new boolean[0]);
		postRequest.params("motime", String.valueOf(ctime), new boolean[0]);
		Set set = httpParams.entrySet();
		Iterator it = set.iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String key = entry.getKey().toString();
			String value = String.valueOf(entry.getValue());
			signParams.put(key, value);
			postRequest.params(key, value, new boolean[0]);
		}
		String sign = Constants.signMD5("YOUR_SIGN_SECRET", signParams);
		postRequest.params("sign", sign, new boolean[0]);
		return postRequest;
	}

	public static PostRequest okPost(final Context context, String url, Map<String, Object> httpParams){
		return okPost(context,url,httpParams,true);
	}

	public static PostRequest okPost(final Context context, String url){
		return okPost(context,url,new HashMap<>());
	}

	/**
	 * Returns the URL string instead of posting. url must have no query string of its own, because
	 * '?' is always appended. For example, url "u", ctime 5, token "t" and {id=7} give
	 * "u?appid=1234&motime=5&token=t&id=7&sign=…". Values are appended as String.valueOf renders
	 * them.
	 */
	public static String okH5(final Context context, String url, Map<String, Object> httpParams){
		long ctime = System.currentTimeMillis()/1000;
		String token = (String) SPUtils.get(context, "token", "123456");
		Map<String, String> signParams = new HashMap<>();
		signParams.put("appid", "1234");
		signParams.put("token", token);
		signParams.put("motime", String.valueOf(ctime));
		String h5Url = url + "?appid=1234" +
				"&motime=" + ctime +
				"&token=" + token;
		Set set = httpParams.entrySet();
		Iterator it = set.iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String key = entry.getKey().toString();
			String value = String.valueOf(entry.getValue());
			signParams.put(key, value);
			h5Url = h5Url + "&" + key + "=" + value;
		}
		String sign = Constants.signMD5("YOUR_SIGN_SECRET", signParams);
		return h5Url + "&sign=" + sign;
	}

	/**
	 * The executing okPost overloads call onSuccess with the raw body text for every response
	 * except code 90002, and call onError with the failure.
	 */
	public interface OnPostCall {

		void onSuccess(String result, Call call, Response response);

		void onError(Call call, Response response, Exception e);
	}
}
