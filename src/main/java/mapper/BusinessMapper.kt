package mapper

import app.account.Business
import app.account.User

/** An admin entry stands for the business of its employer. */
fun User.toBusiness() = Business(employerId, employerName)
