package app.reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

/**
 * Makes reflective members accessible, using an implementation chosen by the Java version.
 */
public abstract class ReflectionAccessor {
  /**
   * Chosen once, when the class loads, from JavaVersion.a. Values below 9 get
   * PreJava9ReflectionAccessor and all others get Java9ReflectionAccessor.
   */
  public static final ReflectionAccessor ACCESSOR = JavaVersion.a < 9
      ? new PreJava9ReflectionAccessor() : new Java9ReflectionAccessor();

  public abstract void makeAccessible(AccessibleObject ao);
}
