/*
 * Holds a byte range (data, offset, length) tied to one CheapAAC.
 */
package unnamed;

import mango.tunes.soundfile.CheapAAC;

public class AacFrame
{
    final CheapAAC aac;

    public AacFrame(CheapAAC aac) {
        this.aac = aac;
    }
    public byte[] data;
    public int length;
    public int offset;
}
