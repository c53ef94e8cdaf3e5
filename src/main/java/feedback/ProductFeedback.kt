/*
 * Posts a comment with the current market and the product's id, then shows a toast built on the
 * app context.
 */
package feedback

import api.ApiClient
import application.App
import app.session.ActivityRouter
import caltanor.fgl.com.queiroz.R
import com.caltanor.core.products.model.Product
import utils.AppUtils

/**
 * Sends a customer's comment about a product to the market it is sold by, and tells how that went.
 */
class ProductFeedback {

    fun submit(text: String, product: Product) {
        ApiClient.service().sendProductFeedback(ActivityRouter.currentMarketId(), product.id, text) { error ->
            val context = App.app.appContext
            // A null error means success and shows the string resource. Any other error shows a
            // fixed message with the error appended.
            val message = if (error == null) {
                context.getString(R.string.product_feedback_sent)
            } else {
                "Ocorreram erros ao enviar seu comentário ($error)"
            }
            AppUtils.showToast(context, message)
        }
    }

    /**
     * One shared instance is created with the companion, and getInstance always returns it.
     */
    companion object {
        private val instance = ProductFeedback()

        fun getInstance(): ProductFeedback = instance
    }
}
