/*
 * Declares state for assembling incoming data in parts (a current index, a full byte array with
 * its size, a part buffer and a 4-byte direct size buffer) and a handler that answers true for any
 * input.
 */
package cn.beldaren.watch.sdk.bluetooth.bledatahandler;

import java.nio.ByteBuffer;

public class ApolloDateHandler {
        int mApolloDataCurrentIndex;
        byte[] mApolloDataFull;
        int mApolloDataFullSize;
        ByteBuffer mApolloDataPart;
        ByteBuffer mApolloDataSizeByteArray = ByteBuffer.allocateDirect(4);

        public boolean handleApolloBleDate(int buffer, int dataLength) {

            return true;
        }

    }
