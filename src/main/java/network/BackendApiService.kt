/*
 * Implements ApiService over HTTP. Each method builds a path under the brand config's baseUrl, may
 * add a JSON body, and maps the answer into its callback's arguments. Every request goes through
 * send, which passes the built request to RequestSender and reports the response, its body text
 * and an error. call adds Gson on top of send: it serializes the body, parses the answer, and
 * drops the body when there is an error. get is call without a body. The parse and field
 * extensions pull typed values out of the answer and yield null for anything missing, so callbacks
 * receive nulls whenever a request fails. createOrder and updateOrder call send directly because
 * they need the body of a refused request.
 */
package network

import app.AppConfig
import app.network.DigitsUtil
import app.network.RequestSender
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
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Response
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import helpers.GsonProvider
import nd.PageInfo
import java.util.Date

/**
 * The ApiService that asks the app backend at the settings' baseUrl over HTTP, in JSON.
 */
class BackendApiService : ApiService {

    /** Sends a JSON body to the backend; onDone gets the response, its body text and the error. */
    private fun send(method: Method, path: String, json: String?, onDone: (Response, String, String?) -> Unit) {
        // The path may already carry a query string, so it is appended to baseUrl unchanged. The
        // base URL is read from AppConfig on each request rather than kept in this object.
        val url = AppConfig.getInstance().brandConfig.baseUrl + path
        // bodyOf and errorOf both work from the same response, so onDone always receives the body
        // text, possibly empty, next to the error. call checks that text for emptiness before
        // parsing it.
        RequestSender.exchange(DigitsUtil.request(url, method, json)) { _, response, result ->
            onDone(response, RequestSender.bodyOf(response), RequestSender.errorOf(response, result))
        }
    }

    /** Sends a request to the backend; onDone gets the answer's JSON, or null and the error. */
    private fun call(method: Method, path: String, body: Any?, onDone: (JsonElement?, String?) -> Unit) =
        send(method, path, body?.let { GsonProvider.gson().toJson(it) }) { _, text, error ->
            onDone(if (error == null && text.isNotEmpty()) JsonParser.parseString(text) else null, error)
        }

    /**
     * A GET sends no body; the parsed answer, or null, and the error go straight to onDone.
     */
    private fun get(path: String, onDone: (JsonElement?, String?) -> Unit) = call(Method.GET, path, null, onDone)

    /**
     * The function is inline with a reified T so that the anonymous TypeToken captures the full
     * type, such as List<Category>. Gson then builds Category elements instead of generic maps. A
     * null element or JSON null returns null without calling Gson.
     */
    private inline fun <reified T> JsonElement?.parse(): T? =
        if (this == null || isJsonNull) null else GsonProvider.gson().fromJson(this, object : TypeToken<T>() {}.type)

    /**
     * Returns null unless the element is a JSON object. An array answer, a failed request (a null
     * element) and an absent key all give null, and parse passes that null on to the callback.
     */
    private fun JsonElement?.field(name: String): JsonElement? = (this as? JsonObject)?.get(name)

    /** The backend's own message of a refusal ({"error": text}), else the request's error. */
    private fun JsonElement?.refusal(error: String): String = field("error")?.takeIf { it.isJsonPrimitive }?.asString ?: error

    /**
     * Produces comma-separated ids for query strings: [3, 8] becomes "3,8" and an empty array
     * becomes an empty string.
     */
    private fun IntArray.joined() = joinToString(",")

    /**
     * The OperatingTime object itself is serialized by Gson as the PUT body. The answer is ignored
     * and only the error reaches the callback.
     */
    override fun changeOrderTime(orderId: Int, time: OperatingTime, callback: (String?) -> Unit) =
        call(Method.PUT, "/orders/$orderId/time", time) { _, error -> callback(error) }

    /**
     * The callback gets true exactly when the request had no error. Both the answer body and the
     * error text are dropped, so a caller cannot show why a cancellation was refused.
     */
    override fun cancelOrder(orderId: Int, reason: String, phone: String, callback: (Boolean) -> Unit) =
        call(Method.POST, "/orders/$orderId/cancel", mapOf("reason" to reason, "phone" to phone)) { _, error ->
            callback(error == null)
        }

