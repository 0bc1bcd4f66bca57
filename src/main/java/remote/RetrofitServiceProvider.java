/*
 * Creates one of three Retrofit service proxies from the provided Retrofit, chosen by id, after
 * checking that the module object is non-null.
 */
package remote;

import java.util.Objects;

import javax.inject.Provider;

import app.attendance.AttendanceService;
import logs.EmployeeSource;
import retrofit2.Retrofit;
import upload.UploadDocumentApi;

/** Id 0 the attendance service, 1 the day-logs service, 2 the document upload service. */
public final class RetrofitServiceProvider implements Provider {
    public final Object module;
    public final Provider<Retrofit> retrofitProvider;
    public final int id;

    public RetrofitServiceProvider(Object module, Provider<Retrofit> retrofitProvider, int id) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.id = id;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        // Ids other than 0 and 1, such as 2 or 5, all give the upload service.
        Class<?> service = id == 0 ? AttendanceService.class : id == 1 ? EmployeeSource.class : UploadDocumentApi.class;
        return retrofitProvider.get().create(service);
    }
}
