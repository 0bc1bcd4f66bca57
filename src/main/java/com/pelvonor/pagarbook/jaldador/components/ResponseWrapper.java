/*
 * Sealed wrapper with three cases: Success holds data, Empty holds nothing, and Error holds an
 * optional Throwable. Only Success passes a value to the shared data field, so getData returns
 * null for the other two.
 */
package com.pelvonor.pagarbook.jaldador.components;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract sealed class ResponseWrapper<T> permits ResponseWrapper.Success, ResponseWrapper.Empty, ResponseWrapper.Error {

    private final T data;

    public final T getData() {
        return this.data;
    }

    private ResponseWrapper(T data) {
        this.data = data;
    }

    public /* synthetic */ ResponseWrapper(Object data, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 1 of mask is set, the given data is replaced with null.
        this((mask & 1) != 0 ? null : data, null);
    }

    public /* synthetic */ ResponseWrapper(Object data, DefaultConstructorMarker defaultConstructorMarker) {
        this((T) data);
    }

    public static final class Success<T> extends ResponseWrapper<T> {
        public Success(T t) {
            super(t, null);
        }
    }

    public static final class Empty<T> extends ResponseWrapper<T> {
        public Empty() {
            super(null, null);
        }
    }

    public static final class Error<T> extends ResponseWrapper<T> {

        public final Throwable exception;

        /**
         * Bit 1 of mask drops the given throwable. Error() passes mask 3, so its exception is
         * null; Error(th) passes mask 0, so th is kept.
         */
        public Error(Throwable th, int mask) {
            super(null, null);
            if ((mask & 1) != 0) {
                th = null;
            }
            this.exception = th;
        }

        public Error() {
            this(null, 3);
        }

        public Error(Throwable th) {
            this(th, 0);
        }
    }
}
