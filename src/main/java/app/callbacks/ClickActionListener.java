/*
 * Routes click events from many screens through one View.OnClickListener. Each instance pairs a
 * target object with an integer action code, and onClick switches on that code, casts the target
 * to the type that branch expects and runs that branch's work. Most branches open or dismiss
 * dialogs and bottom sheets, and several read or write the shared CurrentOrder singleton (payment
 * type, payment group, card, cash amount) that later steps of the order flow read. Loading dialogs
 * go through the shared AppDialogs.currentDialog slot, so the result callback that runs next can
 * find and close them. Codes 0 to 17 have their own branches; every other value falls to the
 * default branch.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.caltanor.core.activities.ConfirmationActivity;
import com.caltanor.core.activities.InformationActivity;
import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.OperatingTime;
import com.caltanor.core.model.PagarMeCard;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.model.PixInfo;
import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.Date;
import java.util.List;

import app.adapters.PagarMeCardHolder;
import dialogs.AppDialogs;
import api.ApiClient;
import databinding.OrderFinalizationBinding;
import databinding.PhoneInputBinding;
import databinding.MoneyFormBinding;
import databinding.PagerBinding;
import caltanor.fgl.com.queiroz.R;
import app.network.DigitsUtil;
import dialogs.DialogBuilder;
import app.AppConfig;
import app.StoreConfig;
import app.callbacks.OkClickListener;
import app.impulse.ui.ActionSheet;
import app.impulse.ui.AddressFormFragment;
import app.impulse.ui.AppUpdateDialog;
import app.impulse.ui.CardPaymentSheet;
import app.impulse.ui.CvvSheet;
import app.impulse.ui.DismissibleDialog;
import app.impulse.ui.InformationBottomSheet;
import app.impulse.ui.InstallmentSelectionCallback;
import app.impulse.ui.InstallmentsSheet;
import app.impulse.ui.LoadingDialog;
import app.impulse.ui.MoneyFormSheet;
import app.impulse.ui.OperatingTimeSheet;
import app.impulse.ui.PaymentTypeGroupSheet;
import app.impulse.ui.PhoneInputSheet;
import app.impulse.ui.PixPaymentBottomSheet;
import app.impulse.ui.ProductsPagerSheet;
import app.impulse.ui.StoreSelectionCallback;
import app.impulse.ui.StoreSelectionDialog;
import app.impulse.ui.TermsFragment;

/**
 * Holds no state beyond its two final fields, so an instance can serve repeated clicks. The code
 * and the target must match: each branch casts target without checking, so a mismatched pair fails
 * with ClassCastException on the first click, and a null target fails the non-null check at the
 * top of the branch.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values outside 0..17 run the default branch, which advances a
     * products pager.
     */
    public final int action;
    /**
     * The object the chosen branch acts on; its required type depends on action.
     */
    public final Object target;

    public ClickActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Opens the Pix payment sheet from the order's stored Pix data; each field is read
                // through a fresh getInstance call and falls back to null on its own when there is
                // no Pix info.
                ConfirmationActivity confirmationActivity = (ConfirmationActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(confirmationActivity, "this$0");
                CurrentOrder.Companion companion = CurrentOrder.Companion;
                PixInfo pixInfo = companion.getInstance().getPixInfo();
                Date expiresAt = pixInfo == null ? null : pixInfo.getExpiresAt();
                PixInfo pixInfo2 = companion.getInstance().getPixInfo();
                String pixQrCode = pixInfo2 == null ? null : pixInfo2.getPixQrCode();
                PixInfo pixInfo3 = companion.getInstance().getPixInfo();
                // Falls back to 0.0 when there is no Pix info or no expiry seconds, so the sheet
                // still opens; e.g. getExpiresIn() of 300 becomes 300.0, and null stays 0.0.
                double expiresIn = 0.0d;
                if (pixInfo3 != null) {
                    Integer expiresInSeconds = pixInfo3.getExpiresIn();
                    if (expiresInSeconds != null) {
                        expiresIn = expiresInSeconds.intValue();
                    }
                }
                // Total and order number are read from CurrentOrder at click time, so the sheet
                // shows what is stored now, not what was stored when the listener was created.
                new PixPaymentBottomSheet(expiresAt, pixQrCode, expiresIn, companion.getInstance().getTotalPrice(), companion.getInstance().getOrderNumber()).show(confirmationActivity.getSupportFragmentManager(), "Pix bottom sheet");
                return;
            case 1:
                InformationActivity informationActivity = (InformationActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(informationActivity, "this$0");
                // Both handlers are bound to the activity and passed to the information bottom
                // sheet.
                InformationShowHandler informationShowHandler = new InformationShowHandler(informationActivity);
                InformationHideHandler informationHideHandler = new InformationHideHandler(informationActivity);
                new InformationBottomSheet(informationShowHandler, informationHideHandler).show(informationActivity.getSupportFragmentManager(), "InformationBottomSheet");
                return;
            case 2:
                // Switches the finalization screen to pickup: the radio states and button outlines
                // are flipped first, so the UI shows pickup whichever path follows.
                OrderFinalizationActivity orderFinalizationActivity = (OrderFinalizationActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderFinalizationActivity, "this$0");
                // Each read of binding throws UninitializedPropertyAccessException while it is
                // null, so this branch only works once the activity has assigned it.
                OrderFinalizationBinding orderFinalizationBinding = orderFinalizationActivity.binding;
                if (orderFinalizationBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                orderFinalizationBinding.deliveryRadio.setChecked(false);
                OrderFinalizationBinding orderFinalizationBinding2 = orderFinalizationActivity.binding;
                if (orderFinalizationBinding2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                orderFinalizationBinding2.pickupRadio.setChecked(true);
                OrderFinalizationBinding orderFinalizationBinding3 = orderFinalizationActivity.binding;
                if (orderFinalizationBinding3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                orderFinalizationBinding3.pickupButton.setBackgroundResource(R.drawable.button_outline);
                OrderFinalizationBinding orderFinalizationBinding4 = orderFinalizationActivity.binding;
                if (orderFinalizationBinding4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                orderFinalizationBinding4.deliveryButton.setBackgroundResource(R.drawable.button_gray_outline);
                // With a delivery already chosen, only the order's payment type and group are
                // refreshed from the activity, and a round trip stored on the delivery method is
                // cleared through updateRoundTrip(null); otherwise selectPickup takes over with
                // the pending delivery.
                if (orderFinalizationActivity.selectedDelivery != null) {
                    CurrentOrder.Companion.getInstance().setPaymentType(orderFinalizationActivity.getPaymentType());
                    CurrentOrder.Companion.getInstance().setPaymentTypeGroup(orderFinalizationActivity.getPaymentTypeGroup());
                    DeliveryMethod deliveryMethod = CurrentOrder.Companion.getInstance().getDeliveryMethod();
                    if ((deliveryMethod == null ? null : deliveryMethod.getRoundTrip()) != null) {
                        orderFinalizationActivity.updateRoundTrip(null);
                    }
                    return;
                }
                orderFinalizationActivity.selectPickup(orderFinalizationActivity.pendingDelivery);
                return;
            case 3:
                LoginCRMActivity loginCRMActivity = (LoginCRMActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginCRMActivity, "this$0");
                // Shows the terms dialog: the use_terms string, rendered from HTML, becomes the
                // title, and club_terms is the plain message.
                String string = loginCRMActivity.getString(R.string.use_terms);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.use_terms)");
                CharSequence fromHtml = DigitsUtil.fromHtml(string);
                String string2 = loginCRMActivity.getString(R.string.club_terms);
                Activity activity = loginCRMActivity;
                // Returns before building anything, including the shown-dialog log, when the
                // activity is finishing, so no dialog is attached to an activity that is going
                // away.
                if (activity.isFinishing()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(loginCRMActivity, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(fromHtml);
                builder.setMessage(string2);
                builder.setNeutralButton(R.string.ok, new OkClickListener(null, 0));
                builder.create().show();
                // Logging the shown dialog is best-effort: any exception is printed and swallowed,
                // so it cannot break a click whose dialog is already visible.
                try {
                    AppDialogs.logShown(loginCRMActivity, string2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                PagarMeCardHolder pagarMeCardHolder = (PagarMeCardHolder) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pagarMeCardHolder, "this$0");
                // Forwards the click to the holder's onCardClick callback when one is set; without
                // one the click does nothing.
                kotlin.jvm.functions.Function1<PagarMeCard, kotlin.Unit> onCardClick = pagarMeCardHolder.onCardClick;
                if (onCardClick != null) {
                    onCardClick.invoke(null);
                }
                return;
            case 5:
                ProductsActivity productsActivity = (ProductsActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productsActivity, "this$0");
                // Opens store selection only while the activity is not finishing; the dialog gets
                // its own DialogBuilder on the same activity.
                if (productsActivity.isFinishing()) {
                    return;
                }
                new StoreSelectionDialog(productsActivity, new DialogBuilder(productsActivity)).show();
                return;
            case 6:
                StoreSelectionDialog storeSelectionDialog = (StoreSelectionDialog) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storeSelectionDialog, "this$0");
                // Reloads the configured store. The store id comes from AppConfig, whose config
                // must be non-null or checkNotNull throws, and a non-cancelable loading dialog
                // covers the request.
                StoreConfig config = AppConfig.Companion.getInstance().config;
                kotlin.jvm.internal.Intrinsics.checkNotNull(config);
                int storeId = config.storeId;
                // The dialog's context must be an Activity, because it is cast below to check
                // isFinishing.
                Context dialogContext = storeSelectionDialog.context;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogContext, "context");
                LoadingDialog loadingDialog = new LoadingDialog(dialogContext, null, 1);
                // Stored in the shared AppDialogs.currentDialog slot before it is shown. It is
                // shown only if the activity is not finishing, but the request below is sent
                // either way.
                AppDialogs.currentDialog = loadingDialog;
                loadingDialog.setCancelable(false);
                if (!((Activity) dialogContext).isFinishing()) {
                    LoadingDialog currentDialog = AppDialogs.currentDialog;
                    if (currentDialog != null) {
                        currentDialog.show();
                    }
                }
                // The response goes to a StoreSelectionCallback bound to this dialog.
                ApiClient.ReminderServiceLocator.getService().loadStore(storeId, new StoreSelectionCallback(storeSelectionDialog));
                return;
            case 7:
                // Codes 7 and 13 behave the same: they only dismiss a DismissibleDialog target.
                DismissibleDialog dismissibleDialog = (DismissibleDialog) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dismissibleDialog, "this$0");
                dismissibleDialog.dismiss();
                return;
            case 8:
                AppUpdateDialog appUpdateDialog = (AppUpdateDialog) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appUpdateDialog, "this$0");
                // Closing the update prompt either ends the app's task or only hides the dialog,
                // depending on the update config; the context must be an Activity when
                // getShouldCloseApp() is true.
                if (appUpdateDialog.config.getShouldCloseApp()) {
                    ((Activity) appUpdateDialog.context).finishAndRemoveTask();
                    return;
                } else {
                    appUpdateDialog.dismiss();
                    return;
                }
            case 9:
                ActionSheet actionSheet = (ActionSheet) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionSheet, "this$0");
                // Passes the sheet itself to onConfirm, so the callback decides whether and when
                // to close it; this branch never dismisses the sheet.
                actionSheet.onConfirm.invoke(actionSheet);
                return;
            case 10:
                CvvSheet cvvSheet = (CvvSheet) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cvvSheet, "this$0");
                // Goes back from the CVV step to choosing a payment type group. It reuses the CVV
                // sheet's groups, fragment manager and callback, so the new sheet reports to the
                // same place, then closes the CVV sheet.
                new PaymentTypeGroupSheet(cvvSheet.paymentTypeGroups, cvvSheet.fragmentManager, cvvSheet.callback).show(cvvSheet.fragmentManager, "PAYMENT TYPES BOTTOM SHEET");
                cvvSheet.dismiss();
                return;
            case 11:
                CardPaymentSheet cardPaymentSheet = (CardPaymentSheet) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardPaymentSheet, "this$0");
                // Picks the next step of card payment: with no card it opens the card form, and
                // with a card it opens installments when there are any, or else the CVV step. The
                // sheet dismisses itself on both paths.
                if (cardPaymentSheet.card == null) {
                    new AddressFormFragment(cardPaymentSheet.paymentType.getInstallmentList(), cardPaymentSheet.callback, cardPaymentSheet.group, cardPaymentSheet.paymentType).show(cardPaymentSheet.fragmentManager, "CARD CHOOSE BOTTOM SHEET");
                } else {
                    List installments = cardPaymentSheet.paymentType.getInstallmentList();
                    // A null installment list counts as empty, so e.g. null or [] goes to the CVV
                    // sheet, while a list of three entries goes to the installments sheet.
                    if (installments == null ? false : !installments.isEmpty()) {
                        new InstallmentsSheet(cardPaymentSheet.paymentType.getInstallmentList(), cardPaymentSheet.group, cardPaymentSheet.paymentType, cardPaymentSheet.callback, new InstallmentSelectionCallback(cardPaymentSheet)).show(cardPaymentSheet.fragmentManager, "INSTALLMENTS BOTTOM SHEET");
                    } else {
                        new CvvSheet(cardPaymentSheet.fragmentManager, cardPaymentSheet.card, cardPaymentSheet.paymentTypeGroups, cardPaymentSheet.group, cardPaymentSheet.paymentType, cardPaymentSheet.callback, null, 64).show(cardPaymentSheet.fragmentManager, "CVV BOTTOM SHEET");
                    }
                    // The chosen card is saved on the order only on the card path, after the next
                    // sheet is shown; with no card the order's stored card is left as it was.
                    CurrentOrder.Companion.getInstance().setPagarMeCard(cardPaymentSheet.card);
                }
                cardPaymentSheet.dismiss();
                return;
            case 12:
                OperatingTimeSheet operatingTimeSheet = (OperatingTimeSheet) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operatingTimeSheet, "this$0");
                // Reports the selected time and closes the sheet. When onSelected is set,
                // selectedTime must already be non-null, or checkNotNull throws before the sheet
                // can dismiss.
                kotlin.jvm.functions.Function1<OperatingTime, kotlin.Unit> onSelected = operatingTimeSheet.onSelected;
                if (onSelected != null) {
                    OperatingTime operatingTime = operatingTimeSheet.selectedTime;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(operatingTime);
                    onSelected.invoke(operatingTime);
                }
                // Dismisses even when no listener is set.
                operatingTimeSheet.dismiss();
                return;
            case 13:
                DismissibleDialog closableDialog = (DismissibleDialog) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closableDialog, "this$0");
                closableDialog.dismiss();
                return;
            case 14:
                PhoneInputSheet phoneInputSheet = (PhoneInputSheet) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneInputSheet, "this$0");
                PhoneInputBinding phoneInputBinding = phoneInputSheet.binding;
                if (phoneInputBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Validation is by length only: raw text shorter than 11 characters is rejected,
                // so 1199999999 (10) goes to onError while 11999999999 (11) is passed on; any
                // character in the field counts toward the length.
                if (phoneInputBinding.phoneEditText.getText().toString().length() < 11) {
                    kotlin.jvm.functions.Function1<String, kotlin.Unit> onError = phoneInputSheet.onError;
                    if (onError != null) {
                        onError.invoke("Por favor, digite um telefone válido");
                    }
                } else {
                    kotlin.jvm.functions.Function1<String, kotlin.Unit> onPhone = phoneInputSheet.onPhone;
                    if (onPhone != null) {
                        PhoneInputBinding phoneInputBinding2 = phoneInputSheet.binding;
                        if (phoneInputBinding2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        onPhone.invoke(phoneInputBinding2.phoneEditText.getText().toString());
                    }
                }
                // The sheet closes after both outcomes, so an invalid number is reported only
                // through onError and the sheet does not stay open.
                phoneInputSheet.dismiss();
                return;
            case 15:
                MoneyFormSheet moneyFormSheet = (MoneyFormSheet) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moneyFormSheet, "this$0");
                // Confirms a cash payment. Payment type and group are written to CurrentOrder
                // first, then the cash amount, and only then is onConfirm told, so the callback
                // already sees the updated order.
                CurrentOrder.Companion companion3 = CurrentOrder.Companion;
                companion3.getInstance().setPaymentType(moneyFormSheet.paymentType);
                companion3.getInstance().setPaymentTypeGroup(moneyFormSheet.group);
                MoneyFormBinding moneyFormBinding = moneyFormSheet.binding;
                if (moneyFormBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A checked cashCheckbox stores 0.0; otherwise the typed amount is parsed with
                // DigitsUtil.parseMoney and stored as the cash value.
                boolean isChecked = moneyFormBinding.cashCheckbox.isChecked();
                CurrentOrder order = companion3.getInstance();
                double cash = 0.0d;
                if (!isChecked) {
                    MoneyFormBinding moneyFormBinding2 = moneyFormSheet.binding;
                    if (moneyFormBinding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    cash = DigitsUtil.parseMoney(moneyFormBinding2.amountEditText.getText().toString());
                }
                order.setCash(cash);
                kotlin.jvm.functions.Function2<PaymentTypeGroup, PaymentType, kotlin.Unit> onConfirm = moneyFormSheet.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke(moneyFormSheet.group, moneyFormSheet.paymentType);
                }
                moneyFormSheet.dismiss();
                return;
            case 16:
                PixPaymentBottomSheet pixPaymentBottomSheet = (PixPaymentBottomSheet) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pixPaymentBottomSheet, "this$0");
                // Copies the sheet's code and confirms with a long toast (length 1 is
                // Toast.LENGTH_LONG); requireContext throws if the sheet is no longer attached.
                pixPaymentBottomSheet.copyToClipboard(pixPaymentBottomSheet.code);
                Toast.makeText(pixPaymentBottomSheet.requireContext(), "Código copiado para a área de transferência", 1).show();
                return;
            case 17:
                TermsFragment termsFragment = (TermsFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(termsFragment, "this$0");
                termsFragment.dismiss();
                return;
            default:
                // Every code not listed above, including negative values and values above 17,
                // lands here and moves the products pager one page forward, e.g. from page 2 to 3;
                // a null binding throws instead.
                ProductsPagerSheet productsPagerSheet = (ProductsPagerSheet) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productsPagerSheet, "this$0");
                PagerBinding pagerBinding = productsPagerSheet.binding;
                if (pagerBinding != null) {
                    ViewPager2 viewPager2 = (ViewPager2) pagerBinding.pager;
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
