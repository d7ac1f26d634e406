package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.RIPEMD160Digest;
import org.spongycastle.crypto.signers.ECDSASigner;

import unnamed.EcDsaEncoder;

/**
 * Pairs a RIPEMD-160 digest with ECDSASigner; EcDsaEncoder receives null.
 */
public class Signature$ecDSARipeMD160
		extends Signature
	{
		public Signature$ecDSARipeMD160()
		{
			super(new RIPEMD160Digest(), new ECDSASigner(), new EcDsaEncoder(null));
		}
	}
