package com.example.inankaiapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one bitmap and sends it to the handler as msg.obj of a message with the given what.
 * Nothing is sent when the URL is missing or the download fails.
 */
public class LoadImageRunnable implements Runnable {
	private Handler handler;
	private int what;
	private String url;

	public LoadImageRunnable(Handler handler, int what, String url) {
		this.handler = handler;
		this.what = what;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			InputStream is = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			handler.obtainMessage(what, bitmap).sendToTarget();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
