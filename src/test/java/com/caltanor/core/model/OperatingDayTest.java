/*
 * Parses operating days from JSON and formats them as one line per day. The default time zone is
 * pinned inside the test and put back afterwards.
 */
package com.caltanor.core.model;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;

public class OperatingDayTest {
    /**
     * Captured when the test instance is built, so the zone changed inside a test can be restored;
     * otherwise later tests in the same JVM would run in the altered zone.
     */
    private final TimeZone savedZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    private static String slot(String start, String end) {
        return "{\"start_time\":\"2024-05-01T" + start + ":00.000-03:00\",\"end_time\":\"2024-05-01T" + end
                + ":00.000-03:00\",\"schedule_until\":\"2024-05-01T07:00:00.000-03:00\",\"enabled\":true}";
    }

    @Test
    public void showsAtMostThreeSlotsPerDay() throws Exception {
        // Set to the same offset as the slot strings, so the formatted clock times match the hours
        // written in the JSON.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:00"));
        JSONArray json = new JSONArray("[{\"header\":\"Hoje\",\"options\":[" + slot("08:00", "10:00") + ","
                + slot("10:00", "12:00") + "," + slot("14:00", "16:00") + "," + slot("16:00", "18:00") + "]},"
                + "{\"header\":\"Amanhã\",\"options\":[]}]");

        String text = OperatingDay.Companion.format(OperatingDay.Companion.parse(json));

        // Four slots go in but only the first three come out. Each day line ends with two spaces
        // and a newline, and a day with no options still prints its header.
        assertEquals("Hoje - 08:00 às 10:00 , 10:00 às 12:00 , 14:00 às 16:00  \nAmanhã -  \n", text);
        // An empty array formats to an empty string.
        assertEquals("", OperatingDay.Companion.format(OperatingDay.Companion.parse(new JSONArray())));
    }
}
