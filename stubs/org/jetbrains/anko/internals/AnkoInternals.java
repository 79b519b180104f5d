// Stands in for Anko's AnkoInternals: starts an activity with the pairs as Intent extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public class AnkoInternals {
    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        // Parcelable-only values throw here, whereas Anko accepts them.
        for (Pair<String, ?> p : params) intent.putExtra(p.getFirst(), (Serializable) p.getSecond());
        ctx.startActivity(intent);
    }
}
