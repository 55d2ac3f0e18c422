// Hands on to ratingdialog's RatingDialog; the nested a is its builder's settings under the short field
// names, turned into a RatingDialog.Builder.
package d.d.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.codemybrainsout.ratingdialog.RatingDialog;

public class d extends RatingDialog {

    public d(Context context, a builder) {
        super(context, builder.toBuilder());
    }

    public static class a {
        public final Context a;
        public String b;
        public String c;
        public String d;
        public int j;
        public int k;
        public int l;
        public int m;
        public RatingDialog.Builder.RatingThresholdFailedListener p;
        public RatingDialog.Builder.RatingThresholdClearedListener q;
        public Drawable r;
        public int s = 1;

        public a(Context context) {
            this.a = context;
        }

        public RatingDialog.Builder toBuilder() {
            RatingDialog.Builder builder = new RatingDialog.Builder(a).session(s);
            if (b != null) builder.title(b);
            if (c != null) builder.positiveButtonText(c);
            if (d != null) builder.negativeButtonText(d);
            if (j != 0) builder.positiveButtonTextColor(j);
            if (k != 0) builder.negativeButtonTextColor(k);
            if (l != 0) builder.titleTextColor(l);
            if (m != 0) builder.ratingBarColor(m);
            if (r != null) builder.icon(r);
            if (p != null) builder.onThresholdFailed(p);
            if (q != null) builder.onThresholdCleared(q);
            return builder;
        }
    }
}
