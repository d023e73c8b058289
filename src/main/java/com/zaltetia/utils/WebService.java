package com.zaltetia.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's client of its web service: each method is a POST of form fields to the server URL
 * followed by the method's name, and the answer is the XML body that the parsers read.
 */
public class WebService {

	/** The methods called since the process started, each once, in the order of its last call; only logged. */
	public static List<String> MethodNameList = new CopyOnWriteArrayList<String>();

	private static WebService instance;

	private final String serverUrl;

	private WebService(String serverUrl) {
		this.serverUrl = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
	}

	public static void initInstance(CustomApplication application, String serverUrl) {
		instance = new WebService(serverUrl);
		application.setWebService(instance);
	}

	public static WebService getInstance(Context context) {
		return instance;
	}

	/**
	 * A file as the web service takes it in a param: its bytes in Base64. An upload sends it with
	 * its file name beside it.
	 */
	public static String fileParam(String path) throws IOException {
		File file = new File(path);
		byte[] bytes = new byte[(int) file.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			in.readFully(bytes);
		} finally {
			in.close();
		}
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	/**
	 * Sends the params of one method and returns the body of the answer. A param with a null
	 * value is left out.
	 */
	public String callServer(String methodName, Map<String, String> params) throws IOException {
		MethodNameList.remove(methodName);
		MethodNameList.add(methodName);
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (param.getValue() == null) {
				continue;
			}
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + methodName).openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(methodName + ": HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
