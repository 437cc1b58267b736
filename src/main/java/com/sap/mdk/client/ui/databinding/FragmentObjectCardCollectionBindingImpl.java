package com.sap.mdk.client.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.sap.mdk.client.ui.R;

/**
 * The binding of fragment_object_card_collection. The layout has no variables or expressions, so
 * there is never anything to bind: the binding only holds the views.
 */
public class FragmentObjectCardCollectionBindingImpl extends FragmentObjectCardCollectionBinding {

  public FragmentObjectCardCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0, (ComposeView) root.findViewById(R.id.compose_view));
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
