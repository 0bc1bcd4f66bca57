/*
 * View saved state that carries, besides the parent's state, a map from string ids to Bundles
 * through parceling. writeToParcel emits the parent state, the entry count, the id array and then
 * the Bundle array, and the parcel constructor reads them back in exactly that order before
 * rebuilding the map.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * Saved state that additionally keeps a map of named bundles.
 */
public final class ExtendableSavedState extends AbsSavedState {

    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel in, ClassLoader classLoader) {
        super(in, classLoader);
        // The count comes first so the reader can size both arrays before readStringArray and
        // readTypedArray, which fill arrays of the length written.
        final int numFragmentStates = in.readInt();
        final String[] fragmentStateIds = new String[numFragmentStates];
        in.readStringArray(fragmentStateIds);
        final Bundle[] fragmentStates = new Bundle[numFragmentStates];
        in.readTypedArray(fragmentStates, Bundle.CREATOR);
        states = new SimpleArrayMap<>(numFragmentStates);
        // Ids and bundles pair up by index: with count 2, ids ["a","b"] and bundles [b1,b2] give
        // a->b1 and b->b2.
        for (int i = 0; i < numFragmentStates; i++) {
            states.put(fragmentStateIds[i], fragmentStates[i]);
        }
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(ExtendableSavedState.this))
                + " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(states.size());
        String[] fragmentStateIds = new String[states.size()];
        Bundle[] fragmentStates = new Bundle[states.size()];
        for (int i = 0; i < states.size(); i++) {
            fragmentStateIds[i] = states.keyAt(i);
            fragmentStates[i] = states.valueAt(i);
        }
        out.writeStringArray(fragmentStateIds);
        out.writeTypedArray(fragmentStates, 0);
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    // Without a loader, the parent state is read with a null class loader.
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };
}
