/*
 * Stand-in for the marketing SDK's in-app navigation kinds: an app screen by class name, a deep
 * link, or a web page in its web-view activity.
 */
package app.inapp.model.enums;

public enum NavigationType {
    SCREEN, DEEP_LINKING, RICH_LANDING
}
