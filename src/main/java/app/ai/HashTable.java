/*
 * Stores HashEntry objects in a fixed array of 600011 slots, one entry per slot with no chaining,
 * so two keys mapping to one slot share it. put keeps whichever entry has the greater depth;
 * contains also compares the stored key, while get and remove act on the slot alone.
 */
package app.ai;

/**
 * Fixed-size table keyed by integer hash.
 *
 * <p>Slots are addressed by the key modulo {@code MODULUS}; when a slot is taken,
 * the entry with the greater depth is kept.</p>
 */
public class HashTable {
    public static class HashEntry {
        public int key;
        public int depth;
    }

    HashEntry[] slots;

    int scanIndex, lastIndex;

    final int CAPACITY = 600011;
    final int MODULUS = 300005;

    public HashTable() {
        slots = new HashEntry[CAPACITY];
    }

    /**
     * Positive remainders go to the upper half and the rest to the lower half: key 7 maps to
     * 300012, key -7 to 7 and key 300005 to 0; the largest result, 600009, fits CAPACITY.
     */
    private final int slotOf(int key) {
        int index = key % MODULUS;
        if (index > 0)
            return index + MODULUS;
        else
            return -index;

    }

    public final int size() {
        int size = 0;

        scanIndex = 0;

        while (scanIndex < CAPACITY) {
            if (slots[scanIndex] != null) {
                size++;
            }

            scanIndex++;
        }

        return size;
    }

    public final void clear() {
        scanIndex = 0;

        while (scanIndex < CAPACITY) {
            slots[scanIndex] = null;

            scanIndex++;
        }
    }

    public final void remove(int key) {
        int index = slotOf(key);
        slots[index] = null;
    }

    public final void put(int key, HashEntry value) {
        int index = slotOf(key);


        if (slots[index] == null) {
            slots[index] = value;
        } else {
            // On equal depth the entry already stored stays.
            if (slots[index].depth < value.depth)
                slots[index] = value;
        }

    }

    public final boolean contains(int key) {
        lastIndex = slotOf(key);

        if (slots[lastIndex] == null) {
            return false;
        } else {
            if (slots[lastIndex].key == key) {
                return true;
            }
            return false;
        }

    }

    final HashEntry get(int key) {
        int index = slotOf(key);

        return slots[index];
    }


}
