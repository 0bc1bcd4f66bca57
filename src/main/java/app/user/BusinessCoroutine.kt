/*
 * Resolves the current user's Business from locally stored auth data and preferences, working on
 * the IO dispatcher.
 */
package app.user

import app.account.Business
import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.user.model.Role
import kotlinx.coroutines.Dispatchers
import mapper.toBusiness
import kotlinx.coroutines.withContext

// Admins load the business with the stored user; other roles pick it from the user's businesses by the saved user id.
suspend fun UserLocalSource.getBusiness() : Response<Business?> = withContext(Dispatchers.IO) {

    val user = getAuthUser()

    if(user is Response.Success){
        // The role is read only after the auth user loads; the !! throws if no role is stored, and
        // valueOf throws if the stored text is not a Role name.
        val role = Role.valueOf(preferences.getString(key = UserLocalSource.KEY_CURRENT_ROLE)!!)
        if(role == Role.ADMIN){
            // Any failure from getUser becomes Failure(null), so its cause is dropped.
            return@withContext when(val response = withContext(Dispatchers.IO) {getUser()}) {
                is Response.Success -> Response.Success(response.data?.toBusiness())
                is Response.Failure -> Response.Failure(null)
            }
        }
        else {
            // With no saved id this is -1, and find then gives null unless some business has id
            // -1, so the result is Success(null).
            val userId = preferences.getInt(key = UserLocalSource.KEY_USER_ID, defaultValue = -1)
            return@withContext Response.Success(user.data?.userRoles?.businesses?.find { it.id == userId })
        }

    }else{
        return@withContext Response.Failure(null)
    }
}
