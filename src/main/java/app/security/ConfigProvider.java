package app.security;

import config.AttributeMap;

/**
 * Single-method source of the current AttributeMap configuration.
 */
public interface ConfigProvider {
    AttributeMap getConfig();
}