    /**
     * phone and notify go into the query as written. The whole answer is parsed into the profile,
     * which is null when the body is empty or the request fails.
     */
    override fun inviteUser(phone: String, notify: Boolean, callback: (UserProfile?, String?) -> Unit) =
        get("/users?phone=$phone&notify=$notify") { json, error -> callback(json.parse(), error) }

    /**
     * The invitee's phone is the POST body. endListSharing deletes this same invites collection as
     * a whole.
     */
    override fun sendInvite(listId: Int, phone: String, callback: (String?) -> Unit) =
        call(Method.POST, "/lists/$listId/invites", mapOf("phone" to phone)) { _, error -> callback(error) }

    /**
     * The whole answer body is parsed as the review form. It is null on failure, and also on an
     * empty answer with no error.
     */
    override fun getCustomReview(marketId: String, callback: (CustomReview?, String?) -> Unit) =
        get("/markets/$marketId/custom_review") { json, error -> callback(json.parse(), error) }

    /**
     * The six address fields are sent as one POST body. Nothing from the answer is read; only the
     * error is reported.
     */
    override fun saveAddress(
        street: String,
        number: String,
        neighborhoodId: Int,
        postalCode: String,
        marketId: String,
        deliveryMethodId: Int,
        callback: (String?) -> Unit
    ) {
        // The map keys are the backend's field names. Note that the postal code goes out as cep.
        val address = mapOf(
            "street" to street, "number" to number, "neighborhood_id" to neighborhoodId,
            "cep" to postalCode, "market_id" to marketId, "delivery_method_id" to deliveryMethodId
        )
        call(Method.POST, "/addresses", address) { _, error -> callback(error) }
    }

    /**
     * Query parameters are sent only for the filters that are given. The answer is an object whose
     * two fields are parsed separately.
     */
    override fun getOperatingDays(
        deliveryMethodId: Int?,
        date: String?,
        days: Int?,
        marketId: String,
        callback: (List<OperatingDay>?, Date?, String?) -> Unit
    ) {
        // listOfNotNull drops the absent filters. For example, deliveryMethodId 2, date null and
        // days 7 give delivery_method_id=2&days=7. With all three null the query is empty and the
        // URL ends in a bare '?'.
        val query = listOfNotNull(
            deliveryMethodId?.let { "delivery_method_id=$it" }, date?.let { "date=$it" }, days?.let { "days=$it" }
        ).joinToString("&")
        get("/markets/$marketId/operating_days?$query") { json, error ->
            callback(json.field("operating_days").parse(), json.field("next_time").parse(), error)
        }
    }

    /**
     * The categories are parsed from the whole answer. This is a separate request from getHome,
     * whose answer holds categories in its own field.
     */
    override fun getCategoriesMobile(marketId: String, callback: (List<Category>?, String?) -> Unit) =
        get("/markets/$marketId/categories") { json, error -> callback(json.parse(), error) }

    /**
     * This uses the same path as getMarkets but parses the answer into full Market objects instead
     * of SimplifiedMarket.
     */
    override fun loadStore(storeId: Int, callback: (List<Market>?, String?) -> Unit) =
        get("/brands/$storeId/markets") { json, error -> callback(json.parse(), error) }

    /**
     * Gson writes both IntArrays as JSON number arrays in the POST body. The answer is parsed into
     * mixes.
     */
    override fun sendImpulseRecommendations(
        marketId: String,
        productIds: IntArray,
        adIds: IntArray,
        callback: (List<Mix>?, String?) -> Unit
    ) = call(Method.POST, "/markets/$marketId/recommendations", mapOf("product_ids" to productIds, "ad_ids" to adIds)) { json, error ->
        callback(json.parse(), error)
    }

    /**
     * emails goes out as a single string, in whatever form the caller joined the addresses.
     */
    override fun sendProductList(listId: Int, phone: String, emails: String, callback: (String?) -> Unit) =
        call(Method.POST, "/lists/$listId/emails", mapOf("phone" to phone, "emails" to emails)) { _, error -> callback(error) }

