package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.signers.ECNRSigner;

import unnamed.EcDsaEncoder;

/**
 * Nyberg-Rueppel signing over SHA-256, with the same signature encoding as ECDSA.
 */
public class Signature$ecNR256
		extends Signature
	{
		public Signature$ecNR256()
		{
			super(new SHA256Digest(), new ECNRSigner(), new EcDsaEncoder(null));
		}
	}
