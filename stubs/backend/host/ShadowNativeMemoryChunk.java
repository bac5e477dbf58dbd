// The host's part: the native memory that Fresco's libimagepipeline.so gives on a device (its AAR carries it for Android ABIs only).
package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Fresco's NativeMemoryChunk with its native methods done on byte arrays: each chunk gets a made-up
 * address, and an address inside a chunk is its start plus an offset, as with native pointers.
 */
@Implements(className = "com.facebook.imagepipeline.memory.NativeMemoryChunk")
public class ShadowNativeMemoryChunk {
    private static final NavigableMap<Long, byte[]> CHUNKS = new TreeMap<>();
    private static long next = 4096;

    /** On a device this loads libimagepipeline.so. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long address = next;
        next += size + 16;
        CHUNKS.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        CHUNKS.remove(address);
    }

    private static synchronized Map.Entry<Long, byte[]> chunk(long address) {
        return CHUNKS.floorEntry(address);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long from, byte[] to, int offset, int count) {
        Map.Entry<Long, byte[]> c = chunk(from);
        System.arraycopy(c.getValue(), (int) (from - c.getKey()), to, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long to, byte[] from, int offset, int count) {
        Map.Entry<Long, byte[]> c = chunk(to);
        System.arraycopy(from, offset, c.getValue(), (int) (to - c.getKey()), count);
    }

    @Implementation
    protected static void nativeMemcpy(long to, long from, int count) {
        Map.Entry<Long, byte[]> src = chunk(from);
        Map.Entry<Long, byte[]> dst = chunk(to);
        System.arraycopy(src.getValue(), (int) (from - src.getKey()), dst.getValue(), (int) (to - dst.getKey()), count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        Map.Entry<Long, byte[]> c = chunk(address);
        return c.getValue()[(int) (address - c.getKey())];
    }
}
