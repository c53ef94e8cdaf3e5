/*
 * Runs with the error text of a reschedule request, where null means success, and both the order
 * update and the handler's true depend on that null.
 */
package viewmodels

import com.caltanor.core.model.OperatingTime
import dialogs.AppDialogs

/**
 * Result of moving an order's delivery to another time: closes the loading dialog, takes the new
 * window into the model's order and tells the handler whether it worked.
 */
class RescheduleCallback(
    private val model: OrderDetailModel,
    private val time: OperatingTime,
    private val handler: (Boolean) -> Unit
) : (String?) -> Unit {
    override fun invoke(error: String?) {
        // The dialog is closed first, on failure too, so it does not stay up after an answer.
        AppDialogs.loadingDialog?.takeIf { it.isShowing }?.dismiss()
        if (error == null) {
            // With no order loaded yet, the copy is skipped and order stays null.
            model.order = model.order?.copy(deliverStartTime = time.startTime, deliverEndTime = time.endTime)
        }
        handler(error == null)
    }
}
