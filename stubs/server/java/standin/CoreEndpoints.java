package standin;

/**
 * Part of the server stand-in (see StandInServer): the home, notices, messages, user profile, settings and update endpoints, the APK file and the feedback page.
 */
final class CoreEndpoints {

    private CoreEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
