/*
 * Stand-in for the marketing SDK's job that deletes what it stored when the SDK is disabled.
 */
package app.clear;

import android.content.Context;

import app.core.AppConfig;
import injection.CoreInjector;

public final class ClearDataTask {
    public void execute(Context context) {
        CoreInjector.getComponent(context, AppConfig.getInstance()).localRepository.clearData();
    }
}
