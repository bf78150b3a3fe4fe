/*
 * Builds and sends HTTP requests to the app's API through xUtils, appending a shared query string
 * (token, platform, language, version code, time zone) to every URL built here. The entry points
 * differ in how they pack the payload: a JSON "content" body field from a map, a raw string, a
 * JSON body, query parameters, or a multipart file. The async entry points, apart from sendImage,
 * hand off to the httpPost and httpGet overloads that take RequestParams. Those check
 * connectivity, hold listeners through weak references, and route each reply by its return code:
 * one code sends it to reLogin, which calls autoLogin and then replays the original request with a
 * rebuilt URL; two others show a multi-login notice on the current activity; anything else goes to
 * the success listener. The token is loaded lazily from shared preferences into the static
 * FirstCamproAPIConfig.TOKEN field, which every later URL reads.
 */
package com.galmeto.firstcampro.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import org.xutils.x;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.login.LoginActivity;
import com.galmeto.firstcampro.utils.BaseActivityManager;
import com.galmeto.firstcampro.utils.DateUtils;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.LogUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.utils.exception.LogCollector;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class FirstCamproCoreRequest {
	/**
	 * Exact method names, matched with List.contains, for which getToken puts the literal text
	 * "null" into the token query parameter instead of the stored token, e.g. visitingUser/login.
	 */
	private static final List<String> DO_NOT_NEED_TOKEN_METHODS = new ArrayList<>();

	static {
		DO_NOT_NEED_TOKEN_METHODS.add("visitingUser/register");
		DO_NOT_NEED_TOKEN_METHODS.add("visitingUser/resetPwd");
		DO_NOT_NEED_TOKEN_METHODS.add("visitingUser/login");
		DO_NOT_NEED_TOKEN_METHODS.add("visitingUser/guestLogin");
		DO_NOT_NEED_TOKEN_METHODS.add("mail/send");
	}

	/**
	 * Receives the raw response body; in the httpPost and httpGet callbacks it is reached only
	 * when the reply is not one of the re-login or multi-login codes, while sendImage passes every
	 * reply through unchecked.
	 */
	public interface SuccessResponseListener {
		void onResponse(String response);
	}

	/**
	 * Receives a user-facing message: the localized pageLoadFail or netWorkError string in most
	 * paths, but the raw CancelledException message when sendImage is cancelled.
	 */
	public interface ErrorResponseListener {
		void onErrorResponse(String response);
	}

	/**
	 * Blocking POST with the map packed as a JSON content field; it skips the network check, the
	 * weak listeners and the return-code routing of the async path, so the caller gets the raw
	 * body, must handle re-login codes itself and should run it off the main thread; transport
	 * failures are thrown.
	 */
	public static String httpPostSync(final Context context,
									  final Map<String, String> params, String methodName) throws Throwable {
		String ApiUrl = FirstCamproAPIConfig.getCamproApiUrl() + methodName
				+ FirstCamproCoreRequest.getExtralParams(context, methodName);
		LogUtils.d("Http", "httpPost：" + ApiUrl);
		RequestParams requestParams = FirstCamproCoreRequest
				.getPackageParams2(params, ApiUrl);

		return x.http().postSync(requestParams, String.class);
	}

	/**
	 * Same as httpPostSync, but the content field carries the given string as is, without JSON
	 * conversion, so the caller supplies an already formatted payload.
	 */
	public static String httpPostLogSync(final Context context,
										 final String content, String methodName) throws Throwable {
		String ApiUrl = FirstCamproAPIConfig.getCamproApiUrl() + methodName
				+ FirstCamproCoreRequest.getExtralParams(context, methodName);
		LogUtils.d("Http", "httpPost：" + ApiUrl);
		RequestParams requestParams = FirstCamproCoreRequest
				.getPackageParams3(content, ApiUrl);

		return x.http().postSync(requestParams, String.class);
	}

	/**
	 * Packs the map into one JSON content body field via getPackageParams2 and hands off with
	 * isNeedUri false, since the URL and its query string are already set here.
	 */
	public static void httpPost(final Context context,
								final Map<String, String> params, String methodName,
								final SuccessResponseListener successResponseListener,
								final ErrorResponseListener errorResponseListener) {
		String ApiUrl = FirstCamproAPIConfig.getCamproApiUrl() + methodName
				+ FirstCamproCoreRequest.getExtralParams(context, methodName);
		if (ApiConstant.isDebugApi(methodName)) {
			LogUtils.d("Http", "httpPost：" + ApiUrl);
		}
		RequestParams requestParams = FirstCamproCoreRequest
				.getPackageParams2(params, ApiUrl);
		FirstCamproCoreRequest.httpPost(context, requestParams,
				successResponseListener, errorResponseListener, methodName,
				false);
	}

	public static void httpPostNew(final Context context, final String content,
								   String methodName, final SuccessResponseListener successResponseListener,
								   final ErrorResponseListener errorResponseListener) {
		String ApiUrl = FirstCamproAPIConfig.getCamproApiUrl() + methodName
				+ FirstCamproCoreRequest.getExtralParams(context, methodName);
		if (ApiConstant.isDebugApi(methodName)) {
			LogUtils.d("Http", "httpPost：" + ApiUrl);
		}
		RequestParams requestParams = new RequestParams(ApiUrl);
		// The string is added as a body parameter with a null name, unlike the content-named field
		// that the map-based variants send.
		requestParams.addBodyParameter(null, content);

		FirstCamproCoreRequest.httpPost(context, requestParams,
				successResponseListener, errorResponseListener, methodName, false);
	}

	/**
	 * Same as the map httpPost, but values may be any object; fastjson serializes nested values,
	 * so a List value becomes a JSON array inside content.
	 */
	public static void httpPostObject(final Context context,
									  final Map<String, Object> params, String methodName,
									  final SuccessResponseListener successResponseListener,
									  final ErrorResponseListener errorResponseListener) {
		String ApiUrl = FirstCamproAPIConfig.getCamproApiUrl() + methodName
				+ FirstCamproCoreRequest.getExtralParams(context, methodName);
		if (ApiConstant.isDebugApi(methodName)) {
			LogUtils.d("Http", "httpPost：" + ApiUrl);
		}
		RequestParams requestParams = FirstCamproCoreRequest
				.getPackageParamsObject2(params, ApiUrl);
		FirstCamproCoreRequest.httpPost(context, requestParams,
				successResponseListener, errorResponseListener, methodName,
				false);
	}

	/**
	 * Goes through the POST path but puts every map entry in the query string after the common
	 * extra parameters instead of the body; a null map sends only those extra parameters.
	 */
	public static void httpPost2(final Context context,
								 final Map<String, String> params, String methodName,
								 final SuccessResponseListener successResponseListener,
								 final ErrorResponseListener errorResponseListener) {
		String ApiUrl = FirstCamproAPIConfig.getCamproApiUrl() + methodName
				+ FirstCamproCoreRequest.getExtralParams(context, methodName);
		RequestParams requestParams = new RequestParams(ApiUrl);
		if (null != params) {
			Iterator<Entry<String, String>> iterator = params.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				requestParams.addQueryStringParameter(entry.getKey(),
						entry.getValue());
			}
		}
		FirstCamproCoreRequest.httpPost(context, requestParams,
				successResponseListener, errorResponseListener, methodName,
				false);
	}

	/**
	 * Sends json as the raw request body with a JSON content type rather than as a form field; the
	 * string is not validated here.
	 */
	public static void httpPostJson(final Context context, String methodName,
									String json, final SuccessResponseListener successResponseListener,
									final ErrorResponseListener errorResponseListener) {
		String ApiUrl = FirstCamproAPIConfig.getCamproApiUrl() + methodName
				+ FirstCamproCoreRequest.getExtralParams(context, methodName);
		if (ApiConstant.isDebugApi(methodName)) {
			LogUtils.d("Http", "httpPostJson：" + ApiUrl);
		}
		RequestParams requestParams = new RequestParams(ApiUrl);
		requestParams.setAsJsonContent(true);
		requestParams.setBodyContent(json);
		FirstCamproCoreRequest.httpPost(context, requestParams,
				successResponseListener, errorResponseListener, methodName, false);
	}

	/**
	 * Core async POST that the map, string, object, query and JSON variants reach. With isNeedUri
	 * true it rebuilds the URI from methodName with freshly computed extra parameters; reLogin
	 * passes true when replaying, and the other callers pass false because they already set the
	 * URI.
	 */
	public static void httpPost(final Context context,
								final RequestParams requestPar,
								final SuccessResponseListener successResponseListener,
								final ErrorResponseListener errorResponseListener,
								final String methodName, boolean isNeedUri) {
		// The callbacks keep only the application context, so the pending request does not hold
		// the calling Activity; resource strings are still read from it after that Activity may be
		// gone.
		final Context appContext = context.getApplicationContext();
		if (isNeedUri) {
			String ApiUrl = FirstCamproAPIConfig.getCamproApiUrl()
					+ methodName
					+ FirstCamproCoreRequest
					.getExtralParams(context, methodName);
			requestPar.setUri(ApiUrl);
		}

		if (FirstCamproUtils.isNetworkConnected(context)) {
			// Listeners are held weakly: if the caller keeps no other reference to one, it may be
			// garbage-collected before the reply arrives, and the result is then dropped with no
			// callback.
			final WeakReference<SuccessResponseListener> successResponseReference = new WeakReference<>(
					successResponseListener);
			final WeakReference<ErrorResponseListener> errorResponseReference = new WeakReference<>(
					errorResponseListener);
			UovBaseUtils.Post(requestPar, new CommonCallback<String>() {
				@Override
				public void onCancelled(CancelledException arg0) {
					if (ApiConstant.isDebugApi(methodName)) {
						LogCollector.d("Http",
								"httpPost: onCancelled: " + arg0.getMessage());
					}
					final ErrorResponseListener errorResponseListener = errorResponseReference
							.get();
					if (errorResponseListener != null) {
						if (ApiConstant.isDebugApi(methodName)) {
							LogCollector.d("Http",
									"httpPost: after onCancelled call error listener");
						}
						// A cancellation is reported with the same pageLoadFail text as an error,
						// so callers cannot tell the two apart.
						errorResponseListener.onErrorResponse(appContext
								.getResources().getString(R.string.pageLoadFail));
					}
				}

				@Override
				public void onError(Throwable arg0, boolean arg1) {
					arg0.printStackTrace();// 打印异常，调试使用
					if (ApiConstant.isDebugApi(methodName)) {
						LogCollector.d("Http", requestPar.toString()
								+ " httpPost: onError：" + arg0.getMessage());
					}
					final ErrorResponseListener errorResponseListener = errorResponseReference
							.get();
					if (errorResponseListener != null) {
						if (ApiConstant.isDebugApi(methodName)) {
							LogCollector.d("Http", requestPar.toString()
									+ " httpPost: after onError call error listener");
						}
						errorResponseListener.onErrorResponse(appContext
								.getResources().getString(R.string.pageLoadFail));
					}
				}

				@Override
				public void onFinished() {
					// 不论成功失败都会掉的方法。
				}

				@Override
				public void onSuccess(String arg0) {
					if (ApiConstant.isDebugApi(methodName)) {
						LogCollector.d("Http", requestPar.toString()
								+ " httpPost: onSuccess：" + arg0);
					}
					// Routing by return code: API_CODE_88888 replays the request through reLogin;
					// API_CODE_88889 or API_CODE_88882 shows the multi-login notice and calls
					// neither listener; anything else, including a body that is not valid JSON,
					// goes to the success listener.
					if (FirstCamproUtils.isGoodJson(arg0)
							&& ApiConstant.API_CODE_88888 == FormatUtils.getReturnCode(arg0)) {
						// The references are dereferenced here, so a listener that has already
						// been collected is passed as null and the replay runs without it.
						FirstCamproCoreRequest.reLogin(appContext, requestPar,
								Method.HTTP_POST,
								successResponseReference.get(),
								errorResponseReference.get(), methodName);
					} else if ((FirstCamproUtils.isGoodJson(arg0) && ApiConstant.API_CODE_88889 == FormatUtils
							.getReturnCode(arg0))
							|| (FirstCamproUtils.isGoodJson(arg0) && ApiConstant.API_CODE_88882 == FormatUtils.getReturnCode(arg0))) {
						// The notice is shown only when the foreground activity extends
						// BaseActivity; otherwise the reply ends with no callback at all.
						Activity activity = BaseActivityManager.getAppManager()
								.currentActivity();
						if (activity != null && activity instanceof BaseActivity) {
							((BaseActivity) activity).showMultiLogin(arg0);
						}
					} else {
						final SuccessResponseListener successResponseListener = successResponseReference
								.get();
						if (successResponseListener != null) {
							if (ApiConstant.isDebugApi(methodName)) {
								LogCollector.d("Http", requestPar.toString()
										+ " httpPost: after onSuccess call success listener");
							}
							successResponseListener.onResponse(arg0);
						}
					}
				}
			});
		} else {
			// Uses the strong parameter, so netWorkError is delivered synchronously before this
			// method returns, and no request is made.
			if (errorResponseListener != null) {
				errorResponseListener.onErrorResponse(appContext
						.getResources().getString(R.string.netWorkError));
			}
		}

	}

	/**
	 * Builds a GET whose map entries become query-string parameters; servlet/p2pStatus is the one
	 * method name served from the P2P status base URL rather than the main API URL.
	 */
	public static void httpGet(final Context context,
							   final Map<String, String> params, final String methodName,
							   final SuccessResponseListener successResponseListener,
							   final ErrorResponseListener errorResponseListener) {
		String url;
		if (methodName.equals("servlet/p2pStatus")) {
			url = FirstCamproAPIConfig.getP2PStatusApiUrl() + methodName
					+ getExtralParams(context, methodName);
		} else {
			url = FirstCamproAPIConfig.getCamproApiUrl() + methodName
					+ getExtralParams(context, methodName);
		}
		if (ApiConstant.isDebugApi(methodName)) {
			LogCollector.d("Http", "httpGet: " + url);
		}
		RequestParams requestParams = new RequestParams(url);
		if (null != params) {
			Iterator<Entry<String, String>> iterator = params.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				requestParams.addQueryStringParameter(entry.getKey(),
						entry.getValue());
			}
		}
		FirstCamproCoreRequest.httpGet(context, requestParams,
				successResponseListener, errorResponseListener, methodName,
				false);
	}

	/**
	 * Core async GET, mirroring the POST overload: the same connectivity check, weak listeners and
	 * return-code routing; with isNeedUri true it picks the base URL by the same servlet/p2pStatus
	 * rule before rebuilding the URI.
	 */
	public static void httpGet(final Context context, final RequestParams params,
							   final SuccessResponseListener responseCallback,
							   final ErrorResponseListener errorResponseCallback, final String methodName,
							   boolean isNeedUri) {
		final Context appContext = context.getApplicationContext();
		if (isNeedUri) {
			String url = (methodName.equals("servlet/p2pStatus")
					? FirstCamproAPIConfig.getP2PStatusApiUrl()
					: FirstCamproAPIConfig.getCamproApiUrl())
					+ methodName
					+ FirstCamproCoreRequest
					.getExtralParams(context, methodName);
			params.setUri(url);
		}

		if (FirstCamproUtils.isNetworkConnected(appContext)) {
			final WeakReference<SuccessResponseListener> successReference = new WeakReference<>(
					responseCallback);
			final WeakReference<ErrorResponseListener> errorReference = new WeakReference<>(
					errorResponseCallback);
			UovBaseUtils.Get(params, new CommonCallback<String>() {

				@Override
				public void onCancelled(CancelledException arg0) {
					if (ApiConstant.isDebugApi(methodName)) {
						LogCollector.d("Http", params.toString() + " httpGet: onCancelled = " + arg0.getMessage());
					}
					final ErrorResponseListener errorResponseListener = errorReference
							.get();
					if (errorResponseListener != null) {
						if (ApiConstant.isDebugApi(methodName)) {
							LogCollector.d("Http", params.toString()
									+ " httpGet: after onCancelled call error listener");
						}
						errorResponseListener.onErrorResponse(appContext
								.getResources().getString(R.string.pageLoadFail));
					}
				}

				// The throwable itself is neither printed nor logged here; the listener sees only
				// pageLoadFail.
				@Override
				public void onError(Throwable arg0, boolean arg1) {
					final ErrorResponseListener errorResponseListener = errorReference
							.get();
					if (errorResponseListener != null) {
						if (ApiConstant.isDebugApi(methodName)) {
							LogCollector.d("Http", params.toString() + " httpGet: after onError call error listener");
						}
						errorResponseListener.onErrorResponse(appContext
								.getResources().getString(R.string.pageLoadFail));
					}
				}

				@Override
				public void onFinished() {
				}

				@Override
				public void onSuccess(String arg0) {
					// Same routing as the POST callback, but the replay is tagged HTTP_GET, so
					// reLogin calls httpGet again.
					if (FirstCamproUtils.isGoodJson(arg0)
							&& ApiConstant.API_CODE_88888 == FormatUtils.getReturnCode(arg0)) {
						FirstCamproCoreRequest.reLogin(appContext, params,
								Method.HTTP_GET, successReference.get(),
								errorReference.get(), methodName);
					} else if ((FirstCamproUtils.isGoodJson(arg0) && ApiConstant.API_CODE_88889 == FormatUtils
							.getReturnCode(arg0))
							|| (FirstCamproUtils.isGoodJson(arg0) && ApiConstant.API_CODE_88882 == FormatUtils.getReturnCode(arg0))) {
						Activity activity = BaseActivityManager.getAppManager()
								.currentActivity();
						if (activity != null && activity instanceof BaseActivity) {
							((BaseActivity) activity).showMultiLogin(arg0);
						}
					} else {
						final SuccessResponseListener successResponseListener = successReference
								.get();
						if (successResponseListener != null) {
							if (ApiConstant.isDebugApi(methodName)) {
								LogCollector.d("Http", params.toString() + " httpGet: after onSuccess call success listener");
							}
							successResponseListener.onResponse(arg0);
						}
					}
				}
			});
		} else {
			if (errorResponseCallback != null) {
				errorResponseCallback.onErrorResponse(appContext
						.getResources().getString(R.string.netWorkError));
			}
		}
	}

	/**
	 * 发送图片
	 */
	public static void sendImage(final Context context, final String srcPath,
								 String methodName, final SuccessResponseListener responseCallback,
								 final ErrorResponseListener errorResponseCallback) {
		// Uploads the file at srcPath as a multipart part named upload. Unlike httpPost, there is
		// no network check and no return-code routing, and the listeners and the given context are
		// held strongly until the callback runs.
		String url = FirstCamproAPIConfig.getCamproApiUrl() + methodName
				+ getExtralParams(context, methodName);
		RequestParams params = new RequestParams(url);
		params.setMultipart(true);
		// new File does not check that the path exists.
		params.addBodyParameter("upload", new File(srcPath));

		UovBaseUtils.Post(params, new CommonCallback<String>() {

			@Override
			public void onSuccess(String arg0) {
				if (responseCallback != null) {
					responseCallback.onResponse(arg0);
				}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				arg0.printStackTrace();
				// Every error reaches the error listener, even one whose message is null.
				if (errorResponseCallback != null) {
					errorResponseCallback.onErrorResponse(context
							.getString(R.string.pageLoadFail));
				}
			}


			@Override
			public void onCancelled(CancelledException arg0) {
				if (errorResponseCallback != null) {
					// A cancellation passes the exception's own message instead of a localized
					// string, so the listener may receive null.
					errorResponseCallback.onErrorResponse(arg0.getMessage());
				}
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * Records which verb reLogin must replay after autoLogin answers.
	 */
	private enum Method {
		HTTP_GET, HTTP_POST
	}

	/**
	 * Calls visitingUser/autoLogin with the time zone and devicetype 2. On a JSON reply it replays
	 * the original request, unless the code is API_CODE_88889, which opens the login screen
	 * instead. A reply that is not JSON, or a cancellation, ends without calling any listener, and
	 * transport errors give pageLoadFail. A replayed request that again returns API_CODE_88888
	 * comes back here.
	 */
	public static void reLogin(final Context context,
							   final RequestParams reqParams, final Method method,
							   final SuccessResponseListener successResponseListener,
							   final ErrorResponseListener errorResponseListener,
							   final String methodName) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("tz", String.valueOf(DateUtils.getTimezone()));
		params.put("devicetype", "2");
		// autoLogin is not in DO_NOT_NEED_TOKEN_METHODS, so its URL carries the current stored
		// token.
		String ApiUrl = FirstCamproAPIConfig.getCamproApiUrl()
				+ "visitingUser/autoLogin"
				+ getExtralParams(context, "visitingUser/autoLogin");
		RequestParams requestParams = getPackageParams2(params, ApiUrl);

		final WeakReference<SuccessResponseListener> successReference = new WeakReference<>(
				successResponseListener);
		final WeakReference<ErrorResponseListener> errorReference = new WeakReference<>(
				errorResponseListener);
		UovBaseUtils.Post(requestParams, new CommonCallback<String>() {

			@Override
			public void onSuccess(String response) {
				Log.d("Http", "call autoLogin interface-----C-->"
						+ Thread.currentThread().getName());
				if (FirstCamproUtils.isGoodJson(response)) {
					int code = FormatUtils.getReturnCode(response);
					Log.d("Http", "reLogin -> code = " + code);
					if (code != ApiConstant.API_CODE_88889) {
						// The replay passes isNeedUri true, so the original RequestParams gets a
						// freshly built URI while its other parameters stay as they were set.
						if (Method.HTTP_POST == method) {
							FirstCamproCoreRequest.httpPost(context, reqParams,
									successReference.get(),
									errorReference.get(), methodName, true);
						} else if (Method.HTTP_GET == method) {
							FirstCamproCoreRequest.httpGet(context, reqParams,
									successReference.get(),
									errorReference.get(), methodName, true);
						}
					} else {
						// The context here is the application context passed in by the callers,
						// and starting an Activity from a non-Activity context requires
						// FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK clears the existing task, and neither
						// listener is called.
						Intent intent = new Intent(context, LoginActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						context.startActivity(intent);
					}
				}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				ErrorResponseListener errorResponseListener = errorReference
						.get();
				if (errorResponseListener != null) {
					errorResponseListener.onErrorResponse(context
							.getString(R.string.pageLoadFail));
				}
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onCancelled(CancelledException arg0) {
			}
		});
	}

	private static RequestParams getPackageParams(
			Map<String, String> parameter, String ApiUrl) {
		String json = "[]";
		if (parameter.size() > 0) {
			Map<String, String> jsonMap = new HashMap<String, String>();
			Iterator<Entry<String, String>> iterator = parameter.entrySet()
					.iterator();

			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				String key = entry.getKey();
				String value = entry.getValue();
				try {
					jsonMap.put("\"" + key + "\"", "\"" + value + "\"");

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			json = "[" + jsonMap.toString() + "]";
			json.replace("=", ":");
		}

		RequestParams requestParams = new RequestParams(ApiUrl);
		requestParams.addBodyParameter("content", json);

		return requestParams;
	}

	/**
	 * Serializes the map with fastjson into one content form field; WriteMapNullValue keeps null
	 * values, so {name=a, pwd=null} becomes {"name":"a","pwd":null}. A null or empty map leaves
	 * json null, which is passed as the field's value.
	 */
	private static RequestParams getPackageParams2(
			Map<String, String> parameter, String ApiUrl) {
		String json = null;
		if (parameter != null && !parameter.isEmpty()) {
			json = JSON.toJSONString(parameter,
					SerializerFeature.WriteMapNullValue);
		}

		RequestParams requestParams = new RequestParams(ApiUrl);
		requestParams.addBodyParameter("content", json);

		return requestParams;
	}

	/**
	 * Wraps an already built string as the content field without conversion.
	 */
	private static RequestParams getPackageParams3(String parameter,
												   String url) {
		RequestParams requestParams = new RequestParams(url);
		requestParams.addBodyParameter("content", parameter);

		return requestParams;
	}

	/**
	 * Object-valued twin of getPackageParams2, with the same null and empty handling.
	 */
	private static RequestParams getPackageParamsObject2(
			Map<String, Object> parameter, String ApiUrl) {
		String json = null;
		if (parameter != null && !parameter.isEmpty()) {
			json = JSON.toJSONString(parameter,
					SerializerFeature.WriteMapNullValue);
		}

		RequestParams requestParams = new RequestParams(ApiUrl);
		requestParams.addBodyParameter("content", json);

		return requestParams;
	}

	private static RequestParams getAddPackageParam(
			Map<String, String> parameter, String ApiUrl) {
		String json = null;
		if (parameter.size() > 0) {
			Map<String, String> jsonMap = new HashMap<String, String>();
			Iterator<Entry<String, String>> iterator = parameter.entrySet()
					.iterator();

			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				String key = entry.getKey();
				String value = entry.getValue();
				try {
					jsonMap.put("\"" + key + "\"", "\"" + value + "\"");

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			json = jsonMap.toString();
			json.replace("=", ":");
		}

		RequestParams requestParams = new RequestParams(ApiUrl);
		requestParams.addBodyParameter("content", json);

		return requestParams;
	}

	/**
	 * Query string appended to every URL built here; because it starts with ?, methodName must not
	 * carry its own query. Example: for visitingUser/login with language choice 2 it yields
	 * ?token=null&from=android&lang=de&ver= followed by the app version code, then &tz= and
	 * DateUtils.getTimezone().
	 */
	public static String getExtralParams(final Context context, String methodName) {
		String extralParams = "?token=" + getToken(methodName)
				+ "&from=android" + "&lang=" + getLanguage() + "&ver="
				+ FirstCamproUtils.getAppVersionCode(context) + "&tz="
				+ DateUtils.getTimezone();
		return extralParams;
	}

	/**
	 * Returns the literal "null" for listed methods. Otherwise it fills FirstCamproAPIConfig.TOKEN
	 * from the NewToken preference only while that field is null or empty, so once set it is
	 * reused without rereading preferences, and code that stores a new token must also update or
	 * clear the field. A null token would appear in the URL as the text null through string
	 * concatenation.
	 */
	private static String getToken(String methodName) {
		if (DO_NOT_NEED_TOKEN_METHODS.contains(methodName)) {
			return "null";
		} else {
			if (TextUtils.isEmpty(FirstCamproAPIConfig.TOKEN)) {
				FirstCamproAPIConfig.TOKEN = SharedPreferencUitls
						.getSetting("NewToken");
			}

			return FirstCamproAPIConfig.TOKEN;
		}
	}

	/**
	 * 语言
	 */
	private static String getLanguage() {
		String language;
		// Maps the stored language_choice to a language code; 0 and any unlisted value give en,
		// and for example 4 gives sv.
		int choice = (Integer) SharedPreferencUitls.getSetting("language_choice", "id",
				Integer.class);
		switch (choice) {
			case 1:
				language = "fi";
				break;
			case 2:
				language = "de";
				break;
			case 3:
				language = "no";
				break;
			case 4:
				language = "sv";
				break;
			case 5:
				language = "cs";
				break;

			case 0:
			default:
				language = "en";
				break;
		}

		return language;
	}

	private static boolean isNotNeedToken(String methodName) {
		return (methodName.equals("userService!login2")
				|| methodName.equals("saveService!reg2")
				|| methodName.equals("mailService!send2") || methodName
				.equals("userService!resetpwd2"));
	}
}
