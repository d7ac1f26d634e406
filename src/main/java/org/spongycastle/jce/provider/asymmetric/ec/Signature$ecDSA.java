package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.SHA1Digest;
import org.spongycastle.crypto.signers.ECDSASigner;

import unnamed.EcDsaEncoder;

/**
 * Pairs a SHA-1 digest with ECDSASigner; EcDsaEncoder receives null.
 */
public class Signature$ecDSA
		extends Signature
	{
		public Signature$ecDSA()
		{
			super(new SHA1Digest(), new ECDSASigner(), new EcDsaEncoder(null));
		}
	}
