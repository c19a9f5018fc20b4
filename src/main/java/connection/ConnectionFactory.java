package connection;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import app.http.HttpConnection;

/**
 * Makes {@link HttpConnection}s that fetch and parse pages with jsoup.
 */
public final class ConnectionFactory {

    private ConnectionFactory() {
    }

    public static HttpConnection create(String url) {
        return new JsoupConnection(url);
    }

    private static final class JsoupConnection implements HttpConnection {

        private String url;

        JsoupConnection(String url) {
            this.url = url;
        }

        @Override
        public HttpConnection url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public Document get() throws IOException {
            return Jsoup.connect(url).get();
        }
    }
}
