/*
 * Generic list message. put writes the base fields, then a MessagePack array header with the list
 * size, then each element's own put in list order. load reads them back the same way. Each
 * subclass's constructor supplies mItemClass, and load creates each element through that class's
 * no-argument constructor.
 */
package cn.beldaren.watch.w100.messages;

import java.io.IOException;
import java.util.ArrayList;

import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.message.Serializable;

/**
 * Base of the history arrays the watch sends: an array header, then each record packed whole
 * (with its own catagory) in time order.
 */
public class SyncBase<T extends Serializable> extends MessageBase {
    public ArrayList<T> data_array = new ArrayList<>();
    /**
     * transient keeps Gson from trying to serialise or fill the Class field.
     */
    private transient final Class<T> mItemClass;

    public SyncBase() {
        this(null);
    }

    protected SyncBase(Class<T> itemClass) {
        super();
        catagory = CatagoryEnum.SYNCBASE;
        mItemClass = itemClass;
    }

    @Override
    public SyncBase<T> load(MessageUnpacker unpacker) throws IOException {
        super.load(unpacker);
        int size = unpacker.unpackArrayHeader();
        // A fresh list replaces any earlier contents, so loading twice does not append.
        data_array = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            try {
                T item = mItemClass.newInstance();
                item.load(unpacker);
                data_array.add(item);
            } catch (ReflectiveOperationException e) {
                // Reflection failures are wrapped in IOException, the only checked exception load
                // declares.
                throw new IOException(e);
            }
        }
        return this;
    }

    @Override
    public boolean put(MessagePacker packer) throws IOException {
        super.put(packer);
        packer.packArrayHeader(data_array.size());
        for (T item : data_array) {
            item.put(packer);
        }
        return true;
    }
}
