package com.example.inankaiapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.StandInServer;

/** Shared by the tests: the stand-in server on a free port, and waiting for the app's threads. */
final class TestSupport {
	private TestSupport() {
	}

	private static String server;

	/** Starts the stand-in in-process once, on a free port, and points the app at it. */
	static void startServer() throws IOException {
		if (server == null) {
			HttpServer started = StandInServer.start(0);
			server = "http://127.0.0.1:" + started.getAddress().getPort();
		}
		System.setProperty("inankai.server", server);
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
