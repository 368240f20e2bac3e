/*
 * Wraps a plain list of DataEvents in the DataEventBuffer type that onDataChanged takes, and
 * answers count and iteration from that list rather than from the superclass.
 */
package com.zalrivel.bigarrowhome.example;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;

import java.util.Iterator;
import java.util.List;

/**
 * The DataEventBuffer that the Wearable Data Layer hands to onDataChanged, holding given events.
 * Made without running the constructor, which wants a DataHolder of the Play services app.
 */
public class EventBuffer extends DataEventBuffer {
    /**
     * Set only by of, right after allocation; getCount and iterator read it directly.
     */
    private List<DataEvent> events;

    /**
     * Gives the subclass a constructor to compile against; of never calls it.
     */
    private EventBuffer() {
        super(null);
    }

    public static EventBuffer of(List<DataEvent> events) throws ReflectiveOperationException {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        java.lang.reflect.Field field = unsafeClass.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        // allocateInstance creates the object with every field at its default and runs no
        // constructor, not even DataEventBuffer's, so events stays null until the next line
        // assigns it.
        EventBuffer buffer = (EventBuffer) unsafeClass.getMethod("allocateInstance", Class.class)
                .invoke(field.get(null), EventBuffer.class);
        buffer.events = events;
        return buffer;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return events.iterator();
    }
}
