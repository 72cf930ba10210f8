// Stand-in for the gateway's callout API: the message's flow variables.
package com.apigee.flow.message;

import java.util.HashMap;
import java.util.Map;

public class MessageContext {
    private final Map<String, Object> variables = new HashMap<>();

    public Object getVariable(String name) {
        return variables.get(name);
    }

    public void setVariable(String name, Object value) {
        variables.put(name, value);
    }
}
