package com.example.inankaiapp;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Talks to the academic system under the app's server (/urp/...): the captcha, the login, and
 * the user's scores and timetable, which it stores for ClassPerform and CuriiPerform. Results go
 * to mysetts.handler: 291 captcha ready, 294 data stored, 295 failure.
 */
public class Login {
	SettActivity mysetts;
	boolean logined = false;
	private String user, password, valicode;
	/** The academic system's session cookie; the captcha and the login belong to it. */
	private String cookie;

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setValicode(String valicode) {
		this.valicode = valicode;
	}

	/** Fetches a new captcha into mysetts.valiBitmap. */
	public void init() {
		try {
			HttpURLConnection conn = open("/urp/captcha");
			String setCookie = conn.getHeaderField("Set-Cookie");
			if (setCookie != null) {
				cookie = setCookie.split(";")[0];
			}
			InputStream in = conn.getInputStream();
			mysetts.valiBitmap = BitmapFactory.decodeStream(in);
			in.close();
			mysetts.handler.sendEmptyMessage(291);
		} catch (IOException e) {
			e.printStackTrace();
			mysetts.handler.sendEmptyMessage(295);
		}
	}

	/** Logs in if needed, then replaces the stored scores and timetable with the user's. */
	public void getScore(Context context) {
		try {
			if (!logined) {
				HttpURLConnection conn = open("/urp/login");
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(("user=" + URLEncoder.encode(user, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
						+ "&valicode=" + URLEncoder.encode(valicode, "UTF-8")).getBytes("UTF-8"));
				out.close();
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("login refused: " + conn.getResponseCode());
				}
				logined = true;
			}
			JSONArray scores = new JSONArray(read(open("/urp/scores")));
			JSONArray timetable = new JSONArray(read(open("/urp/timetable")));

			ClassOperations classOperations = new ClassOperations(context);
			classOperations.open();
			classOperations.TruncateClass();
			for (int i = 0; i < scores.length(); i++) {
				JSONObject o = scores.getJSONObject(i);
				classOperations.addClass(o.getString("name"), o.getString("type"), o.getString("score"), o.getString("credit"));
			}
			CurriOperations curriOperations = new CurriOperations(context);
			curriOperations.open();
			curriOperations.TruncateCurri();
			for (int i = 0; i < timetable.length(); i++) {
				JSONObject o = timetable.getJSONObject(i);
				curriOperations.addCurri(o.getString("name"), o.getInt("week"), o.getInt("begin"), o.getInt("end"),
						o.getString("place"), o.getString("type"), o.getString("teacher"), o.getInt("beginweek"),
						o.getInt("endweek"));
			}
			mysetts.handler.sendEmptyMessage(294);
		} catch (Exception e) {
			e.printStackTrace();
			mysetts.handler.sendEmptyMessage(295);
		}
	}

	private HttpURLConnection open(String path) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(HttUtil.getServer() + path).openConnection();
		if (cookie != null) {
			conn.setRequestProperty("Cookie", cookie);
		}
		return conn;
	}

	/** The reply body; a refused request throws. */
	private static String read(HttpURLConnection conn) throws IOException {
		InputStream in = conn.getInputStream();
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String body = scanner.hasNext() ? scanner.next() : "";
		in.close();
		return body;
	}
}
