package standin;

/**
 * Part of the server stand-in (see StandInServer): the card account endpoints: card accounts, provident fund, loss report, vehicle binding, trade records.
 */
final class CardEndpoints {

    private CardEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
