package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import contentserver.ContentServer;

/**
 * Starts the content server stand-in and runs the main looper while requests come back.
 */
public class TestSupport {

	public static void startServer() {
		ContentServer.start();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
		}
	}
}
