package standin;

/**
 * Part of the server stand-in (see StandInServer): the account endpoints: SMS codes, tokens, registration, passwords, phone change, real-name binding.
 */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
