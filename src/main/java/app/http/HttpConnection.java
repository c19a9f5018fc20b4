/*
 * Declares the contract for building and running HTTP requests: a connection takes a URL and
 * fetches a result, and nested types describe request methods, form data and chained setters.
 */
package app.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Map;

import javax.annotation.Nullable;

import org.jsoup.nodes.f_2;

public interface HttpConnection {

  HttpConnection url(String url);

  f_2 get() throws IOException;

  enum Method {
    GET(false),
    POST(true),
    PUT(true),
    DELETE(false),
    PATCH(true),
    HEAD(false),
    OPTIONS(false),
    TRACE(false);

    /**
     * Only POST, PUT and PATCH are built with true; the other five methods report false.
     */
    private final boolean bodyAllowed;

    Method(boolean bodyAllowed) {
      this.bodyAllowed = bodyAllowed;
    }

    /**
     * Check if this HTTP method has/needs a request body
     * @return if body needed
     */
    public final boolean isBodyAllowed() {
      return bodyAllowed;
    }
  }

  /**
   * The self-typed parameter lets data and setUrl return the concrete subtype, so Executable and
   * Request calls chain without casts.
   */
  interface ConnectionBase<T extends ConnectionBase<T>> {
    T data(String key, String value);

    URL getUrl();

    Map<String, String> getHeaders();

    @Nullable
    String getHeader(String key);

    T setUrl(URL url);
  }

  interface Executable extends ConnectionBase<Executable> {
    f_2 execute() throws IOException;
  }

  interface KeyValue {
    String getKey();

    boolean isFile();

    @Nullable String getFileName();

    @Nullable InputStream getInputStream();

    String value();
  }

  interface Request extends ConnectionBase<Request> {
    String getName();

    Collection<KeyValue> getData();

  /**
   @return the request body, or null
   */
    @Nullable String getBody();

  }

}
