package products.impulse;

public final class ViewModelStoreProvider extends cf.i_2 implements bf.a {
  public final androidx.fragment.app.m_2 fragment;

  public ViewModelStoreProvider(androidx.fragment.app.m_2 fragment) {
    super(0);
    this.fragment = fragment;
  }

  /**
   * Returns the view model store taken from the fragment's k0(), for the viewModel field of
   * ProductFragmentBase.
   */
  @Override
  public final Object a() {
    androidx.lifecycle.d0_2 store = fragment.k0().D();
    n8.e_2.j(store, "requireActivity().viewModelStore");
    return store;
  }
}
