package app.card.proto;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): the card protocol's enums that risk data carries.
 */
public final class CardProto {
    public enum DeviceType {
        PHONE, WATCH, BAND
    }

    public enum PaymentChannel {
        NFC, QR_CODE, IN_APP
    }

    public enum CaptureMethod {
        CONTACTLESS, QR_SCAN, MANUAL
    }
}
