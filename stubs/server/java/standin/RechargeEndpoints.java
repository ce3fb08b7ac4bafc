package standin;

/**
 * Part of the server stand-in (see StandInServer): the recharge endpoints: orders, MACs for card loads, refunds.
 */
final class RechargeEndpoints {

    private RechargeEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
