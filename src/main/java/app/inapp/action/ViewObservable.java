/*
 * Observable whose notifyChanged sets the changed flag first, because notifyObservers alone
 * notifies nobody.
 */
package app.inapp.action;

import java.util.Observable;

public final class ViewObservable extends Observable {
  public final void notifyChanged() {
    setChanged();
    notifyObservers();
  }
}
