package jalroro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.jalroro.JalroRoPair
import app.jalroro.LeadSyncService
import kotlinx.coroutines.launch

/** Lead capture for the trial pages: the user's phone, name and business and the day the trial was asked for. */
class JalroRoViewModel(private val leadSyncService: LeadSyncService) : ViewModel() {

    fun updateLeadsData(phone: String?, name: String?, businessName: String?, date: String) {
        val details = listOf(
            JalroRoPair("Phone", phone ?: ""),
            JalroRoPair("FirstName", name ?: ""),
            JalroRoPair("Company", businessName ?: ""),
            JalroRoPair("TrialStartDate", date)
        )
        viewModelScope.launch { leadSyncService.syncLeads(details) }
    }
}
