/*
 * Builds one of five objects from the value of a wrapped provider, choosing the type by an index
 * fixed at construction; each call to get reads a fresh value from the source and constructs a new
 * object.
 */
package app.di;

import app.logs.LogsRepository;
import app.logs.LogsViewModel;

import staff.coroutines.StaffListRepository;
import staff.coroutines.StaffListViewModel;

import app.user.UserDataSource;
import app.user.UserViewModel;

import javax.inject.Provider;

import java.util.Map;

import upload.UploadDocumentSource;
import upload.UploadDocumentViewModel;

public final class ProviderFactory implements Provider {

  // Selects which object is built from the wrapped provider's value.
  public final int index;

  public final Provider source;

  public ProviderFactory(Provider source, int index) {
    this.index = index;
    this.source = source;
  }

  @Override
  public final Object get() {
    // Indices 0 to 3 pick a type, and any other value, negative ones included, falls to the
    // default. The source's value must fit the cast for that index or get throws
    // ClassCastException.
    switch (index) {
      case 0: {
        return new StaffRepository((Map) source.get());
      }
      case 1: {
        return new LogsViewModel((LogsRepository) source.get());
      }
      case 2: {
        return new StaffListViewModel((StaffListRepository) source.get());
      }
      case 3: {
        return new UploadDocumentViewModel((UploadDocumentSource) source.get());
      }
      default: {
        return new UserViewModel((UserDataSource) source.get());
      }
    }
  }
}
