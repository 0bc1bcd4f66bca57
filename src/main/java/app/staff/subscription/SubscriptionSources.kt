/*
 * Kotlin extensions over the subscription sources. The remote ones fetch trial activation and the
 * user config, and the local one reads the cached config on the IO dispatcher. convert turns a
 * Response into the ResponseWrapper that observers receive.
 */
package app.staff.subscription

import app.analytics.ResponseUtil
import app.jaldador.UserConfig
import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import com.pelvonor.pagarbook.jaldador.subscription.model.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SubscriptionRemoteSource.activateTrial(): Response<Subscription> =
    ResponseUtil.getResponseSafely { service.activateTrial() }

/**
 * Both remote calls go through ResponseUtil.getResponseSafely, so callers get a Response rather
 * than the raw service result.
 */
suspend fun SubscriptionRemoteSource.getUserConfig(buildNumber: Int): Response<UserConfig> =
    ResponseUtil.getResponseSafely { service.getUserConfig(buildNumber) }

/** The cached user config (KEY_USER_CONFIG); Failure when none is stored. */
@Suppress("UNCHECKED_CAST")
suspend fun SubscriptionLocalSource.getUserConfig(): Response<UserConfig> =
    withContext(Dispatchers.IO, GetUserConfigContinuation(this, null) as suspend CoroutineScope.() -> Response<UserConfig>)

/** Success keeps its data (mapped by transform), Failure becomes Error with its exception. */
fun <T, R> Response<T>.convert(transform: (T) -> R): ResponseWrapper<R> = when (this) {
    is Response.Success -> ResponseWrapper.Success(transform(data))
    is Response.Failure -> ResponseWrapper.Error(exception)
}
