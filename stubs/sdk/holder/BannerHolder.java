// Stand-in for the ConvenientBanner library: one banner page (makes its view, then fills it).
package holder;

import android.content.Context;
import android.view.View;

public interface BannerHolder<T> {
    View createView(Context context);

    void bindView(Context context, int position, T data);
}
