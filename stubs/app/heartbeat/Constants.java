/*
 * Stand-in for Firebase's heartbeat consumer type, whose set the heartbeat component asks for.
 */
package app.heartbeat;

public final class Constants {
}
