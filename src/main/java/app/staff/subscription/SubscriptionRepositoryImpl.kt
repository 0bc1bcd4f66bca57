/*
 * Fronts a remote and a local source as one SubscriptionDataSource: trial activation goes only to
 * the network, while the user config is read locally first and each successful remote fetch is
 * saved back.
 */
package app.staff.subscription

import app.jaldador.UserConfig
import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.subscription.model.Subscription

internal class SubscriptionRepositoryImpl(
    private val networkSource: SubscriptionRemoteSource,
    private val localSource: SubscriptionLocalSource
) : SubscriptionDataSource {

    override suspend fun activateTrial(): Response<Subscription> = networkSource.activateTrial()

    // Serves the local config unless it failed or a refresh is forced; a failed network call falls back to it.
    override suspend fun getUserConfig(businessId: Int, forceRefresh: Boolean): Response<UserConfig> {
        val localResponse = localSource.getUserConfig()
        return if (localResponse is Response.Failure || forceRefresh) {
            val networkResponse = networkSource.getUserConfig(businessId)
            if (networkResponse is Response.Success) {
                localSource.saveUserConfig(networkResponse.data)
                networkResponse
            } else {
                // A forced refresh whose network call fails still returns the cached config if the
                // local read succeeded; after a local failure, the caller gets the local Failure
                // rather than the network error.
                localResponse
            }
        } else {
            localResponse
        }
    }
}
