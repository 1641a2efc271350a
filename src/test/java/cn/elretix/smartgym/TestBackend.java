package cn.elretix.smartgym;

import static org.junit.Assert.assertTrue;

import cn.elretix.api.API;
import cn.elretix.api.utils.ChannelUtils;
import cn.elretix.api.utils.RetrofitUtil;
import cn.elretix.smartgym.utils.LoginUtils;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

import server.BackendServer;

/**
 * Test helper: the backend stand-in on a free loopback port, started once; call {@link #start()}
 * from a {@code @BeforeClass} so the app that Robolectric then creates points at it.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized void start() throws Exception {
        if (server == null) {
            server = new BackendServer("127.0.0.1", 0);
            server.start();
        }
        System.setProperty(ChannelUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.getListeningPort() + "/");
    }

    /**
     * The network goes down (false) or comes back (true) for the app's requests made after it; a
     * new start of the app has it back.
     */
    public static void network(boolean up) throws Exception {
        if (!up) {
            // a port nothing listens on: every connection is refused
            System.setProperty(ChannelUtils.SERVER_PROPERTY, "http://127.0.0.1:1/");
        }
        API.get().init(0);
        start();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** Lets answers on their way arrive: a few rounds of the main looper. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** The one answer of a request, with the main looper running meanwhile. */
    public static <T> T await(Observable<T> request) throws Exception {
        TestObserver<T> observer = request.test();
        waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    /** Registers the email on the stand-in and keeps its sign as a logged-in app would. */
    public static String signUp(String email) throws Exception {
        String sign = await(API.get().register(email, "password1", "password1")).data.cmd;
        signIn(sign);
        return sign;
    }

    /** Keeps this sign and its user as a logged-in app would. */
    public static void signIn(String sign) throws Exception {
        RetrofitUtil.cmd = sign;
        LoginUtils.saveLocalSign(sign);
        LoginUtils.setLoginedUser(await(API.get().myInfo()).data);
    }
}
