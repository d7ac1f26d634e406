package unnamed;

import java.io.IOException;
import java.math.BigInteger;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Encoding;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DERSequence;

import org.spongycastle.jce.provider.DSAEncoder;

/**
 * The standard encoding of an EC signature: a DER sequence of the integers r and s.
 */
public class EcDsaEncoder implements DSAEncoder {

	// The argument is not used
	public EcDsaEncoder(EcDsaEncoder unused) {
	}

	public byte[] encode(BigInteger r, BigInteger s) throws IOException {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new ASN1Integer(r));
		v.add(new ASN1Integer(s));
		return new DERSequence(v).getEncoded(ASN1Encoding.DER);
	}

	public BigInteger[] decode(byte[] encoding) throws IOException {
		ASN1Sequence s = (ASN1Sequence) ASN1Primitive.fromByteArray(encoding);
		return new BigInteger[] { ASN1Integer.getInstance(s.getObjectAt(0)).getValue(),
				ASN1Integer.getInstance(s.getObjectAt(1)).getValue() };
	}
}
