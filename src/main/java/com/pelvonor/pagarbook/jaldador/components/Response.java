/*
 * Sealed result type with exactly two cases: Success carries data and Failure carries a Throwable.
 * Each subclass constructor fixes the success flag, true for Success and false for Failure.
 * Callers can therefore branch on getSuccess without type checks.
 */
package com.pelvonor.pagarbook.jaldador.components;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract sealed class Response<T> permits Response.Success, Response.Failure {

    private final boolean success;

    public final boolean getSuccess() {
        return this.success;
    }

    private Response(boolean z) {
        this.success = z;
    }

    public /* synthetic */ Response(boolean z, DefaultConstructorMarker defaultConstructorMarker) {
        this(z);
    }

    public static final class Success<T> extends Response<T> {
        public final T data;

        public Success(T t) {
            super(true, null);
            this.data = t;
        }
    }

    public static final class Failure<T> extends Response<T> {
        public final Throwable exception;

        public Failure(Throwable th) {
            super(false, null);
            this.exception = th;
        }

        public Failure(Throwable th, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(null);
        }

        /**
         * Delegates through the three-argument constructor, which leaves exception null.
         */
        public Failure() {
            this(null, 1, null);
        }
    }
}
