package app.compliance;

import android.content.Context;

import ei.s_2;

import java.util.Objects;

import rd.i_2;

import app.core2.f_2;

public final class ComplianceHelper implements i_2 {

    public final Context context;
    public final int mode;
    public final s_2 settings;

    public ComplianceHelper(s_2 settings, Context context) {
        // mode is always 2 here, so the mode != 1 branch below always runs.
        this.mode = 2;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public final void a() {
        Objects.requireNonNull(this.settings);
        f_2.e("Core_ComplianceHelper clearData() : Clearing data");
        try {
            Context appContext = this.context;
            hd.c_2 sdkConfig = hd.c_2.a();
            x2.b_2.p(sdkConfig, "SdkConfig.getConfig()");
            x2.b_2.q(appContext, "context");
            // Lazily create the shared instance
            je.a_2 instance = ge.c_2.r_3;
            if(instance == null) {
                synchronized(ge.c_2.class) {
                    // Read again under the class lock so two threads cannot both create an
                    // instance.
                    instance = ge.c_2.r_3;
                    if(instance == null) {
                        instance = new je.a_2(new le.c_2(new le.a_2(0)), new ke.b_2(appContext, sdkConfig), sdkConfig);
                    }
                    ge.c_2.r_3 = instance;
                }
            }
            instance.c.E();
            if(this.mode != 1) {
                ld.a_2.d(this.context).c();
            }
            // The listener is optional; when none is registered, this step is skipped.
            vd.b_2 listener = (vd.b_2) vd.a_2.c().q;
            if(listener != null) {
                listener.a();
            }
        }
        catch(Exception exception) {
            Objects.requireNonNull(this.settings);
            f_2.c("Core_ComplianceHelper clearData() : ", exception);
        }
    }

}
