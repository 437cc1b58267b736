/*
 * Routes activity callbacks from the hosting activity to the components that started them,
 * matching on each component's REQUEST_CODE. onActivityResult may hand one result to several
 * handlers, while onRequestPermissionsResult stops at the first match and reports whether it was
 * consumed. onCreate only logs.
 */
package com.sap.mdk.client.ui.fiori.activityHandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell;
import com.sap.mdk.client.ui.fiori.barcodescanner.BarcodeScanner;
import com.sap.mdk.client.ui.fiori.formCell.adapters.SignatureCaptureAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.DataTableAdapter;
import com.sap.mdk.client.ui.opendocument.OpenDocumentBridge;

public class ActivityHandler {
    public static void onCreate(Bundle savedInstanceState, Context context) {
        Log.i("MDK ActivityHandler", "onCreate");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Context context) {
        // Attachment and signature results are forwarded only on RESULT_OK, so a cancelled picker
        // or capture reaches neither handler. The OpenDocument and data table branches run for any
        // result code.
        if (AttachmentFormCell.REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            Log.i("MDK ActivityHandler", "processing Attachment FormCell activity result");
            AttachmentFormCell.onReceiveSelection(requestCode, resultCode, data, context);
        }

        // OpenDocument view activity
        if (OpenDocumentBridge.REQUEST_CODE == requestCode) {
            Log.i("MDK ActivityHandler", "processing OpenDocument Action View Activity");
            OpenDocumentBridge.onViewFinish();
        }

        // signature capture
        if (SignatureCaptureAdapter.REQUEST_CODE == requestCode &&
                Activity.RESULT_OK == resultCode) {
            SignatureCaptureAdapter.onSignatureReceived(requestCode, resultCode, data, context);
        }

        // data table selection
        if (DataTableAdapter.REQUEST_CODE == requestCode) {
            DataTableAdapter.onReceiveSelection(requestCode, resultCode, data, context);
        }
    }

    /**
     * Returns true only when the code belongs to the attachment cell or the barcode scanner,
     * checked in that order. A false result means neither of them handled the permission result.
     */
    public static boolean onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults, Context context) {
        if (AttachmentFormCell.REQUEST_CODE == requestCode) {
            Log.i("MDK ActivityHandler", "processing AttachmentFormCell onRequestPermissionsResult");
            AttachmentFormCell.onRequestPermissionsResult(requestCode, permissions, grantResults, context);
            return true;
        } else if (BarcodeScanner.REQUEST_CODE == requestCode) {
            Log.i("MDK ActivityHandler", "processing BarcodeScanner onRequestPermissionsResult");
            BarcodeScanner.onRequestPermissionsResult(requestCode, permissions, grantResults, context);
            return true;
        } else {
            return false;
        }
    }
}
