package crm;

import com.caltanor.core.model.crm.OfferCRM;
import com.caltanor.core.products.model.Mix;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.AppConfig;
import app.network.DigitsUtil;
import app.network.RequestSender;
import helpers.GsonProvider;
import kotlin.jvm.functions.Function4;
import nd.PageInfo;

/**
 * The club's offers for a customer, one page at a time, as the app backend gathers them from the
 * brand's CRM provider.
 */
public final class ClubOffersService {
    public static final ClubOffersService INSTANCE = new ClubOffersService();

    private ClubOffersService() {
    }

    /**
     * Loads a page of offers; the callback gets the offers, the club-priced products (as mixes),
     * the page info and the error text (null on success).
     */
    public final void fetchOffers(String cpf, boolean firstLoad, int page,
                                  Function4<? super List<OfferCRM>, ? super List<Mix>, ? super PageInfo, ? super String, ?> callback) {
        AppConfig config = AppConfig.Companion.getInstance();
        String url = config.brandConfig.baseUrl + "/club/offers?brand_id=" + config.brandConfig.brandId
                + "&cpf=" + cpf + "&page=" + page + "&first_load=" + firstLoad;
        RequestSender.exchange(DigitsUtil.request(url), (request, response, result) -> {
            String error = RequestSender.errorOf(response, result);
            if (error != null) {
                return callback.invoke(null, null, null, error);
            }
            JsonObject json = JsonParser.parseString(RequestSender.bodyOf(response)).getAsJsonObject();
            return callback.invoke(parse(json.get("offers"), new TypeToken<List<OfferCRM>>() {}.getType()),
                    parse(json.get("mixes"), new TypeToken<List<Mix>>() {}.getType()),
                    parse(json.get("page_info"), PageInfo.class), null);
        });
    }

    private static <T> T parse(JsonElement json, Type type) {
        return json == null || json.isJsonNull() ? null : GsonProvider.gson().fromJson(json, type);
    }
}
