package config;

import com.pelvonor.pagarbook.jaldador.BuildConfig;

/** Build settings the network layer and the debug tools read: debug builds inspect HTTP traffic and may pick the server. */
public final class AppConfig {
    public static boolean debugMode = BuildConfig.DEBUG;

    public final boolean debug;

    public AppConfig(boolean debug) {
        this.debug = debug;
    }
}
