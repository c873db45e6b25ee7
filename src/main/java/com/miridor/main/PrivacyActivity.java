/*
 * Gates app startup on the privacy agreement. If PrivacyHelper already has an agreement recorded,
 * the user goes straight to SplashActivity. Otherwise a dialog that cannot be cancelled asks the
 * user to agree or disagree. Agreeing records consent and continues to the splash screen.
 * Disagreeing records the refusal and closes this activity without continuing.
 */
package com.miridor.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.helpers.PrivacyHelper;

public class PrivacyActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning users who have already agreed skip the layout and the dialog entirely.
        if (PrivacyHelper.INSTANCE.hasAgreePrivacyAgreement()) {
            launchSplashActivity();
            finish();
        } else {
            setContentView(R.layout.layout_privacy);
            agreePrivacyDialog();
        }
    }


    private void agreePrivacyDialog() {
        View customView = LayoutInflater.from(this).inflate(R.layout.layout_privacy_dialog, null);
        TextView tvDialogUserAgreement = customView.findViewById(R.id.tv_dialog_agreement);
        TextView tvDialogPrivacyAgreement = customView.findViewById(R.id.tv_dialog_privacy_agreement);
        // The two links inside the dialog open the user agreement and the privacy agreement pages
        // through NavigationHelper, while the dialog stays open.
        tvDialogUserAgreement.setOnClickListener(v -> {
            NavigationHelper.goTo(this, "https://m.tickets.example/agreement.html");
        });
        tvDialogPrivacyAgreement.setOnClickListener(v -> {
            NavigationHelper.goTo(this, "https://m.tickets.example/about/privacy-agreement.html");
        });

        // Because the dialog cannot be cancelled, it closes only when the user presses one of the
        // two buttons.
        new MaterialDialog.Builder(this)
                .customView(customView, true)
                .cancelable(false)
                .theme(Theme.LIGHT)
                .positiveText("同意")
                .positiveColorRes(com.miridor.map.R.color.pn_theme_color)
                .negativeColorRes(com.miridor.lib.R.color.text_2)
                .negativeText("不同意")
                .onPositive((dialog, which) -> {
                    // Consent is recorded before the splash screen is launched, so later starts
                    // pass the check in onCreate.
                    PrivacyHelper.INSTANCE.agreePrivacyAgreement();
                    launchSplashActivity();
                })
                .onNegative((dialog, which) -> {
                    // The refusal is recorded and the activity closes without reaching the splash
                    // screen.
                    PrivacyHelper.INSTANCE.disagreePrivacyAgreement();
                    finish();
                })
                .build()
                .show();
    }

    private void launchSplashActivity() {
        startActivity(new Intent(this, SplashActivity.class));
        // Finishes this activity so it is not left in the back stack behind the splash screen.
        finish();
    }
}
