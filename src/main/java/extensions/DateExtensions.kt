package extensions

import utils.DateFormatter
import java.util.Date

/**
 * The time of day as "HH:mm" in the device's time zone, e.g. 08:30.
 */
fun Date.formatTime(): String = DateFormatter.formatTime(this)
