// Stand-in for the gateway's callout API: the execution context handed to a callout.
package com.apigee.flow.execution;

public interface ExecutionContext {
}
