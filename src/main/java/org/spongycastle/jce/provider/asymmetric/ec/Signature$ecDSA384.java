package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.SHA384Digest;
import org.spongycastle.crypto.signers.ECDSASigner;

import unnamed.EcDsaEncoder;

/**
 * Pairs a SHA-384 digest with ECDSASigner; EcDsaEncoder receives null.
 */
public class Signature$ecDSA384
		extends Signature
	{
		public Signature$ecDSA384()
		{
			super(new SHA384Digest(), new ECDSASigner(), new EcDsaEncoder(null));
		}
	}
