package extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The time of day as "HH:mm" in the device's time zone, e.g. 08:30.
 */
fun Date.formatTime(): String = SimpleDateFormat("HH:mm", Locale("pt", "BR")).format(this)
