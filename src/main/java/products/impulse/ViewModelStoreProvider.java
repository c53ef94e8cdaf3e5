/*
 * Returns the hosting activity's ViewModelStore, so the lazily created AcceptOrderModel is kept
 * per activity and shared by its fragments. requireActivity throws if the fragment is not
 * attached.
 */
package products.impulse;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final androidx.fragment.app.Fragment fragment;

  public ViewModelStoreProvider(androidx.fragment.app.Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    androidx.lifecycle.ViewModelStore store = fragment.requireActivity().getViewModelStore();
    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(store, "requireActivity().viewModelStore");
    return store;
  }
}
