package products.impulse;

public final class ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final androidx.fragment.app.m_2 fragment;

  public ViewModelFactoryProvider(androidx.fragment.app.m_2 fragment) {
    super(0);
    this.fragment = fragment;
  }

  /**
   * Returns the factory from the fragment's k0(), used together with ViewModelStoreProvider to
   * create AcceptOrderModel in ProductFragmentBase.
   */
  @Override
  public final Object invoke() {
    androidx.lifecycle.c0_2.b factoryReference = fragment.k0().v();

    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(factoryReference, "requireActivity().defaultViewModelProviderFactory");

    return factoryReference;
  }
}
