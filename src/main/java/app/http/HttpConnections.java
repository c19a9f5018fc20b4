/*
 * Static entry point that hands the URL straight to ConnectionFactory.create.
 */
package app.http;

import connection.ConnectionFactory;

public class HttpConnections {

  public static HttpConnection connect(String url) {
    return ConnectionFactory.create(url);
  }
}
