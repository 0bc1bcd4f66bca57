/*
 * Runnable that reports an in-app campaign as closed or as shown by writing a verbose log line
 * under the InAppModule dispatcher's tag.
 */
package app.inapp.action;

import app.core2.AppLog;
import app.events.EventDispatcher;
import app.inapp.core.InAppModule;
import app.inapp.listeners.CampaignData;

public final class CallbackTask implements Runnable {

    public final int kind; // 0 for Closed !0 for shown

    public final CampaignData campaign;

    public CallbackTask(CampaignData campaign, int kind) {
        this.kind = kind;
        this.campaign = campaign;
    }

    @Override
    public final void run() {
        // Only kind 0 takes the closed branch; 1 and every other value take the shown branch.
        // ShowInAppTask posts kind 1 on the controller's main-thread handler.
        switch (kind) {
            case 0: {
                CampaignData campaign = this.campaign;
                EventDispatcher dispatcher = InAppModule.getInstance().eventDispatcher;
                AppLog.verbose(dispatcher.tag + " onClosed() : InApp Closed callback triggered. Campaign: " + campaign);
                return;
            }
            case 1:
            default: {
                CampaignData campaign = this.campaign;
                EventDispatcher dispatcher = InAppModule.getInstance().eventDispatcher;
                AppLog.verbose(dispatcher.tag + " onShown() : InApp Shown Callback triggered. Campaign: " + campaign);
                return;
            }
        }
    }
}
