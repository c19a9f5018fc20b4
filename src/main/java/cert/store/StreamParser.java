package cert.store;

import java.io.InputStream;
import java.util.Collection;

import org.bouncycastle.x509.util.StreamParsingException;

/**
 * Engine class for stream based parsing.
 */
public abstract class StreamParser 
{    
    /**
     * Reads the next object from the stream.
     * 
     * @throws StreamParsingException if unable to parse stream.
     */
    public abstract Object engineRead() throws StreamParsingException;
    
    /**
     * Reads all objects from the stream.
     * 
     * @throws StreamParsingException if unable to parse stream.
     */
    public abstract Collection engineReadAll() throws StreamParsingException;
    
    /**
     * Initializes parser with a new input stream.
     */
    public abstract void engineInit(InputStream in);
}
