package standin;

/**
 * Part of the server stand-in (see StandInServer): the apply and find endpoints: card applications, regions, branches, merchants, logos.
 */
final class QueryEndpoints {

    private QueryEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
