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

	/** Points the app at an in-process stand-in, unless -Dinankai.server names one. */
	static void startServer() throws IOException {
		if (System.getProperty("inankai.server") == null) {
			HttpServer server = StandInServer.start(0);
			System.setProperty("inankai.server", "http://127.0.0.1:" + server.getAddress().getPort());
		}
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
