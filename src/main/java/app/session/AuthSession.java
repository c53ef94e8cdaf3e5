package app.session;

import crm.ClubOffersService;

/**
 * Who is signed in: the customer's CPF sent with orders and the club login name. OffersService is
 * the club offers client the session's screens load offers with.
 */
public final class AuthSession {
    public static final AuthSession INSTANCE = new AuthSession();

    public static final ClubOffersService OffersService = ClubOffersService.INSTANCE;

    /** The CPF the order is placed under (the "cpf" of the order request). */
    public static String cpf;

    /** The club user name after an automatic club login. */
    public static String currentLogin;

    private AuthSession() {
    }
}
