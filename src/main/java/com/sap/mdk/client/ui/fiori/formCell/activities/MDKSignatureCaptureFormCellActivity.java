/*
 * Dialog-style activity that captures a signature and returns it as PNG bytes. onCreate sizes the
 * window from the Width and Height extras, wires up the form cell and the clear button, configures
 * the cell from the CellParameters JSON extra and styles the action bar. Done returns the
 * signature under the "data" extra with RESULT_OK, but only when the captured signature is valid.
 * Cancel clears the signature and finishes without setting a result. Action bar colors and the
 * title font come from the app's ActionBar style when one exists, and otherwise from the Fiori
 * theme.
 */
package com.sap.mdk.client.ui.fiori.formCell.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell;
import com.sap.cloud.mobile.fiori.formcell.SignatureInfo;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.formCell.adapters.SignatureCaptureAdapter;
import com.sap.mdk.client.ui.styling.Style;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MDKSignatureCaptureFormCellActivity extends AppCompatActivity {

    private static final String TAG = "MDKSignatureCaptureFormCellActivity";
    private static final int REQUEST_PERMISSION_CODE = 1;
    /**
     * Signature view found in onCreate. It is set to null after a successful submit.
     */
    SignatureCaptureFormCell formCell;
    /**
     * Latest value from the cell's change listener. It is overwritten with formCell.getValue() on
     * submit and cleared after a successful one.
     */
    SignatureInfo info;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // enable the action bar
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        // The layout is set after the window feature request, because Android rejects feature
        // requests once content has been added.
        setContentView(R.layout.activity_signature_capture_form_cell);

        final Intent intent = getIntent();
        // Both extras default to WRAP_CONTENT, and the window is resized only when a height is
        // given. A width on its own, such as Width 800 with no Height, leaves the window layout
        // unchanged.
        int width = intent.getIntExtra("Width", ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = intent.getIntExtra("Height", ViewGroup.LayoutParams.WRAP_CONTENT);
        if (height != ViewGroup.LayoutParams.WRAP_CONTENT)
            getWindow().setLayout(width, height);
        getWindow().setBackgroundDrawableResource(R.drawable.mdk_rounded_corners_transparent_background);

        formCell = (SignatureCaptureFormCell) this.findViewById(R.id.signature_capture_form_cell);
        // The listener keeps info in step with each change to the cell's value.
        formCell.setCellValueChangeListener(new FormCell.CellValueChangeListener<SignatureInfo>() {
            @Override
            protected void cellChangeHandler(SignatureInfo value) {
                info = value;
            }
        });
        formCell.setHorizontalMargin(16);

        AppCompatButton clearButton = (AppCompatButton) this.findViewById(R.id.text_button);
        clearButton.setText(this.getString(R.string.clear));

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formCell.clearSignature();

            }
        });

        configureSignatureCell(intent);

        // Passing false picks the style or theme background for the action bar rather than the
        // white callout background.
        ApplyActionBarAndStatusBarStyle(false);
    }

    /**
     * Sets the activity title from the Caption field, or empty if that field is absent, and hands
     * the JSON object to SignatureCaptureAdapter. If the extra is not valid JSON, the error is
     * logged and neither the title nor the cell is configured.
     */
    public void configureSignatureCell(Intent intent) {
        try {
            JSONObject object = new JSONObject(intent.getStringExtra("CellParameters"));
            setTitle(object.optString("Caption", ""));
            SignatureCaptureAdapter.configureSignatureCell(object, formCell);

        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.actionbar_submit_cancel, menu);
        menu.findItem(R.id.submit_menu_item).setTitle(this.getString(R.string.done));
        menu.findItem(R.id.cancel_menu_item).setTitle(this.getString(R.string.cancel));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null or invalid signature leaves the activity open so drawing can continue. A valid
        // one is compressed to PNG, and the bitmap is recycled once its bytes are copied. The cell
        // and both fields are then cleared before the activity finishes.
        if (item.getItemId() == R.id.submit_menu_item) {
            // A second Done after a successful submit finds formCell null and is reported as not
            // handled.
            if(formCell == null) {
                return false;
            }
            info = formCell.getValue();
            if (info != null && info.isValid()) {
                Bitmap bitmap = info.getBitmap();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                byte[] data = out.toByteArray();

                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                Intent result = new Intent();
                result.putExtra("data", data);

                setResult(RESULT_OK, result);
                formCell.clearSignature();
                formCell = null;
                info = null;
                finish();
            }
        } else if (item.getItemId() == R.id.cancel_menu_item) {
            formCell.clearSignature();
            finish();
        }
        // Every other path falls through to the base handler's result, including the handled
        // submit and cancel items.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Colors the status bar and action bar from the ActionBar entry of the app styles, falling
     * back to the Fiori theme's background attribute. The callout flag forces a white action bar
     * in either case. Title font color, size and style are applied only when an app style exists
     * and the toolbar's first child is a TextView. The method returns at once if the activity has
     * no support action bar.
     */
    private void ApplyActionBarAndStatusBarStyle(Boolean isMapMarkerCallout) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        Window window = getWindow();
        Toolbar toolbar = (Toolbar) window.getDecorView().findViewById(com.sap.cloud.mobile.fiori.R.id.action_bar);

        Style style = null;
        JSONObject mdkStyle = StylingHelper.getStyles();
        if (mdkStyle != null) {
            JSONObject mdkActionBarStyle = mdkStyle.optJSONObject("ActionBar");
            if (mdkActionBarStyle != null) {
                style = new Style("ActionBar", mdkActionBarStyle);
            }
        }

        // The theme's background attribute is resolved up front so the fallback branch can use its
        // resource ID.
        TypedValue backgroundSapTheme = new TypedValue();
        TypedValue textColorSapTheme = new TypedValue();
        if (this.getTheme() != null) {
            this.getTheme().resolveAttribute(com.sap.cloud.mobile.fiori.R.attr.sap_fiori_color_s1,
                    backgroundSapTheme, true);
            this.getTheme().resolveAttribute(com.sap.cloud.mobile.fiori.R.attr.sap_fiori_color_t3, textColorSapTheme, true);
        }

        // ActionBar Background
        if (style != null && style.getBackgroundColor() != null) {
            // Status bar
            window.setStatusBarColor(style.getBackgroundColor());
            // ActionBar
            if (actionBar != null) {
                if (isMapMarkerCallout) {
                    actionBar.setBackgroundDrawable(new ColorDrawable(this.getColor(com.sap.cloud.mobile.fiori.R.color.white)));
                } else {
                    actionBar.setBackgroundDrawable(new ColorDrawable(style.getBackgroundColor()));
                }
            }
        } else {
            // Status bar
            window.setStatusBarColor(this.getColor(backgroundSapTheme.resourceId));
            // ActionBar
            if (actionBar != null) {
                if (isMapMarkerCallout) {
                    actionBar.setBackgroundDrawable(new ColorDrawable(this.getColor(com.sap.cloud.mobile.fiori.R.color.white)));
                } else {
                    actionBar.setBackgroundDrawable(new ColorDrawable(this.getColor(backgroundSapTheme.resourceId)));
                }
            }
        }

        // Without an app style, the title keeps the theme's font.
        if (style == null) return;

        // ActionBar Font
        if (toolbar.getChildAt(0) instanceof TextView) {
            TextView titleTextView = (TextView) toolbar.getChildAt(0);
            CharSequence title = titleTextView.getText();
            titleTextView.setText(title);

            if (style.getFontColor() != null)
                titleTextView.setTextColor(style.getFontColor());
            // Each font attribute is applied only if the style defines it. The size is applied in
            // dp units.
            if (style.getFontSize() != null)
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.getFontSize());
            if (style.getFontStyle() != null)
                titleTextView.setTypeface(titleTextView.getTypeface(), style.getFontStyle());

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
