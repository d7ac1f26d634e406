package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.SHA512Digest;
import org.spongycastle.crypto.signers.ECDSASigner;

import unnamed.EcDsaEncoder;

/**
 * Pairs a SHA-512 digest with ECDSASigner; EcDsaEncoder receives null.
 */
public class Signature$ecDSA512
		extends Signature
	{
		public Signature$ecDSA512()
		{
			super(new SHA512Digest(), new ECDSASigner(), new EcDsaEncoder(null));
		}
	}
