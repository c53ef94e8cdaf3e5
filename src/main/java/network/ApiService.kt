/*
 * Declares every request the app makes to its backend as a callback call: each method takes its
 * request arguments and a trailing callback, returns nothing, and hands its result only to that
 * callback. When a result has several parts, such as a list with a flag or a page with its info,
 * the parts arrive as separate callback arguments rather than in a wrapper type. BackendApiService
 * is the implementation shown. It turns each call into one HTTP request and parses the JSON answer
 * into the callback's types. DefaultImpls expands left-out arguments for addProductToList only and
 * forwards to the same interface method, so an implementation never sees the mask.
 */
package network

import com.caltanor.core.api.responses.BrandCRMResponse
import com.caltanor.core.api.responses.CaptureUpResponse
import com.caltanor.core.chat.model.ChatMessage
import com.caltanor.core.enums.AntifraudStatus
import com.caltanor.core.model.Review
import com.caltanor.core.orders.model.Order
import com.caltanor.core.model.AppNotice
import com.caltanor.core.model.CustomBag
import com.caltanor.core.model.MissingItemOption
import com.caltanor.core.model.Neighborhood
import com.caltanor.core.model.PaymentTypeGroup
import com.caltanor.core.api.responses.OrderResponse
import org.json.JSONObject
import com.caltanor.core.model.Coupon
import com.caltanor.core.model.DeliveryMethod
import com.caltanor.core.model.FriendCampaignInfo
import com.caltanor.core.model.MarketAppInfo
import com.caltanor.core.model.PaymentType
import com.caltanor.core.model.SimplifiedMarket
import com.caltanor.core.model.Flipbook
import com.caltanor.core.model.Market
import com.caltanor.core.model.OperatingDay
import com.caltanor.core.model.OperatingTime
import com.caltanor.core.model.OrderShowResponse
import com.caltanor.core.model.PagarMeCard
import com.caltanor.core.model.ProductList
import com.caltanor.core.model.ProductListItem
import com.caltanor.core.model.UserProfile
import com.caltanor.core.model.brand.Brand
import com.caltanor.core.model.crm.OfferCRM
import com.caltanor.core.model.customreviews.CustomReview
import com.caltanor.core.orders.model.Banner
import com.caltanor.core.orders.model.OrderItem
import com.caltanor.core.products.model.Category
import com.caltanor.core.products.model.Mix
import com.caltanor.core.products.model.Product
import nd.PageInfo
import java.util.Date

/**
 * The app backend's requests. Every callback runs on the main thread; its last argument is the
 * error text (the HTTP status or the failure message), null on success.
 *
 * Java callers pass left-out arguments as DefaultImpls.m$default(service, args..., mask, null),
 * a bit of mask set for each argument left out; DefaultImpls below takes those calls. (The
 * methods Kotlin generates for default values are synthetic, which javac does not see.)
 */
interface ApiService {

    /** Moves an order's delivery to another time slot. */
    fun changeOrderTime(orderId: Int, time: OperatingTime, callback: (String?) -> Unit)

    /** Asks the market to cancel an order; the callback gets whether it was accepted. */
    fun cancelOrder(orderId: Int, reason: String, phone: String, callback: (Boolean) -> Unit)

    /** Looks up the customer with that phone number, to invite them to a list. */
    fun inviteUser(phone: String, notify: Boolean, callback: (UserProfile?, String?) -> Unit)

    /** Shares a list with the customer of that phone number. */
    fun sendInvite(listId: Int, phone: String, callback: (String?) -> Unit)

    /** The market's order review form. */
    fun getCustomReview(marketId: String, callback: (CustomReview?, String?) -> Unit)

    /** Saves the delivery address for the market and delivery method. */
    fun saveAddress(
        street: String,
        number: String,
        neighborhoodId: Int,
        postalCode: String,
        marketId: String,
        deliveryMethodId: Int,
        callback: (String?) -> Unit
    )

    /** The market's next operating days and the first time still open. */
    fun getOperatingDays(
        deliveryMethodId: Int?,
        date: String?,
        days: Int?,
        marketId: String,
        callback: (List<OperatingDay>?, Date?, String?) -> Unit
    )

