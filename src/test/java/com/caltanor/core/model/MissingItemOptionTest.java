/*
 * Parses missing-item options from a JSON array into a list that is compared element by element
 * through equals. Also checks that a Neighborhood read through the shared Gson prints as its name.
 */
package com.caltanor.core.model;

import static org.junit.Assert.assertEquals;

import helpers.GsonProvider;
import java.util.Arrays;
import org.json.JSONArray;
import org.junit.Test;

public class MissingItemOptionTest {
    @Test
    public void parsesOptionsAndShowsNeighborhoodByName() throws Exception {
        JSONArray json = new JSONArray("[{\"id\":1,\"description\":\"Entrar em contato\"},"
                + "{\"id\":2,\"description\":\"Substituir por similar\"}]");

        assertEquals(Arrays.asList(new MissingItemOption(1, "Entrar em contato"),
                new MissingItemOption(2, "Substituir por similar")), MissingItemOption.Companion.parse(json));
        // toString gives the name alone, so the id plays no part in the displayed text.
        assertEquals("Centro", GsonProvider.gson().fromJson("{\"id\":3,\"name\":\"Centro\"}", Neighborhood.class).toString());
    }
}
