// Stand-in for the calvirio IR SDK error: its text.
package com.calvirio.sdk.model;

public class YKError {
    private final String error;

    public YKError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
