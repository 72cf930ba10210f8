// Stand-in for the gateway's callout API: what the gateway does after a callout returns.
package com.apigee.flow.execution;

public enum Action {
    CONTINUE, ABORT
}
