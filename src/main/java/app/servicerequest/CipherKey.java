package app.servicerequest;

import org.bouncycastle.crypto.CipherParameters;

/**
 * Adds no members, so it compiles only while CipherParameters declares no abstract methods.
 */
public class CipherKey implements CipherParameters {

}
