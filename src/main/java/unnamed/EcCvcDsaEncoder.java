package unnamed;

import java.io.IOException;
import java.math.BigInteger;

import org.spongycastle.jce.provider.DSAEncoder;

/**
 * The card-verifiable-certificate encoding of an EC signature: r and s as unsigned numbers of the
 * same length, one after the other.
 */
public class EcCvcDsaEncoder implements DSAEncoder {

	// The argument is not used
	public EcCvcDsaEncoder(EcCvcDsaEncoder unused) {
	}

	public byte[] encode(BigInteger r, BigInteger s) throws IOException {
		byte[] first = unsigned(r);
		byte[] second = unsigned(s);
		int len = Math.max(first.length, second.length);
		byte[] res = new byte[len * 2];
		System.arraycopy(first, 0, res, len - first.length, first.length);
		System.arraycopy(second, 0, res, res.length - second.length, second.length);
		return res;
	}

	private static byte[] unsigned(BigInteger val) {
		byte[] res = val.toByteArray();
		if (res[0] == 0 && res.length > 1) {
			byte[] tmp = new byte[res.length - 1];
			System.arraycopy(res, 1, tmp, 0, tmp.length);
			return tmp;
		}
		return res;
	}

	public BigInteger[] decode(byte[] encoding) throws IOException {
		byte[] first = new byte[encoding.length / 2];
		byte[] second = new byte[encoding.length / 2];
		System.arraycopy(encoding, 0, first, 0, first.length);
		System.arraycopy(encoding, first.length, second, 0, second.length);
		return new BigInteger[] { new BigInteger(1, first), new BigInteger(1, second) };
	}
}
