package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.SHA224Digest;
import org.spongycastle.crypto.signers.ECDSASigner;

import unnamed.EcDsaEncoder;

/**
 * Pairs a SHA-224 digest with ECDSASigner; EcDsaEncoder receives null.
 */
public class Signature$ecDSA224
		extends Signature
	{
		public Signature$ecDSA224()
		{
			super(new SHA224Digest(), new ECDSASigner(), new EcDsaEncoder(null));
		}
	}