    /**
     * A listId of 0 is sent to /lists/0, the case the interface describes as creating a list.
     * Every other id addresses an existing list.
     */
    override fun addProductToList(
        marketId: String,
        listId: Int,
        name: String,
        phone: String,
        items: List<Any?>,
        clientName: String?,
        sync: Boolean,
        callback: ((String?) -> Unit)?
    ) {
        // Every argument except the callback goes into one body. The items are serialized as
        // given, so each {product_id, amount} map becomes a JSON object with those keys.
        val list = mapOf(
            "market_id" to marketId, "name" to name, "phone" to phone, "items" to items,
            "client_name" to clientName, "sync" to sync
        )
        // The callback is optional. With none, the result of the PUT is not reported anywhere.
        call(Method.PUT, "/lists/$listId", list) { _, error -> callback?.invoke(error) }
    }

    /**
     * This delegates with no client name and no callback, so the outcome of the PUT is never seen
     * by the caller.
     */
    override fun updateList(marketId: String, listId: Int, name: String, phone: String, items: List<Any?>, sync: Boolean) =
        addProductToList(marketId, listId, name, phone, items, null, sync, null)

    /**
     * Only the status text is sent in the body; the order id and capture id address the capture in
     * the path.
     */
    override fun updateCaptureStatus(status: String, orderId: Int, captureId: Int, callback: (String?) -> Unit) =
        call(Method.PUT, "/orders/$orderId/captures/$captureId", mapOf("status" to status)) { _, error -> callback(error) }

    /**
     * The market id is a query parameter and the answer body is the whole card list.
     */
    override fun fetchStoneCards(userId: Int, marketId: String, callback: (List<PagarMeCard>?, String?) -> Unit) =
        get("/users/$userId/stone_cards?market_id=$marketId") { json, error -> callback(json.parse(), error) }

    /**
     * The flipbook id is in the path while the market id goes in the query.
     */
    override fun getFlipbook(marketId: String, flipbookId: Int, callback: (Flipbook?, String?) -> Unit) =
        get("/flipbooks/$flipbookId?market_id=$marketId") { json, error -> callback(json.parse(), error) }

    /**
     * A null marketId or screen is sent as an empty parameter value rather than left out. For
     * example, a null marketId with screen "home" gives market_id=&screen=home.
     */
    override fun getAppNotices(marketId: String?, brandId: Int, screen: String?, callback: (AppNotice?, String?) -> Unit) =
        get("/brands/$brandId/notice?market_id=${marketId ?: ""}&screen=${screen ?: ""}") { json, error ->
            callback(json.parse(), error)
        }

    /**
     * Each field is parsed on its own, so an absent weekday or period_days gives null for that
     * argument only. A failed request gives null for all three.
     */
    override fun loadReminder(listId: Int, callback: (Int?, Int?, String?, String?) -> Unit) =
        get("/lists/$listId/reminder") { json, error ->
            callback(json.field("weekday").parse(), json.field("period_days").parse(), json.field("notification_time").parse(), error)
        }

    /**
     * weekday and periodDays go into the map even when null, and GsonProvider's Gson decides
     * whether null values are written out.
     */
    override fun saveReminder(listId: Int, weekday: Int?, periodDays: Int?, time: String, callback: (String?) -> Unit) =
        call(Method.PUT, "/lists/$listId/reminder", mapOf("weekday" to weekday, "period_days" to periodDays, "notification_time" to time)) { _, error ->
            callback(error)
        }

    /**
     * The callback's first three parameters are non-null. Missing fields or a failed request
     * therefore fall back to an empty list, false and an empty string. Only the error argument
     * distinguishes a failed load from an empty, unshared list.
     */
    override fun getListItems(listId: Int, callback: (List<ProductListItem>, Boolean, String, String?) -> Unit) =
        get("/lists/$listId/items") { json, error ->
            callback(
                json.field("items").parse() ?: emptyList(),
                json.field("is_shared").parse() ?: false,
                json.field("updated_at").parse() ?: "",
                error
            )
        }

    /**
     * All ids go into a single query parameter, joined by joined().
     */
    override fun getProducts(marketId: String, productIds: IntArray, callback: (List<Product>?, String?) -> Unit) =
        get("/markets/$marketId/products?ids=${productIds.joined()}") { json, error -> callback(json.parse(), error) }

