/*
 * Binds a NoteModel to a NoteFormCell text field. fillCell copies the value, hint and enabled and
 * editable state, works out single-line or multi-line limits, and adds a touch listener so the
 * field can scroll inside a scrolling list. It also tags the text view with the model's name,
 * generating a UUID name when the name is empty, and gives focus back to this field when the
 * activity's focused view has the same tag. Model notifications are off while the value is written
 * and on again once the listeners are in place. Validation is handled by an
 * EditTextValidationAdapter on the value view, and the default style is a static field shared by
 * all instances.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.NoteFormCell;
import com.sap.mdk.client.ui.fiori.common.MDKOnEditorActionListener;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.IFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.NoteFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.NoteModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.UUID;

public class NoteAdapter extends BaseFormCellAdapter {

    /////////////////////////////////////////////
    // Protected Static Members
    protected static IFormCellDefaultStyle _defaultStyle;

    /////////////////////////////////////////////
    // Public Static Methods
    public static void resetDefaults() {
        _defaultStyle = null;
    }

    /////////////////////////////////////////////
    // Public Ctors & Initializers
    public NoteAdapter(BaseFormCellModel model) {
        super(model);
        // Passing any model that is not a NoteModel throws ClassCastException here, before
        // fillCell runs.
        _model = (NoteModel) model;
    }

    @Override
    public void applyStyles(FormCell cell) {
        super.applyStyles(cell);

        NoteFormCell noteFormCell = (NoteFormCell)cell;
        StylingHelper.applyStyle(noteFormCell.getValueView(), _model.getStyle("Value"));
    }

    @Override
    protected void saveDefaultStyle(FormCell cell) {
    	_defaultStyle = createDefaultStyle((NoteFormCell) cell);
	}

	protected NoteFormCellDefaultStyle createDefaultStyle(NoteFormCell noteFormCell) {
		return new NoteFormCellDefaultStyle(noteFormCell);
	}

    @Override
    protected IFormCellDefaultStyle getDefaultStyle() {
        return _defaultStyle;
    }

    @Override
    public FormCell fillCell(FormCell cell) {
        super.fillCell(cell);

    	NoteModel noteModel = (NoteModel)_model;
    	final NoteFormCell note = (NoteFormCell)cell;

    	note.setValue(noteModel.value());
    	// The value is written while notification is off. Notification is turned back on only
    	// after the tag and the editor-action listener are set.
    	_model.setRequiresNotify(false);

        note.setHint(noteModel.placeHolder());
        // Text can be selected only when the model is enabled.
        note.setTextIsSelectable(noteModel.enabled());
        note.setEnabled(noteModel.enabled());
        note.setEditable(noteModel.isEditable());
        // Auto-resize allows any number of lines from one upward and does not touch the max line
        // count.
        if (noteModel.autoResize()) {
            note.setSingleLine(false);
            note.setMinLines(1);
        } else {
            int minNumberOfLines = noteModel.minNumberOfLines();
            int maxNumberOfLines = noteModel.maxNumberOfLines();

            // The max is raised to the min when the min is larger. Examples: min 1, max 1 gives a
            // single line; min 0, max 10 gives 3 to 10 lines; min 0, max 2 gives exactly 2; min 4,
            // max 2 gives exactly 4. Min 0 with max 0 or 1 falls to the default of 1 to unlimited
            // lines.
            int newMaxNumberOfLines = (minNumberOfLines < maxNumberOfLines) ? maxNumberOfLines : minNumberOfLines;
            maxNumberOfLines = newMaxNumberOfLines;

            if (maxNumberOfLines == 1 && minNumberOfLines == 1) {
                note.setSingleLine(true);
            } else if (maxNumberOfLines > 1 && minNumberOfLines == 0) {
                note.setSingleLine(false);
                note.setMaxLines(maxNumberOfLines);
                note.setMinLines(maxNumberOfLines > 3? 3 : maxNumberOfLines);
            } else if (maxNumberOfLines > 1 && minNumberOfLines > 0) {
                note.setSingleLine(false);
                note.setMaxLines(maxNumberOfLines);
                note.setMinLines(minNumberOfLines);
            } else {
                //Default
                note.setSingleLine(false);
                note.setMaxLines(Integer.MAX_VALUE);
                note.setMinLines(1);
            }
        }

        // Text starts at the top-start corner instead of being centred in a tall field.
        note.getValueView().setGravity(Gravity.TOP|Gravity.START);
        note.setValueOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Interception is blocked only while the note is focused or can still scroll up or
                // down; otherwise the parent list handles the gesture. Returning false lets the
                // text view handle the touch itself.
                if (note.hasFocus() || view.canScrollVertically(-1) || view.canScrollVertically(1)) {
                    // Disallow the touch request for parent scroll on touch of child view
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // if it is scrolling, but need to reach end, then we need to allow the parent
                    // scroll back. Otherwise we cannot scroll the full screen List
                    switch(motionEvent.getAction() & MotionEvent.ACTION_MASK){
                        // ACTION_SCROLL is a generic motion event. It hands interception back to
                        // the parent and is consumed here.
                        case MotionEvent.ACTION_SCROLL:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });

        if(note.getValueView() != null) {
            // Models without a name get a random UUID through setInternalName. The tag is read
            // from name() after that step.
            String name = noteModel.name();
            if(name == null || name.isEmpty()) {
                String generatedTag = UUID.randomUUID().toString();
                noteModel.setInternalName(generatedTag);
            }
            note.getValueView().setTag(noteModel.name());
        }

        if(note.getValueView() != null){
            note.getValueView().setOnEditorActionListener(new MDKOnEditorActionListener());
        }

        _model.setRequiresNotify(true);

        // A focused field keeps focus and its caret moves to the end. Otherwise, if the foreground
        // activity's focused view has a tag equal to this model's name, this field takes focus
        // with the caret at the end, so focus follows the name tag onto this view.
        if(note.getValueView() != null && note.getValueView().isFocused()) {
            note.getValueView().setSelection(note.getValueView().getText().length() );
        } else {
            if(note.getValueView() != null) {
                EditText cellValueView = note.getValueView();
                Activity activity = (Activity) noteModel.getForegroundActivity();
                if(cellValueView != null && activity != null && activity.getCurrentFocus() != null &&
                        activity.getCurrentFocus().getTag() != null &&
                        (activity.getCurrentFocus().getTag().equals(noteModel.name())) ) {
                    cellValueView.requestFocus();
                    cellValueView.setSelection(cellValueView.getText().length());
                }
            }
        }

        return cell;
    }

	@Override
    protected void _initializeValidation(FormCell cell) {
        NoteFormCell noteFormCell = (NoteFormCell)cell;

        // The decorator wraps the model and the cell's value view, so validation is shown on the
        // text field itself.
        _validationDecorator = new EditTextValidationAdapter(_model, noteFormCell.getValueView());
    }

    @Override
    protected void _setEditable(FormCell cell) {

    }
}
