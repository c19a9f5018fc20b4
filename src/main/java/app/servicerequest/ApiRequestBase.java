package app.servicerequest;

import core.ServiceBase;

/**
 * Holds the token passed in; the flag goes unchanged to ServiceBase.
 */
public class ApiRequestBase extends ServiceBase {

  private String token;

  public ApiRequestBase(boolean cce, String token) {
    super(cce);
    this.token = token;
  }

  public String getToken() {
    return token;
  }
}
