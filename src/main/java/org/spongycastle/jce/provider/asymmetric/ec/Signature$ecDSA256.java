package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.signers.ECDSASigner;

import unnamed.EcDsaEncoder;

/**
 * Pairs a SHA-256 digest with ECDSASigner; EcDsaEncoder receives null.
 */
public class Signature$ecDSA256
		extends Signature
	{
		public Signature$ecDSA256()
		{
			super(new SHA256Digest(), new ECDSASigner(), new EcDsaEncoder(null));
		}
	}