    /**
     * The barcode is placed in the path as given.
     */
    override fun getProductByBarcode(marketId: String, barcode: String, callback: (Product?, String?) -> Unit) =
        get("/markets/$marketId/products/barcode/$barcode") { json, error -> callback(json.parse(), error) }

    override fun getBrand(brandId: Int, callback: (Brand?, String?) -> Unit) =
        get("/brands/$brandId") { json, error -> callback(json.parse(), error) }

    /**
     * Both exclusion arrays are concatenated into one exclude parameter, sponsored ids first. For
     * example, [4, 9] and [9, 12] give exclude=4,9,9,12, with duplicates kept. The title and the
     * products are separate fields of the answer.
     */
    override fun getRelatedProducts(
        productId: Int,
        sponsoredIds: IntArray,
        recommendedIds: IntArray,
        marketId: String,
        callback: (String?, List<Product>?, String?) -> Unit
    ) = get("/markets/$marketId/products/$productId/related?exclude=${(sponsoredIds + recommendedIds).joined()}") { json, error ->
        callback(json.field("title").parse(), json.field("products").parse(), error)
    }

    /**
     * A failure or empty answer gives an empty list because the callback's list is non-null. Only
     * the error tells a failure apart from a customer with no lists.
     */
    override fun getLists(marketId: String, phone: String, callback: (List<ProductList>, String?) -> Unit) =
        get("/lists?market_id=$marketId&phone=$phone") { json, error -> callback(json.parse() ?: emptyList(), error) }

    /**
     * The brand's CRM resource is parsed whole into the response type.
     */
    override fun getBrandCrm(brandId: Int, callback: (BrandCRMResponse?, String?) -> Unit) =
        get("/brands/$brandId/crm") { json, error -> callback(json.parse(), error) }

    /**
     * This reads the same path as loadStore but parses the answer into the lighter
     * SimplifiedMarket.
     */
    override fun getMarkets(brandId: Int, callback: (List<SimplifiedMarket>?, String?) -> Unit) =
        get("/brands/$brandId/markets") { json, error -> callback(json.parse(), error) }

    /**
     * This is the getMarkets path with pickup=true added, which narrows the markets to those
     * offering pickup.
     */
    override fun getPickupMarkets(brandId: Int, callback: (List<SimplifiedMarket>?, String?) -> Unit) =
        get("/brands/$brandId/markets?pickup=true") { json, error -> callback(json.parse(), error) }

    /**
     * Banners and categories are two fields of one answer, and either can be null on its own when
     * its field is absent.
     */
    override fun getHome(marketId: String, callback: (List<Banner>?, List<Category>?, String?) -> Unit) =
        get("/markets/$marketId/home") { json, error ->
            callback(json.field("banners").parse(), json.field("categories").parse(), error)
        }

    /**
     * The whole answer body is the coupon list.
     */
    override fun getCoupons(marketId: String, callback: (List<Coupon>?, String?) -> Unit) =
        get("/markets/$marketId/coupons") { json, error -> callback(json.parse(), error) }

    override fun getMarketAppInfos(marketId: String, callback: (List<MarketAppInfo>?, String?) -> Unit) =
        get("/markets/$marketId/app_infos") { json, error -> callback(json.parse(), error) }

    /**
     * The list of flipbooks comes from the market's path, whereas getFlipbook reads a single
     * flipbook under /flipbooks.
     */
    override fun getFlipbooks(marketId: String, callback: (List<Flipbook>?, String?) -> Unit) =
        get("/markets/$marketId/flipbooks") { json, error -> callback(json.parse(), error) }

    override fun getPaymentTypes(marketId: String, callback: (List<PaymentType>?, String?) -> Unit) =
        get("/markets/$marketId/payment_types") { json, error -> callback(json.parse(), error) }

    override fun getDeliveryMethods(marketId: String, callback: (List<DeliveryMethod>?, String?) -> Unit) =
        get("/markets/$marketId/delivery_methods") { json, error -> callback(json.parse(), error) }

    /**
     * The campaign is looked up by user id alone, with no market.
     */
    override fun getFriendCampaign(userId: Int, callback: (FriendCampaignInfo?, String?) -> Unit) =
        get("/users/$userId/friend_campaign") { json, error -> callback(json.parse(), error) }

