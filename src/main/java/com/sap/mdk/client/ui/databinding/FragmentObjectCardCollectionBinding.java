package com.sap.mdk.client.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.sap.mdk.client.ui.R;

/**
 * Binding for fragment_object_card_collection: the layout's root and the ComposeView that shows
 * the object cards. The layout declares no variables.
 */
public abstract class FragmentObjectCardCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  protected FragmentObjectCardCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static FragmentObjectCardCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated unattached and then added, as for the other bindings: attachToRoot needs a root.
    View view = inflater.inflate(R.layout.fragment_object_card_collection, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentObjectCardCollectionBinding bind(@NonNull View view) {
    return new FragmentObjectCardCollectionBindingImpl(null, view);
  }
}
