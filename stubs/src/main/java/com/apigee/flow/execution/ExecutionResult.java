// Stand-in for the gateway's callout API: how a callout's run ended.
package com.apigee.flow.execution;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExecutionResult {
    public static final ExecutionResult SUCCESS = new ExecutionResult(true, Action.CONTINUE);

    private final boolean success;
    private final Action action;
    private String errorResponse;
    private final Map<String, String> errorResponseHeaders = new LinkedHashMap<>();

    public ExecutionResult(boolean success, Action action) {
        this.success = success;
        this.action = action;
    }

    public boolean isSuccess() {
        return success;
    }

    public Action getAction() {
        return action;
    }

    public String getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
    }

    public Map<String, String> getErrorResponseHeaders() {
        return errorResponseHeaders;
    }

    public void addErrorResponseHeader(String name, String value) {
        errorResponseHeaders.put(name, value);
    }
}
