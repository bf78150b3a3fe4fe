/*
 * Wraps one shared OkHttpClient, built with connection retry and 10-second connect, read and write
 * timeouts, for GET, multipart form POST, JSON POST and file-download calls. GET calls and
 * downloads turn their parameter map into a query string through generateFinalUrl, while form
 * POSTs turn it into multipart parts through generateFileRequestBody. Every request except the
 * JSON POST starts from addHeaders, so it carries the device headers. Synchronous calls close the
 * response and throw OKHttpException on any unsuccessful status; otherwise they return the body
 * text or parse it with JsonUtils. Downloads report progress, cancellation checks and the final
 * outcome through FileDownloaderListener.
 */
package com.galmeto.firstcampro.utils.exception.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * okhttp工具类
 */
public class OkHttpUtils {
	/**
	 * Applied to the connect, read and write timeouts alike, so each phase of a call may take up
	 * to 10 seconds.
	 */
	public static final int TIME_OUT_SECONDS = 10;

	private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
	/**
	 * Used as the content type of each File part in multipart form bodies.
	 */
	private static final MediaType MEDIA_TYPE_FILE = MediaType.parse("multipart/form-data; charset=utf-8");

	/**
	 * Built once in the constructor and reused by every call, so all requests share its connection
	 * pool and timeouts.
	 */
	private OkHttpClient okHttpClient;

	public interface FileDownloaderListener {
		void onDownloadStart();
		void onDownloading(int progress);
		boolean isCancelled();
		void onDownloadFinish(Throwable e);
	}

