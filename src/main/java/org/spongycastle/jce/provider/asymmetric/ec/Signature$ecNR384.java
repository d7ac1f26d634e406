package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.SHA384Digest;
import org.spongycastle.crypto.signers.ECNRSigner;

import unnamed.EcDsaEncoder;

/**
 * Nyberg-Rueppel signing over SHA-384, with the same signature encoding as ECDSA.
 */
public class Signature$ecNR384
		extends Signature
	{
		public Signature$ecNR384()
		{
			super(new SHA384Digest(), new ECNRSigner(), new EcDsaEncoder(null));
		}
	}
