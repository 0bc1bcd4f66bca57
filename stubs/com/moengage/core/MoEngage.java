/*
 * Stand-in for the marketing SDK's entry class (provisional in the sdk branch: main's version is
 * the one kept). b: the app is debuggable; c: data is synced in the background only.
 */
package com.moengage.core;

public final class MoEngage {
    public static boolean b;
    public static boolean c;
}
