/*
 * Stand-in for AgentWeb 4.0 (com.just.agentweb), not served by any registry: how a link to
 * another app (a scheme the WebView can't load) is opened.
 */
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        /** Open the other app at once. */
        DERECT
    }
}
