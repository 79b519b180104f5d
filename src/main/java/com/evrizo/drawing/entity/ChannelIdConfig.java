/*
 * Turns the build's channel string resource into a numeric id through a fixed lookup table.
 * getValue is static and reads the resource on each call, so the INSTANCE singleton and private
 * constructor add no state.
 */
package com.evrizo.drawing.entity;

import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.App;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class ChannelIdConfig {
    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    // Maps the build's channel name to its numeric channel id.
    private static final HashMap<String, Integer> values = MapsKt.hashMapOf(
          TuplesKt.to("huawei", 8),
          TuplesKt.to("vivo", 9),
          TuplesKt.to("xiaomi", 11),
          TuplesKt.to("oppo", 12),
          TuplesKt.to("tecent", 13),
          TuplesKt.to("wandoujia", 14),
          TuplesKt.to("three", 15),
          TuplesKt.to("baidu", 16),
          TuplesKt.to("honor", 21),
          TuplesKt.to("meizu", 17)
    );

    private ChannelIdConfig() {
    }

    /**
     * Returns null when the resource value is not in the table, as HashMap.get does; the match is
     * exact and case-sensitive.
     */
    public static final Integer getValue() {
        String channel = App.getContext().getString(R.string.channel);
        return values.get(channel);
    }
}
