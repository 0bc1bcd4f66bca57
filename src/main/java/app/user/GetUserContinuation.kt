/*
 * Looks up the current user among the auth user's role admins, by the user id held in preferences.
 */
package app.user

import app.account.User
import com.pelvonor.pagarbook.jaldador.components.Response

suspend fun UserLocalSource.getUser(): Response<User?> {
    val authUserResponse = getAuthUser()
    var user: User? = null
    if (authUserResponse is Response.Success) {
        // The user is null if roles, admins or a matching id are absent, yet the result is still a
        // success.
        user = authUserResponse.data?.userRoles?.admins?.firstOrNull { localUser ->
            localUser.id == preferences.get("KEY_USER_ID", -1)
        }
        return Response.Success(user)
    } else {
        return Response.Failure(null)
    }
}
