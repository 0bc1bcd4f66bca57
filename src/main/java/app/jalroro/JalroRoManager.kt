package app.jalroro

import android.content.Context
import com.pelvonor.pagarbook.jaldador.R
import com.pelvonor.pagarbook.jaldador.components.Response

/**
 * Sends a lead to the CRM's lead-capture call. The CRM keys are string resources; the project holds none, so they
 * are empty here.
 */
class JalroRoManager(private val repository: JalroRoRepository, private val context: Context) : LeadSyncService {

    override suspend fun syncLeads(details: List<JalroRoPair>): Response<Unit> = try {
        repository.service.captureLead(context.getString(R.string.lead_access_key), context.getString(R.string.lead_secret_key), details)
        Response.Success(Unit)
    } catch (e: Exception) {
        Response.Failure(e)
    }
}
