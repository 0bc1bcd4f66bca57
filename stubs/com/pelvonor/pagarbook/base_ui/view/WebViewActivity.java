// Stand-in for the maker's shared UI library's web view screen (not in this project): the app
// itself never opens it; its back click is dispatched through ClickDispatcher.
package com.pelvonor.pagarbook.base_ui.view;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {
}
