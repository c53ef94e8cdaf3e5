/*
 * Holds one mutable address shared for the whole process; every caller of getInstance edits the
 * same fields.
 */
package com.caltanor.core.singletons

/**
 * The address the customer is typing at checkout, shared by the address screens for the life of
 * the process.
 */
class ClientAddresss {
    var street: String? = null
    var number: String? = null
    /**
     * Stays 0 until it is set.
     */
    var neighborhoodId: Int = 0

    companion object {
        private val shared = ClientAddresss()

        fun getInstance(): ClientAddresss = shared
    }
}
