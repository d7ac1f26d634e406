package org.spongycastle.jce.provider;

import java.io.IOException;
import java.math.BigInteger;

/**
 * Turns a DSA-style signature (r, s) into bytes and back.
 */
public interface DSAEncoder
{
	byte[] encode(BigInteger r, BigInteger s) throws IOException;

	BigInteger[] decode(byte[] encoding) throws IOException;
}
