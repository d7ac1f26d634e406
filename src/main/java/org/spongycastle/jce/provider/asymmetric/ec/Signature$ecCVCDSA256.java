package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.signers.ECDSASigner;

import unnamed.EcCvcDsaEncoder;

/**
 * Pairs a SHA-256 digest with ECDSASigner; EcCvcDsaEncoder receives null.
 */
public class Signature$ecCVCDSA256
		extends Signature
	{
		public Signature$ecCVCDSA256()
		{
			super(new SHA256Digest(), new ECDSASigner(), new EcCvcDsaEncoder(null));
		}
	}