    /** The market's product categories. */
    fun getCategoriesMobile(marketId: String, callback: (List<Category>?, String?) -> Unit)

    /** The markets of a store (brand), to choose one from. */
    fun loadStore(storeId: Int, callback: (List<Market>?, String?) -> Unit)

    /** Reports the recommended products shown at checkout and gets them as mixes. */
    fun sendImpulseRecommendations(
        marketId: String,
        productIds: IntArray,
        adIds: IntArray,
        callback: (List<Mix>?, String?) -> Unit
    )

    /** E-mails a list to the given addresses. */
    fun sendProductList(listId: Int, phone: String, emails: String, callback: (String?) -> Unit)

    /**
     * Adds items ({product_id, amount} maps) to a list, creating the list when listId is 0; with
     * sync the items replace the list's instead.
     */
    fun addProductToList(
        marketId: String,
        listId: Int,
        name: String,
        phone: String,
        items: List<Any?>,
        clientName: String?,
        sync: Boolean,
        callback: ((String?) -> Unit)?
    )

    /** Saves a list's items (with sync, replacing the stored ones), without a callback. */
    fun updateList(marketId: String, listId: Int, name: String, phone: String, items: List<Any?>, sync: Boolean)

    /** Answers ("accepted" or "denied") the market's request to charge an order more. */
    fun updateCaptureStatus(status: String, orderId: Int, captureId: Int, callback: (String?) -> Unit)

    /** The customer's saved Stone cards. */
    fun fetchStoneCards(userId: Int, marketId: String, callback: (List<PagarMeCard>?, String?) -> Unit)

    /**
     * One flipbook of a market, by its id. BackendApiService requests /flipbooks/{flipbookId} with
     * the market as the market_id query parameter and parses the whole answer body into a
     * Flipbook. A failed request gives a null flipbook. So does an empty body, but then the error
     * is null too. A caller therefore has to handle a null flipbook even when no error is
     * reported.
     */
    fun getFlipbook(marketId: String, flipbookId: Int, callback: (Flipbook?, String?) -> Unit)

    /** The notice to show the customer now, if any. */
    fun getAppNotices(marketId: String?, brandId: Int, screen: String?, callback: (AppNotice?, String?) -> Unit)

    /** A list's reminder: weekday, or every periodDays days, at a time ("HH:mm"). */
    fun loadReminder(listId: Int, callback: (Int?, Int?, String?, String?) -> Unit)

    /**
     * Sets a list's reminder and is the write side of loadReminder. Either weekday or periodDays
     * may be null, and time uses the same "HH:mm" text that loadReminder hands back.
     * BackendApiService sends all three fields, under weekday, period_days and notification_time,
     * in one PUT to /lists/{listId}/reminder, which is the path loadReminder reads. A later
     * loadReminder therefore reads back these same fields. The callback only gets the error, which
     * is null on success.
     */
    fun saveReminder(listId: Int, weekday: Int?, periodDays: Int?, time: String, callback: (String?) -> Unit)

    /** A list's items, whether it is shared and when it was last changed. */
    fun getListItems(listId: Int, callback: (List<ProductListItem>, Boolean, String, String?) -> Unit)

    /**
     * Several products of a market, fetched in one request. BackendApiService joins the ids with
     * commas into the ids query parameter, so [12, 40] asks for ids=12,40 and an empty array sends
     * a bare ids=. The list is parsed from the whole answer body. Nothing here checks that its
     * order or its length matches productIds, so callers should match products by id, not by
     * position.
     */
    fun getProducts(marketId: String, productIds: IntArray, callback: (List<Product>?, String?) -> Unit)

    /**
     * One product of a market, found by its barcode. BackendApiService puts the barcode as a path
     * segment of /markets/{marketId}/products/barcode/{barcode} and parses the body into a single
     * Product. The product is null when the request fails or the body is empty, so a code with no
     * match and a failed request both reach the callback as null. Only the error argument tells
     * them apart.
     */
    fun getProductByBarcode(marketId: String, barcode: String, callback: (Product?, String?) -> Unit)

