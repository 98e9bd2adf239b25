// Stand-in for the ticketing site's server: its calls to the payment backend, made with the secret key.
package standin.host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class TicketingSite {
    static final String SECRET_KEY_SETTING = "standin.backend.secret_key";

    private TicketingSite() {}

    /** One call, "METHOD /path" with a form body; gives the backend's JSON answer. */
    public static String call(String request, String body) throws IOException {
        String[] parts = request.split(" ", 2);
        URL url = new URL(System.getProperty("stripeterminal.api_url") + parts[1]);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(parts[0]);
        connection.setRequestProperty("Authorization", "Bearer " + System.getProperty(SECRET_KEY_SETTING));
        if ("POST".equals(parts[0])) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8.name());
    }
}
