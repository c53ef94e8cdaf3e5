package com.caltanor.core.model

import androidx.annotation.Keep
import qb.c_2
import java.util.Date

/**
 * Only startTime and endTime feed the operating-days text; scheduleUntil and enabled do not.
 */
@Keep
data class OperatingTime(
    @c_2("start_time") val startTime: Date,
    @c_2("end_time") val endTime: Date,
    @c_2("schedule_until") val scheduleUntil: Date,
    val enabled: Boolean
)
