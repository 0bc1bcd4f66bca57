/*
 * Two update modes; @Keep stops shrinking from renaming or removing them.
 */
package com.pelvonor.pagarbook.jaldador.subscription.model;

import androidx.annotation.Keep;

@Keep
public enum UpdateType {
    FORCE,
    SOFT
}
