package com.example.inankaiapp;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * HTTP helpers, and the one place that names the app's server.
 */
public class HttUtil {

	/**
	 * Base address of the app's server (no trailing slash). The system property inankai.server
	 * points it elsewhere, e.g. at a stand-in on this machine.
	 */
	public static String getServer() {
		return System.getProperty("inankai.server", "http://203.0.113.10");
	}

	/**
	 * Runs the GET on another thread and waits for its body. A failed call surfaces as an
	 * ExecutionException.
	 */
	public static String getRequest(final String url) throws InterruptedException, ExecutionException {
		FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
			@Override
			public String call() throws Exception {
				HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		});
		new Thread(task).start();
		return task.get();
	}
}
