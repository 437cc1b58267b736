/*
 * Backs the passcode screen. In match mode it tries to open the secure store with a key derived
 * from the entered passcode and keeps a failed-attempt counter in the auxiliary store. On success
 * it rebuilds the HTTP client from the stored OAuth token. The same counter, compared with the
 * limit stored under "RetryLimit", decides whether a reset request finishes the activity at once
 * or first asks the user in a dialog. The policy shown on screen is copied rule by rule from the
 * app's configured passcode policy.
 */
package com.sap.mdk.client.ui.onboarding;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.cloud.mobile.foundation.authentication.OAuth2Token;
import com.sap.cloud.mobile.foundation.common.EncryptionError;
import com.sap.cloud.mobile.foundation.common.EncryptionUtil;
import com.sap.cloud.mobile.foundation.securestore.OpenFailureException;
import com.sap.cloud.mobile.foundation.securestore.SecureKeyValueStore;
import com.sap.cloud.mobile.onboarding.passcode.PasscodeActionHandler;
import com.sap.cloud.mobile.onboarding.passcode.PasscodeInputMode;
import com.sap.cloud.mobile.onboarding.passcode.PasscodePolicy;
import com.sap.cloud.mobile.onboarding.passcode.PasscodeValidationException;
import com.sap.cloud.mobile.onboarding.passcode.PasscodeValidationFailedToMatchException;
import com.sap.mdk.client.foundation.SecureStoreHandler;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.R;

import java.util.Arrays;

public class PasscodeActionHandlerImpl implements PasscodeActionHandler {

    /**
     * Only MATCH mode is handled. The passcode goes to cachePasscode before validation, and the
     * finally block below then overwrites the caller's array with spaces whether validation passes
     * or fails.
     */
    @Override
    public void shouldTryPasscode(char[] passcode, PasscodeInputMode inputMode, Fragment fragment) throws PasscodeValidationException {
        AppConfig flowContext = AppConfig.Companion.getInstance();
        Context applicationContext = flowContext.getApplicationContext();

        SecureStoreHandler mdkSecureStoreHandler = SecureStoreHandler.getInstance(applicationContext);
        SecureKeyValueStore secureStore = mdkSecureStoreHandler.getSecureKeyValueStore();
        flowContext.cachePasscode(passcode);
        byte[] encryptionKey = null;
        switch (inputMode) {
            case MATCH: {
                try {
                    // A mismatch surfaces as PasscodeValidationFailedToMatchException and is
                    // rethrown unchanged, so the token refresh below runs only after a successful
                    // match.
                    validatePasscodeForMatch(secureStore, encryptionKey, passcode);
                } catch (PasscodeValidationFailedToMatchException e) {
                    throw e;
                } finally {
                    // Runs on both success and failure, so the passcode array is blank by the time
                    // control leaves this block.
                    cleanUpLocals(passcode, encryptionKey);
                }

                // Refresh the OkHttp3Client instance using existing token
                OAuth2Token token = secureStore.get("OAuth_Token");
                // The token is read from the store that validation has just opened or found
                // already open.
                flowContext.refreshOkHttpClient(token);
                return;
            }
            default:
                // Every input mode other than MATCH ends here.
                throw new Error("Unknown input mode");
        }
    }


