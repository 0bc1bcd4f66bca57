/*
 * Builds view models for record-detail screens and passes the stored record id into the chosen
 * constructor. modelType decides which single class the factory will create: 0 serves
 * ThrowablesViewModel, and any other value serves TransactionViewModel. A request for any other
 * class throws IllegalArgumentException naming that class.
 */
package app.jaldador.observers;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.chuckerteam.chucker.internal.ui.transaction.TransactionViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ThrowablesViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final long recordId;
    public int modelType;

    public ThrowablesViewModelFactory(long j, int modelType) {
        this.modelType = modelType;
        this.recordId = j;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // The class must match the branch. For example, modelType 0 with
        // TransactionViewModel.class falls to the throw, even though the default branch could
        // build that class.
        switch (this.modelType) {
            case 0: {
                Object obj;
                if (Intrinsics.areEqual((Object) modelClass, (Object) ThrowablesViewModel.class)) {
                    obj = new ThrowablesViewModel(this.recordId);
                } else {
                    throw new IllegalArgumentException(Intrinsics.stringPlus("Cannot create ", modelClass).toString());
                }
                return (ViewModel) obj;
            }
            default: {
                Object obj;
                if (Intrinsics.areEqual((Object) modelClass, (Object) TransactionViewModel.class)) {
                    obj = new TransactionViewModel(this.recordId);
                    return (ViewModel) obj;
                } else {
                    throw new IllegalArgumentException(Intrinsics.stringPlus("Cannot create ", modelClass).toString());
                }
            }
        }
    }

    /**
     * The no-argument form uses record id 0 and type 1, so it only creates TransactionViewModel.
     */
    public ThrowablesViewModelFactory() {
        this(0L, 1);
    }
}
