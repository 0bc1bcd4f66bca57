/*
 * Runs a suspend API call and maps its ApiResponse envelope to Response: success gives Success
 * with the data, otherwise Failure with the envelope's error. Any thrown Exception, HTTP or not,
 * becomes Failure carrying it.
 */
package app.analytics

import com.pelvonor.pagarbook.jaldador.components.ApiResponse
import com.pelvonor.pagarbook.jaldador.components.Response

import retrofit2.HttpException

object ApiResponseUtil {

    suspend fun <T> getResponseSafely(block: suspend () -> ApiResponse<T>): Response<T> {
        return try {
            val response = block()
            if (response.success) {
                Response.Success(response.data)
            } else {
                Response.Failure(response.error)
            }
        } catch (exception: Exception) {
            if (exception is HttpException) {
                Response.Failure(exception)
            } else {
                Response.Failure(exception)
            }
        }
    }
}
