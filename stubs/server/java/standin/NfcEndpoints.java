package standin;

/**
 * Part of the server stand-in (see StandInServer): the NFC endpoints: phone vendors and models.
 */
final class NfcEndpoints {

    private NfcEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
