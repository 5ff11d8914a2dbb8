package cn.beldaren.watch.sdk.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import n.c.a.b.a;
import n.c.a.d.CropOptions;

public class ViewUtil {

    /** The photo taker keeps pictures as taken: there is nothing to compress. */
    public static void configCompress(a takePhoto) {
    }

    /** The photo taker has no options to set. */
    public static void configTakePhotoOption(a takePhoto) {
    }

    /** A square crop for the avatar. */
    public static CropOptions getCropOptions() {
        return new CropOptions(1, 1);
    }

    /** Makes a list inside a scroll view as tall as all its rows. */
    public static void adjustListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static void scrollToTop(ScrollView scrollView) {
        scrollView.post(() -> scrollView.scrollTo(0, 0));
    }
}
