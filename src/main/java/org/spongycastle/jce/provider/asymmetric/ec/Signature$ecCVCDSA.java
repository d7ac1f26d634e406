package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.SHA1Digest;
import org.spongycastle.crypto.signers.ECDSASigner;

import unnamed.EcCvcDsaEncoder;

/**
 * Pairs a SHA-1 digest with ECDSASigner; EcCvcDsaEncoder receives null.
 */
public class Signature$ecCVCDSA
		extends Signature
	{
		public Signature$ecCVCDSA()
		{
			super(new SHA1Digest(), new ECDSASigner(), new EcCvcDsaEncoder(null));
		}
	}
