/*
 * Stand-in for the marketing SDK's result of fetching a test in-app: the campaign, or an error
 * message for the tester, or only whether it worked.
 */
package config;

import app.inapp.model.InAppCampaign;

public final class InAppConfig {
    public final InAppCampaign campaign;
    public final String errorMessage;
    public final boolean success;

    public InAppConfig(InAppCampaign campaign) {
        this.campaign = campaign;
        this.errorMessage = null;
        this.success = true;
    }

    public InAppConfig(String errorMessage) {
        this.campaign = null;
        this.errorMessage = errorMessage;
        this.success = false;
    }

    public InAppConfig(boolean success) {
        this.campaign = null;
        this.errorMessage = null;
        this.success = success;
    }
}
