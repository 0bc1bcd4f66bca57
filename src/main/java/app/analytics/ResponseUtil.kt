/*
 * Runs a suspend block and wraps its value in Success, or any thrown Exception, HTTP or otherwise,
 * in Failure; non-Exception throwables propagate.
 */
package app.analytics

import com.pelvonor.pagarbook.jaldador.components.Response

import retrofit2.HttpException

object ResponseUtil {

    suspend fun <T> getResponseSafely(block: suspend () -> T): Response<T> {
        return try {
            Response.Success(block())
        } catch (exception: Exception) {
            if (exception is HttpException) {
                Response.Failure(exception)
            } else {
                Response.Failure(exception)
            }
        }
    }
}
