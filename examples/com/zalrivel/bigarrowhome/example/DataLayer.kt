/*
 * Builds Wearable DataEvents from text so that a WearableListenerService can be driven without a
 * connected device. parse reads one event line and hands its values to changed, which serializes
 * them through a real PutDataMapRequest. event wraps a path and its bytes in fixed Item and Event
 * objects. deliver passes the whole list to onDataChanged in one EventBuffer, in list order.
 */
package com.zalrivel.bigarrowhome.example

import android.net.Uri
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemAsset
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.WearableListenerService

/**
 * Stand-in for the Wearable Data Layer (the Play services app), which can't be had here: it does
 * only its part, turning event lines into data items that carry the bytes of a real
 * PutDataMapRequest and handing them, in one buffer, to the listener service.
 */
object DataLayer {
    private const val NODE = "example-node"

    /**
     * Data item with a fixed URI and raw bytes. setData returns a new Item instead of changing
     * this one, so freeze can hand back this; it reports no assets and always claims valid data.
     */
    private class Item(private val itemUri: Uri, private val bytes: ByteArray?) : DataItem {
        override fun getUri() = itemUri
        override fun getData() = bytes
        override fun setData(data: ByteArray?): DataItem = Item(itemUri, data)
        override fun getAssets(): Map<String, DataItemAsset> = emptyMap()
        override fun freeze(): DataItem = this
        override fun isDataValid() = true
    }

    /**
     * Event that returns the type and item it was built with; its fields are never reassigned, so
     * freeze returns the same object.
     */
    private class Event(private val eventType: Int, private val item: DataItem) : DataEvent {
        override fun getType() = eventType
        override fun getDataItem() = item
        override fun freeze(): DataEvent = this
        override fun isDataValid() = true
    }

    /** An event of the given type for an item at path, holding bytes as they are. */
    fun event(type: Int, path: String, data: ByteArray?): DataEvent =
        Event(type, Item(Uri.parse("wear://$NODE$path"), data))

    /** A changed item at path whose data is a real DataMap of the given Long, Int and Float values. */
    fun changed(path: String, values: Map<String, Any>): DataEvent {
        // The values go through a real request so that the item bytes are in the same serialized
        // DataMap form that asPutDataRequest produces; each key of values becomes a DataMap key
        // unchanged.
        val request = PutDataMapRequest.create(path)
        for ((key, value) in values) {
            // Long and Int keep their own DataMap types; any other value is cast to Float, so a
            // Double or a String here throws ClassCastException.
            when (value) {
                is Long -> request.dataMap.putLong(key, value)
                is Int -> request.dataMap.putInt(key, value)
                else -> request.dataMap.putFloat(key, value as Float)
            }
        }
        // Only the serialized bytes travel on in the event; the request object itself is dropped.
        return event(DataEvent.TYPE_CHANGED, path, request.asPutDataRequest().data)
    }

    /** One line: `changed <path> key=value ...` (timestamp a Long, flowState an Int, others Float) or `deleted <path>`. */
    fun parse(line: String): DataEvent {
        // A blank line splits to a single empty word, which falls to the else branch and throws,
        // so callers drop blank lines first; a line holding only the keyword throws
        // IndexOutOfBoundsException at words[1].
        val words = line.trim().split(Regex("\\s+"))
        return when (words[0]) {
            "deleted" -> event(DataEvent.TYPE_DELETED, words[1], null)
            "changed" -> changed(words[1], words.drop(2).associate {
                // Splits at the first equals sign only, so a value may itself contain one; a word
                // with no equals sign has no second part and throws when destructured.
                val (key, value) = it.split("=", limit = 2)
                // The type follows the key name, so timestamp=1765800060000 becomes a Long,
                // flowState=1 an Int and tankPct=18.4 a Float, which are the types changed
                // accepts; a malformed number throws NumberFormatException.
                key to when (key) {
                    "timestamp" -> value.toLong()
                    "flowState" -> value.toInt()
                    else -> value.toFloat()
                }
            })
            else -> throw IllegalArgumentException("not an event line: $line")
        }
    }

    /** Hands all events in one buffer to the service, as the Data Layer does. */
    fun deliver(service: WearableListenerService, events: List<DataEvent>) {
        // A single onDataChanged call receives every event, so the service walks them in list
        // order; EventBuffer.of may throw ReflectiveOperationException, which propagates from here
        // uncaught.
        service.onDataChanged(EventBuffer.of(events))
    }
}
