/*
 * Holds who is signed in as static fields shared across the process; OffersService is fetched from
 * ApiClient once, when the class is first used.
 */
package app.session;

import api.ApiClient;
import network.ApiService;

/**
 * Who is signed in: the customer's CPF sent with orders and the club login name. OffersService is
 * the backend service the club screens load their offers with.
 */
public final class AuthSession {
    public static final AuthSession INSTANCE = new AuthSession();

    public static final ApiService OffersService = ApiClient.service();

    /** The CPF the order is placed under (the "cpf" of the order request). */
    public static String cpf;

    /** The club user name after an automatic club login. */
    public static String currentLogin;

    private AuthSession() {
    }
}
