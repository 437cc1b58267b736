// Stand-in for the outside library activity com.sap.cloud.mobile.onboarding.passcode.EnterPasscodeActivity:
// asks for the passcode and lets the app's PasscodeActionHandler check it (MATCH mode). The
// handler class is named by the application's meta-data
// "com.sap.cloud.mobile.onboarding.passcode.PasscodeActionHandler". A match ends the activity
// with RESULT_OK; no attempts left, or back, with RESULT_CANCELED; the reset button asks the
// handler to reset.
package com.sap.cloud.mobile.onboarding.passcode;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class EnterPasscodeActivity extends AppCompatActivity {
    public static final String HANDLER_META_DATA = "com.sap.cloud.mobile.onboarding.passcode.PasscodeActionHandler";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(container.getId(), new EnterPasscodeFragment()).commit();
        }
    }

    PasscodeActionHandler createHandler() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString(HANDLER_META_DATA);
            return name == null ? null : (PasscodeActionHandler) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /** The screen itself; the handler gets this fragment. */
    public static class EnterPasscodeFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            EnterPasscodeActivity activity = (EnterPasscodeActivity) requireActivity();
            PasscodeActionHandler handler = activity.createHandler();
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView message = new TextView(activity);
            message.setText("Enter Passcode");
            EditText passcode = new EditText(activity);
            passcode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            TextView error = new TextView(activity);
            Button done = new Button(activity);
            done.setText(android.R.string.ok);
            Button reset = new Button(activity);
            reset.setText("Reset");
            reset.setVisibility(activity.getIntent().getBooleanExtra(EnterPasscodeSettings.EXTRA_RESET_ENABLED, false) ? View.VISIBLE : View.GONE);
            root.addView(message);
            root.addView(passcode);
            root.addView(error);
            root.addView(done);
            root.addView(reset);
            done.setOnClickListener(v -> {
                char[] code = passcode.getText().toString().toCharArray();
                if (handler == null) {
                    error.setText("No passcode handler");
                    return;
                }
                try {
                    handler.shouldTryPasscode(code, PasscodeInputMode.MATCH, this);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } catch (PasscodeValidationFailedToMatchException e) {
                    passcode.setText("");
                    if (e.getRemainingRetries() <= 0) {
                        error.setText(activity.getIntent().getStringExtra(EnterPasscodeSettings.EXTRA_MAX_ATTEMPTS_MESSAGE));
                        activity.setResult(Activity.RESULT_CANCELED);
                        activity.finish();
                    } else {
                        error.setText(e.getMessage() + " (" + e.getRemainingRetries() + ")");
                    }
                } catch (PasscodeValidationException e) {
                    passcode.setText("");
                    error.setText(e.getMessage());
                }
            });
            reset.setOnClickListener(v -> {
                if (handler != null) {
                    handler.shouldResetPasscode(this);
                }
            });
            return root;
        }
    }
}
