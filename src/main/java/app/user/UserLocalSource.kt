/*
 * Reads and saves the stored auth response through task objects run on IO, and parses the read
 * JSON into an AuthUser with Gson. The preferences field and the key constants are public, so
 * extensions such as getBusiness can read the role and user id.
 */
package app.user

import app.account.AuthUser
import app.preference.NetworkConfig
import com.google.gson.Gson
import com.pelvonor.pagarbook.jaldador.components.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserLocalSource(@JvmField val preferences: NetworkConfig, private val gson: Gson) {

    suspend fun getAuthUser() : Response<AuthUser?> = withContext(Dispatchers.IO) {

        // The task is cast to the suspend block type that withContext takes, so it runs as that
        // block's body.
        when(val response = withContext(Dispatchers.IO, GetAuthResponseTask(this@UserLocalSource, null) as suspend CoroutineScope.() -> Response<String>)) {
            is Response.Success ->  {
                // The result type is nullable, since fromJson returns null for null input.
                val authUser = gson.fromJson(response.data, AuthUser::class.java)
                Response.Success(authUser)
            }
            is Response.Failure -> Response.Failure(null)
        }

    }

    suspend fun saveAuthResponse(authResponse: String) {
        withContext(Dispatchers.IO, SaveAuthResponseTask(this, authResponse, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        /**
         * getBusiness reads the role under this key and passes it to Role.valueOf, so the stored
         * value must be a Role name.
         */
        const val KEY_CURRENT_ROLE = "KEY_CURRENT_ROLE"
        const val KEY_USER_ID = "KEY_USER_ID"
    }
}
