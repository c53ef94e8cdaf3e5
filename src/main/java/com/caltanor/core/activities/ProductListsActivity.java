/*
 * Lists the customer's shopping lists for the current market, fetched with the stored phone
 * number. Each resume either asks for the number, if none is stored, or reloads; a confirmed
 * number leads to the same load. loadLists() replaces the whole list and shows the empty text only
 * after a successful load returns nothing. Deleting goes through a confirm dialog and then reloads
 * whether or not the delete succeeded, so the screen always ends with the server's lists.
 */
package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.ProductList;

import java.util.ArrayList;
import java.util.List;

import analytics.ProductAnalytics;
import api.ApiClient;
import app.adapters.ProductListAdapter;
import app.network.DigitsUtil;
import app.session.ActivityRouter;
import application.App;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import dialogs.AppDialogs;
import kotlin.Unit;
import utils.AppUtils;

/**
 * The customer's shopping lists, their own and those shared with them, fetched by the phone number
 * (asked for first when there is none). A tap opens a list; a long press or the delete button
 * offers to delete it.
 */
public final class ProductListsActivity extends BaseActivity {
    /**
     * The adapter's backing list; loadLists() replaces its contents all at once.
     */
    public final List<ProductList> lists = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView emptyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_lists_activity);
        recyclerView = findViewById(R.id.listsRecyclerView);
        emptyTextView = findViewById(R.id.emptyTextView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // ProductListAdapter hands a row tap to its second function and a long press (or the
        // delete button) to its first.
        recyclerView.setAdapter(new ProductListAdapter(lists,
                list -> {
                    confirmDelete(list);
                    return Unit.INSTANCE;
                },
                list -> {
                    openList(list);
                    return Unit.INSTANCE;
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen view is logged on every resume, not only when the screen is created.
        ProductAnalytics.logScreen("tela_listas_de_compras", this);
        // Without a stored number, nothing loads until onPhoneNumberConfirmed runs.
        if (App.preferences().getString("MAIN_PHONE_NUMBER").isEmpty()) {
            askPhoneNumber();
        } else {
            loadLists();
        }
    }

    @Override
    public void onPhoneNumberConfirmed(String phoneNumber) {
        loadLists();
    }

    public void loadLists() {
        // The stored number passes through DigitsUtil.onlyDigits before it is sent.
        String phone = DigitsUtil.onlyDigits(App.preferences().getString("MAIN_PHONE_NUMBER"));
        ApiClient.service().getLists(ActivityRouter.currentMarketId(), phone, (found, error) -> {
            // On error the previous lists and the empty text's visibility are left as they were.
            if (error != null) {
                AppUtils.showToast(this, "Ocorreram erros ao carregar suas listas.");
                return Unit.INSTANCE;
            }
            lists.clear();
            // With no error, the found list is taken to be non-null.
            lists.addAll(found);
            recyclerView.getAdapter().notifyDataSetChanged();
            // The empty text shows only when a successful load returns no lists.
            emptyTextView.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        });
    }

    public void openList(ProductList list) {
        Intent intent = new Intent(this, ProductListDetailActivity.class);
        // putExtra accepts the list only as a Serializable or Parcelable value, so the detail
        // screen reads it under the key "list".
        intent.putExtra("list", list);
        startActivity(intent);
    }

    public void confirmDelete(ProductList list) {
        AppDialogs.showConfirm(this, getString(R.string.delete_list), getString(R.string.delete_list_message, list.getName()), () -> {
            // The delete request is sent only after the dialog is confirmed.
            ApiClient.service().deleteList(list.getId(), error -> {
                if (error != null) {
                    AppUtils.showToast(this, "Ocorreram erros ao excluir sua lista (" + error + ")");
                }
                // The reload runs after both success and failure, so a list that was not deleted
                // stays visible.
                loadLists();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }


    public void back(View view) {
        onBackPressed();
    }
}
