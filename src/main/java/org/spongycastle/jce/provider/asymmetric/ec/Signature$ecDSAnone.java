/*
 * Sets up ECDSA signing over a NullDigest, which hands input to the signer unhashed, with
 * EcDsaEncoder given null.
 */
package org.spongycastle.jce.provider.asymmetric.ec;

import org.spongycastle.crypto.digests.NullDigest;
import org.spongycastle.crypto.signers.ECDSASigner;

import unnamed.EcDsaEncoder;

public class Signature$ecDSAnone
		extends Signature
	{
		public Signature$ecDSAnone()
		{
			super(new NullDigest(), new ECDSASigner(), new EcDsaEncoder(null));
		}
	}
