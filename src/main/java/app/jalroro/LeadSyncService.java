/*
 * Suspending contract for sending lead attribute/value pairs, reporting the outcome as a Response
 * that wraps Unit.
 */
package app.jalroro;

import com.pelvonor.pagarbook.jaldador.components.Response;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LeadSyncService {
    Object syncLeads(List<JalroRoPair> details,
                     Continuation<? super Response<Unit>> cont);
}
