package app.servicerequest;

import org.bouncycastle.crypto.i_2;

/**
 * Adds no members, so it compiles only while i_2 declares no abstract methods.
 */
public class CipherKey implements i_2 {

}
