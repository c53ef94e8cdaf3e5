/*
 * Handles a second set of taps, chosen by actionType in the same way as ActionClickListener. The
 * cases cover removing a product card, choosing a coupon, delivery method or payment type,
 * cancelling an order, copying a code to the clipboard, and posting an accepted capture status.
 * The default branch is the payment-type picker's decision tree. It routes by online flag,
 * installment count and company code to an installments sheet, a stored-card fetch, an address
 * form, another bottom sheet, a cash form, or a direct selection saved into CurrentOrder, and then
 * dismisses the picker.
 */
package app.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.caltanor.core.api.responses.CaptureUpResponse;
import com.caltanor.core.model.Coupon;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.OnlineBuy;
import com.caltanor.core.model.OrderShowResponse;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.model.Order;
import com.caltanor.core.products.model.Product;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.Objects;

import api.ApiClient;
import app.impulse.ui.AddressFormFragment;
import app.impulse.ui.InstallmentSelectionCallback;
import app.impulse.ui.InstallmentsSheet;
import app.impulse.ui.MoneyFormSheet;
import app.impulse.ui.PaymentTypeFragment;
import app.impulse.ui.PicPaySheet;
import app.impulse.ui.StoneCreditCallback;
import application.App;
import codec.JsonMapper;
import products.impulse.HomeFragment;
import network.ApiService;
import viewmodels.ResponseCallback;
import viewmodels.OrderDetailModel;
import orders.ui.AcceptedCaptureAction;
import app.session.ActivityRouter;
import app.session.PreferenceStore;
import utils.AppUtils;
import androidx.core.content.ContextCompat;

/**
 * Uses the same target, argument and actionType layout as ActionClickListener. Cases 0 to 7 are
 * explicit, and every other value runs the payment-type branch.
 */
