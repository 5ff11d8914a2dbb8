/*
 * Splits a raw response into a payload and its trailing two-byte status word once, at
 * construction, then serves both through the Response getters. toString prints the raw bytes as
 * hex.
 */
package apdu.response;

import apdu.ByteKey;
import apdu.HexUtil;
import apdu.constants.response.Response;
import java.io.IOException;

public class ApduResponse implements Response {
    private byte[] raw;
    private ByteKey payload;
    private ByteKey statusWord;
    public ApduResponse(byte[] raw) throws IOException {
        // A two-byte input is accepted and yields an empty payload.
        if (raw==null||raw.length<2)throw new IOException("response length is illegal");
        else{
            // The caller's array is kept by reference, so getRaw hands back that same array.
            this.raw=raw;
            // For five raw bytes, the payload is slice(0,3) and the status word is slice(3,2).
            ByteKey data=ByteKey.wrap(raw);
            // the last two bytes are the status word, the rest is the payload
            this.payload=data.slice(0,data.length()-2);
            this.statusWord=data.slice(data.length()-2,2);
        }
    }
    @Override
    public byte[] getRaw() {
        return this.raw;
    }

    @Override
    public ByteKey getStatusWord() {
        return this.statusWord;
    }

    @Override
    public ByteKey getData() {
        return this.payload;
    }

    @Override
    public String toString() {
        return HexUtil.toHex(this.raw);
    }
}
