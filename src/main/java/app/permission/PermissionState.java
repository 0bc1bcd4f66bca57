package app.permission;

/**
 * Three-way result of a permission check; PENDING means a request has to be made first.
 */
public enum PermissionState {
    /**
     * Permission is granted for the requested access.
     */
    GRANTED,
    /**
     * Permission is not granted for the requested access.
     */
    NOT_GRANTED,
    /**
     * Permission needs to be requested before the requested access can be made available.
     */
    PENDING
}
