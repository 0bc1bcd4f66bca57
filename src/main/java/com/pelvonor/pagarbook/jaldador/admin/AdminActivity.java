package com.pelvonor.pagarbook.jaldador.admin;

import app.analytics.BaseActivity;

/**
 * The admin screen: subscription gate, then the staff and logs tabs (built from its callers).
 */
public final class AdminActivity extends BaseActivity {
}
