package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.SHA224Digest;
import org.spongycastle.crypto.signers.ECDSASigner;

import unnamed.EcCvcDsaEncoder;

/**
 * Pairs a SHA-224 digest with ECDSASigner; EcCvcDsaEncoder receives null.
 */
public class Signature$ecCVCDSA224
		extends Signature
	{
		public Signature$ecCVCDSA224()
		{
			super(new SHA224Digest(), new ECDSASigner(), new EcCvcDsaEncoder(null));
		}
	}
