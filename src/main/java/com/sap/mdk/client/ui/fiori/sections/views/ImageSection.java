/*
 * Renders a single image inside the container R.id.image_section, taking the container's and the
 * image's size, padding, alignment, scaling and colors from an ImageSectionModel. initialize links
 * the model, creates the header and footer helpers, finds the container and calls
 * configureImageSection. redraw calls that same method, which builds a fresh ImageView each time
 * and replaces the container's children with it. The image is loaded asynchronously and set when
 * loading succeeds. A click listener that forwards to the model's callback is attached only when
 * onPress is non-empty and a callback exists. destroy clears that listener and all references.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.ImageUtil;
import com.sap.mdk.client.ui.fiori.common.ImageResponseHandlerImpl;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.ImageSectionModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

import org.json.JSONObject;

public class ImageSection extends LinearLayout implements ISectionView {
    LinearLayout _imageSection;
    SectionHeader _header;
    SectionFooter _footer;
    ImageSectionModel _model;
    private ImageView _imageView;
    OnClickListener _clickListener;

    public ImageSection(Context context) {
        super(context);
    }

    public ImageSection(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    protected void configureImageSection() {
        // Header and footer are configured before the image body on every pass, including redraws.
        configureHeaderAndFooter();

        int width = _model.width();
        int height = _model.height();
        int padTop = _model.paddingTop();
        int padBottom = _model.paddingBottom();
        int padLeft = _model.paddingLeft();
        int padRight = _model.paddingRight();
        String styleString = _model.backgroundColor();
        String imageStyleString = _model.imageBackgroundColor();
        // The container always fills the parent's width and wraps its content's height, whatever
        // size the model gives the image.
        _imageSection.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        _imageSection.setOrientation(LinearLayout.VERTICAL);
        // A non-empty style string is applied through StylingHelper; otherwise the background is
        // made transparent, so a redraw without a style replaces an earlier background color.
        if (styleString != null && !styleString.isEmpty())
            StylingHelper.applyStyle(_imageSection, styleString);
        else
            _imageSection.setBackgroundColor(Color.TRANSPARENT);
        int gravity = Gravity.CENTER;
        // alignment() must be non-null. After lowercasing, "left" maps to START and "right" to
        // END, and any other value keeps CENTER, which becomes the container's gravity for the
        // image.
        switch (_model.alignment().toLowerCase()) {
            case "left":
                gravity = Gravity.START;
                break;
            case "right":
                gravity = Gravity.END;
                break;
        }
        _imageSection.setGravity(gravity);
        // we set the padding to the container.
        _imageSection.setPadding(padLeft, padTop, padRight, padBottom);

        // A new ImageView is built on every pass, and removeAllViews below discards the previous
        // one.
        _imageView = new ImageView(getContext());
        // The local copy is what the async handler and the click lambda capture. A load that
        // finishes late therefore sets its drawable on the view it was started for, even if a
        // later redraw has replaced _imageView.
        ImageView imageView = _imageView;
        ImageView.ScaleType scaleType =ImageView.ScaleType.FIT_CENTER;
        // The switch on scaleType() is case-sensitive and throws on null. Any name not listed
        // keeps FIT_CENTER.
        switch (_model.scaleType()) {
            case "ScaleToFill":
                scaleType = ImageView.ScaleType.FIT_XY;
                break;
            case "ScaleAspectFill":
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            case "Matrix":
                scaleType = ImageView.ScaleType.MATRIX;
                break;
            case "FitStart":
                scaleType = ImageView.ScaleType.FIT_START;
                break;
            case "FitEnd":
                scaleType = ImageView.ScaleType.FIT_END;
                break;
            case "CenterInside":
                scaleType = ImageView.ScaleType.CENTER_INSIDE;
                break;
            case "Center":
                scaleType = ImageView.ScaleType.CENTER;
                break;
        }
        imageView.setScaleType(scaleType);
        // Layout params are set only when a size is given. For example, width 200 with height 0
        // gives 200 × WRAP_CONTENT, and width 0 with height 150 gives MATCH_PARENT × 150. When
        // both are at most 0, addView applies the vertical LinearLayout's default params.
        if (width > 0 || height > 0) {
            int imageWidth = width;
            int imageHeight = height;
            if (imageWidth <= 0)
                imageWidth = LinearLayout.LayoutParams.MATCH_PARENT;
            if (imageHeight <= 0)
                imageHeight = LinearLayout.LayoutParams.WRAP_CONTENT;

            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            imageView.setLayoutParams(imageParams);
        }

        // Only a height of exactly 0 turns on adjustViewBounds, which lets the ImageView resize
        // its bounds to keep the drawable's aspect ratio. CENTER and MATRIX are excluded.
        if (height == 0 && scaleType != ImageView.ScaleType.CENTER && scaleType != ImageView.ScaleType.MATRIX) {
            imageView.setAdjustViewBounds(true);
        }
        if (imageStyleString != null && !imageStyleString.isEmpty())
            StylingHelper.applyStyle(imageView, imageStyleString);
        // image() must be non-null; an empty string skips loading and leaves the view without a
        // drawable.
        if (!_model.image().isEmpty()) {
            // onSuccess may run after this method has returned, so it writes only to the captured
            // imageView.
            ImageUtil.getImageDrawableAsynch(_model.image(), getContext(), true, null, new ImageResponseHandlerImpl(){
                @Override
                public void onSuccess(BitmapDrawable bitmapDrawable, String... message) {
                    imageView.setImageDrawable(bitmapDrawable);
                }
            });
        }

        // Clearing the container first stops repeated redraws from stacking images.
        _imageSection.removeAllViews();
        _imageSection.addView(imageView);
        if (!_model.onPress().isEmpty()) {
            ISectionCallback callback = _model.getCallback();
            if (callback != null) {
                // The image is the only child just added after removeAllViews, so row is always 0.
                int row = _imageSection.indexOfChild(imageView);
                // The listener is kept in a field so destroy can clear it.
                _clickListener = (view) -> callback.onPress(row, view);
                imageView.setOnClickListener(_clickListener);
            }
        }
    }

    protected void configureHeaderAndFooter() {
        // Unlike ImageCollectionSection, this calls both helpers without checking the header and
        // footer models for null.
        configureHeader();
        configureFooter();
    }

    protected void configureHeader() {
        if (_header != null)
            _header.configureHeader(this, _model.headerModel());
    }

    protected void configureFooter() {
        if (_footer != null)
            _footer.configureFooter(this, _model.footerModel());
    }

    @Override
    public void setIndicatorState(JSONObject indicatorInfo) {

    }

    @Override
    public void refreshIndicators() {

    }

    @Override
    public void updateProgressBar() {

    }

    @Override
    public void hideSeparator() {
        View separatorView = findViewById(R.id.separator);
        separatorView.setVisibility(GONE);
    }

    @Override
    public void setSelectionMode(String selectionMode) {

    }

    @Override
    public void reloadRow(int row) {

    }

    @Override
    public void reloadData(int rows) {

    }


    @Override
    public void hideLazyLoadingIndicator() {

    }

    @Override
    public void updateLayoutForConfigChange() {
    }

    @Override
    public void updateRow(int row, JSONObject data) {
    }

    @Override
    public void initialize(BaseModel data) {

        // data must be an ImageSectionModel. The helpers and the container are set before
        // configureImageSection, which uses them.
        _model = (ImageSectionModel) data;
        _model.setView(this);
        _header = new SectionHeader();
        _footer = new SectionFooter();
        _imageSection = findViewById(R.id.image_section);
        configureImageSection();
    }

    @Override
    public void redraw(JSONObject data) {
        configureImageSection();
    }

    @Override
    public void destroy() {
        _model = null;
        _header = null;
        _footer = null;
        if (_imageView != null) {
            // Clearing the listener releases the lambda that holds the model's callback.
            _imageView.setOnClickListener(null);
            _imageView = null;
        }
        _clickListener = null;
        _imageSection = null;
    }
}