	/**
	 * The JVM initialises SingletonHolder once, on the first call, so the client is created lazily
	 * and without explicit locking.
	 */
	public static OkHttpUtils getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private OkHttpUtils() {
		OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
				.retryOnConnectionFailure(true)
				.connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
				.readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
				.writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS);
		okHttpClient = builder.build();
	}

	// 异步请求
	public void asyncGetRequest(String url, Map<String, Object> fileParamsMap, Callback callback) throws Exception {
		// File values in the map are skipped when the query is built; the response or failure is
		// delivered to callback on OkHttp's dispatcher thread.
		String finalUrl = generateFinalUrl(url, fileParamsMap);
		Request request = addHeaders().url(finalUrl).build();
		okHttpClient.newCall(request).enqueue(callback);
	}

	@SuppressWarnings("unchecked")
	public <T> T syncGetRequest(String url, Map<String, Object> fileParamsMap, Class<T> responseType) throws Exception {
		String finalUrl = generateFinalUrl(url, fileParamsMap);
		Request request = addHeaders().url(finalUrl).build();
		Response response = okHttpClient.newCall(request).execute();

		// The response is closed before throwing so its connection is released, since the body is
		// never read on this path.
		if (!response.isSuccessful()) {
			response.close();
			throw new OKHttpException(response.code(), response.message());
		}

		// string() reads the whole body into memory, so this suits small text or JSON responses.
		String result = response.body().string();

		T entity;
		// A String target receives the raw body unchanged; any other type is parsed from JSON into
		// responseType.
		if (String.class.getSimpleName().equals(responseType.getSimpleName())) {
			entity = (T) result;
		} else {
			entity = JsonUtils.fromJson(result, responseType);
		}

		return entity;
	}

	/**
	 * get方式请求，获取byte[]格式数据
	 * @return byte[]数据
	 */
	public byte[] requestByteArray(String url, Map<String, Object> fileParamsMap) throws Exception {
		String finalUrl = generateFinalUrl(url, fileParamsMap);
		Request request = addHeaders().url(finalUrl).build();
		Response response = okHttpClient.newCall(request).execute();

		if (!response.isSuccessful()) {
			response.close();
			throw new OKHttpException(response.code(), response.message());
		}

		// Copies the stream in 1 KB chunks into memory until read returns -1; the input stream is
		// closed even if reading fails.
		byte[] buffer = new byte[1024];
		int len;
		InputStream is = response.body().byteStream();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			while ((len = is.read(buffer)) > 0) {
				baos.write(buffer, 0, len);
			}
		} finally {
			is.close();
		}
		baos.close();
		return baos.toByteArray();
	}

	@SuppressWarnings("unchecked")
	public <T> T syncPostFormRequest(String url, Map<String, Object> fileParamsMap, Class<T> responseType) throws Exception {
		// Non-file values become plain form fields and File values become file parts named after
		// the file.
		RequestBody requestBody = generateFileRequestBody(fileParamsMap);
		Request request = addHeaders().url(url).post(requestBody).build();
		Response response = okHttpClient.newCall(request).execute();

		if (!response.isSuccessful()) {
			response.close();
			throw new OKHttpException(response.code(), response.message());
		}

		String result = response.body().string();

		T entity;
		if (String.class.getSimpleName().equals(responseType.getSimpleName())) {
			entity = (T) result;
		} else {
			entity = JsonUtils.fromJson(result, responseType);
		}

		return entity;
	}

	@SuppressWarnings("unchecked")
	public <T> T syncPostJsonRequest(String url, String jsonParams, Class<T> responseType) throws Exception {
		RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonParams);
		// Unlike the other requests, this builder does not add the headers from addHeaders, so
		// only the URL and JSON body are sent.
		Request request = new Request.Builder().url(url).post(body).build();
		Response response = okHttpClient.newCall(request).execute();

		if (!response.isSuccessful()) {
			response.close();
			throw new OKHttpException(response.code(), response.message());
		}

		String result = response.body().string();

		T entity;
		if (String.class.getSimpleName().equals(responseType.getSimpleName())) {
			entity = (T) result;
		} else {
			entity = JsonUtils.fromJson(result, responseType);
		}

		return entity;
	}

	/**
	 * 下载文件
	 * @param url 下载链接
	 * @param files 文件的参数
	 * @param targetFile 保存到手机上的文件
	 * @param downloaderListener 回调方法
	 */
	public void downloadFile(String url,
							 Map<String, Object> files,
							 File targetFile,
							 FileDownloaderListener downloaderListener) {
		// Any exception from URL building through writing is caught and stored here, so this
		// method never throws and instead reports the failure to onDownloadFinish.
		Throwable throwable = null;
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			String finalUrl = generateFinalUrl(url, files);
			Request request = addHeaders().url(finalUrl).build();

			Response response = okHttpClient.newCall(request).execute();
			if (!response.isSuccessful()) {
				response.close();
				throw new OKHttpException(response.code(), response.message());
			}

			// FileOutputStream is opened with append false below, so an existing file is truncated
			// and overwritten.
			if (!targetFile.exists()) {
				targetFile.createNewFile();
			}

			// contentLength is -1 when the server sends no length, and progress reporting is then
			// skipped.
			long contentLength = response.body().contentLength();
			inputStream = response.body().byteStream();

			fileOutputStream = null;

			byte[] buffer = new byte[2048];
			int len;
			long totalLength = 0;

			fileOutputStream = new FileOutputStream(targetFile, false);
			//begin to download
			while ((len = inputStream.read(buffer)) > 0) {
				if (downloaderListener != null) {
					// A cancel ends the loop without an exception, so onDownloadFinish receives
					// null and the target file keeps only the bytes written so far.
					if (downloaderListener.isCancelled()) {
						break;
					}
				}
				fileOutputStream.write(buffer, 0, len);
				totalLength += len;
				// The product is computed in long before the cast. For example, 2048 bytes of 5000
				// gives 204800 / 5000 = 40 after integer division.
				int progress = contentLength > 0 ? (int) (totalLength * 100 / contentLength) : 0;
				if (downloaderListener != null && contentLength > 0) {
					downloaderListener.onDownloading(progress);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			throwable = e;
		} finally {
			// Each stream is closed in its own try, so a failure closing the input does not stop
			// the output from being closed.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception ignored) {
			}
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (Exception ignored) {

			}
		}
		// Called once after cleanup, with null on success or cancellation and the caught exception
		// on failure.
		if (downloaderListener != null) {
			downloaderListener.onDownloadFinish(throwable);
		}

	}


	/**
	 * Builds base?k1=v1&k2=v2 with URL-encoded values in the map's iteration order. For example,
	 * {a=1, f=File, b="x y"} gives base?a=1&b=x+y. pos counts only the appended pairs, so a
	 * skipped File never leaves a stray "&".
	 */
	private String generateFinalUrl(String baseUrl, Map<String, Object> params) throws UnsupportedEncodingException {
		if (params != null && !params.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			int pos = 0;
			for (String key : params.keySet()) {
				if (params.get(key) instanceof File) {
					continue;
				}
				if (pos > 0) {
					sb.append("&");
				}
				sb.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key).toString(), "utf-8")));
				pos++;
			}
			return String.format("%s?%s", baseUrl, sb.toString());
		}
		return baseUrl;
	}

	/**
	 * Returns null for a null map, and the calling form POST then has no body.
	 */
	private RequestBody generateFileRequestBody(Map<String, Object> fileParamsMap) throws UnsupportedEncodingException {
		if (fileParamsMap != null) {
			MultipartBody.Builder builder = new MultipartBody.Builder();
			builder.setType(MultipartBody.FORM);

			for (String key : fileParamsMap.keySet()) {
				if (fileParamsMap.get(key) instanceof File) {
					File file = (File) fileParamsMap.get(key);
					RequestBody body = RequestBody.create(MEDIA_TYPE_FILE, file);
					builder.addFormDataPart(key, file.getName(), body);
				} else {
					builder.addFormDataPart(key, fileParamsMap.get(key).toString());
				}
			}
			return builder.build();
		}
		return null;
	}

	/**
	 * Each call returns a fresh builder carrying the keep-alive, platform and device model and OS
	 * release headers, and the caller then adds the URL and method.
	 */
	private Request.Builder addHeaders() {
		return new Request.Builder()
				.addHeader("Connection", "keep-alive")
				.addHeader("platform", "2")
				.addHeader("phoneModel", android.os.Build.MODEL)
				.addHeader("systemVersion", android.os.Build.VERSION.RELEASE);
	}

	private static class SingletonHolder {
		private static final OkHttpUtils INSTANCE = new OkHttpUtils();
	}

	/**
	 * This is an inner, non-static class, so each instance is tied to an OkHttpUtils instance.
	 * getMessage returns the HTTP status message stored here rather than the IOException message.
	 */
	public class OKHttpException extends IOException {
		private int code;
		private String message;

		public OKHttpException(int code, String message) {
			this.code = code;
			this.message = message;
		}

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
			this.code = code;
		}

		@Override
		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}

}
