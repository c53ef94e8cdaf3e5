/*
 * Four stateless objects serve as Fuel response handlers, each a function of request, response and
 * result. Each returns Unit without reading any of its arguments. Because they are objects, every
 * request shares one instance of each.
 */
package callbacks

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response

/**
 * The replies to the click and view reports of a recommended or sponsored product, sent when it is
 * opened from the product screen. Only sending them matters, so the replies are dropped.
 */
object RecommendationTrackingCallback : (Request, Response, Any?) -> Unit {
    override fun invoke(request: Request, response: Response, result: Any?) = Unit
}

/**
 * Ignores its arguments, the same as the tracking callback above.
 */
object RecommendationViewCallback : (Request, Response, Any?) -> Unit {
    override fun invoke(request: Request, response: Response, result: Any?) = Unit
}

object SponsoredTrackingCallback : (Request, Response, Any?) -> Unit {
    override fun invoke(request: Request, response: Response, result: Any?) = Unit
}

object SponsoredViewCallback : (Request, Response, Any?) -> Unit {
    override fun invoke(request: Request, response: Response, result: Any?) = Unit
}
