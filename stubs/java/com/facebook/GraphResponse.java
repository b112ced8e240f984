/*
 * Stand-in for the Facebook SDK's graph response: the graph service cannot be reached from here,
 * so a response carries only the error that says so.
 */
package com.facebook;

public class GraphResponse {

    private final String error;

    public GraphResponse(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
