package app.servicerequest;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * Base for requests that pass only the flag through to AsymmetricKeyParameter.
 */
public class BaseResponse extends AsymmetricKeyParameter {

  public BaseResponse(boolean cce, CipherKey ck) {
    super(cce);
  }
}
