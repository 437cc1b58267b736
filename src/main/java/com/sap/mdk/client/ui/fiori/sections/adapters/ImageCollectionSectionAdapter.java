/*
 * Feeds a Fiori CollectionView of image tiles. Each position's JSON item from the model is wrapped
 * in ImageCollectionCellData and bound to a CollectionViewItem with a title, subtitle, attribute,
 * per-text styles and an asynchronously loaded detail image. The item count comes from the model's
 * maxItemCount, not from how much data exists. _imageCellList records the view last bound at each
 * position so the image callback can find it; updateAdapter replaces that array and destroy drops
 * it.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.sap.cloud.mobile.fiori.object.CollectionView;
import com.sap.cloud.mobile.fiori.object.CollectionViewItem;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.ImageUtil;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.sections.ImageCollectionCellData;
import com.sap.mdk.client.ui.fiori.common.ImageResponseHandlerImpl;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.models.ImageCollectionModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

import org.json.JSONObject;

public class ImageCollectionSectionAdapter extends CollectionView.CollectionViewAdapter {
  /**
   * Holds the view last bound at each position, sized to maxItemCount. It is read by the
   * image-load callback.
   */
  private CollectionViewItem[] _imageCellList;
  int _itemCount;
  ImageCollectionModel _model;
  ISectionCallback _callback;

  public ImageCollectionSectionAdapter(ImageCollectionModel model) {
    _imageCellList = new CollectionViewItem[model.maxItemCount()];
    _model = model;
    this.setItemCount(_model.maxItemCount());
    _callback = model.getCallback();
  }

  /**
   * Reallocates the view cache and the count for the new size; _model and _callback are kept.
   */
  public void updateAdapter(ImageCollectionModel model) {
    _imageCellList = new CollectionViewItem[model.maxItemCount()];
    this.setItemCount(model.maxItemCount());
  }

  protected IData createCellDataForPosition(int n) {
    JSONObject obj = _model.getItem(n);

    return new ImageCollectionCellData(obj);
  }

  @Override
  public void onBindViewHolder(@NonNull final CollectionViewItemHolder holder, final int position) {
    // The cell data is rebuilt from the model's JSON on every bind.
    ImageCollectionCellData item = (ImageCollectionCellData)createCellDataForPosition(position);
    CollectionViewItem viewItem = holder.collectionViewItem;

    if (_imageCellList != null) {
      _imageCellList[position] = viewItem;
    }

    // Reads the holder's position at click time, so the reported position is still correct after
    // items move.
    viewItem.setOnClickListener(view -> _callback.onPress(holder.getBindingAdapterPosition(), view));
    // The placeholder is set first so that a recycled view does not keep the previous item's image
    // while the new one loads.
    viewItem.setDetailImage(R.drawable.invalid_image);
    viewItem.setImageOutlineShape(item.imageIsCircular() ? 1 : 0);
    viewItem.setHeadline(item.title());

    // Each key names a style that is looked up through StylingHelper. Only the properties it
    // resolves are applied, so a missing color, size or font leaves the view's default.
    JSONObject styleObj = item.styles();
    viewItem.setSubheadline(item.subtitle());
    viewItem.setAttribute(item.attribute());

    Integer attrColor = null;

    if (styleObj != null) {

      String objType = styleObj.optString("Title", null);
      if ( objType != null) {
        Integer color = StylingHelper.getColor(objType);

        if ((color != null)) {
          viewItem.setHeadlineColor(color);
        }

        Float textSize = StylingHelper.getFontSize(objType);
        if (textSize != null) {
          // Style sizes are in dp and are converted to whole pixels.
          viewItem.setHeadlineSize(StylingHelper.pxFromDp(textSize).intValue());
        }

        Integer typeface = StylingHelper.getFontStyle(objType);
        if ( typeface != null) {
          viewItem.setHeadlineFont(Typeface.defaultFromStyle(typeface));
        }
      }

      objType = styleObj.optString("Subtitle", null);
      if ( objType != null) {
        Integer color = StylingHelper.getColor(objType);

        if ((color != null)) {
          viewItem.setSubheadlineColor(color);
        }

        Float textSize = StylingHelper.getFontSize(objType);
        if (textSize != null) {
          viewItem.setSubheadlineSize(StylingHelper.pxFromDp(textSize).intValue());
        }

        Integer typeface = StylingHelper.getFontStyle(objType);
        if ( typeface != null) {
          viewItem.setSubheadlineFont(Typeface.defaultFromStyle(typeface));
        }
      }

      objType = styleObj.optString("Attribute", null);
      if ( objType != null) {
        Integer color = StylingHelper.getColor(objType);

        if ((color != null)) {
          viewItem.setDescriptionColor(color);
        }

        Float textSize = StylingHelper.getFontSize(objType);
        if (textSize != null) {
          viewItem.setDescriptionSize(StylingHelper.pxFromDp(textSize).intValue());
        }

        Integer typeface = StylingHelper.getFontStyle(objType);
        if ( typeface != null) {
          viewItem.setDescriptionFont(Typeface.defaultFromStyle(typeface));
        }
      }

      // For the image, only a color is taken; it becomes the tint passed to the image loader.
      objType = styleObj.optString("Image", null);
      if ( objType != null) {
        Integer color = StylingHelper.getColor(objType);
        if (color != null) {
          attrColor = color;
        }
      }
    }

    if (item.hasDetailImage()) {
      // Without an Image style color, the headline text color is used as the tint.
      if (attrColor == null) {
        attrColor = Integer.valueOf(viewItem.getHeadlinePaint().getColor());
      }

      ImageUtil.getImageDrawableAsynch(item.detailImage(), viewItem.getContext(), true, attrColor, new ImageResponseHandlerImpl() {
        @Override
        public void onSuccess(BitmapDrawable bd, String... msg) {
          // The cache may have been dropped by destroy or shrunk by updateAdapter before the image
          // arrives. Example: after shrinking to 5 entries, a result for position 7 is ignored.
          if ((_imageCellList != null) && (_imageCellList.length > holder.getBindingAdapterPosition())) {
            // The image is applied only if the holder is still bound at the position that
            // requested it. If the holder was recycled for another item, the late image is
            // discarded.
            if ((holder.getBindingAdapterPosition() > -1) && (holder.getBindingAdapterPosition() == position)) {
              CollectionViewItem viewItem = _imageCellList[holder.getBindingAdapterPosition()];

              if ((viewItem != null) && (bd != null)  && (bd.getBitmap() != null)) {
                viewItem.setPreserveDetailImageSpacing(true);
                viewItem.setDetailImage(bd);
                ImageUtil.updateImageViewScaleType(viewItem.getDetailImageView(), item.detailImage());
              }
            }
          }
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return _itemCount;
  }

  public void setItemCount(int itemCount) {
    this._itemCount = itemCount;
  }

  public void destroy() {
    _model = null;
    _callback = null;
    _imageCellList = null;
  }
}
