/*
 * Exposes repository results to observers through two lazily created LiveData holders. Each public
 * method sets an Empty wrapper synchronously, then runs the repository call on the IO dispatcher
 * within viewModelScope and assigns the converted result back on the main dispatcher. Observers
 * therefore see Empty before each result, and pending calls end when the ViewModel is cleared. The
 * value setter requires callers to be on the main thread.
 */
package app.staff.subscription

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.jaldador.UserConfig
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import com.pelvonor.pagarbook.jaldador.subscription.model.Subscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SubscriptionViewModel(private val subscriptionRepository: SubscriptionDataSource): ViewModel() {

    /**
     * JvmName gives Java callers getSubscriptionLiveData and getConfigLiveData instead of getters
     * built from the underscored names.
     */
    @get:JvmName("getSubscriptionLiveData")
    val _subscriptionLiveData by lazy { MutableLiveData<ResponseWrapper<Subscription>>() }
    @get:JvmName("getConfigLiveData")
    val _configLiveData by lazy { MutableLiveData<ResponseWrapper<UserConfig>>() }

    fun activateTrial() {
        _subscriptionLiveData.value = ResponseWrapper.Empty()
        viewModelScope.launch {
            _subscriptionLiveData.value = withContext(Dispatchers.IO) {
                subscriptionRepository.activateTrial().convert { it }
            }
        }
    }

    fun getUserConfig(forceRefresh: Boolean) {
        _configLiveData.value = ResponseWrapper.Empty()
        viewModelScope.launch {
            _configLiveData.value = withContext(Dispatchers.IO) {
                subscriptionRepository.getUserConfig(23, forceRefresh).convert { it }
            }
        }
    }
}