    /**
     * The brand with that id. BackendApiService requests /brands/{brandId} and parses the whole
     * body into a Brand. getBrandCrm, getMarkets and getPickupMarkets read sub-paths of that same
     * brand resource, so each of them is a separate request rather than part of this one.
     */
    fun getBrand(brandId: Int, callback: (Brand?, String?) -> Unit)

    /** Products related to one, leaving out those already recommended; with a section title. */
    fun getRelatedProducts(
        productId: Int,
        sponsoredIds: IntArray,
        recommendedIds: IntArray,
        marketId: String,
        callback: (String?, List<Product>?, String?) -> Unit
    )

    /** The lists of the customer with that phone number (their own and those shared with them). */
    fun getLists(marketId: String, phone: String, callback: (List<ProductList>, String?) -> Unit)

    // The requests of the screens whose result callbacks are in app/callbacks.

    /** The brand's loyalty club (BrandCrmHandler). */
    fun getBrandCrm(brandId: Int, callback: (BrandCRMResponse?, String?) -> Unit)

    /** The brand's markets (MarketsLoadHandler). */
    fun getMarkets(brandId: Int, callback: (List<SimplifiedMarket>?, String?) -> Unit)

    /** The brand's markets where orders can be picked up (PickupMarketsHandler). */
    fun getPickupMarkets(brandId: Int, callback: (List<SimplifiedMarket>?, String?) -> Unit)

    /** The store home: banners and categories with their mixes. */
    fun getHome(marketId: String, callback: (List<Banner>?, List<Category>?, String?) -> Unit)

    /** The market's coupons (CouponsLoadedCallback, PromotionsResultHandler). */
    fun getCoupons(marketId: String, callback: (List<Coupon>?, String?) -> Unit)

    /** The texts the market publishes (HelpTabsLoader, DriveThruReminderCallback). */
    fun getMarketAppInfos(marketId: String, callback: (List<MarketAppInfo>?, String?) -> Unit)

    /** The market's flipbooks (FlipbooksLoadCallback). */
    fun getFlipbooks(marketId: String, callback: (List<Flipbook>?, String?) -> Unit)

    /** The market's payment types (PaymentTypesCallback, PaymentTypesHandler). */
    fun getPaymentTypes(marketId: String, callback: (List<PaymentType>?, String?) -> Unit)

    /** The market's delivery methods. */
    fun getDeliveryMethods(marketId: String, callback: (List<DeliveryMethod>?, String?) -> Unit)

    /** The customer's refer-a-friend campaign (FriendCampaignHandler, FriendCampaignUpdateAction). */
    fun getFriendCampaign(userId: Int, callback: (FriendCampaignInfo?, String?) -> Unit)

    /** Saves the customer's profile, creating the customer when it has no id (ProfileSaveCallback). */
    fun saveProfile(profile: UserProfile, callback: (UserProfile?, String?) -> Unit)

    /** The names of the customers a list is shared with (ShareListUsersCallback). */
    fun getListUsers(listId: Int, callback: (List<String>?, String?) -> Unit)

    /** An order's items (OrderItemsUpdater). */
    fun getOrderItems(orderId: Int, callback: (List<OrderItem>?, String?) -> Unit)

    // The orders, chat and review screens.

    /** The orders placed with that phone number, newest first. */
    fun getOrders(phone: String, callback: (List<Order>?, String?) -> Unit)

    /**
     * One order by its id, of the same Order type that getOrders returns in a list.
     * BackendApiService requests /orders/{orderId}. getOrderItems, getOrderStatus,
     * getPendingCapture and getChat read narrower parts of that order through sub-paths. A screen
     * that needs only the items or the payment state can use those instead of fetching the whole
     * order.
     */
    fun getOrder(orderId: Int, callback: (Order?, String?) -> Unit)

    /** An order's number, payment state ("waiting" until paid), payment type and Pix charge (the home's Pix panel). */
    fun getOrderStatus(orderId: Int, callback: (OrderShowResponse?, String?) -> Unit)

    /** The market's pending request to charge an order more, or null when there is none. */
    fun getPendingCapture(orderId: Int, callback: (CaptureUpResponse?, String?) -> Unit)

    /** An order's chat with the market, oldest message first. */
    fun getChat(orderId: Int, callback: (List<ChatMessage>?, String?) -> Unit)

