package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.SHA1Digest;
import org.spongycastle.crypto.signers.ECDSASigner;

import unnamed.EcCvcDsaAlgorithmId;

/**
 * Pairs a SHA-1 digest with ECDSASigner; EcCvcDsaAlgorithmId receives null.
 */
public class Signature$ecCVCDSA
		extends Signature
	{
		public Signature$ecCVCDSA()
		{
			super(new SHA1Digest(), new ECDSASigner(), new EcCvcDsaAlgorithmId(null));
		}
	}
