/*
 * Shows one shopping list fetched from the server, lets the user change item amounts, and sends
 * the list back when the screen is left. The server's items, sharing flag and update time arrive
 * in loadList, which runs on every onResume and fills the shared items list in place. The
 * companion refreshUi then redraws the header and the RecyclerView. Edits made through the
 * adapter's plus and minus callbacks change items directly, and saveList posts them to the server
 * from onBackPressed and onStop. addListToCart turns the same items into a product-to-amount map,
 * asks the server for those products and then opens CartActivity.
 */
package com.caltanor.core.activities

import app.adapters.MixedListAdapter
import analytics.ProductAnalytics
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import application.App
import base.BaseActivity
import cart.AddProductsCallback
import app.cart.CartManager as SettingsCompanion
import com.google.android.material.appbar.AppBarLayout
import databinding.ProductListDetailBinding
import com.google.gson.GsonBuilder
import com.caltanor.core.model.Market
import com.caltanor.core.model.ProductList
import com.caltanor.core.model.ProductListItem
import dates.DateFormatter
import dialogs.AppDialogs
import app.network.DigitsUtil
import listeners.ShareMenuListener
import caltanor.fgl.com.queiroz.R
import utils.AppUtils
import json.JsonUtils
import api.ApiClient
import app.session.ActivityRouter as CrmSessionHelper
import app.impulse.ui.LoadingDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProductListDetailActivity : BaseActivity() {

    @JvmField
    val preferences = App.ContextProvider.preferences()

    lateinit var binding: ProductListDetailBinding
    lateinit var receivedList: ProductList
    /**
     * The adapter keeps this exact list instance, so every change must be made in place rather
     * than by assigning a new list.
     */
    var items = ArrayList<ProductListItem>()

    var isSyncing = false

    /**
     * Set from the server on each load and read only by showMenu, where it decides whether the two
     * sharing entries appear.
     */
    var isShared: Boolean = false
    /**
     * Stays null until the first successful load.
     */
    var updatedAt:Date? = null

    companion object{
        const val NONE = 0

        /**
         * Takes the activity as a parameter because companion code has no instance of its own; it
         * fills the name and the formatted update date and time, then redraws every row from
         * items.
         */
        fun refreshUi(activity:ProductListDetailActivity){
            (activity.binding.g as TextView).text = activity.receivedList.name
            (activity.binding.e as TextView).text = "Atualizado em: ${activity.updatedAt?.let {DateFormatter.formatDate(it)}} às ${activity.updatedAt?.let {DateFormatter.formatTime(it)}}"
            (activity.binding.f as RecyclerView).adapter?.notifyDataSetChanged()
        }

    }

    // Cached market, restored from the saved preferences on first use
    private fun currentMarket(): Market? {
        // The market is cached in shared session state, so the preferences are parsed only while
        // that cache is empty.
        if (CrmSessionHelper.CrmSessionState.market == null) {
            try {
                val store = App.ContextProvider.preferences()
                // An empty stored value returns null without caching anything, so the next call
                // reads the preferences again.
                if (store.getString("CURRENT_MARKET_V7").isEmpty()) {
                    return null
                }
                val market = GsonBuilder().create().fromJson(store.getString("CURRENT_MARKET_V7"), Market::class.java)
                CrmSessionHelper.CrmSessionState.market = market
                return market
            } catch (e: Exception) {
                // On a JSON parse failure the cache stays null, and the return below then yields
                // null.
                CrmSessionHelper.CrmSessionState.market = null
            }
        }
        return CrmSessionHelper.CrmSessionState.market
    }

    @SuppressLint("SimpleDateFormat")
    fun loadList(){
        // A new dialog replaces whatever is in the shared AppDialogs slot, and the callback
        // dismisses the one it finds there.
        AppDialogs.loadingDialog = LoadingDialog(this)
        AppDialogs.loadingDialog?.setCancelable(false)
        if (!isFinishing) {
            AppDialogs.loadingDialog?.show()
        }
        ApiClient.ReminderServiceLocator.service().getListItems(
            receivedList.id){
                listItems, isPrivate, updatedAt, error ->
            if(AppDialogs.loadingDialog?.isShowing == true) {
                AppDialogs.loadingDialog?.dismiss()
            }

            if(error == null) {
                // Parses the server's ISO-style timestamp, including milliseconds and a zone
                // offset.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale("pt", "br"))
                this@ProductListDetailActivity.isShared = isPrivate
                this.updatedAt = dateFormat.parse(updatedAt)
                // Clearing and refilling in place keeps the adapter, which holds this same list,
                // in step with the new data.
                this@ProductListDetailActivity.items.clear()
                this.items.addAll(listItems)

                refreshUi(this)
            }else {
                // Cancels any toast still showing, so at most one app toast is visible at a time.
                AppUtils.currentToast?.cancel()
                AppUtils.currentToast = null
                val toast = Toast.makeText(this,
                    "Ocorreram erros ao consultar sua lista de compras (${error})", Toast.LENGTH_LONG)
                AppUtils.currentToast = toast
                toast.show()
            }
        }
    }

    fun saveList(){
        // Sends nothing while isSyncing is true.
        if(!isSyncing) {
            val market = currentMarket()
            val id = market?.id ?: ""
            val phone:String = preferences.getString("MAIN_PHONE_NUMBER")
            val formatedPhone = DigitsUtil.onlyDigits(phone)

            // Each item becomes a map; for example, items (7, 2) and (9, 1) give [{product_id=7,
            // amount=2}, {product_id=9, amount=1}].
            val itemsApi = arrayListOf<Any>()
            items.forEach {
                itemsApi.add(mapOf<String, Any?>("product_id" to it.productId, "amount" to it.amount))
            }

            // With no current market, an empty string is sent as the market id.
            ApiClient.ReminderServiceLocator.service().updateList(
                id, receivedList.id,
                receivedList.name, formatedPhone,
                itemsApi, sync = true)
        }
    }

    /**
     * A null anchor shows no menu.
     */
    fun showMenu(anchor: View?) {
        if(anchor != null) {
            val popup = PopupMenu(this, anchor)

            // The order values 0 to 4 fix the position of the added entries.
            popup.menu.add(
                R.id.group_lista,
                R.id.share_list,
                0,
                R.string.share_list)

            popup.menu.add(
                R.id.group_lista,
                R.id.rename_list,
                1,
                R.string.rename_list)

            popup.menu.add(
                R.id.group_lista,
                R.id.config_reminder,
                2,
                R.string.config_reminder)

            // The stop-sharing and view-users entries appear only for a list the server reported
            // as shared.
            if (isShared) {
                popup.menu.add(
                    R.id.group_lista,
                    R.id.encerrarShare,
                    3,
                    R.string.encerrarCompartilhar)

                popup.menu.add(
                    R.id.group_lista,
                    R.id.verUsers,
                    4,
                    R.string.verUsuarios)
            }

            // Entries from the product_detail menu resource are added after the ones built above.
            popup.menuInflater.inflate(
                R.menu.product_detail, popup.menu)

            popup.setOnMenuItemClickListener(ShareMenuListener(this, 9))

            popup.show()

        }
    }

    /**
     * Takes a View so it can serve as a click handler; the view itself is not used.
     */
    fun addListToCart(view: View){

        var productsQtds: Map<Int,Int>

        if(items.size > 0) {
            // toMap keeps the last amount for a repeated productId; for example, items (5, 2) and
            // (5, 3) give {5=3}.
            productsQtds = items.map {
                pair -> pair.productId to pair.amount
            }.toMap()

            AppDialogs.loadingDialog = LoadingDialog(this)
            AppDialogs.loadingDialog?.setCancelable(false)
            if (!isFinishing) {
                AppDialogs.loadingDialog?.show()
            }
            val hash = SettingsCompanion.getInstance()
            // Only the product ids go to the server, while AddProductsCallback receives the full
            // map so it can apply the amounts.
            ApiClient.ReminderServiceLocator.service().getProducts(
                currentMarket()?.id ?: "",
                productsQtds.keys.toIntArray(),
                AddProductsCallback(hash, {
                    if(AppDialogs.loadingDialog?.isShowing == true) {
                        AppDialogs.loadingDialog?.dismiss()
                    }

                    // Runs inside the callback, after the dialog is dismissed, so the cart opens
                    // only once the products have been fetched.
                    val irParaCarrinho = Intent(this, CartActivity::class.java)
                    startActivity(irParaCarrinho)
                }, productsQtds))

        }else {
            // An empty list gets a short toast, and no dialog is shown or request made.
            AppUtils.currentToast?.cancel()
            AppUtils.currentToast = null
            val toast = Toast.makeText(this, "lista vazia", Toast.LENGTH_SHORT)
            AppUtils.currentToast = toast
            toast.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.product_list_detail_activity, null, false)

        // Every view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val backButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.backInfoGerais)
            ?: missingView(R.id.backInfoGerais)
        val refreshButton = ViewBindings.findChildViewById<ImageView>(view, R.id.buttonRefreshLD)
            ?: missingView(R.id.buttonRefreshLD)
        val lastUpdatedAtTextView = ViewBindings.findChildViewById<TextView>(view, R.id.lastUpdatedAtTextView)
            ?: missingView(R.id.lastUpdatedAtTextView)
        val listItemsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.listItemsRecyclerView)
            ?: missingView(R.id.listItemsRecyclerView)
        val listNameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.list_name_text_view)
            ?: missingView(R.id.list_name_text_view)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        val toolbarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.toolbarLayout)
            ?: missingView(R.id.toolbarLayout)

        val root = view as RelativeLayout
        // The binding is built by hand from the views found above; the root must be a
        // RelativeLayout, or the cast throws.
        binding = ProductListDetailBinding(root, backButton, refreshButton, lastUpdatedAtTextView,
            listItemsRecyclerView, listNameTextView, toolbar, toolbarLayout, 3)
        setContentView(root)

        // A link that carries no ProductList under "list" has nothing to show here: it restarts
        // the app as a new link does (onNewIntent) and closes this screen.
        receivedList = intent.extras?.get("list") as? ProductList ?: return run { onNewIntent(intent); finish() }
        (binding.g as TextView).text = receivedList.name
        // The adapter receives items itself, so the callbacks below edit what it displays.
        val adapter = MixedListAdapter(items,
        {
            // indexOf finds the first element equal to the tapped item, and that element is
            // replaced by a copy with amount plus one.
            val index = items.indexOf(it)
            items[index] = it.copy(amount = it.amount + 1)
            (binding.f as RecyclerView).adapter?.notifyDataSetChanged()
        },
        {
            // Amount 1 removes the item, while amount 3 becomes 2; every change redraws all rows.
            if(it.amount <= 1) {
                items.remove(it)
            }
            else{
                val index = items.indexOf(it)
                items[index] = it.copy(amount = it.amount - 1)
            }

            (binding.f as RecyclerView).adapter?.notifyDataSetChanged()
        }, mixedFunction = 1)

        (binding.f as RecyclerView).layoutManager = LinearLayoutManager(this)
        (binding.f as RecyclerView).adapter = adapter

        // A link opened from outside restarts the app from the splash screen
        val intent = intent
        val applicationContext = applicationContext
        val action = intent.action
        val data = intent.data
        // Only a VIEW intent that carries a data Uri triggers the restart; a normal launch
        // continues on this screen.
        if ("android.intent.action.VIEW" == action && data != null) {
            JsonUtils.startActivity(
                applicationContext,
                SplashActivity::class.java,
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }
    }

    /**
     * Applies the same VIEW-link restart when a new intent reaches this running activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val intent2 = intent
        val applicationContext = applicationContext
        val action = intent2.action
        val data = intent2.data
        if ("android.intent.action.VIEW" == action && data != null) {
            JsonUtils.startActivity(
                applicationContext,
                SplashActivity::class.java,
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }
    }

    /**
     * Routes the toolbar back button through onBackPressed so the list is saved there as well.
     */
    fun back(view: View){
        onBackPressed()
    }

    /**
     * saveList runs before super, while the activity is still in the foreground.
     */
    override fun onBackPressed() {
        saveList()
        super.onBackPressed()
    }

    /**
     * Reloading on every resume replaces the local items with the server's copy; edits are sent
     * earlier, in onStop.
     */
    override fun onResume() {
        super.onResume()
        loadList()
        ProductAnalytics.logScreen(
            "tela_detalhes_da_lista_de_compras",
            this)
    }

    /**
     * Saving here covers exits that bypass onBackPressed, such as switching apps; after a back
     * press it runs a second time.
     */
    override fun onStop() {
        super.onStop()
        saveList()
    }
    /** Loads the list again, as after an invitation, so the screen shows its sharing too. */
    fun refreshUi() {
        loadList()
    }

    // refresh
    fun refresh(view: View){
        // Reloads from the server with the loading dialog, like a resume does.
        loadList()
    }
}