    /**
     * The whole profile is the PUT body. A profile without an id is sent to /users/0, the create
     * case, and the answer is parsed back into a profile.
     */
    override fun saveProfile(profile: UserProfile, callback: (UserProfile?, String?) -> Unit) =
        call(Method.PUT, "/users/${profile.id ?: 0}", profile) { json, error -> callback(json.parse(), error) }

    override fun getListUsers(listId: Int, callback: (List<String>?, String?) -> Unit) =
        get("/lists/$listId/users") { json, error -> callback(json.parse(), error) }

    /**
     * Only the items come back, not the whole order that getOrder returns.
     */
    override fun getOrderItems(orderId: Int, callback: (List<OrderItem>?, String?) -> Unit) =
        get("/orders/$orderId/items") { json, error -> callback(json.parse(), error) }

    /**
     * The phone selects the orders in the query. The list keeps the order in which the backend
     * sends it.
     */
    override fun getOrders(phone: String, callback: (List<Order>?, String?) -> Unit) =
        get("/orders?phone=$phone") { json, error -> callback(json.parse(), error) }

    override fun getOrder(orderId: Int, callback: (Order?, String?) -> Unit) =
        get("/orders/$orderId") { json, error -> callback(json.parse(), error) }

    override fun getOrderStatus(orderId: Int, callback: (OrderShowResponse?, String?) -> Unit) =
        get("/orders/$orderId/status") { json, error -> callback(json.parse(), error) }

    /**
     * The pending capture is read from a fixed sub-path, and an empty answer gives null as for no
     * request.
     */
    override fun getPendingCapture(orderId: Int, callback: (CaptureUpResponse?, String?) -> Unit) =
        get("/orders/$orderId/captures/pending") { json, error -> callback(json.parse(), error) }

    override fun getChat(orderId: Int, callback: (List<ChatMessage>?, String?) -> Unit) =
        get("/orders/$orderId/chat") { json, error -> callback(json.parse(), error) }

    /**
     * The text is the POST body, on the same path that getChat reads.
     */
    override fun sendChatMessage(orderId: Int, text: String, callback: (ChatMessage?, String?) -> Unit) =
        call(Method.POST, "/orders/$orderId/chat", mapOf("text" to text)) { json, error -> callback(json.parse(), error) }

    /**
     * The second argument is the answer's status field read as a string; a failed request gives
     * null there.
     */
    override fun checkPendingReview(orderId: Int, callback: (AntifraudStatus?, String?, String?) -> Unit) =
        get("/orders/$orderId/review") { json, error -> callback(null, json.field("status").parse(), error) }

    /**
     * The answers map becomes a nested JSON object beside the customer id and market id.
     */
    override fun sendReview(orderId: Int, customerId: Int, marketId: String, answers: Map<String, String>, callback: (String?) -> Unit) =
        call(Method.POST, "/orders/$orderId/review", mapOf("customer_id" to customerId, "market_id" to marketId, "answers" to answers)) { _, error ->
            callback(error)
        }

    override fun getReviews(marketId: String, callback: (List<Review>?, String?) -> Unit) =
        get("/markets/$marketId/reviews") { json, error -> callback(json.parse(), error) }

    /**
     * Bags and missing-item choices are two fields of one answer, each null when absent.
     */
    override fun getCheckoutOptions(marketId: String, callback: (List<CustomBag>?, List<MissingItemOption>?, String?) -> Unit) =
        get("/markets/$marketId/checkout_options") { json, error ->
            callback(json.field("custom_bags").parse(), json.field("missing_items_options").parse(), error)
        }

    /**
     * Neighborhoods need no market or brand, so the path has no id.
     */
    override fun getNeighborhoods(callback: (List<Neighborhood>?, String?) -> Unit) =
        get("/neighborhoods") { json, error -> callback(json.parse(), error) }

    /**
     * Each group arrives with its payment types nested inside it, parsed in one pass.
     */
    override fun getPaymentTypeGroups(marketId: String, callback: (List<PaymentTypeGroup>?, String?) -> Unit) =
        get("/markets/$marketId/payment_type_groups") { json, error -> callback(json.parse(), error) }

