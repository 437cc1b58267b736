/*
 * Fills a read-only form cell that shows a signature status text and, when its signature action is
 * tapped, opens a signature capture screen. The screen opens either inside a dialog fragment that
 * is already showing or as a separate activity started for a result. The tapped cell and its model
 * are held in static fields. The static onSignatureReceived, called with the activity result, uses
 * them to update the cell text and pass the PNG bytes back to the model as JSON, and then clears
 * both fields. The static configureSignatureCell turns the cell parameters JSON into settings on
 * the capture view: timestamp, watermark, bitmap mode, and colours taken from the shared CSS
 * styles.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell;
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.formCell.activities.MDKSignatureCaptureFormCellActivity;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.IFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.SignatureCaptureFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.models.SignatureCaptureModel;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKSimplePropertyFormCell;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for {@link SignatureCaptureFormCell}.
 */
public class SignatureCaptureAdapter extends BaseFormCellAdapter {

    /**
     * Request code passed to startActivityForResult when the capture activity is launched.
     */
    public static final short REQUEST_CODE = 110;
    /**
     * Cell whose signature action was last tapped. It is set in onClick and read and cleared in
     * onSignatureReceived. A later tap overwrites it, so only one capture is tracked at a time.
     */
    private static SimplePropertyFormCell currentSignatureCell = null;
    /**
     * Model paired with currentSignatureCell. onSignatureReceived reads its captured status text
     * and hands the result to its callback.
     */
    private static SignatureCaptureModel currentModel = null;
    /**
     * Main-looper handler that posts the model callback 200 ms after a signature arrives.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());

    public SignatureCaptureAdapter(SignatureCaptureModel model) {
        super(model);
    }
    /**
     * Default style shared by every instance of this adapter. saveDefaultStyle fills it,
     * getDefaultStyle returns it, and resetDefaults clears it.
     */
    protected static IFormCellDefaultStyle _defaultStyle;

    public static void resetDefaults() {
        _defaultStyle = null;
    }

    /**
     * After the base styles, the Caption style goes on both the cell and its key label, and the
     * Value style goes on the value view.
     */
    @Override
    public void applyStyles(FormCell formCell) {
        super.applyStyles(formCell);
        SimplePropertyFormCell cell = (SimplePropertyFormCell) formCell;
        TextView label =  cell.getKeyView();
        StylingHelper.applyStyle(cell, _model.getStyle("Caption"));
        StylingHelper.applyStyle(label, _model.getStyle("Caption"));
        StylingHelper.applyStyle(cell.getValueView(), _model.getStyle("Value"));

    }

    protected SignatureCaptureFormCellDefaultStyle createDefaultStyle(SimplePropertyFormCell cell){
        return new SignatureCaptureFormCellDefaultStyle(cell);
    }

    @Override
    protected IFormCellDefaultStyle getDefaultStyle(){
        return _defaultStyle;
    }

    @Override
    protected void saveDefaultStyle(FormCell formCell){
        _defaultStyle = createDefaultStyle((SimplePropertyFormCell)formCell);
    }