    /**
     * Posts one message to an order's chat and hands back the message as the backend stored it.
     * BackendApiService sends {"text": text} to the same /orders/{orderId}/chat path that getChat
     * reads, and it parses the answer into a ChatMessage. The caller can therefore add that
     * message to the list getChat gave instead of reloading it. A failure gives a null message
     * with the error.
     */
    fun sendChatMessage(orderId: Int, text: String, callback: (ChatMessage?, String?) -> Unit)

    /** Whether an order waits for its review: the second argument is "done" when it does. */
    fun checkPendingReview(orderId: Int, callback: (AntifraudStatus?, String?, String?) -> Unit)

    /** Rates an order: the answers of the market's review form, by question. */
    fun sendReview(orderId: Int, customerId: Int, marketId: String, answers: Map<String, String>, callback: (String?) -> Unit)

    /** The comments customers left in their reviews of a market. */
    fun getReviews(marketId: String, callback: (List<Review>?, String?) -> Unit)

    // The checkout screens.

    /** The bags the market packs orders in and the choices for a missing item. */
    fun getCheckoutOptions(marketId: String, callback: (List<CustomBag>?, List<MissingItemOption>?, String?) -> Unit)

    /** The neighborhoods of the city, to choose the delivery address's from. */
    fun getNeighborhoods(callback: (List<Neighborhood>?, String?) -> Unit)

    /** The market's payment type groups, each with its payment types. */
    fun getPaymentTypeGroups(marketId: String, callback: (List<PaymentTypeGroup>?, String?) -> Unit)

    /**
     * Places the order (CurrentOrder.toJson()) of the customer with that phone. A refusal gives the backend's message, the HTTP
     * status (405: the checkout information is missing, 406: the cart changed) and the cart errors.
     */
    fun createOrder(marketId: String, phone: String, order: JSONObject, callback: (OrderResponse?, String?, Int?, List<String>?) -> Unit)

    /** Adds the products of the order document (CurrentOrder.toJson()) to the placed order being edited. */
    fun updateOrder(marketId: String, orderId: Int, phone: String, order: JSONObject, callback: (OrderResponse?, String?) -> Unit)

    /** Sends an order's online payment (card or PicPay) to the payment gateway. */
    fun payOrder(orderId: Int, payment: Map<String, Any?>, callback: (String?) -> Unit)

    /** Whether an order's payment went through. */
    fun getPaymentStatus(orderId: Int, callback: (Boolean?, String?) -> Unit)

    // Shopping lists and product feedback (the lists screen, the list menu, the product screen).

    /** Deletes a list. */
    fun deleteList(listId: Int, callback: (String?) -> Unit)

    /** Stops sharing a list: the customers it was shared with lose it. */
    fun endListSharing(listId: Int, callback: (String?) -> Unit)

    /** The market's products whose description has the words typed. */
    fun searchProducts(marketId: String, words: String, callback: (List<Product>?, String?) -> Unit)

    /** A customer's comment about a product. */
    fun sendProductFeedback(marketId: String, productId: Int, text: String, callback: (String?) -> Unit)

    /**
     * A page of the brand's club offers for the customer of that CPF, as the backend gathers them
     * from the club provider: the offers, the club-priced products (as mixes) and the page info.
     */
    fun fetchOffers(cpf: String?, firstLoad: Boolean, page: Int, callback: (List<OfferCRM>?, List<Mix>?, PageInfo?, String?) -> Unit)

    /** The calls Java makes with left-out arguments (see above). */
    object DefaultImpls {
        /** Bits 5-7 of mask leave out clientName (null), sync (false) and callback (none). */
        @JvmStatic
        @JvmName("addProductToList\$default")
        fun addProductToListDefault(
            service: ApiService,
            marketId: String,
            listId: Int,
            name: String,
            phone: String,
            items: List<Any?>,
            clientName: String?,
            sync: Boolean,
            callback: ((String?) -> Unit)?,
            mask: Int,
            marker: Any?
        ) = service.addProductToList(
            marketId, listId, name, phone, items,
            if (mask and 32 != 0) null else clientName,
            mask and 64 == 0 && sync,
            if (mask and 128 != 0) null else callback
        )
    }
}
