/*
 * Wraps the staff-list API; UseCaseFactory passes it to StaffRepositoryImpl as the network source.
 */
package staff.coroutines

import staff.AttendanceRepository

class StaffListNetworkSource(val api: AttendanceRepository)
