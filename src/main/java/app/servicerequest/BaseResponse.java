package app.servicerequest;

import core.ServiceBase;

/**
 * Base for requests that pass only the flag through to ServiceBase.
 */
public class BaseResponse extends ServiceBase {

  public BaseResponse(boolean cce, CipherKey ck) {
    super(cce);
  }
}
