/*
 * Each unit carries its length in days, with a month counted as 30, and toString gives the
 * spinner's label.
 */
package reminders

/**
 * The unit of a list reminder's period. The spinner shows the constants in this order, by their
 * labels.
 */
enum class PeriodType(@JvmField val days: Int, private val label: String) {
    DAY(1, "Dias"),
    WEEK(7, "Semanas"),
    MONTH(30, "Meses");

    override fun toString(): String = label
}
