/*
 * Supplies, on each invoke, the hosting activity's default ViewModelProvider.Factory, so
 * ProductFragmentBase's ViewModelLazy builds its model with the activity's factory. Invoking it
 * before the fragment is attached makes requireActivity throw.
 */
package products.impulse;

public final class ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final androidx.fragment.app.Fragment fragment;

  public ViewModelFactoryProvider(androidx.fragment.app.Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    androidx.lifecycle.ViewModelProvider.Factory factoryReference = fragment.requireActivity().getDefaultViewModelProviderFactory();

    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(factoryReference, "requireActivity().defaultViewModelProviderFactory");

    return factoryReference;
  }
}
