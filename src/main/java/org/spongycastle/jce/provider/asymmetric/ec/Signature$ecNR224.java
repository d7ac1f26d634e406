package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.SHA224Digest;
import org.spongycastle.crypto.signers.ECNRSigner;

import unnamed.EcDsaEncoder;

/**
 * Nyberg-Rueppel signing over SHA-224, with the same signature encoding as ECDSA.
 */
public class Signature$ecNR224
		extends Signature
	{
		public Signature$ecNR224()
		{
			super(new SHA224Digest(), new ECNRSigner(), new EcDsaEncoder(null));
		}
	}