    /**
     * This uses send rather than call because call drops the body on error and hides the status
     * code, and a refusal needs both. The JSONObject is sent as its own toString text, bypassing
     * Gson.
     */
    override fun createOrder(marketId: String, phone: String, order: JSONObject, callback: (OrderResponse?, String?, Int?, List<String>?) -> Unit) =
        send(Method.POST, "/markets/$marketId/orders?phone=$phone", order.toString()) { response, text, error ->
            val json = if (text.isNotEmpty()) JsonParser.parseString(text) else null
            // On success the body is parsed into an OrderResponse and the three refusal arguments
            // are null.
            if (error == null) {
                // An empty success body gives a null OrderResponse with no error, so callers must
                // not take a null response to mean failure.
                callback(json.parse(), null, null, null)
            } else {
                // A refusal carries its message and, for a changed cart, the errors of the items.
                val message = json.refusal(error)
                // Only positive codes are passed on; a status of zero or less becomes null. A
                // changed cart, for example, reports 406 here.
                val status = response.statusCode.takeIf { it > 0 }
                // The errors field is parsed as a list of strings, and a refusal body without it
                // gives null.
                callback(null, message, status, json.field("errors").parse())
            }
        }

    /**
     * Like createOrder, this reads the body of a refusal, but it reports neither the status nor
     * the item errors.
     */
    override fun updateOrder(marketId: String, orderId: Int, phone: String, order: JSONObject, callback: (OrderResponse?, String?) -> Unit) =
        send(Method.PUT, "/markets/$marketId/orders/$orderId?phone=$phone", order.toString()) { _, text, error ->
            val json = if (text.isNotEmpty()) JsonParser.parseString(text) else null
            // A string {"error": ...} in the refusal body replaces the request's own error text;
            // any other body keeps that text.
            if (error == null) callback(json.parse(), null)
            else callback(null, json.refusal(error))
        }

    /**
     * The payment map is the POST body as given, and only the error is reported.
     */
    override fun payOrder(orderId: Int, payment: Map<String, Any?>, callback: (String?) -> Unit) =
        call(Method.POST, "/payments/$orderId", payment) { _, error -> callback(error) }

    /**
     * paid is read as a boolean. A failed request or an answer without paid gives null, so null
     * means unknown, not unpaid.
     */
    override fun getPaymentStatus(orderId: Int, callback: (Boolean?, String?) -> Unit) =
        get("/payments/$orderId") { json, error -> callback(json.field("paid")?.asBoolean, error) }

    /**
     * A DELETE with no body; only the error is reported.
     */
    override fun deleteList(listId: Int, callback: (String?) -> Unit) =
        call(Method.DELETE, "/lists/$listId", null) { _, error -> callback(error) }

    /**
     * This deletes the invites collection that sendInvite posts to.
     */
    override fun endListSharing(listId: Int, callback: (String?) -> Unit) =
        call(Method.DELETE, "/lists/$listId/invites", null) { _, error -> callback(error) }

    /**
     * The words are URL-encoded as UTF-8, so spaces and accented letters survive the query. For
     * example, "rice 5kg" becomes q=rice+5kg.
     */
    override fun searchProducts(marketId: String, words: String, callback: (List<Product>?, String?) -> Unit) =
        get("/markets/$marketId/search?q=${java.net.URLEncoder.encode(words, "UTF-8")}") { json, error -> callback(json.parse(), error) }

    /**
     * The text is the POST body, addressed by market id and product id in the path.
     */
    override fun sendProductFeedback(marketId: String, productId: Int, text: String, callback: (String?) -> Unit) =
        call(Method.POST, "/markets/$marketId/products/$productId/feedback", mapOf("text" to text)) { _, error -> callback(error) }

    /**
     * The brand id comes from AppConfig, not from an argument. The cpf, page and first_load values
     * go into the query as written. offers, mixes and page_info are parsed separately, each null
     * when absent.
     */
    override fun fetchOffers(cpf: String?, firstLoad: Boolean, page: Int, callback: (List<OfferCRM>?, List<Mix>?, PageInfo?, String?) -> Unit) =
        get("/club/offers?brand_id=${AppConfig.getInstance().brandConfig.brandId}&cpf=$cpf&page=$page&first_load=$firstLoad") { json, error ->
            callback(json.field("offers").parse(), json.field("mixes").parse(), json.field("page_info").parse(), error)
        }
}
