/*
 * Adapts a digest plus a DSA-style signer to the JCE SignatureSpi contract for EC keys. An init
 * call turns the JCE key and its curve parameters into library parameters, resets the digest and
 * sets the signer's mode. Update calls feed only the digest. Sign or verify then finishes the
 * digest and hands the hash to the signer, with the encoder turning (r, s) into bytes or back. The
 * subclass-supplied digest is shared by every call, so each init starts a fresh message.
 */
package org.spongycastle.jce.provider.asymmetric.ec;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;

import org.spongycastle.crypto.CipherParameters;
import org.spongycastle.crypto.DSA;
import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.params.ECDomainParameters;
import org.spongycastle.crypto.params.ECPrivateKeyParameters;
import org.spongycastle.crypto.params.ECPublicKeyParameters;
import org.spongycastle.crypto.params.ParametersWithRandom;
import org.spongycastle.math.ec.ECCurve;

import org.spongycastle.jce.provider.DSAEncoder;

/**
 * EC signatures over a digest and a DSA-style signer; the encoder turns (r, s) into the signature
 * bytes and back. The subclasses pick the digest, the signer and the encoding.
 */
public class Signature
	extends SignatureSpi
{
	/**
	 * Collects all bytes passed to the update methods between an init and the next sign or verify.
	 */
	private Digest digest;
	private DSA signer;
	private DSAEncoder encoder;

	protected Signature(Digest digest, DSA signer, DSAEncoder encoder)
	{
		this.digest = digest;
		this.signer = signer;
		this.encoder = encoder;
	}

	protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException
	{
		if (!(publicKey instanceof ECPublicKey))
			throw new InvalidKeyException("EC public key expected");
		ECPublicKey key = (ECPublicKey)publicKey;
		// The JCE public point W is rebuilt on the library curve so the signer works on its own
		// point type.
		ECDomainParameters domain = domain(key.getParams());
		CipherParameters param = new ECPublicKeyParameters(
				domain.getCurve().createPoint(key.getW().getAffineX(), key.getW().getAffineY()), domain);
		// Drops any bytes hashed before this init, so the signature covers only data given
		// afterwards.
		digest.reset();
		signer.init(false, param);
	}

	protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException
	{
		engineInitSign(privateKey, null);
	}

	protected void engineInitSign(PrivateKey privateKey, SecureRandom random) throws InvalidKeyException
	{
		if (!(privateKey instanceof ECPrivateKey))
			throw new InvalidKeyException("EC private key expected");
		ECPrivateKey key = (ECPrivateKey)privateKey;
		CipherParameters param = new ECPrivateKeyParameters(key.getS(), domain(key.getParams()));
		digest.reset();
		// Randomness is passed on only when the caller gave a SecureRandom; with the one-argument
		// init the signer gets the bare key parameters.
		signer.init(true, random != null ? new ParametersWithRandom(param, random) : param);
	}

	/** The domain parameters of a curve over a prime field. */
	private static ECDomainParameters domain(ECParameterSpec spec) throws InvalidKeyException
	{
		// Curves over binary fields are rejected, since only the prime p of an ECFieldFp can build
		// an ECCurve.Fp.
		if (!(spec.getCurve().getField() instanceof ECFieldFp))
			throw new InvalidKeyException("only curves over prime fields are supported");
		ECCurve curve = new ECCurve.Fp(((ECFieldFp)spec.getCurve().getField()).getP(),
				spec.getCurve().getA(), spec.getCurve().getB());
		// The cofactor comes back from the spec as an int and is widened to a BigInteger for the
		// domain parameters.
		return new ECDomainParameters(curve,
				curve.createPoint(spec.getGenerator().getAffineX(), spec.getGenerator().getAffineY()),
				spec.getOrder(), BigInteger.valueOf(spec.getCofactor()));
	}

	protected void engineUpdate(byte b) throws SignatureException
	{
		digest.update(b);
	}

	protected void engineUpdate(byte[] b, int off, int len) throws SignatureException
	{
		digest.update(b, off, len);
	}

	protected byte[] engineSign() throws SignatureException
	{
		byte[] hash = new byte[digest.getDigestSize()];
		// doFinal writes the hash and leaves the digest reset, ready for the next message.
		digest.doFinal(hash, 0);
		try
		{
			BigInteger[] sig = signer.generateSignature(hash);
			return encoder.encode(sig[0], sig[1]);
		}
		catch (Exception e)
		{
			// Any failure from the signer or the encoder is reported as a SignatureException
			// carrying the cause's text.
			throw new SignatureException(e.toString());
		}
	}

	protected boolean engineVerify(byte[] sigBytes) throws SignatureException
	{
		byte[] hash = new byte[digest.getDigestSize()];
		digest.doFinal(hash, 0);
		BigInteger[] sig;
		try
		{
			sig = encoder.decode(sigBytes);
		}
		catch (Exception e)
		{
			// Malformed signature bytes raise an exception; a well-formed signature that does not
			// match gives false.
			throw new SignatureException("error decoding signature bytes.");
		}
		return signer.verifySignature(hash, sig[0], sig[1]);
	}

	protected void engineSetParameter(String param, Object value)
	{
		throw new UnsupportedOperationException("engineSetParameter unsupported");
	}

	protected Object engineGetParameter(String param)
	{
		throw new UnsupportedOperationException("engineGetParameter unsupported");
	}
}