    /**
     * A missing retry count counts as zero. Example: with a limit of 3 and 3 recorded failures the
     * activity finishes at once; with 1 failure the user first sees a confirm dialog, and only its
     * positive button resets. The dialog is posted through runOnUiThread so it is built and shown
     * on the activity's UI thread.
     */
    @Override
    public void shouldResetPasscode(final  Fragment fragment) {
        AppConfig flowContext = AppConfig.Companion.getInstance();
        SecureKeyValueStore auxStore = flowContext.getAuxStore();
        Integer retryCount = auxStore.getInt("retry count");
        retryCount = retryCount != null ? retryCount : 0;
        Integer retryLimit = auxStore.getInt("RetryLimit");
        //Once the retry limit is exhausted, reset without asking; otherwise ask the user first
        if (retryCount >= retryLimit) {
            shouldResetPasscodeHelper(fragment);
        } else {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // popup a dialog to verify if customer wants to reset app
                    AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(fragment.getContext(),R.style.MDKDialogMobile))
                            .setTitle(R.string.reset_client)
                            .setMessage(R.string.reset_client_cong_msg)
                            .setPositiveButton(R.string.reset_client_info_action_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    shouldResetPasscodeHelper(fragment);
                                }
                            })
                            .setNegativeButton(R.string.reset_client_info_action_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Cancel only closes the dialog and leaves the passcode screen
                                    // as it was.
                                    dialog.dismiss();
                                }
                            })
                           .create();
                    alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.mdk_message_rounded_corners_background);
                            // In night mode the decor background is tinted with the
                            // elevation-based surface color; SRC_ATOP keeps the tint inside the
                            // rounded drawable's shape.
                            if (Utility.isNightMode(fragment.getContext())) {
                                if (alertDialog.getWindow().getDecorView() != null) {
                                    alertDialog.getWindow().getDecorView().getBackground().setColorFilter(Utility.getTrueSurfaceColor(fragment.getContext(), fragment.getContext().getResources().getDimension(R.dimen.dialog_elevation)), PorterDuff.Mode.SRC_ATOP);
                                }
                            }

                    alertDialog.show();
                }
            });
        }
    }

    /**
     * Builds a new onboarding policy on each call. The settings policy's default-password flag
     * becomes the skip option.
     */
    @Override
    public com.sap.cloud.mobile.onboarding.passcode.PasscodePolicy getPasscodePolicy(Fragment fragment) {
        AppConfig flowContext = AppConfig.Companion.getInstance();
        com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy owPasscodePolicy = flowContext.getPasscodePolicy();

        com.sap.cloud.mobile.onboarding.passcode.PasscodePolicy passcodePolicy = new com.sap.cloud.mobile.onboarding
                .passcode.PasscodePolicy();
        passcodePolicy.setAllowsFingerprint(owPasscodePolicy.getFingerPrintEnabled());
        passcodePolicy.setHasDigit(owPasscodePolicy.getDigitRequired());
        passcodePolicy.setHasLower(owPasscodePolicy.getLowerRequired());
        passcodePolicy.setHasSpecial(owPasscodePolicy.getSpecialCharRequired());
        passcodePolicy.setHasUpper(owPasscodePolicy.getUpperRequired());
        passcodePolicy.setIsDigitsOnly(owPasscodePolicy.getDigitOnly());
        passcodePolicy.setIsLocalizingDigitsToLatin(owPasscodePolicy.getLocalizingDigitsToLatin());
        passcodePolicy.setMinLength(owPasscodePolicy.getMinLength());
        passcodePolicy.setMinUniqueChars(owPasscodePolicy.getUniqueCharNumber());
        passcodePolicy.setRetryLimit(owPasscodePolicy.getRetryLimit());
        passcodePolicy.setSkipEnabled(owPasscodePolicy.getDefaultPasswordEnabled());
        return passcodePolicy;
    }

    /**
     * Skipping passcode setup triggers no action here.
     */
    @Override
    public void didSkipPasscodeSetup(Fragment fragment) {

    }
    /**
     * Logs the request, then finishes the hosting activity with an empty result intent; the reset
     * itself is left to whatever receives that result.
     */
    private void shouldResetPasscodeHelper(final Fragment fragment) {
        final String logMessage = "Resetting app per user request from enter passcode activity";
        SharedLoggerManager.mdcInfo(logMessage);
        Intent resultIntent = new Intent();
        // Result code -5 asks the caller to reset the app
        fragment.getActivity().setResult(-5, resultIntent);
        fragment.getActivity().finish();

    }

    /**
     * Helper method for the validate to match workflow.
     *
     * @param secureStore
     * @param encryptionKey
     * @param passcode
     * @throws PasscodeValidationFailedToMatchException
     */
    private void validatePasscodeForMatch(SecureKeyValueStore secureStore, byte[] encryptionKey, char[] passcode) throws PasscodeValidationFailedToMatchException {
        // The store is opened only if it is closed, using a key derived from the passcode under
        // the alias "mdkcredentials"; an already open store counts as a match. Either way the
        // counter goes back to 0.
        AppConfig flowContext = AppConfig.Companion.getInstance();
        SecureKeyValueStore auxStore = flowContext.getAuxStore();
        Integer retryCount = auxStore.getInt("retry count");
        int rc = retryCount != null ? retryCount : 0;
        int maxRetry = auxStore.getInt("RetryLimit");
        SecureKeyValueStore secureKeyValueStore = secureStore;
        try {
           if(!secureStore.isOpen()) {
               encryptionKey = EncryptionUtil.getEncryptionKey("mdkcredentials", passcode);
               secureKeyValueStore.open(encryptionKey);
           }
            //Reset retry counter for next operation
            auxStore.put("retry count", 0);
        } catch (OpenFailureException | EncryptionError  e) {
            SharedLoggerManager.mdcError("User Passcode did not match",e);
            // Example: limit 3 with two earlier failures makes the count 3 and leaves 0 attempts;
            // a further failure gives -1, which is clamped to 0 below.
            int newRetryCount = rc + 1;
            auxStore.put("retry count", newRetryCount);

            int remainingAttempts = maxRetry - newRetryCount;
            if (remainingAttempts < 0) {
                remainingAttempts = 0;
            }

            // The remaining-attempt count is carried in the exception.
            throw new PasscodeValidationFailedToMatchException("User Passcode did not match",
                    remainingAttempts, null);
        }
    }

    /**
     * Overwrites key bytes with zeros and passcode characters with spaces, in place; null
     * arguments are skipped.
     */
    private void cleanUpLocals(char[] passcode, byte[] encryptionKey) {
        if (encryptionKey != null) {
            Arrays.fill(encryptionKey, (byte)0);
        }

        if (passcode != null) {
                Arrays.fill(passcode, ' ');
        }
    }

}
