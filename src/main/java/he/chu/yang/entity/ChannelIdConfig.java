/*
 * Maps the app's channel name, read from the R.string.channel resource, to a fixed numeric channel
 * id through a table of nine entries.
 */
package he.chu.yang.entity;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import he.chu.yang.App;

import java.util.HashMap;

import qfn.hovpha.mijwyh.R;

public final class ChannelIdConfig {
    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();
    private static final HashMap<String, Integer> values = MapsKt.hashMapOf(TuplesKt.to("huawei", 8), TuplesKt.to("vivo", 9), TuplesKt.to("xiaomi", 11), TuplesKt.to("oppo", 12), TuplesKt.to("tecent", 13), TuplesKt.to("wandoujia", 14), TuplesKt.to("three", 15), TuplesKt.to("baidu", 16), TuplesKt.to("meizu", 17));

    private ChannelIdConfig()
    {

    }

    /**
     * Needs the App context to be available; returns null when the resource string matches none of
     * the table's keys.
     */
    public static final Integer getValue() {
        return values.get(App.getContext().getString(R.string.channel));
    }
}
