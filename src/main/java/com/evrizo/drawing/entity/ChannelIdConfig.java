package com.evrizo.drawing.entity;

import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.App;

import f.r;
import f.x.b0;

import java.util.HashMap;

public final class ChannelIdConfig {
    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    // Maps the build's channel name to its numeric channel id.
    private static final HashMap<String, Integer> values = b0.e(
          r.a("huawei", 8),
          r.a("vivo", 9),
          r.a("xiaomi", 11),
          r.a("oppo", 12),
          r.a("tecent", 13),
          r.a("wandoujia", 14),
          r.a("three", 15),
          r.a("baidu", 16),
          r.a("honor", 21),
          r.a("meizu", 17)
    );

    private ChannelIdConfig() {
    }

    public static final Integer getValue() {
        String channel = App.a().getString(R.string.channel);
        return values.get(channel);
    }
}