public final class CheckoutClickListener implements View.OnClickListener {
    /**
     * The handler's input. For case 2 it is the DeliveryMethodViewHolder, for case 5 the code
     * String to copy, and for case 7 an OrderShowResponse.
     */
    public final Object argument;
    public final int actionType;
    /**
     * For case 1 this is the coupon callback itself and for case 2 the DeliveryMethod, the reverse
     * of the usual holder-as-target layout.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                ProductCardViewHolder productCardViewHolder = (ProductCardViewHolder) this.target;
                Product product = (Product) this.argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productCardViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "$product");
                // Uses the card's remove callback, whereas ActionClickListener case 0 uses the
                // same holder's item-click callback.
                kotlin.jvm.functions.Function1<Product, kotlin.Unit> function1 = productCardViewHolder.onRemoveClick;
                if (function1 != null) {
                    function1.invoke(product);
                    return;
                }
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.target;
                Coupon coupon = (Coupon) this.argument;
                int defaultValue = CouponViewHolder.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function12, "$onSelectedCouponCallback");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coupon, "$coupon");
                // The Intrinsics check above has already rejected a null callback, so it is
                // invoked directly with the coupon.
                function12.invoke(coupon);
                return;
            }
            case 2: {
                DeliveryMethod deliveryMethod = (DeliveryMethod) this.target;
                DeliveryMethodViewHolder deliveryMethodViewHolder = (DeliveryMethodViewHolder) this.argument;
                int defaultType = DeliveryMethodViewHolder.DEFAULT_TYPE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deliveryMethod, "$deliveryMethod");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deliveryMethodViewHolder, "this$0");
                // Only an explicit Boolean.FALSE blocks the choice. A null availability counts as
                // available and falls through to the listener.
                if (kotlin.jvm.internal.Intrinsics.areEqual(deliveryMethod.getAvailable(), Boolean.FALSE)) {
                    Context context = deliveryMethodViewHolder.binding.root.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "viewBinding.root.context");
                    // AppUtils.currentToast is a shared slot. The previous toast is cancelled and
                    // replaced, so repeated taps on unavailable methods don't queue up several
                    // messages.
                    Toast toast = AppUtils.currentToast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    AppUtils.currentToast = null;
                    // The 1 is Toast.LENGTH_LONG.
                    Toast makeText = Toast.makeText(context, "Indiponível no momento.", 1);
                    AppUtils.currentToast = makeText;
                    if (makeText != null) {
                        makeText.show();
                        return;
                    }
                    return;
                }
                // An available method goes to the holder's listener together with the holder's
                // dialog reference.
                deliveryMethodViewHolder.onClickListener.invoke(deliveryMethod, deliveryMethodViewHolder.dialog);
                return;
            }
            case 3: {
                OrderViewHolder orderViewHolder = (OrderViewHolder) this.target;
                Order order = (Order) this.argument;
                int viewType = OrderViewHolder.defaultViewType;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(order, "$order");
                // This is the order row's cancel callback; a null callback makes the tap a no-op.
                kotlin.jvm.functions.Function1<Order, kotlin.Unit> function13 = orderViewHolder.onCancelClick;
                if (function13 != null) {
                    function13.invoke(order);
                    return;
                }
                return;
            }
            case 4: {
                PaymentTypeViewHolder paymentTypeViewHolder = (PaymentTypeViewHolder) this.target;
                PaymentType paymentType = (PaymentType) this.argument;
                int viewType = PaymentTypeViewHolder.VIEW_TYPE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentTypeViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentType, "$paymentType");
                kotlin.jvm.functions.Function1<PaymentType, kotlin.Unit> function14 = paymentTypeViewHolder.onItemClick;
                if (function14 != null) {
                    function14.invoke(paymentType);
                    return;
                }
                return;
            }
            case 5: {
                OrderDetailActivity orderDetailActivity = (OrderDetailActivity) this.target;
                // argument holds the code text itself, so it is copied exactly as given.
                String code = (String) this.argument;
                int defaultValue = OrderDetailActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
                ClipboardManager clipboardManager = ContextCompat.getSystemService(orderDetailActivity, ClipboardManager.class);
                ClipData newPlainText = ClipData.newPlainText("label", code);
                // Without a ClipboardManager the copy is skipped, but the confirmation toast below
                // is still shown.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(newPlainText);
                }
                Toast.makeText(orderDetailActivity, "Código copiado para a área de transferência", 1).show();
                return;
            }
            case 6: {
                OrderDetailActivity orderDetailActivity2 = (OrderDetailActivity) this.target;
                CaptureUpResponse captureUpResponse = (CaptureUpResponse) this.argument;
                int defaultValue = OrderDetailActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderDetailActivity2, "this$0");
                // This posts the same accepted status as ActionClickListener's default branch, but
                // it is driven by the activity's OrderDetailModel and finishes through
                // AcceptedCaptureAction. If the model is null, the uninitialized-property
                // exception below is thrown.
                OrderDetailModel orderDetailModel = orderDetailActivity2.model;
                if (orderDetailModel != null) {
                    AcceptedCaptureAction acceptedCaptureAction = new AcceptedCaptureAction(captureUpResponse);
                    try {
                        ApiService apiService = ApiClient.ReminderServiceLocator.getService();
                        int lastOrderId = App.contextProvider.getPreferences().getInt("LAST_ORDER_ID_V2");
                        // Sends 0 as the capture id when the model holds no response;
                        // LAST_ORDER_ID_V2 supplies the order id.
                        CaptureUpResponse response = ((CaptureUpResponse) orderDetailModel.getCaptureResponse().getValue());
                        apiService.updateCaptureStatus("accepted", lastOrderId, response != null ? response.getId() : 0, new ResponseCallback(acceptedCaptureAction));
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            case 7: {
                HomeFragment homeFragment = (HomeFragment) this.target;
                OrderShowResponse orderShowResponse = (OrderShowResponse) this.argument;
                int defaultValue = HomeFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                OnlineBuy onlineBuy = orderShowResponse.getOnlineBuy();
                // Falls back to the empty string when there is no OnlineBuy or it has no QR code,
                // so an empty clip is still written and the toast still shown.
                String pixCode = "";
                if (onlineBuy != null) {
                    String pixQrCode = onlineBuy.getPixQrCode();
                    pixQrCode = pixQrCode != null ? pixQrCode : pixCode;
                    pixCode = pixQrCode;
                }
                ClipboardManager clipboardManager2 = ContextCompat.getSystemService(homeFragment.requireContext(), ClipboardManager.class);
                ClipData newPlainText2 = ClipData.newPlainText("label", pixCode);
                if (clipboardManager2 != null) {
                    clipboardManager2.setPrimaryClip(newPlainText2);
                }
                Toast.makeText(homeFragment.requireContext(), "Código copiado para a área de transferência", Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                // Handles a tap on a payment-type row inside PaymentTypeFragment. The order of the
                // branches matters: the first matching test wins, and the generic online branch
                // only excludes the company codes that have later branches of their own.
                PaymentTypeFragment paymentTypeFragment = (PaymentTypeFragment) this.target;
                PaymentType paymentType2 = (PaymentType) this.argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentTypeFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentType2, "$it");
                int defaultValue = PaymentTypeFragment.DEFAULT_VALUE;
                if (!paymentType2.isOnlinePayment()) {
                    // Counts installments, treating a null list as 0. Only offline types with more
                    // than one installment open the installments sheet: for example, 3
                    // installments open it, while 1 installment or a null list falls through to
                    // the company checks.
                    int installmentCount = 0;
                    if (paymentType2.getInstallmentList() != null) {
                        installmentCount = paymentType2.getInstallmentList().size();
                    }
                    if (installmentCount > 1) {
                        InstallmentsSheet installmentsSheet = new InstallmentsSheet(paymentType2.getInstallmentList(), paymentTypeFragment.paymentTypeGroup, paymentType2, paymentTypeFragment.onPaymentSelected, InstallmentSelectionCallback.INSTANCE);
                        // dismiss() runs here, as this path returns before the shared call at
                        // the end.
                        installmentsSheet.show(paymentTypeFragment.requireActivity().getSupportFragmentManager(), "Installments Bottom Sheet");
                        paymentTypeFragment.dismiss();
                        return;
                    }
                }
                // Online types with either of these two company codes fetch the user's stored
                // cards. The user id falls back to 0 when the current profile has none.
                if (paymentType2.isOnlinePayment() && kotlin.jvm.internal.Intrinsics.areEqual(paymentType2.getCompany(), "stone_credit") || paymentType2.isOnlinePayment() && kotlin.jvm.internal.Intrinsics.areEqual(paymentType2.getCompany(), "stone_debit")) {
                    UserProfile.Companion userProfileCompanion = UserProfile.Companion;
                    Integer id = userProfileCompanion.getCurrent().getId();
                    int intValue = id == null ? 0 : id.intValue();
                    // Load the current market from preferences once and cache it
                    if (ActivityRouter.Instance.currentMarket == null) {
                        try {
                            PreferenceStore preferenceStore = App.contextProvider.getPreferences();
                            // An empty stored string leaves the cache null, so the preference is
                            // read again on the next tap; the same happens when parsing throws.
                            if (!(preferenceStore.getString("CURRENT_MARKET_V7").length() == 0)) {
                                Market.Companion marketCompanion = Market.Companion;
                                String marketJson = preferenceStore.getString("CURRENT_MARKET_V7");
                                Objects.requireNonNull(marketCompanion);
                                JsonMapper jsonMapper = new JsonMapper();
                                // The parsed Market is kept in the shared ActivityRouter.Instance,
                                // so later taps and other readers of currentMarket reuse it
                                // without reading preferences.
                                ActivityRouter.Instance.currentMarket = jsonMapper.create().fromJson(marketJson, Market.class);
                            } else {
                                ActivityRouter.Instance.currentMarket = null;
                            }
                        } catch (Exception unused2) {
                            ActivityRouter.Instance.currentMarket = null;
                        }
                    }
                    Market market = ActivityRouter.Instance.currentMarket;
                    // The request's callback is given the fragment and the chosen payment type.
                    // After this call returns, the picker is dismissed at the end, as on the other
                    // paths that don't open the installments sheet.
                    ApiClient.ReminderServiceLocator.getService().fetchStoneCards(intValue, String.valueOf(market != null ? market.getId() : null), new StoneCreditCallback(paymentTypeFragment, paymentType2));
                } else if (paymentType2.isOnlinePayment() && !kotlin.jvm.internal.Intrinsics.areEqual(paymentType2.getCompany(), "picpay") && !kotlin.jvm.internal.Intrinsics.areEqual(paymentType2.getCompany(), "stone_pix")) {
                    AddressFormFragment addressFormFragment = new AddressFormFragment(paymentType2.getInstallmentList(), paymentTypeFragment.onPaymentSelected, paymentTypeFragment.paymentTypeGroup, paymentType2);
                    addressFormFragment.show(paymentTypeFragment.fragmentManager, "PAYMENT GROUPS BOTTOM SHEET");
                } else if (paymentType2.isOnlinePayment() && kotlin.jvm.internal.Intrinsics.areEqual(paymentType2.getCompany(), "picpay")) {
                    PicPaySheet picPaySheet = new PicPaySheet(paymentTypeFragment.onPaymentSelected, paymentTypeFragment.paymentTypeGroup, paymentType2);
                    picPaySheet.show(paymentTypeFragment.fragmentManager, "PicPay Bottom Sheet");
                } else if (!paymentType2.isOnlinePayment() && kotlin.jvm.internal.Intrinsics.areEqual(paymentType2.getCompany(), "cash")) {
                    MoneyFormSheet moneyFormSheet = new MoneyFormSheet(paymentType2, paymentTypeFragment.paymentTypeGroup, paymentTypeFragment.onPaymentSelected);
                    moneyFormSheet.show(paymentTypeFragment.fragmentManager, "MONEY FORM");
                } else if (paymentType2.isOnlinePayment() && kotlin.jvm.internal.Intrinsics.areEqual(paymentType2.getCompany(), "stone_pix")) {
                    CurrentOrder.Companion.getInstance().setPaymentType(paymentType2);
                    CurrentOrder.Companion.getInstance().setPaymentTypeGroup(paymentTypeFragment.paymentTypeGroup);
                    kotlin.jvm.functions.Function2<PaymentTypeGroup, PaymentType, kotlin.Unit> binaryCallback = paymentTypeFragment.onPaymentSelected;
                    if (binaryCallback != null) {
                        binaryCallback.invoke(paymentTypeFragment.paymentTypeGroup, paymentType2);
                    }
                } else {
                    // The remaining cases, offline types that are not cash, are selected the same
                    // way as in the branch above.
                    CurrentOrder.Companion.getInstance().setPaymentType(paymentType2);
                    CurrentOrder.Companion.getInstance().setPaymentTypeGroup(paymentTypeFragment.paymentTypeGroup);
                    kotlin.jvm.functions.Function2<PaymentTypeGroup, PaymentType, kotlin.Unit> binaryCallback2 = paymentTypeFragment.onPaymentSelected;
                    if (binaryCallback2 != null) {
                        binaryCallback2.invoke(paymentTypeFragment.paymentTypeGroup, paymentType2);
                    }
                }
                // Closes the picker after whichever sheet, card fetch or selection was started
                // above.
                paymentTypeFragment.dismiss();
                return;
            }
        }
    }

    /**
     * Parameters arrive in the order target, argument, actionType, matching ActionClickListener.
     */
    public CheckoutClickListener(Object obj, Object obj2, int i) {
        this.actionType = i;
        this.target = obj;
        this.argument = obj2;
    }
}
