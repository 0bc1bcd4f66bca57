/*
 * Wraps the app database; UseCaseFactory passes it to StaffRepositoryImpl as the local source.
 */
package staff.coroutines

import com.pelvonor.pagarbook.jaldador.db.AppDatabase

class StaffListLocalSource(val database: AppDatabase)
