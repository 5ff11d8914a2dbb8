/*
 * Carries three strings (a BLE MAC, key2 and a nonce) for a server key-hash request, set together
 * by the constructor.
 */
package cn.beldaren.watch.sdk.entitiy;

public class GetServerKeyHashEntity {
    private String bleMac;
    private String key2;
    private String nonce;

    /**
     * All three parameters are String, so argument order (MAC, key2, nonce) must be kept by
     * callers.
     */
    public GetServerKeyHashEntity(String bleMac, String key2, String nonce) {
        this.bleMac = bleMac;
        this.key2 = key2;
        this.nonce = nonce;
    }

    public String getBleMac() {
        return bleMac;
    }

    public String getKey2() {
        return key2;
    }

    public String getNonce() {
        return nonce;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    @Override
    public String toString() {
        // Prints each field inside quotes, so a null nonce appears as nonce='null' rather than
        // being omitted.
        return "GetServerKeyHashEntity{" +
                "bleMac='" + bleMac + '\'' +
                ", key2='" + key2 + '\'' +
                ", nonce='" + nonce + '\'' +
                '}';
    }
}