    @Override
    public FormCell fillCell(final FormCell formCell) {
        super.fillCell(formCell);

        final SignatureCaptureModel model = (SignatureCaptureModel)_model;
        final MDKSimplePropertyFormCell signatureFormCell = (MDKSimplePropertyFormCell)formCell;
        // Installs a change listener whose handler ignores every change, so text set on this cell
        // produces no value callback.
        signatureFormCell.setCellValueChangeListener(new FormCell.CellValueChangeListener<CharSequence>() {
            @Override
            protected void cellChangeHandler(CharSequence cellValueAsText) {}
        });

        signatureFormCell.setTextIsSelectable(model.enabled().booleanValue());
        signatureFormCell.setInputType(model.inputType());
        // The initial status text is written only when the model holds no value yet.
        if(model.getValue() == null)
            signatureFormCell.setValue(model.initialStatusText());
        // The text cannot be typed into or focused. The cell itself stays enabled so its signature
        // action still responds to taps.
        signatureFormCell.setEditable(false);
        signatureFormCell.setFocusable(false);
        signatureFormCell.setEnabled(true);
        signatureFormCell.setSecondaryActionType(SimplePropertyFormCell.SecondaryActionType.BARCODE);
        signatureFormCell.setSignatureActionIcon(AppCompatResources.getDrawable(signatureFormCell.getContext(), R.drawable.ic_sign_24dp));
        signatureFormCell.setSignatureActionOnClickListener(new View.OnClickListener() {
            // Time of the last accepted tap, kept per listener. With INTERVAL at 500 ms, a second
            // tap 300 ms after the first is dropped, while one 600 ms after it is handled.
            private long lastClickTime = 0;
            @Override
            public void onClick(final View v) {
                // Fixes Duplicated Click
                if (SystemClock.elapsedRealtime() - lastClickTime < INTERVAL) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // The cell and model are recorded before anything is launched, so the static
                // result handler can find them when the result comes back.
                SignatureCaptureAdapter.setCurrentSignatureCell(signatureFormCell);
                SignatureCaptureAdapter.setCurrentModel(model);
                AppCompatActivity appCompatActivity = model.getForegroundAppCompatActivity();
                // Throws NullPointerException when the model has no foreground activity.
                FragmentManager fragmentManager = Objects.requireNonNull(appCompatActivity).getSupportFragmentManager();
                Fragment modalFragment = _getModalPageDialogFragment(fragmentManager, model);

                // When a dialog fragment is showing, the capture page is built inside it through
                // the model, and no activity is started.
                if (modalFragment != null) {
                    model.setModalPageFragment(modalFragment);
                    model.createSignatureCaptureFragmentPage();
                } else {
                    int maxWidth = appCompatActivity.getWindow().getDecorView().getMeasuredWidth();
                    int maxHeight = appCompatActivity.getWindow().getDecorView().getMeasuredHeight();
                    Intent intent = new Intent(v.getContext(), MDKSignatureCaptureFormCellActivity.class);
                    // On tablets the dialog size is converted from dp to pixels, rounding by
                    // adding 0.5 before truncating. At density 1.5, width is 512 × 1.5 + 0.5 =
                    // 768.5, giving 768, and height is 504 × 1.5 + 0.5 = 756.5, giving 756.
                    if (Utility.isTablet(appCompatActivity.getApplicationContext())) {
                        int orientation = appCompatActivity.getResources().getConfiguration().orientation;
                        final float scale = appCompatActivity.getResources().getDisplayMetrics().density;
                        int widthInPixels = (int) (DIALOG_WIDTH * scale + 0.5f);
                        int heightInPixels = (int) (DIALOG_HEIGHT * scale + 0.5f);
                        intent.putExtra("Width", widthInPixels);
                        intent.putExtra("Height", heightInPixels);
                    }

                    // The model's data goes to the capture activity as a JSON string under the
                    // CellParameters extra.
                    intent.putExtra("CellParameters", _model.getData().toString());
                    Activity activity = Utility.findActivity(v.getContext());
                    // If no activity can be found from the view's context, nothing is launched,
                    // but the cell and model stay recorded.
                    if (activity != null) {
                        activity.startActivityForResult(intent, REQUEST_CODE);
                    }
                }
            }
        });

        return formCell;
    }

