/*
 * Stand-in for the marketing SDK's in-app action kinds, in the order InAppActionHandler switches on.
 */
package app.inapp.model.enums;

public enum ActionType {
    DISMISS, TRACK_DATA, NAVIGATE, SHARE, COPY_TEXT, CALL, SMS, CUSTOM_ACTION, CONDITION_ACTION, USER_INPUT
}
