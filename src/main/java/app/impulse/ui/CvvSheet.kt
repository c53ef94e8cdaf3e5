/*
 * Asks for a saved card's security code. Once the code has 3 or 4 characters, it stores the code,
 * payment type and group in CurrentOrder, calls back and closes. The extra constructor takes a
 * mask in which bit 64 drops the installment argument: mask 64 passes null, and mask 0 keeps the
 * installment given. The change-payment button hands this sheet to ClickActionListener kind 10.
 */
package app.impulse.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.callbacks.ClickActionListener
import caltanor.fgl.com.queiroz.R
import com.caltanor.core.model.PagarMeCard
import com.caltanor.core.model.PaymentType
import com.caltanor.core.model.PaymentTypeGroup
import com.caltanor.core.singletons.CurrentOrder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks a saved card's security code, the last step of a card payment; installment is the split
 * chosen before, if any. The other button goes back to the payment type groups.
 */
class CvvSheet @JvmOverloads constructor(
    @JvmField val fragmentManager: FragmentManager,
    @JvmField val card: PagarMeCard?,
    @JvmField val paymentTypeGroups: List<PaymentTypeGroup>?,
    @JvmField val group: PaymentTypeGroup?,
    @JvmField val paymentType: PaymentType,
    @JvmField val callback: ((PaymentTypeGroup?, PaymentType) -> Unit)?,
    @JvmField val installment: PaymentType.Installment? = null
) : BottomSheetDialogFragment() {

    /** The form Java callers use, with the Kotlin defaults mask they pass. */
    constructor(
        fragmentManager: FragmentManager,
        card: PagarMeCard?,
        paymentTypeGroups: List<PaymentTypeGroup>?,
        group: PaymentTypeGroup?,
        paymentType: PaymentType,
        callback: ((PaymentTypeGroup?, PaymentType) -> Unit)?,
        installment: PaymentType.Installment?,
        mask: Int
    ) : this(fragmentManager, card, paymentTypeGroups, group, paymentType, callback, if (mask and 64 != 0) null else installment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.cvv_sheet, container, false)
        // A null card shows the card_digits string with empty digits instead of failing.
        root.findViewById<TextView>(R.id.cardText)!!.text = getString(R.string.card_digits, card?.lastFourDigits ?: "")
        val cvvEditText = root.findViewById<EditText>(R.id.cvvEditText)!!
        root.findViewById<View>(R.id.confirmCvvButton)!!.setOnClickListener {
            val cvv = cvvEditText.text.toString()
            // Only the length is checked here. "123" and "1234" pass, while "12" puts the error on
            // the field and keeps the sheet open.
            if (cvv.length !in 3..4) {
                cvvEditText.error = getString(R.string.invalid_cvv)
                return@setOnClickListener
            }
            val order = CurrentOrder.instance()
            // The order is filled before the callback runs, so the callback already sees the code,
            // type and group set, and dismiss comes last.
            order.setPagarMeCardCvv(cvv)
            order.setPaymentType(paymentType)
            order.setPaymentTypeGroup(group)
            // The callback may be null; the order is still updated and the sheet still closes.
            callback?.invoke(group, paymentType)
            dismiss()
        }
        root.findViewById<View>(R.id.changePaymentButton)!!.setOnClickListener(ClickActionListener(this, 10))
        return root
    }
}
