/*
 * Stand-in for two pieces of the marketing SDK that its build merged into one class, chosen by
 * the kind passed to the constructor: 9 = the event properties (the SDK's Properties, whose
 * attributes it fills), 10 = the SDK's log sink that AppLog writes through (it hands each line to
 * the registered loggers).
 */
package app.properties;

import app.core2.Logger;
import app.payload.PayloadBuilder;
import com.moengage.core.Properties;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class AttributeMap extends Properties {
    public final int kind;
    /** kind 9: the JSON built by complete()/prepare(). */
    public Object data;
    public boolean isInteractive = true;
    /** kind 10: the log tag and the loggers the lines go to. */
    public Object tag = "MoEngage";
    public final Set<Logger> loggers = new HashSet<>();

    public AttributeMap(int kind) {
        this.kind = kind;
    }

    public AttributeMap put(String name, Object value) {
        addAttribute(name, value);
        return this;
    }

    public AttributeMap add(String name, Object value) {
        return put(name, value);
    }

    public AttributeMap setNonInteractive() {
        isInteractive = false;
        return this;
    }

    /** Builds the event attributes JSON (dates as epoch millis) and keeps it in data. */
    public AttributeMap complete() {
        PayloadBuilder builder = new PayloadBuilder();
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            Object value = entry.getValue();
            builder.put(entry.getKey(), value instanceof Date ? ((Date) value).getTime() : value);
        }
        if (!isInteractive) {
            builder.put("NON_INTERACTIVE", 1);
        }
        data = builder;
        return this;
    }

    public AttributeMap prepare() {
        return complete();
    }

    /** The attributes as JSON, building them first when needed. */
    public JSONObject toJson() {
        if (!(data instanceof PayloadBuilder)) {
            complete();
        }
        return ((PayloadBuilder) data).build();
    }

    public void log(int level, String tag, String message, Throwable throwable) {
        for (Logger logger : new HashSet<>(loggers)) {
            if (logger.isLoggable(level, tag)) {
                logger.log(level, tag, message, throwable);
            }
        }
    }
}
