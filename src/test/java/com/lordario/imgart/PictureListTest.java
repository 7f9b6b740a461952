/*
 * Checks the picture lists against the stubs/ server, which serves 3 pages of 6 entries per
 * category. The first page loads on start, scrolling to the end appends the next page, the last
 * page stops further loading, and a refresh goes back to the first page. Tapping an entry opens
 * the viewer with the whole list, and a page that fails to load shows the network tip.
 */
package com.lordario.imgart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lordario.imgart.fragment.CommonMainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class PictureListTest extends AppTestBase {

    /**
     * Base path of the zipai category. Appending list_N.html names page N.
     */
    private static final String ZIPAI = "http://img.meituhui.net/zipai/";

    private static RecyclerView firstTabList(MainActivitys main) {
        RecyclerView list = main.findViewById(R.id.rv_list1);
        // Returns only once the first page has filled the adapter.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static void scrollToEnd(RecyclerView list) {
        // A RecyclerView that has never been measured and laid out has no child views, and
        // scrollBy would do nothing. The 320x400 box gives it a viewport, and 100000 px overshoots
        // to the last item.
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        list.scrollBy(0, 100000);
    }

    @Test
    public void listsPagesAppendsTheNextAndRefreshesTheFirst() throws Exception {
        MainActivitys main = startMain();
        RecyclerView list = firstTabList(main);
        // 6 items on the first page, then 12 and 18 as pages 2 and 3 are appended.
        assertEquals(6, list.getAdapter().getItemCount());

        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 18);
        // Page 3 is the last: scrolling further loads nothing.
        scrollToEnd(list);
        waitFor(() -> true);
        // The sleep and the two waits leave time for any page-4 load to arrive, so the count of 18
        // shows that none was started.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(18, list.getAdapter().getItemCount());

        // A pull gesture ends in the layout's refresh listener once its animation has run.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.srl_layout))).onRefresh();
        // A refresh replaces the list with page 1 instead of appending it: back to 6.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void tappingAnImageOpensTheViewerWithTheList() {
        MainActivitys main = startMain();
        RecyclerView list = firstTabList(main);
        list.measure(0, 0);
        // A 2000 px tall layout binds enough rows that position 2 has a view holder to click.
        list.layout(0, 0, 320, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageDetailsActivitys.class.getName(), viewer.getComponent().getClassName());
        ArrayList<String> images = viewer.getStringArrayListExtra("imagelist");
        assertEquals(6, images.size());
        assertEquals("http://img.meituhui.net/pic/zipai/1_1.png", images.get(0));
        assertEquals(images.get(2), viewer.getStringExtra("url"));
        assertEquals(2, viewer.getIntExtra("imageindex", -1));
    }

    @Test
    public void aPageThatFailsToLoadShowsTheNetworkTip() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CommonMainFragment.Companion.newInstance(ZIPAI + "list_9.html")).commitNow();
        waitFor(() -> ShadowToast.showedToast(host.getString(R.string.network_connection_failed_tips)));
        RecyclerView list = host.findViewById(R.id.rv_list1);
        // The failure leaves the adapter empty.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
