/*
 * Binds an inline signature model to an MDKSignatureCaptureInline cell and reports saved
 * signatures as JSON images. fillCell runs the base fill, sizes the pad, and clears it when the
 * model holds no value. It then registers a Save listener and configures the timestamp, X mark,
 * underline, watermark, bitmap mode and colours. The colours come from style classes named in the
 * model and looked up in StylingHelper's style sheet. The Save listener converts a valid signature
 * bitmap to a JSON object and posts it to the model on the main thread after 200 ms. Help text
 * comes from the base only while there is no value, and the base editable handling is replaced by
 * a no-op.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell;
import com.sap.cloud.mobile.fiori.formcell.SignatureInfo;
import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.common.NativeImagesBridge;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.IFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.InlineSignatureCaptureFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.models.InlineSignatureCaptureModel;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKSignatureCaptureInline;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class InlineSignatureCaptureAdapter extends BaseFormCellAdapter {
    private static final String TAG = InlineSignatureCaptureAdapter.class.getSimpleName();

    /**
     * Shared by every InlineSignatureCaptureAdapter instance; saveDefaultStyle fills it and
     * resetDefaults clears it.
     */
    protected static IFormCellDefaultStyle _defaultStyle;

    public InlineSignatureCaptureAdapter(@NonNull InlineSignatureCaptureModel model) {
        super(model);
    }

    public static void resetDefaults() {
        InlineSignatureCaptureAdapter._defaultStyle = null;
    }

    @Override
    public void applyStyles(@NonNull FormCell formCell) {
        super.applyStyles(formCell);

        MDKSignatureCaptureInline cell = (MDKSignatureCaptureInline)formCell;
        StylingHelper.applyStyle(cell.getKeyView(), _model.getStyle("Caption"));
    }

    protected InlineSignatureCaptureFormCellDefaultStyle createDefaultStyle(@NonNull MDKSignatureCaptureInline signatureCaptureInline) {
        return new InlineSignatureCaptureFormCellDefaultStyle(signatureCaptureInline);
    }

    @Override
    protected IFormCellDefaultStyle getDefaultStyle() { return _defaultStyle; }

    @Override
    protected void saveDefaultStyle(@NonNull FormCell formCell) {
        _defaultStyle = createDefaultStyle((MDKSignatureCaptureInline)formCell);
    }

    @Override
    public void fillHelpText(@NonNull FormCell formCell) {
        InlineSignatureCaptureModel model = (InlineSignatureCaptureModel) _model;
        Object value = model.getValue();
        // Help text is filled by the base only when there is no signature; with a value present,
        // the method leaves help text untouched.
        if(value == null) {
            super.fillHelpText(formCell);
            return;
        }
    }

    @Override
    public @Nullable FormCell fillCell(@NonNull FormCell formCell) {
        super.fillCell(formCell);

        // cell
        InlineSignatureCaptureModel model = (InlineSignatureCaptureModel) _model;
        MDKSignatureCaptureInline signatureCaptureFormCell = (MDKSignatureCaptureInline) formCell;
        // getDefaultHeight is in pixels and is converted to dp for setHeight.
        int defaultHeightDp = LayoutUtil.getInstance().pxToDp(signatureCaptureFormCell.getDefaultHeight());
        signatureCaptureFormCell.setHeight(defaultHeightDp);

        Object value = model.getValue();
        // With no model value, the pad is reset. An editable pad is cancelled directly. A
        // read-only pad that shows a signature is first re-entered and then cancelled, and a
        // read-only pad that is not signed is left alone.
        if (value == null) {
            if (signatureCaptureFormCell.isEditable()) {
                signatureCaptureFormCell.clickCancel();
            } else {
                if (signatureCaptureFormCell.isSigned()) {
                    signatureCaptureFormCell.clickReenter();
                    signatureCaptureFormCell.clickCancel();
                }
            }
        }

        // Add listener to 'Save'
        signatureCaptureFormCell.setOnSaveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Get current inline signature
                SignatureInfo signInfo = signatureCaptureFormCell.getValue();
                // Nothing is sent for a missing or invalid signature.
                if (signInfo == null) {
                    return;
                }

                if (!signInfo.isValid()) {
                    return;
                }

                Bitmap sigBmp = signInfo.getBitmap();

                JSONObject imageObject = NativeImagesBridge.getJsonObjectFromBitmap(sigBmp);
                // A bitmap that cannot be turned into JSON is dropped without notifying the model.
                if (imageObject != null) {
                    // The notify runs 200 ms later on the main looper through the shared static
                    // handler.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            model.notifyCallback(imageObject);
                        }
                    }, 200);

                }
            }
        });

        configureSignatureCell(model, signatureCaptureFormCell);

        return formCell;
    }

    private void configureSignatureCell(InlineSignatureCaptureModel model, MDKSignatureCaptureInline signatureCell) {
        // With timestamps on, the model's pattern string builds the formatter.
        if (model.showTimestampInImage()) {
            String timestampFormatter = model.timestampFormatter();
            SimpleDateFormat formatter = new SimpleDateFormat(timestampFormatter);
            signatureCell.setDateTimeFormatter(formatter);
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("");
            signatureCell.setDateTimeFormatter(formatter);
        }
        boolean showXMark = model.showXMark();
        // The X mark and underline flags set here also feed the bitmap mode chosen below.
        signatureCell.setXmarkEnabled(showXMark);

        boolean showUnderline = model.showUnderline();
        signatureCell.setUnderlineEnabled(showUnderline);

        int watermarkTextMaxLines = model.watermarkTextMaxLines();
        // The watermark's line limit comes from the model.
        signatureCell.setMaxLines(watermarkTextMaxLines);

        String watermarkTitle = model.watermarkText();
        signatureCell.setWatermarkTitle(watermarkTitle);

        // No watermark gives REGULAR. A watermark gives the watermark mode, and a watermark with
        // both X mark and underline gives the full mode. An X mark or underline without a
        // watermark does not change the mode. An empty text counts as no watermark.
        SignatureCaptureFormCell.BitmapMode bitmapMode = SignatureCaptureFormCell.BitmapMode.REGULAR;
        if (!watermarkTitle.isEmpty()) {
            bitmapMode = SignatureCaptureFormCell.BitmapMode.REGULAR_WITH_WATERMARK;
            if (showXMark && showUnderline) {
                bitmapMode = SignatureCaptureFormCell.BitmapMode.REGULAR_WITH_WATERMARK_XMARK_UNDERLINE;
            }
        }
        signatureCell.setBitmapMode(bitmapMode);
        
        // styles maps slots to style class names. "SignatureCapture" names the class for the pad,
        // and "SignatureCaptureUnderline" names the class for the underline. A missing slot, a
        // missing class, or a class that is not an object is skipped. Within a class, each
        // property applies only when present, so the optString fallbacks are not reached.
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        JSONObject styles = model.styles();
        if (styles != null) {
            String padStyleClassName = styles.optString("SignatureCapture", null);
            if ( padStyleClassName != null ) {
                JSONObject allStyles = StylingHelper.getStyles();
                if ( allStyles != null && allStyles.has(padStyleClassName) ) {
                    JSONObject style = allStyles.optJSONObject(padStyleClassName);
                    if ( style != null ) {
                        // Style for the pad background color
                        if ( style.has("background-color") ) {
                            // Signature padBackground
                            int backgroundColor = Color.parseColor(style.optString("background-color", "#ffffff"));
                            signatureCell.setPadBackgroundColor(backgroundColor);
                        }
                        // Style for the pen color
                        if ( style.has("stroke") ) {
                            int penColor = Color.parseColor(style.optString("stroke", "#555A5D"));
                            // The pen colour is both saved and set on the pen.
                            signatureCell.savePenColor(penColor);
                            signatureCell.setPenColor(penColor);
                        }
                        // Style for the pen stroke width
                        if ( style.has("stroke-width") ) {
                            int strokeWidth = style.optInt("stroke-width");
                            // optInt gives 0 for a non-numeric value, so 0 and negative widths
                            // leave the pen width unchanged; for example, "3" sets a maximum width
                            // of 3.
                            if ( strokeWidth > 0) {
                                signatureCell.setPenStrokeMaximumWidth(strokeWidth);
                            }
                        }
                    }
                }
            }
            
            String underlineStyleClassName = styles.optString("SignatureCaptureUnderline", null);
            if ( underlineStyleClassName != null ) {
                JSONObject allStyles = StylingHelper.getStyles();
                if ( allStyles != null && allStyles.has(underlineStyleClassName) ) {
                    JSONObject style = allStyles.optJSONObject(underlineStyleClassName);
                    if ( style != null ) {
                        // Style for the underline color
                        if ( style.has("stroke") ) {
                            int underlineColor = Color.parseColor(style.optString("stroke", "#767F88"));
                            // The underline colour uses the same stroke key as the pen, but in the
                            // underline style class.
                            signatureCell.setUnderlineColor(underlineColor);
                        }
                        // Style for the underline height
                        if ( style.has("stroke-width") ) {
                            int underlineHeight = style.optInt("stroke-width");
                            // The height is passed as optInt returns it, which is 0 for a
                            // non-numeric value.
                            signatureCell.setUnderlineHeight(underlineHeight);
                        }
                    }
                }
            }            
        }

    }

    /**
     * This replaces the base editable handling with a no-op for signature cells.
     */
    @Override
    protected void _setEditable(FormCell formCell) {
        // nothing to do
    }

    /**
     * One handler on the main looper, shared by all instances, used to post the delayed Save
     * notifications.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());

}
