/* Stand-in for the app's own servers (not part of the app): starts the HTTP stand-in (ApiServer) and the IM stand-in (ImServer) on 127.0.0.1, sharing one State. */
package standin;

import java.io.IOException;

/**
 * In-process use (tests): {@code StandIn s = new StandIn().start();} then run the app with the
 * system property {@code wheretogo.server = s.baseUrl()} and {@code wheretogo.im.port = s.imPort()}
 * (read by AppConfig), and {@code s.stop()} at the end.
 * <p>
 * Command line: {@code java -cp <classes> standin.StandIn [httpPort [imPort]]} (0 or nothing picks
 * a free port) prints the base URL and the IM port, then serves until killed, logging each request
 * and every SMS code it issues.
 */
public class StandIn {

    public final State state = new State();
    public final ApiServer api = new ApiServer(state);
    public final ImServer im = new ImServer(state);
    /** The bug tracker and its sign-in, on a port of their own. */
    public final TrackerApi tracker = new TrackerApi(state.tracker);

    /** Each group of jobs adds its endpoints and IQ handlers from a file of its own, installed here. */
    public StandIn() {
        HomeApi.install(this);
        ShopApi.install(this);
        PayApi.install(this);
        ShareApi.install(this);
        AccountApi.install(this);
        WebApi.install(this);
        RoomApi.install(this);
        SideGamesApi.install(this);
        AnchorApi.install(this);
        RoomExtrasApi.install(this);
        AnalyticsApi.install(this);
    }

    public StandIn start() throws IOException {
        return start(0, 0);
    }

    public StandIn start(int httpPort, int imPort) throws IOException {
        im.start(imPort);
        api.imPort = im.port();
        api.start(httpPort);
        tracker.start(0);
        return this;
    }

    public void stop() {
        api.stop();
        im.stop();
        tracker.stop();
    }

    public int port() {
        return api.port();
    }

    public int imPort() {
        return im.port();
    }

    /** e.g. http://127.0.0.1:40123/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The SMS code last issued for the phone, or null. */
    public String lastCode(String phone) {
        return state.lastCode(phone);
    }

    public StandIn verbose(boolean on) {
        api.verbose = on;
        im.verbose = on;
        tracker.verbose = on;
        return this;
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int imPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        StandIn s = new StandIn().verbose(true).start(httpPort, imPort);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("standin API " + s.baseUrl());
        System.out.println("standin IM 127.0.0.1:" + s.imPort());
        System.out.println("-Dwheretogo.server=" + s.baseUrl() + " -Dwheretogo.im.port=" + s.imPort() + " -Dwheretogo.douyin=" + s.baseUrl()
                + " -Dwheretogo.upload=" + s.baseUrl() + "qiniu/upload");
        System.out.println("-Dbugtags.tracker=" + s.tracker.origin() + " -Dbugtags.sso.public=" + s.tracker.origin()
                + " -Dbugtags.sso.project=" + s.tracker.origin());
        System.out.flush();
        Thread.currentThread().join();
    }
}
