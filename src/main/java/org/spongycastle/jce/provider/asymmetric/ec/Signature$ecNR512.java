package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.SHA512Digest;
import org.spongycastle.crypto.signers.ECNRSigner;

import unnamed.EcDsaEncoder;

/**
 * Nyberg-Rueppel signing over SHA-512, with the same signature encoding as ECDSA.
 */
public class Signature$ecNR512
		extends Signature
	{
		public Signature$ecNR512()
		{
			super(new SHA512Digest(), new ECNRSigner(), new EcDsaEncoder(null));
		}
	}
