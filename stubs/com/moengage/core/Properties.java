// Stand-in for MoEngage's event Properties (com.moengage:moe-android-sdk, not served here): the
// attributes of one event, in the order they were added.
package com.moengage.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class Properties {
    public final Map<String, Object> attributes = new LinkedHashMap<>();

    public Properties addAttribute(String name, Object value) {
        if (name != null && !name.trim().isEmpty()) {
            attributes.put(name.trim(), value);
        }
        return this;
    }
}
