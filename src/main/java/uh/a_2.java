/*
 * Intercepts a chain step for the call attached to the chain: it checks the call's flags under the
 * call's lock, asks exchangeFinder for a codec, and wraps that codec in a new c_2 stored in the
 * call's y and D fields. It then returns the result of calling c on a copy of the chain built with
 * that exchange.
 */
package uh;

import java.io.IOException;

import okhttp3.internal.connection.RouteException;

import qh.e0_2;
import qh.u_2;
import qh.x;

public final class a_2 implements u_2 {
    public static final a_2 a = new a_2();

    @Override
    public final e0_2 a(u_2.a_2 chain) {
        try {
            vh.f_2 realChain = (vh.f_2) chain;
            e_2 call = realChain.b;
            if (call == null) {
                throw null;
            }
            // B must be true and A and z false; because the later block sets z and A, a second
            // pass for the same call fails with "Check failed."
            synchronized (call) {
                if (!call.B) {
                    throw new IllegalStateException("released".toString());
                } else if (!(!call.A)) {
                    throw new IllegalStateException("Check failed.".toString());
                } else if (!(!call.z)) {
                    throw new IllegalStateException("Check failed.".toString());
                }
            }
            d_2 exchangeFinder = call.v;
            if (exchangeFinder == null) {
                x2.b_2.L();
                throw null;
            }
            x client = call.F;
            x2.b_2.s(client, "client");
            vh.d_2 codec;
            try {
                // lets the checked IOException be caught below
                if (false) {
                    throw (IOException) null;
                }
                codec = exchangeFinder.a(realChain.g, realChain.h, realChain.i, client.R, client.v, !x2.b_2.h(realChain.f.c, "GET")).k(client, realChain);
            } catch (RouteException e) {
                exchangeFinder.c(e.q);
                throw e;
            } catch (IOException e2) {
                exchangeFinder.c(e2);
                throw new RouteException(e2);
            }
            c_2 newExchange = new c_2(call, call.r, exchangeFinder, codec);
            call.y = newExchange;
            call.D = newExchange;
            synchronized (call) {
                call.z = true;
                call.A = true;
            }
            // C is checked only after the exchange is recorded on the call; when it is set, an
            // IOException "Canceled" reaches the caller unchanged through sneakyThrow.
            if (call.C) {
                throw new IOException("Canceled");
            }
            return vh.f_2.b(realChain, 0, newExchange, null, 61).c(realChain.f);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
