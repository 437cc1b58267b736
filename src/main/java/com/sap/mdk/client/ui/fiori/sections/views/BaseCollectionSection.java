/*
 * Shows a list section in a RecyclerView. It binds a model to an adapter, which is
 * EmptySectionAdapter when the model reports an empty section and a subclass adapter otherwise. On
 * top of that it adds header and footer, swipe actions, multi-selection and a persistent search
 * bar. initialize must run first, because it sets _model, _container and the header/footer
 * helpers, and every later call goes through the container's current adapter. Swipe actions come
 * from the model's context-menu JSON: constructActionMap turns each item into colors and an icon,
 * and addActionsToMapping registers them on an ObjectCellSwipeControl that an ItemTouchHelper
 * attaches. destroy releases the search view, the scan receiver and the adapter, then nulls the
 * fields.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.object.ObjectCellSwipeControl;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.ImageUtil;
import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.common.ImageResponseHandlerImpl;
import com.sap.mdk.client.ui.fiori.common.MDKCollectionsSearchView;
import com.sap.mdk.client.ui.fiori.sections.ISearchable;
import com.sap.mdk.client.ui.fiori.sections.SectionType;
import com.sap.mdk.client.ui.fiori.sections.SelectionMode;
import com.sap.mdk.client.ui.fiori.sections.adapters.BaseCollectionSectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.BaseCollectionSectionPagingAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.BaseTableAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.EmptySectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.ObjectTableAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.BaseTableModel;
import com.sap.mdk.client.ui.fiori.sections.models.SectionedTableModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseCollectionSection extends BaseSectionLinearLayout implements ISectionView, ObjectCellSwipeControl.ObjectCellSwipeListener {

	/**
	 * Passed as the first format argument of the warning logged by setActionStyle.
	 */
	private static final Object TAG = "BaseCollectionSection";
	/**
	 * Set in initialize from R.id.section_list and nulled in destroy; the posted lambdas check it
	 * for null because they can run after destroy.
	 */
	RecyclerView _container;
	protected SectionHeader _header;
	protected SectionFooter _footer;
	MDKCollectionsSearchView _searchView;
	/**
	 * Set only by makeSearchable; configureSearch shows the search bar only when this is true.
	 */
	boolean _isSearchable;
	/**
	 * When true, configuration changes post updateLayoutForConfigChange to run after the current
	 * message.
	 */
	boolean _isFireConfigurationChanged;

	/**
	 * Maps each context-menu action name to its properties: Mode, BackgroundColor, an optional
	 * FontColor and, once the icon has loaded, Image; rebuilt by constructActionMap.
	 */
	HashMap<String, HashMap> actionMap = new HashMap<String, HashMap>();
	/**
	 * Hold the first action key found by getLeftKey and getRightKey; onSwipeToRight consumes
	 * leftKey and onSwipeToLeft consumes rightKey, and each acts only when its key is set.
	 */
	String leftKey = null;
	String rightKey = null;
	/**
	 * The current swipe helper or null; it is detached before a replacement is attached, so only
	 * one helper drives _container.
	 */
	ItemTouchHelper itemTouchHelper = null;

	/**
	 * Keys read from each context-menu item and reused in its property map; DELETE_KEY is compared
	 * against the Mode value rather than used as a key.
	 */
	static final String ITEMS_KEY = "Items";
	static final String MODE_KEY = "Mode";
	static final String DELETE_KEY = "Deletion";
	static final String STYLE_KEY = "Style";
	static final String BACKGROUNDCOLOR_KEY = "BackgroundColor";
	static final String FONTCOLOR_KEY = "FontColor";
	static final String IMAGE_KEY = "Image";

	/**
	 * Scan receiver that exists while the persistent search bar is active; it is unregistered when
	 * the bar is hidden or the section is destroyed.
	 */
	private BroadcastReceiver mReceiver;

	public BaseCollectionSection(Context context) {
		super(context);
		// Full width, with a height that follows the content.
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public BaseCollectionSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void initialize(BaseModel model) {
		initialize(model, null);
	}

	public void initialize(BaseModel model, SectionedTableModel sectionedTableModel) {
		_model = model;
		_model.setView(this);

		_sectionedTableModel = sectionedTableModel;
		// The helpers must exist before configureHeaderAndFooter uses them; that method skips any
		// part whose model is null.
		_header = new SectionHeader();
		_footer = new SectionFooter();
		configureHeaderAndFooter();
		RecyclerView.Adapter adapter;
		// An empty section gets EmptySectionAdapter, which the swipe and selection setup below
		// skip; otherwise the subclass supplies the adapter.
		if (_model.hasEmptySection()) {
			adapter = new EmptySectionAdapter(model);
		} else {
			adapter = createSectionAdapter(model);
		}
		_container = findViewById(R.id.section_list);
		// Caps the recycled-view pool for view type 0 at zero, so views of that type are not kept
		// for reuse.
		_container.getRecycledViewPool().setMaxRecycledViews(0, 0);
		LayoutUtil.getInstance().configureRecyclerViewWithLayoutManager(_container, adapter, getContext(), model);
		attachSwipeControl(adapter, model);
		configureSectionSelectionMode(adapter, model);
		// With isInit true, the search bar is initialized or hidden regardless of its current
		// visibility.
		configureSearch(true);
	}

	/**
	 * Redraw the section using the same data set that was passed in
	 */
	public void redraw() {
		// For object tables, flags the table adapter as redrawing before its data is rebound.
		if (_model.sectionType() != null &&_model.sectionType().equals(SectionType.OBJECT_TABLE) && _container.getAdapter() instanceof BaseTableAdapter) {
				((BaseTableAdapter)_container.getAdapter()).setRedraw(true);
		}

		// When switching to empty, a populated adapter is replaced with EmptySectionAdapter and
		// swipe handling is detached. If the adapter is already empty, nothing is replaced.
		if (_model.hasEmptySection()) {
			if (_container.getAdapter() instanceof BaseCollectionSectionAdapter) {
				RecyclerView.Adapter adapter = new EmptySectionAdapter(_model);
				LayoutUtil.getInstance().configureRecyclerViewWithLayoutManager(_container, adapter, getContext(), _model);
				if (itemTouchHelper != null) {
					itemTouchHelper.attachToRecyclerView(null);
					itemTouchHelper = null;
				}
			}
		} else {
			//Configure section separator before notifyDataSetChanged.
			LayoutUtil.getInstance().configureControlSeparator(_container, _model);

			// The layout flag is read and then reset, so one layout change causes at most one
			// adapter rebuild. A rebuild also happens when leaving the empty state; otherwise the
			// existing adapter only receives the new item count.
			boolean isLayoutChanged = _model.isLayoutChanged();
			_model.resetLayoutChanged();
			if (_container.getAdapter() instanceof EmptySectionAdapter || isLayoutChanged) {
				RecyclerView.Adapter adapter = createSectionAdapter(_model);
				LayoutUtil.getInstance().configureRecyclerViewWithLayoutManager(_container, adapter, getContext(), _model);
			} else {
				((BaseCollectionSectionAdapter) _container.getAdapter()).setItemCount(_model.maxItemCount());
			}
			// Swipe handling is attached again for whichever adapter is now current, since the
			// context menu may have changed.
			attachSwipeControl(_container.getAdapter(), _model);
		}
		configureSectionSelectionMode(_container.getAdapter(), _model);
		configureHeaderAndFooter();
		configureSearch(false);

		// The refresh is posted so it runs after this pass, and it is skipped if destroy has
		// nulled _container in the meantime.
		post(() ->  {
			if (_container != null) {
				_container.getAdapter().notifyDataSetChanged();
			}
		});
	}

	/**
	 * Redraw the section using the same data set that was passed in
	 *
	 * @param configuration ignored
	 */
	@Override
	public void redraw(JSONObject configuration) {
		redraw();
	}

	/**
	 * Reload the changed data into the section including count
	 *
	 * @param itemsCount
	 */
	@Override
	public void reloadData(int itemsCount) {
		// The count is stored in the model first and the adapter reads it back through
		// maxItemCount, so both agree; the current adapter is cast to
		// BaseCollectionSectionAdapter.
		_model.setMaxItemCount(itemsCount);

		((BaseCollectionSectionAdapter) _container.getAdapter()).setItemCount(_model.maxItemCount());

		post(() -> {
			if (_container != null) {
				_container.getAdapter().notifyDataSetChanged();
			}
		});
	}

	/**
	 * Reload the data of the row at the given index
	 *
	 * @param rowIndex
	 */
	@Override
	public void reloadRow(int rowIndex) {
		// The row change is posted and is skipped if the section was destroyed in the meantime.
		post(() -> {
			if (_container != null) {
				_container.getAdapter().notifyItemChanged(rowIndex);
			}
		});
	}

	/**
	 * Update the data of the row at the given index
	 *
	 * @param rowIndex
	 * @param itemData
	 */
	@Override
	public void updateRow(int rowIndex, JSONObject itemData) {
		((BaseCollectionSectionAdapter) _container.getAdapter()).updateRow(_container, rowIndex, itemData);
	}


	/**
	 * Update the state of the LazyLoading Indicator
	 *
	 * @param state
	 */
	@Override
	public void setIndicatorState(JSONObject state) {
	}

	/**
	 * Redraw the progress Bar
	 */
	@Override
	public void updateProgressBar() {
	}

	/**
	 * Redraw the activity indicator
	 */
	@Override
	public void refreshIndicators() {
	}


	@Override
	public void hideSeparator() {
		// The separator view may be absent from the layout; the footer then reapplies its own
		// separator rule.
		View view = findViewById(R.id.separator);
		if (view != null) {
			view.setVisibility(View.GONE);
		}
		_footer.configureFooterSeparator(this, _model.footerModel());
	}

	/**
	 * Enable or disable focusability of the section, including in touch mode
	 *
	 * @param focusMode whether the section can take focus
	 */
	public void setFocusMode(boolean focusMode) {
		setFocusable(focusMode);
		setFocusableInTouchMode(focusMode);
	}

	/**
	 * Stop the spinner
	 */
	@Override
	public void hideLazyLoadingIndicator() {
		if (_container.getAdapter() instanceof BaseCollectionSectionPagingAdapter) {
			((BaseCollectionSectionPagingAdapter) _container.getAdapter()).hideLazyLoadingIndicator();
		}
	}

	@Override
	public void destroy() {
		// The adapter's destroy runs before it is detached, and the layout manager and scroll
		// listeners are removed so the RecyclerView keeps no references to them.
		super.destroy();
		if (_searchView != null) {
			_searchView.destroy();
			_searchView = null;
		}
		if (mReceiver != null) {
			unregisterScanBroadcastListener();
			mReceiver = null;
		}

		if (_container != null) {
			if (_container.getAdapter() instanceof EmptySectionAdapter) {
				((EmptySectionAdapter)_container.getAdapter()).destroy();
			} else if (_container.getAdapter() instanceof BaseCollectionSectionAdapter) {
				((BaseCollectionSectionAdapter)_container.getAdapter()).destroy();
			}

			_container.setAdapter(null);
			_container.setLayoutManager(null);
			_container.clearOnScrollListeners();
			_container = null;
		}

		// Drops the helpers so the section holds no references after teardown.
		_header = null;
		_footer = null;
		mSwipeControl = null;
		actionMap = null;
		itemTouchHelper = null;
	}

	/**
	 * Created on each attach; setActionImage captures the instance current at call time, so a late
	 * icon load updates that control.
	 */
	private ObjectCellSwipeControl mSwipeControl;

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (_isFireConfigurationChanged) {
			// Deferred so the layout update runs after the configuration change has been
			// dispatched.
			post(() -> {
				updateLayoutForConfigChange();
			});
		}
	}

	/**
	 * Empty here; it is reached only after makeFireConfigurationChanged has been called.
	 */
	@Override
	public void updateLayoutForConfigChange() {
	}

	private void attachSwipeControl(RecyclerView.Adapter adapter, BaseModel model) {
		// Empty sections get no swipe; of the rest, only object and contact tables do. The
		// previous helper is detached first so two helpers never handle the same RecyclerView.
		if (adapter instanceof EmptySectionAdapter) {
			return;
		}
		if (null != model.sectionType() && (model.sectionType().equals(SectionType.OBJECT_TABLE) || model.sectionType().equals(SectionType.CONTACT_TABLE))) {
			if (itemTouchHelper != null) {
				itemTouchHelper.attachToRecyclerView(null);
			}
			attachSwipeControlToRecycleView(_container, getContext(), model);
		}
	}

	private void attachSwipeControlToRecycleView(RecyclerView recyclerView, Context context, BaseModel model) {
		// Without a context menu, no helper is created. A menu without an Items array still gets a
		// swipe control and a helper, but no mappings.
		if (model.hasContextMenu()) {
			JSONObject contextMenuJSON = model.contextMenu();
			mSwipeControl = new ObjectCellSwipeControl(context, this);
			if (contextMenuJSON.has(ITEMS_KEY) && contextMenuJSON.optJSONArray(ITEMS_KEY) != null
					&& contextMenuJSON.optJSONArray(ITEMS_KEY) instanceof JSONArray) {
				// mSwipeControl must already be set at this point, because setActionImage captures
				// it for the asynchronous icon callback.
				constructActionMap(context, contextMenuJSON.optJSONArray(ITEMS_KEY));
				addActionsToMapping(mSwipeControl);
			}
			itemTouchHelper = new ItemTouchHelper(mSwipeControl);
			itemTouchHelper.attachToRecyclerView(recyclerView);
		}
	}

	public void constructActionMap(Context context, JSONArray itemsArray) {
		// The map is rebuilt from scratch. Each item is styled in the order mode defaults, then
		// named style, then image, so style colors override the defaults and the icon tint reads
		// the final font color. An item with a repeated _Name overwrites the earlier one.
		actionMap.clear();
		for (int i = 0; i < itemsArray.length(); i++) {
			HashMap<String, Object> actionProperties = new HashMap<>();
			JSONObject item = itemsArray.optJSONObject(i);
			setActionDefaultStyle(context, item, actionProperties);
			setActionStyle(item, actionProperties);
			setActionImage(context, item, actionProperties);
			actionMap.put(item.optString("_Name"), actionProperties);
		}
	}

	/**
	 * Set default colors based on MDK action mode
	 */
	public void setActionDefaultStyle(Context context, JSONObject item, HashMap<String, Object> actionProperties) {
		// default color for "Default" or "Normal" mode
		int bgColor = ContextCompat.getColor(context, com.sap.cloud.mobile.fiori.R.color.sap_ui_positive_text);
		// Example: Mode "Deletion" gives a negative-text background with white font; any other or
		// missing mode is stored as Normal with a positive-text background and no font color.
		String actionMode = "Normal";
		if (item.has(MODE_KEY)) {
			String mode = item.optString(MODE_KEY);
			if (mode.equals(DELETE_KEY)) {
				bgColor = ContextCompat.getColor(context, com.sap.cloud.mobile.fiori.R.color.sap_ui_negative_text);
				actionMode = DELETE_KEY;
				actionProperties.put(FONTCOLOR_KEY, ContextCompat.getColor(context, com.sap.cloud.mobile.fiori.R.color.white));
			}
		}
		actionProperties.put(MODE_KEY, actionMode);
		actionProperties.put(BACKGROUNDCOLOR_KEY, bgColor);
	}

	public void setActionStyle(JSONObject item, HashMap<String, Object> actionProperties) {
		// The named style is looked up in the global styling JSON, and the defaults stay if the
		// styles or the name are missing. A color such as "#FF0000" parses to an int; an
		// unparsable color is logged and rethrown, which aborts constructActionMap.
		if (item.has(STYLE_KEY)) {
			JSONObject styles = StylingHelper.getStyles();
			JSONObject actionStyle = null;
			if (styles != null) {
				actionStyle = styles.optJSONObject(item.optString(STYLE_KEY));
			} else {
				return;
			}

			if (actionStyle != null) {
				try {
					if (actionStyle.has("background-color")) {
						String bgColorString = actionStyle.optString("background-color");
						int bgColorInt = Color.parseColor(bgColorString);
						actionProperties.put(BACKGROUNDCOLOR_KEY, bgColorInt);
					}
					if (actionStyle.has("font-color")) {
						String fontColorString = actionStyle.optString("font-color");
						int fontColorInt = Color.parseColor(fontColorString);
						actionProperties.put(FONTCOLOR_KEY, fontColorInt);
					}
				} catch (IllegalArgumentException iae) {
					SharedLoggerManager.mdcWarn("Error in %s : %s", TAG, iae.getMessage());
					throw iae;
				}
			}
		}
	}

	public void setActionImage(Context context, JSONObject item, HashMap<String, Object> actionProperties) {
		if (item.has(IMAGE_KEY)) {
			// Captured now, since mSwipeControl may be replaced or nulled before the image
			// arrives.
			final ObjectCellSwipeControl swipeControl = mSwipeControl;
			ImageUtil.getImageDrawableAsynch(item.optString(IMAGE_KEY), context, true,
					null,
					new ImageResponseHandlerImpl() {
						@Override
						public void onSuccess(BitmapDrawable result, String... args) {
							// The icon is scaled to a 24dp square (48px at density 2.0) and tinted
							// with the font color if one was set. It is then stored and registered
							// in both directions, because addActionsToMapping may already have
							// registered the action without an image.
							if (result != null && result.getBitmap() != null) {
								Bitmap bitmap = result.getBitmap();
								StylingHelper.setDensity(context.getResources().getDisplayMetrics().density);
								Integer dimen = StylingHelper.pxFromDp(24.0F);
								Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, dimen, dimen, true);
								Drawable drawable = new BitmapDrawable(context.getResources(), scaledBitmap);
								if (actionProperties.containsKey(FONTCOLOR_KEY)) {
									drawable.setTint((Integer) actionProperties.get(FONTCOLOR_KEY));
								}
								actionProperties.put(IMAGE_KEY, drawable);
								if (swipeControl != null) {
									String identifier = item.optString("_Name");
									swipeControl.addLeftMapping(identifier, (Integer) actionProperties.get(BACKGROUNDCOLOR_KEY), drawable);
									swipeControl.addRightMapping(identifier, (Integer) actionProperties.get(BACKGROUNDCOLOR_KEY), drawable);
								}
							}
						}
					}
			);
		}
	}

	public void addActionsToMapping(ObjectCellSwipeControl swipeControl) {
		// Each action is registered for both swipe directions with its color and its current
		// image, which is null until the load completes. Both swipe ratios are set to 0.4 only
		// when there is at least one action.
		Iterator actionMapiterator = actionMap.entrySet().iterator();
		while (actionMapiterator.hasNext()) {
			Map.Entry entry = (Map.Entry) actionMapiterator.next();
			String identifier = (String) entry.getKey();
			HashMap properties = (HashMap) entry.getValue();
			swipeControl.addLeftMapping(identifier, (Integer) properties.get(BACKGROUNDCOLOR_KEY), (Drawable) properties.get(IMAGE_KEY));
			swipeControl.addRightMapping(identifier, (Integer) properties.get(BACKGROUNDCOLOR_KEY), (Drawable) properties.get(IMAGE_KEY));
		}
		if (!actionMap.isEmpty()) {
			swipeControl.setSwipeToLeftRatio(.4f);
			swipeControl.setSwipeToRightRatio(.4f);
		}
	}

	/**
	 * Handle a swipe of the item to the left
	 *
	 * @param current
	 * @param position
	 */
	@Override
	public void onSwipeToLeft(RecyclerView.ViewHolder current, int position) {
		// Runs only if getRightKey set rightKey for this swipe. The adapter handles the action at
		// that position, the whole list is refreshed, and the key is cleared so one lookup
		// triggers one action.
		if (rightKey != null) {
			((BaseCollectionSectionAdapter) _container.getAdapter()).onSwipeToLeft(position);
			_container.getAdapter().notifyDataSetChanged();
			rightKey = null;
		}
	}

	/**
	 * Handle a swipe of the item to the right
	 *
	 * @param current
	 * @param position
	 */
	@Override
	public void onSwipeToRight(RecyclerView.ViewHolder current, int position) {
		// Mirror of onSwipeToLeft, consuming the key set by getLeftKey.
		if (leftKey != null) {
			((BaseCollectionSectionAdapter) _container.getAdapter()).onSwipeToRight(position);
			_container.getAdapter().notifyDataSetChanged();
			leftKey = null;
		}
	}

	/**
	 * Resolve the first left swipe action key of the item, or null if none applies
	 *
	 * @param current
	 */
	@Override
	public String getLeftKey(RecyclerView.ViewHolder current) {
		// There is no key when the holder has no adapter position (RecyclerView.NO_POSITION is -1)
		// or while multi-selection is on, which disables swiping. Only the first key from the
		// adapter is used.
		Integer position = current.getAdapterPosition();
		if (position < 0 || isSelectionModeEnabled(_container.getAdapter())) {
			return null;
		}
		String[] itemsArray = ((BaseCollectionSectionAdapter) _container.getAdapter()).getLeftKey(position);
		if (itemsArray.length > 0) {
			leftKey = itemsArray[0];
		} else {
			leftKey = null;
		}
		return leftKey;
	}

	/**
	 * Resolve the first right swipe action key of the item, or null if none applies
	 *
	 * @param current
	 */
	@Override
	public String getRightKey(RecyclerView.ViewHolder current) {
		// Same rules as getLeftKey.
		Integer position = current.getAdapterPosition();
		if (position < 0 || isSelectionModeEnabled(_container.getAdapter())) {
			return null;
		}
		String[] itemsArray = ((BaseCollectionSectionAdapter) _container.getAdapter()).getRightKey(current.getAdapterPosition());
		if (itemsArray.length > 0) {
			rightKey = itemsArray[0];
		} else {
			rightKey = null;
		}
		return rightKey;
	}

	protected void configureHeader() {
		_header.configureHeader(this, _model.headerModel());
		// Subclasses can opt in to collapsing the top spacing when the header model uses no
		// header.
		if (hidesBeforeSectionSpacingIfNoHeader() && !_model.headerModel().usesHeader()) {
			findViewById(R.id.before_section_spacing).setVisibility(View.GONE);
		}
	}

	protected void configureFooter() {
		_footer.configureFooter(this, _model.footerModel());
		View footerSeparator = findViewById(R.id.separator_above_footer);
		if (footerSeparator != null) {
			// The footer separator shows only if it is requested and the footer has items. The
			// bottom separator follows the model flag, and the after-section spacing collapses the
			// same way as in configureHeader.
			if (_model.footerModel().footerSeparator() && !_model.footerModel().hasNoItems()) {
				footerSeparator.setVisibility(View.VISIBLE);
			} else {
				footerSeparator.setVisibility(View.GONE);
			}
		}
		View separator = findViewById(R.id.separator);
		if (separator != null) {
			if (_model.bottomSectionSeparator()) {
				separator.setVisibility(View.VISIBLE);
			} else {
				separator.setVisibility(View.GONE);
			}
		}
		if (hidesAfterSectionSpacingIfNoFooter() && !_model.footerModel().usesFooter()) {
			findViewById(R.id.after_section_spacing).setVisibility(View.GONE);
		}
	}

	/**
	 * Defaults keep both spacings; subclasses may override them to return true.
	 */
	protected boolean hidesBeforeSectionSpacingIfNoHeader() {
		return false;
	}

	protected boolean hidesAfterSectionSpacingIfNoFooter() {
		return false;
	}

	public void configureHeaderAndFooter() {
		// Calls made before a model is set do nothing.
		if (_model == null) {
			return;
		}
		if (_model.headerModel() != null) {
			configureHeader();
		}
		if (_model.footerModel() != null) {
			configureFooter();
		}
	}


	/**
	 * @param mode is one of the ("Normal", "Multiple")
	 * Set the section selection mode "Normal"/"Single" mode is not applicable for all section types.
	 */
	@Override
	public void setSelectionMode(String mode) {

	}

	/**
	 * Takes effect at the next configureSearch, run by initialize or redraw.
	 */
	public void makeSearchable() {
		_isSearchable = true;
	}

	public void makeFireConfigurationChanged() {
		_isFireConfigurationChanged = true;
	}

	protected void configureSearch(boolean isInit) {
		// The search bar is optional in the layout. It is initialized only when this section is
		// searchable and the model has search enabled in persistent mode; otherwise it is hidden
		// and the scan receiver is removed.
		_searchView = findViewById(R.id.search);
		if (_searchView != null) {
			_searchView.setScanIcon(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_scan_24dp));
			ImageView closeImageView = _searchView.findViewById(com.sap.cloud.mobile.fiori.R.id.search_close_btn);
			if (closeImageView != null) {
				closeImageView.setColorFilter(getContext().getColor(com.sap.cloud.mobile.fiori.R.color.buttonGrey), PorterDuff.Mode.SRC_ATOP);
			}
			int searchViewVisibility = _searchView.getVisibility();
			if (_isSearchable
					&& _model instanceof ISearchable
					&& ((ISearchable) _model).isSearchEnabled()
					&& ((ISearchable) _model).isPersistentSearchMode()) {

				// Example: on a redraw with the bar visible, nothing is initialized again; with it
				// hidden, initialize and receiver registration run again.
				if (isInit || _searchView.getVisibility() != View.VISIBLE) {
					_searchView.initialize((ISearchable) _model);
					registerScanBroadcastListener();
				}
			} else if (isInit || searchViewVisibility != View.GONE) {
				_searchView.setVisibility(View.GONE);
				unregisterScanBroadcastListener();
			}
			_searchView.initFocusMode(this);
		}
	}

	private void registerScanBroadcastListener() {
		// Listens for local SEARCHVIEW-SCAN broadcasts and sets a non-empty SCAN-RESULT extra as
		// the search query; an intent without extras is ignored.
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					String result = intent.getStringExtra("SCAN-RESULT");
					if (result != null && !result.isEmpty()) {
						_searchView.setQuery(result, true);
					}
				}
			}
		};
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, new IntentFilter("SEARCHVIEW-SCAN"));
	}

	private void unregisterScanBroadcastListener() {
		// Does nothing when no receiver was created; the field itself is cleared by destroy.
		if (mReceiver != null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
		}
	}

	/**
	 * Supplies the adapter for non-empty sections; it is called by initialize and by redraw when
	 * leaving the empty state or after a layout change.
	 */
	protected abstract BaseCollectionSectionAdapter createSectionAdapter(BaseModel model);

	private void configureSectionSelectionMode(RecyclerView.Adapter adapter, BaseModel model) {
		// Only object tables whose model selection mode is MULTIPLE start in selection mode; such
		// models are cast to BaseTableModel.
		if (adapter instanceof EmptySectionAdapter) {
			return;
		}
		if (model.sectionType() != null && model.sectionType().equals(SectionType.OBJECT_TABLE)) {
			if (((BaseTableModel) model).selectionMode() == SelectionMode.MULTIPLE) {
				BaseTableAdapter tableAdapter = ((BaseTableAdapter) adapter);
				tableAdapter.toggleOnSectionSelectionMode();
			}
		}
	}

	private boolean isSelectionModeEnabled(RecyclerView.Adapter adapter) {
		// While this is true, the swipe key lookups return null.
		return (adapter instanceof ObjectTableAdapter) && (((ObjectTableAdapter) adapter).getSelectionMode() == SelectionMode.MULTIPLE);
	}

}
