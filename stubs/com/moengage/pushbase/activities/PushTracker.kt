/*
 * Stand-in for the marketing SDK's screen that a notification click opens: it hands the click to
 * the project's CampaignManager (dismiss, click tracking, actions or redirection) and closes.
 */
package com.moengage.pushbase.activities

import android.app.Activity
import android.os.Bundle
import app.campaign.CampaignManager

class PushTracker : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payload = intent.extras
        if (payload != null) {
            val handler = CampaignManager(1)
            handler.handleNotificationClick(this)
            handler.handleClick(this, payload)
        }
        finish()
    }
}
