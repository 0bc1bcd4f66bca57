/*
 * Stand-in for the marketing SDK's in-app view engine state that the project's view listeners
 * read: the campaign on screen and its context.
 */
package app.inapp.action;

import android.content.Context;

import app.inapp.model.InAppCampaign;

public final class InAppViewHolder {
    public final InAppCampaign campaign;
    public final Context context;

    public InAppViewHolder(InAppCampaign campaign, Context context) {
        this.campaign = campaign;
        this.context = context;
    }
}
