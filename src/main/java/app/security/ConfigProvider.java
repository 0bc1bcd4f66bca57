/*
 * Exposes a single accessor returning configuration as an AttributeMap.
 */
package app.security;

import app.properties.AttributeMap;

public interface ConfigProvider {
    AttributeMap getConfig();
}
