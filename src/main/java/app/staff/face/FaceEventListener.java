package app.staff.face;

/**
 * Marker for the object the face overlay reports recognised and new faces to (the kiosk's
 * ActivityHolder).
 */
public interface FaceEventListener {
}