    /**
     * Does nothing when no cell is recorded, or when the intent is null, lacks the data extra, or
     * carries zero bytes. In those cases the static fields are also left set. With bytes present,
     * it shows the success text, builds the JSON result, posts the callback, and clears both
     * static fields.
     */
    public static void onSignatureReceived(int requestCode, int resultCode, Intent data, Context context) {
        SimplePropertyFormCell formCell = getCurrentSignatureCell();
        if (formCell != null) {
            // Starts as an empty array, so a null intent is treated the same as an empty
            // signature.
            byte[] bytes = new byte[0];
            if (data != null) {
                bytes = data.getByteArrayExtra("data");
            }
            if (bytes != null && bytes.length > 0) {
                String successStatusText = currentModel.capturedStatusText();
                // A null captured status text falls back to the signature_captured string resource
                // of the model's foreground activity.
                if(successStatusText == null){
                    AppCompatActivity activity = currentModel.getForegroundAppCompatActivity();
                    successStatusText = activity.getString(R.string.signature_captured);
                }
                formCell.setValue(successStatusText);
                // The result carries contentType image/png and the raw bytes under content. A
                // JSONException is only logged, and the callback is still posted with whatever was
                // put.
                JSONObject res = new JSONObject();
                try {
                    res.put("contentType", "image/png");
                    res.put("content", bytes);
                } catch (JSONException e) {
                    SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
                }
                // The model is copied to a local before the static fields are cleared, so the
                // delayed runnable still holds it.
                SignatureCaptureModel model = getCurrentModel();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        model.notifyCallback(res);
                    }
                }, 200);
                // Clearing both fields means a later result without a fresh tap is ignored.
                setCurrentSignatureCell(null);
                setCurrentModel(null);
            }
        }
    }

    /**
     * Scans the fragments in order. It returns the first DialogFragment whose tag equals the
     * model's non-empty modal frame tag, or else the last DialogFragment seen, or else null. For
     * example, with dialogs tagged x and y and plain fragments between them: tag x returns the
     * first dialog, and an empty tag returns the y dialog.
     */
    private static Fragment _getModalPageDialogFragment(FragmentManager fragmentManager, SignatureCaptureModel signatureCaptureModel) {
        if (fragmentManager != null) {
            ArrayList<Fragment> dialogFragments = new ArrayList<>();
            String modalFragmentTag = signatureCaptureModel.getModalFrameTag();
            List<Fragment> fragments = fragmentManager.getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment curFragment = fragments.get(i);
                if (curFragment instanceof DialogFragment) {
                    dialogFragments.add(curFragment);
                    if (!modalFragmentTag.isEmpty() && modalFragmentTag.equals(curFragment.getTag())) {
                        return curFragment;
                    }
                }
            }
            if (dialogFragments.size() > 0) {
                return dialogFragments.get(dialogFragments.size() - 1);
            }
        }
        return null;
    }

    public static void setCurrentSignatureCell(SimplePropertyFormCell currentSignatureCell) {
        SignatureCaptureAdapter.currentSignatureCell = currentSignatureCell;
    }

    public static SimplePropertyFormCell getCurrentSignatureCell() { return currentSignatureCell; }

    public static void setCurrentModel(SignatureCaptureModel currentModel) {
        SignatureCaptureAdapter.currentModel = currentModel;
    }

    public static SignatureCaptureModel getCurrentModel() {
        return currentModel;
    }

    public static void configureSignatureCell(JSONObject cellParameter, SignatureCaptureFormCell formCell) {
        // A timestamp formatter is built from TimestampFormatter only when ShowTimestampInImage is
        // true. Otherwise an empty pattern is set.
        if(cellParameter.optBoolean("ShowTimestampInImage", false)) {
            String format = cellParameter.optString("TimestampFormatter");
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            formCell.setDateTimeFormatter(formatter);
        } else {
            formCell.setDateTimeFormatter(new SimpleDateFormat(""));
        }
        // The X mark and underline default to shown, and the watermark defaults to 5 lines.
        boolean xmark = cellParameter.optBoolean("ShowXMark", true);
        formCell.setXmarkEnabled(xmark);
        boolean underlineEnabled= cellParameter.optBoolean("ShowUnderline", true);
        formCell.setUnderlineEnabled(underlineEnabled);
        int acceptMaxLinesCount = cellParameter.optInt("WatermarkTextMaxLines", 5); //5 by default
        formCell.setMaxLines(acceptMaxLinesCount);
        String text = cellParameter.optString("WatermarkText");
        formCell.setWatermarkTitle(text);

        // Without watermark text the mode is REGULAR. With text it is REGULAR_WITH_WATERMARK,
        // upgraded to the XMARK_UNDERLINE mode only when both X mark and underline are on. For
        // example, text "Sign" with ShowXMark false gives REGULAR_WITH_WATERMARK.
        SignatureCaptureFormCell.BitmapMode mode = SignatureCaptureFormCell.BitmapMode.REGULAR;
        if(!text.isEmpty()) {
            mode = SignatureCaptureFormCell.BitmapMode.REGULAR_WITH_WATERMARK;
            if(xmark && underlineEnabled) {
                mode = SignatureCaptureFormCell.BitmapMode.REGULAR_WITH_WATERMARK_XMARK_UNDERLINE;
            }
        }
        formCell.setBitmapMode(mode);

        // Styles names a CSS class for the pad and one for the underline. Each is looked up in
        // StylingHelper.getStyles(), and a missing name, class or property leaves that setting
        // unchanged.
        if (cellParameter.has("Styles")) {
            JSONObject styles = cellParameter.optJSONObject("Styles");
            String signatureCaptureStyle = styles.optString("SignatureCapture", null);
            String signatureCaptureUnderlineStyle = styles.optString("SignatureCaptureUnderline", null);
            JSONObject cssStyles = StylingHelper.getStyles();
            if (signatureCaptureStyle != null) {
                if (cssStyles != null && cssStyles.has(signatureCaptureStyle)) {
                    JSONObject style = cssStyles.optJSONObject(signatureCaptureStyle);
                    if (style != null) {
                        if (style.has("background-color")) {
                            // default is white
                            formCell.setBackgroundColor(Color.parseColor(style.optString("background-color", "#ffffff")));
                        }
                        if (style.has("stroke")) {
                            formCell.setPenColor(Color.parseColor(style.optString("stroke", "#555A5D")));
                        }
                        // A non-numeric value reads as 0 through optInt and is then skipped by the
                        // positive check.
                        if (style.has("stroke-width")) {
                            // only positive widths are applied
                            int strokeWidth = style.optInt("stroke-width");
                            if (strokeWidth > 0 ) {
                                formCell.setPenStrokeMaximumWidth(strokeWidth);
                            }
                        }
                    }
                }
            }
            if (signatureCaptureUnderlineStyle != null) {
                if (cssStyles != null && cssStyles.has(signatureCaptureUnderlineStyle)) {
                    JSONObject style = cssStyles.optJSONObject(signatureCaptureUnderlineStyle);
                    if (style != null) {
                        if (style.has("stroke")) {
                            formCell.setUnderlineColor(Color.parseColor(style.optString("stroke","#767F88")));
                        }
                        if (style.has("stroke-width")) {
                            // Unlike the pen width, the underline height is passed on exactly as
                            // read, including 0.
                            formCell.setUnderlineHeight(style.optInt("stroke-width"));
                        }
                    }
                }
            }
        }
    }

    private static final String TAG = "SignatureCaptureAdapter";
    /**
     * Dialog size in dp, scaled by screen density for tablets in onClick.
     */
    private static final int DIALOG_WIDTH = 512;
    private static final int DIALOG_HEIGHT = 504;
    /**
     * Minimum number of milliseconds between two accepted taps on the signature action.
     */
    private static final int INTERVAL = 500;
}
