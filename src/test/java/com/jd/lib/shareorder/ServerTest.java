/*
 * Gives each Robolectric test its own CommentServer and publishes the server's host in the
 * "comment.host" system property before the test runs, then stops the server after it. The static
 * helpers idle and waitFor run the main looper in 20 ms steps, so posted and delayed main-thread
 * work runs and other threads get real time between steps.
 */
package com.jd.lib.shareorder;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.CommentServer;

/**
 * Base of the tests: a fresh comment server stand-in per test, which Configuration points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected CommentServer server;

    @Before
    public void startServer() throws Exception {
        // The double-tap guards keep their last tap across tests, whose clocks start over.
        ReflectionHelpers.setStaticField(com.jd.lib.shareorder.utils.CommentAuthUtils.class, "lastAccepted", Long.MAX_VALUE);
        ReflectionHelpers.setStaticField(ActivityLaunchHelper.class, "lastClickTime", 0L);
        // The server is started before the property is set because the host comes from the running
        // server, and every test gets a new one.
        server = CommentServer.start(0);
        System.setProperty("comment.host", server.getHost());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main thread for a moment, moving its clock on by 100 ms. */
    public static void idle() {
        // Five rounds of 20 ms move the looper clock on by 100 ms in total. The 5 ms real sleep in
        // each round lets other threads make progress between rounds.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main thread, moving its clock on, until the condition holds or 15 s have passed. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not the looper clock, so a slow condition still fails
        // after 15 s however far the looper clock has moved. fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before the first step, so a condition that already holds
        // returns at once without moving the clock.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
