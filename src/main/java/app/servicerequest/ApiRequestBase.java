package app.servicerequest;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * Holds the token passed in; the flag goes unchanged to AsymmetricKeyParameter.
 */
public class ApiRequestBase extends AsymmetricKeyParameter {

  private String token;

  public ApiRequestBase(boolean cce, String token) {
    super(cce);
    this.token = token;
  }

  public String getToken() {
    return token;
  }
}
