package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.SHA1Digest;
import org.spongycastle.crypto.signers.ECNRSigner;

import unnamed.EcDsaEncoder;

/**
 * Nyberg-Rueppel signing over SHA-1, with the same signature encoding as ECDSA.
 */
public class Signature$ecNR
		extends Signature
	{
		public Signature$ecNR()
		{
			super(new SHA1Digest(), new ECNRSigner(), new EcDsaEncoder(null));
		}
	}
