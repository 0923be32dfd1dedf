// Stand-in for the NetEase IM SDK's internal packed value (com.netease.nimlib.push.packet.model): string fields by
// integer key, read as numbers where asked; a missing field reads as 0.
package com.netease.nimlib.push.packet.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class PacketValue {
    private final Map<Integer, String> fields = new LinkedHashMap<>();

    public void put(int key, String value) {
        fields.put(key, value);
    }

    public String get(int key) {
        return fields.get(key);
    }

    public int getInt(int key) {
        String value = fields.get(key);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    public long getLong(int key) {
        String value = fields.get(key);
        return value == null || value.isEmpty() ? 0L : Long.parseLong(value);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
