/*
 * Takes the loaded flipbook list for the flipbooks screen, appends it to the activity's list and
 * caches it as JSON in preferences under FLIPBOOKS_JSON2. When the activity holds a positive
 * selectedId, it opens the visualization screen for the flipbook with that id. Last, the adapter
 * is told to redraw. An error message or a null list leaves the screen untouched.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.FlipbookVizualizationActivity;
import com.caltanor.core.activities.FlipbooksActivity;
import com.caltanor.core.model.Flipbook;

import java.util.Iterator;
import java.util.List;

import app.session.PreferenceStore;

public final class FlipbooksLoadCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final FlipbooksActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
            List result = (List)p1;
            String errorMessage = (String)p2;
            if(errorMessage == null && result != null) {
                // addAll appends to whatever the list already holds and does not replace it.
                this.activity.flipbooks.addAll(result);
                PreferenceStore preferences = this.activity.preferences;
                // Only the freshly received list is cached, not the combined activity list.
                String json = new com.google.gson.GsonBuilder().create().toJson(result);
                preferences.putString("FLIPBOOKS_JSON2", json);
                FlipbooksActivity flipbooksActivity = this.activity;
                try {
                    // Open the flipbook that was asked for, if any
                    if(flipbooksActivity.selectedId > 0) {
                        Intent intent = new Intent(flipbooksActivity, FlipbookVizualizationActivity.class);
                        Bundle bundle = new Bundle();
                        Iterator iterator = flipbooksActivity.flipbooks.iterator();
                        Object found;
                        // The search runs over the combined list, so the id can match an item from
                        // this load or an earlier one; found is null when no id matches, and then
                        // no screen opens.
                        do {
                            if(!iterator.hasNext()) {
                                found = null;
                                break;
                            }

                            found = iterator.next();
                        }
                        while(((Flipbook)found).getId() != flipbooksActivity.selectedId);

                        Flipbook flipbook = (Flipbook)found;
                        if(flipbook != null) {
                            bundle.putSerializable("chosen", flipbook);
                            intent.putExtras(bundle);
                            flipbooksActivity.startActivity(intent);
                        }
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                RecyclerView.Adapter adapter = this.activity.adapter;
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            return kotlin.Unit.INSTANCE;
    }

    public FlipbooksLoadCallback(FlipbooksActivity activity) {
            super(2);
            this.activity = activity;
    }
}
