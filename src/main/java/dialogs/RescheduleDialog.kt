/*
 * Fetches the operating days of the order's market when the dialog is created, then hides the
 * loading view. The days show as a horizontal row above a vertical list of time slots. The first
 * day starts selected, and choosing a day swaps the slot list's data in place.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.adapters.OperatingDayAdapter
import app.adapters.OperatingTimeAdapter
import caltanor.fgl.com.queiroz.R
import com.caltanor.core.model.OperatingTime
import com.caltanor.core.orders.model.Order
import utils.AppUtils

/**
 * Lets the customer pick another delivery time for an order: the market's next days, then the
 * time slots of the chosen day. Picking a slot closes the dialog and hands the slot on.
 */
class RescheduleDialog(
    private val activity: Activity,
    private val order: Order,
    private val onTimeChosen: (OperatingTime) -> Unit
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reschedule_dialog)
        val daysList = findViewById<RecyclerView>(R.id.daysRecyclerView)!!
        val timesList = findViewById<RecyclerView>(R.id.timesRecyclerView)!!
        daysList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        timesList.layoutManager = LinearLayoutManager(context)
        // Sends only the market id, as a string, with the other three arguments null.
        ApiClient.service().getOperatingDays(null, null, null, order.marketId.toString()) { days, _, error ->
            findViewById<View>(R.id.loadingView)!!.visibility = View.GONE
            // A null or empty result, whether from an error or a market without days, shows the
            // error text or else the fallback string, and closes with no choice made.
            if (days.isNullOrEmpty()) {
                AppUtils.showToast(activity, error ?: activity.getString(R.string.reschedule_no_times))
                dismiss()
                return@getOperatingDays
            }
            val times = OperatingTimeAdapter(days[0].operatingTimes, null) { time ->
                dismiss()
                onTimeChosen(time)
            }
            timesList.adapter = times
            daysList.adapter = OperatingDayAdapter(days, days[0]) { day, _ ->
                (daysList.adapter as OperatingDayAdapter).selectedDay = day
                daysList.adapter?.notifyDataSetChanged()
                times.times = day.operatingTimes
                times.notifyDataSetChanged()
            }
        }
    }
}
