package app.quanonia;

import app.account.Business;

import ch.a_2;

import dh.f_2;

import sg.i_2;

public final class QuanoNiaAction extends f_2 implements a_2 {

    public final SelectBusinessFragment fragment;
    public final Business business;

    @Override
    public final Object b() {
        // Read at tap time, so a listener set after the rows were built is still used; with none,
        // the tap is dropped.
        SelectBusinessFragment.QuanoNiaListener listener = this.fragment.listener;
        if(listener != null) {
            listener.onBusinessSelected(this.business);
        }
        return i_2.a;
    }

    public QuanoNiaAction(SelectBusinessFragment fragment, Business business) {
        super(0);
        this.fragment = fragment;
        this.business = business;
    }
}
