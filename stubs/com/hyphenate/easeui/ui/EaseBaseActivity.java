// Stand-in for the EaseUI kit's base activity (the kit was a source module of the app and isn't in the
// tree; the served ease-im-kit keeps it in another package): the AppCompatActivity the chat screen
// builds on.
package com.hyphenate.easeui.ui;

import androidx.appcompat.app.AppCompatActivity;

public class EaseBaseActivity extends AppCompatActivity {
}
