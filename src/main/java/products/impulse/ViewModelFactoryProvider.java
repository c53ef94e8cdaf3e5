package products.impulse;

public final class ViewModelFactoryProvider extends cf.i_2 implements bf.a {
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
  public final Object a() {
    androidx.lifecycle.c0_2.b factoryReference = fragment.k0().v();

    n8.e_2.j(factoryReference, "requireActivity().defaultViewModelProviderFactory");

    return factoryReference;
  }
}
