package com.bridarel.langooo;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's run listener: gives the test JVM a default handler for errors no thread catches before the app
 * starts. The app's crash reporter (Bugly) hands such an error on to the handler it found, and ends the
 * process when it found none, which would end the whole test run; with this one the error is printed.
 */
public class UncaughtErrors extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.err.println("uncaught in " + thread.getName() + ":");
            error.printStackTrace();
        });
    }
}
