// Starts the point-of-sale app with its stand-ins: the payment backend on 127.0.0.1, the app booted under
// Robolectric (its Android host here), and the web page played from standard input, one JSON line a step.
package standin.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import standin.backend.PaymentBackend;

public final class PosConsole {
    private PosConsole() {}

    public static void main(String[] args) throws Exception {
        String secretKey = "sk_test_local";
        PaymentBackend backend = new PaymentBackend(secretKey);
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("stripeterminal.api_url", backend.url());
        System.setProperty(TicketingSite.SECRET_KEY_SETTING, secretKey);
        System.err.println("payment backend at " + backend.url());
        Result result = JUnitCore.runClasses(PosConsoleRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
