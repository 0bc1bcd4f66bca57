/*
 * Row-tap callback that forwards its business to the owning fragment's listener, reading the
 * listener at tap time so one attached after the rows were built still receives it.
 */
package app.quanonia;

import app.account.Business;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class QuanoNiaAction extends Lambda implements Function0 {

    public final SelectBusinessFragment fragment;
    public final Business business;

    @Override
    public final Object invoke() {
        SelectBusinessFragment.QuanoNiaListener listener = this.fragment.listener;
        // With no listener attached the tap is dropped; Unit is still returned.
        if(listener != null) {
            listener.onBusinessSelected(this.business);
        }
        return Unit.INSTANCE;
    }

    public QuanoNiaAction(SelectBusinessFragment fragment, Business business) {
        super(0);
        this.fragment = fragment;
        this.business = business;
    }
}
