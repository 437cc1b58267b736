/*
 * Displays a section of form cells in a RecyclerView: each visible BaseFormCellModel becomes one
 * row, whose view is built by a FormCellCreator chosen by view type and then filled by
 * AdapterFactory.fillCell. The constructor registers a creator for each supported built-in widget
 * type, keyed by the enum ordinal that getItemViewType returns. Extension models register their
 * own creator while their type is being queried, which happens before RecyclerView asks
 * onCreateViewHolder for that type. initialize and updateModels keep only visible models, so
 * adapter positions index this filtered list; the divider decoration reads the same list through
 * hideSeparator. destroy tears down the models and creators.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.cloud.mobile.fiori.formcell.ButtonFormCell;
import com.sap.cloud.mobile.fiori.formcell.ChoiceFormCell;
import com.sap.cloud.mobile.fiori.formcell.DateTimePickerFormCell;
import com.sap.cloud.mobile.fiori.formcell.DurationPickerFormCell;
import com.sap.cloud.mobile.fiori.formcell.FilterFormCell;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.FormCellCreator;
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCell;
import com.sap.cloud.mobile.fiori.formcell.ListPickerFormCell;
import com.sap.cloud.mobile.fiori.formcell.NoteFormCell;
import com.sap.cloud.mobile.fiori.formcell.SectionedRecyclerViewAdapter;
import com.sap.cloud.mobile.fiori.formcell.SeparatorFormCell;
import com.sap.cloud.mobile.fiori.formcell.SliderFormCell;
import com.sap.cloud.mobile.fiori.formcell.SwitchFormCell;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.DividerItemDecoration;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.fiori.common.DefaultItemAnimatorNoChangeAnimation;
import com.sap.mdk.client.ui.fiori.formCell.adapters.AdapterFactory;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.ExtensionModel;
import com.sap.mdk.client.ui.fiori.formCell.views.IExtensionView;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKAttachmentFormCell;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKSignatureCaptureInline;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKSimplePropertyFormCell;
import com.sap.mdk.client.ui.fiori.sections.models.FormCellSectionModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class FormCellSectionAdapter extends BaseCollectionSectionAdapter {

  /**
   * Holder that detaches its cell from any previous parent and forces full-width, wrap-height
   * layout params, because RecyclerView refuses to add a child that already has a parent. Any view
   * that is not a FormCell is rejected.
   */
  public static class FormCellHolder extends RecyclerView.ViewHolder {
    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public FormCellHolder(@NonNull View itemView) {
      super(itemView);
      ViewGroup parent = (ViewGroup) itemView.getParent();
      if (parent != null) {
        parent.removeView(itemView);
      }
      itemView.setLayoutParams(lp);

      if (!(itemView instanceof FormCell)) {
        throw new IllegalArgumentException("View should be a Formcell");
      }
    }
  }

  /**
   * Holds only visible models, in display order, so adapter position n is _models.get(n). destroy
   * sets it to null.
   */
  private ArrayList<BaseFormCellModel> _models = new ArrayList<>();
  /**
   * Maps view type to creator. Keys are WidgetType ordinals or extension item types, and a later
   * put for the same key replaces the earlier creator.
   */
  private final SparseArray<FormCellCreator> _formCellCreators = new SparseArray<>();

  FormCellSectionModel _sectionModel;
  /**
   * Kept so that the next initialize can remove this divider before adding a new one.
   */
  private DividerItemDecoration _hrDecoration;

  public FormCellSectionAdapter(FormCellSectionModel model) {
    super(model.maxItemCount(), model.getCallback());
    _sectionModel = model;
    registerCellCreators();
  }

  /**
   * Replaces the content with the visible subset of models and rebinds every row. When a
   * RecyclerView is attached, it also turns off change animations and installs a divider that asks
   * hideSeparator for each position. Example: models [A visible, B hidden, C visible] give
   * position 0 = A and position 1 = C.
   */
  public void initialize(ArrayList<BaseFormCellModel> models) {
    _models.clear();

    if (_recyclerView != null) {
      // disable change animation
      _recyclerView.setItemAnimator(new DefaultItemAnimatorNoChangeAnimation());

      // divider that is not drawn for cells whose separator is hidden; the one of an earlier
      // initialize is replaced, not stacked
      if (_hrDecoration != null) _recyclerView.removeItemDecoration(_hrDecoration);
      _hrDecoration =
          new DividerItemDecoration(_recyclerView.getContext()) {
            @Override
            public boolean skipDrawing(View child, View parent, int position) {
              if (position < _models.size()) {
                return hideSeparator(position);
              }
              return false;
            }
          };
      _recyclerView.addItemDecoration(_hrDecoration);
    }

    for (int i = 0; i < models.size(); i++) {

      if (models.get(i).isVisible()) {
        _models.add(models.get(i));
      }

    }
    notifyDataSetChanged();
  }



  /**
   * The model's own separator setting wins when it has one; otherwise the section-wide
   * controlSeparator decides. Example: a model with hasSeparator true and separator false is
   * hidden whatever the section says. A model with no setting is also hidden when the section's
   * controlSeparator is false. Out-of-range positions return false, so their divider is drawn.
   */
  public boolean hideSeparator(int position) {
    if (position >= _models.size()) {
      return false;
    }
    if (_models.get(position).hasSeparator()) {
      return !_models.get(position).separator();
    }
    return !_sectionModel.controlSeparator();
  }

  /**
   * Uses the same visible-only filtering as initialize, but leaves the decoration alone and does
   * not notify RecyclerView. The caller has to trigger a refresh before the new list appears.
   */
  public void updateModels(ArrayList<BaseFormCellModel> models) {
    _models.clear();
    for (int i = 0; i < models.size(); i++) {
      if (models.get(i).isVisible()) {
        _models.add(models.get(i));
      }
    }

  }

  @Override
  public final int getItemCount() {
    if (this._models.size() == 0) {
      return 0;
    }
    return _models.size();
  }

  /**
   * An extension model whose view implements IExtensionView reports that view's own item type. As
   * a side effect it registers a creator that asks the same view to build the cell, so the creator
   * exists by the time onCreateViewHolder runs. If that type equals a built-in ordinal, the
   * built-in creator is replaced. Every other model, including an extension model without an
   * IExtensionView, maps to its widget type's ordinal.
   */
  @Override
  public final int getItemViewType(int position) {
    BaseFormCellModel model = _models.get(position);
    if (model instanceof ExtensionModel) {
      Object view = ((ExtensionModel)model).getView();
      if (view instanceof IExtensionView) {
        int itemType = ((IExtensionView)view).getItemViewType();
        this.registerCellCreator(itemType, new FormCellCreator() {
          @Override
          public View onCreateCell(ViewGroup parent) {
            return ((IExtensionView)view).createCell(parent);
          }
        });
        return itemType;
      }
    }
    return model.widgetType().ordinal();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // A type with no registered creator fails here rather than producing an empty row.
    FormCellCreator creator = _formCellCreators.get(viewType);
    if (creator == null) {
      throw new UnsupportedOperationException("Unidentified view type: " + viewType);
    }


    View cell = creator.onCreateCell(parent);

    return new FormCellHolder(cell);
  }


  /**
   * Binding is left entirely to AdapterFactory, which fills the cell from the model at this
   * position.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    BaseFormCellModel model = _models.get(position);
    if (!(holder.itemView instanceof FormCell)) {
      throw new IllegalArgumentException("View should be a FormCell");
    }

    FormCell cell = (FormCell) holder.itemView;
    AdapterFactory.fillCell(cell, model);
  }

  /**
   * Returns no data, because rows here are bound from BaseFormCellModel objects rather than from
   * JSON.
   */
  protected IData createCellData(JSONObject obj) {
    return null;
  }

  protected IData createCellDataForPosition(int n) {
    return null;
  }

  /**
   * Public so that callers can add creators for custom view types. A key equal to a built-in
   * ordinal replaces that creator.
   */
  public void registerCellCreator(int viewType, FormCellCreator creator) {
    _formCellCreators.put(viewType, creator);
  }

  /**
   * Keyed by ordinal so that the plain ordinal returned by getItemViewType maps straight to a
   * creator.
   */
  private void registerCellCreators() {
    _formCellCreators.put(FormCell.WidgetType.SWITCH.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return new SwitchFormCell(parent.getContext());
      }
    });
    _formCellCreators.put(FormCell.WidgetType.FILTER.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return new FilterFormCell(parent.getContext());
      }
    });

    _formCellCreators.put(FormCell.WidgetType.SLIDER.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return new SliderFormCell(parent.getContext());
      }
    });

    _formCellCreators.put(FormCell.WidgetType.Separator.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return new SeparatorFormCell(parent.getContext());
      }
    });

    _formCellCreators.put(FormCell.WidgetType.LISTPICKER.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return new ListPickerFormCell<>(parent.getContext());
      }
    });

    _formCellCreators.put(FormCell.WidgetType.ATTACHMENT.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        // Attachment cells are built from the Activity found for the parent's context; if there is
        // none, this throws.
        Activity act = Utility.findActivity(parent.getContext());
        if (act == null) {
          throw new IllegalArgumentException("Attachment formcell needs to associated with Activity");
        }
        return new MDKAttachmentFormCell(act);
      }
    });

    _formCellCreators.put(FormCell.WidgetType.DATE_TIME_PICKER.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return new DateTimePickerFormCell(parent.getContext());
      }
    });
    _formCellCreators.put(FormCell.WidgetType.NOTE.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return new NoteFormCell(parent.getContext());
      }
    });

    _formCellCreators.put(FormCell.WidgetType.DURATION_PICKER.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return new DurationPickerFormCell(parent.getContext());
      }
    });

    _formCellCreators.put(FormCell.WidgetType.BUTTON.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return new ButtonFormCell(parent.getContext());
      }
    });

    _formCellCreators.put(FormCell.WidgetType.SECTION_HEADER_FOOTER.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return new SectionedRecyclerViewAdapter.SectionHeaderFooter(parent.getContext());
      }
    });
    _formCellCreators.put(FormCell.WidgetType.SIMPLE_CELL.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return new MDKSimplePropertyFormCell(parent.getContext());
      }
    });
    _formCellCreators.put(FormCell.WidgetType.CHOICE_CONTROL.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return new ChoiceFormCell(parent.getContext());
      }
    });
    _formCellCreators.put(FormCell.WidgetType.GENERIC_LISTPICKER.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return new GenericListPickerFormCell<>(parent.getContext());
      }
    });
    // Extension cells from ExtensionModels without an IExtensionView inflate a generic layout.
    registerCellCreator(FormCell.WidgetType.EXTENSION_CELL.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.extension_form_cell, parent, false);
      }
    });
    // This second BUTTON registration replaces the ButtonFormCell creator put earlier, so button
    // rows come from the inflated button_form_cell layout.
    registerCellCreator(FormCell.WidgetType.BUTTON.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.button_form_cell, parent, false);
      }
    });
    // Signature capture cells use the simple property cell view; the inline variant below has its
    // own view class.
    _formCellCreators.put(FormCell.WidgetType.SIGNATURE_CAPTURE_CELL.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return new MDKSimplePropertyFormCell(parent.getContext());
      }
    });
    _formCellCreators.put(FormCell.WidgetType.SIGNATURE_CAPTURE_INLINE.ordinal(), new FormCellCreator() {
      @Override
      public View onCreateCell(ViewGroup parent) {
        return new MDKSignatureCaptureInline(parent.getContext());
      }
    });

  }

  /**
   * Rebinds one row through onBindViewHolder. The index is a position in the visible list.
   */
  public void redrawItem(int index) {
    this.notifyItemChanged(index);
  }

  /**
   * Add an item at the specified index.
   * @param index the index of the item to modify
   * @param item the model to reside at the index
   */
  public void addItem(int index, BaseFormCellModel item) {
    // No visibility filter is applied here, so a hidden model added this way is still shown. Later
    // positions shift down by one.
    _models.add(index, item);
    this.notifyItemInserted(index);
  }

  /**
   * Removes by visible position and shifts later rows up by one.
   */
  public void removeItem(int index) {
    _models.remove(index);
    this.notifyItemRemoved(index);
  }

  /**
   * Destroys every held model and drops the section model and creators. Because _models becomes
   * null, the adapter must not be bound or modified afterwards.
   */
  @Override
  public void destroy() {
    super.destroy();
    _sectionModel = null;
    _formCellCreators.clear();

    if (_models != null) {
      for (BaseFormCellModel formCellModel : _models) {
        formCellModel.destroy();
      }

      _models = null;
    }
  }
}
